/*
 * Maps a search query string to an ObservableSource of results from the manual repository, in the
 * form a flatMap over the query stream needs.
 */
package search;

import app.account.ManualRepository;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import io.reactivex.ObservableSource;

final class ManualStoreLookup extends Lambda implements Function1 {
    final ManualRepository manualStore;

    ManualStoreLookup(ManualRepository manualStore) {
        super(1);
        this.manualStore = manualStore;
    }

    @Override
    public Object invoke(Object o) {
        return lookupIndex((String) o);
    }

    public final ObservableSource lookupIndex(String searchQuery) {
        // A null query is searched as an empty string. The repository result is converted with
        // toObservable so it fits flatMap.
        return this.manualStore.searchAllManuals(searchQuery == null ? "" : searchQuery).toObservable();
    }
}

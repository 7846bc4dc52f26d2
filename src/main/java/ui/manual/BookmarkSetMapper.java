/*
 * Turns the Set emitted by the bookmark lookup into an Observable that emits each element in turn.
 * This lets ManualViewModel's anchor pipeline filter and map the bookmarks one by one before
 * reducing them.
 */
package ui.manual;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.Set;

final class BookmarkSetMapper extends Lambda implements Function1 {
    public static final BookmarkSetMapper INSTANCE = new BookmarkSetMapper();

    BookmarkSetMapper() {
        super(1);
    }

    @Override
    public Object invoke(Object value) {
        return invoke((Set) value);
    }

    public final ObservableSource invoke(Set set) {
        return Observable.fromIterable(set);
    }
}

/*
 * Injects the manual repository into a SearchFragment by writing its field directly.
 */
package search;

import app.account.ManualRepository;
import com.sysalio.driversguide.ui.home.search.SearchFragment;

public abstract class SearchStoreBinder {
    public static void setStore(SearchFragment object, ManualRepository manualStore) {
        object.mManualStore = manualStore;
    }
}

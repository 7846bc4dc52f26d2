/*
 * Drives the search screen from a query stream. The constructor subscribes once to the subject:
 * each query is looked up in the manual repository through ManualStoreLookup and flatMap, and each
 * result list passes through ResultsCallback to updateResults. updateResults swaps the adapter's
 * items, makes the RecyclerView rebind, and publishes the new count to data binding. Errors in the
 * stream go to ErrorLogger. getAdapter, createItemDecoration and createLayoutManager supply the
 * list's parts from the same context.
 */
package search;

import android.content.Context;

import androidx.databinding.BaseObservable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.account.ManualRepository;
import kotlin.collections.CollectionsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.BehaviorSubject;

import java.util.List;

public final class SearchViewModel extends BaseObservable {
    private final Context context;
    private int resultCount;
    private final SearchResultsAdapter adapter;

    public SearchViewModel(Context context, BehaviorSubject searchQuerySubject, final ManualRepository manualStore) {
        super();
        Intrinsics.checkNotNullParameter(context, "mContext");
        Intrinsics.checkNotNullParameter(searchQuerySubject, "searchQuerySubject");
        Intrinsics.checkNotNullParameter(manualStore, "manualStore");
        this.context = context;
        // Starts empty, so getItemCount is zero until the first results arrive.
        this.adapter = new SearchResultsAdapter(CollectionsKt.emptyList(), searchQuerySubject);
        Function1 lookup = new ManualStoreLookup(manualStore);
        // A BehaviorSubject replays its latest value to a new subscriber, so a query already held
        // is searched as soon as the subscription below is made.
        Observable searchResults = searchQuerySubject.flatMap(query -> lookupQuery(lookup, query));
        // A local class so handleResults can reach SearchViewModel.this and forward to
        // updateResults.
        final class ResultsCallback extends Lambda implements Function1 {
            ResultsCallback() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                handleResults((List) o);
                return Unit.INSTANCE;
            }

            public final void handleResults(List searchItems) {
                Intrinsics.checkNotNullParameter(searchItems, "searchItems");
                SearchViewModel.this.updateResults(searchItems);
            }
        }
        Function1 onResults = new ResultsCallback();
        Consumer resultsConsumer = results -> deliverResults(onResults, results);
        Function1 onError = ErrorLogger.INSTANCE;
        // No scheduler is set here, so results are handled on whichever thread the repository's
        // stream emits on.
        searchResults.subscribe(resultsConsumer, error -> deliverError(onError, error));
    }

    /**
     * Adapts the Kotlin Function1 to the RxJava function that flatMap expects. The cast relies on
     * ManualStoreLookup returning an ObservableSource.
     */
    private static final ObservableSource lookupQuery(Function1 function, Object query) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        Intrinsics.checkNotNullParameter(query, "p0");
        return (ObservableSource) function.invoke(query);
    }

    private static final void deliverResults(Function1 function, Object results) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        function.invoke(results);
    }

    private static final void deliverError(Function1 function, Object error) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        function.invoke(error);
    }

    public final RecyclerView.Adapter getAdapter() {
        return this.adapter;
    }

    public final DividerItemDecoration createItemDecoration() {
        // 1 is DividerItemDecoration.VERTICAL, which matches the vertical LinearLayoutManager
        // built below.
        return new DividerItemDecoration(this.context, 1);
    }

    public final RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(this.context);
    }

    public final int getResultCount() {
        return this.resultCount;
    }

    public final void updateResults(List searchItems) {
        Intrinsics.checkNotNullParameter(searchItems, "searchItems");
        this.adapter.setItems(searchItems);
        // setItems alone does not notify, so this call is what makes RecyclerView rebind its rows.
        // The count is set afterwards so the bound count matches the list on screen.
        this.adapter.notifyDataSetChanged();
        this.resultCount = searchItems.size();
        // data-binding id of the result count property
        this.notifyPropertyChanged(123);
    }
}

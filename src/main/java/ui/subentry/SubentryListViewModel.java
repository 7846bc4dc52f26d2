/*
 * Backs a list screen by owning one SubentryAdapter and forwarding its error and loading streams
 * and activity results. setSubentries filters the items through SubentryFilter before handing them
 * to the adapter.
 */
package ui.subentry;

import android.content.Context;
import android.content.Intent;

import androidx.databinding.BaseObservable;
import androidx.recyclerview.widget.RecyclerView;

import com.sysalio.driversguidecore.model.data.MediaItem;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class SubentryListViewModel extends BaseObservable {
    private final Context context;
    private final SubentryAdapter adapter;

    public SubentryListViewModel(Context mContext, ActivityStarter activityStarter) {
        super();
        this.context = mContext;
        // The adapter starts with an empty list, so no rows appear until setSubentries is called.
        this.adapter = new SubentryAdapter(CollectionsKt.emptyList(), activityStarter);
    }

    public final Observable<Throwable> getErrors() {
        return this.adapter.getErrors();
    }

    public final int getSpacing() {
        return this.context.getResources().getInteger(2131427367);
    }

    public final RecyclerView.Adapter getAdapter() {
        return this.adapter;
    }

    public final Observable<Boolean> getLoadingState() {
        return this.adapter.getLoadingState();
    }

    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        this.adapter.onActivityResult(requestCode, resultCode, data);
    }

    public final void setSubentries(List<? extends MediaItem> subentries) {
        List visible = new ArrayList();

        // Keeps, in their original order, only items SubentryFilter accepts. Every item needs a
        // title, and an animation video also needs a video name or path and must allow drill-down.
        for (Object element : subentries) {
            if(SubentryFilter.isVisible((MediaItem) element))visible.add(element);
        }

        this.adapter.setSubentries((List)visible);
        // Signals a change to the bound property with generated id 128, so views bound to it
        // re-read it.
        this.notifyPropertyChanged(128);
    }
}

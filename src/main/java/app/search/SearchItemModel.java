/*
 * Backs the bookmark screen. updateBookmarks wraps each Bookmark in a CheckItemModel row, gives it
 * the current edit mode and hands the rows to the owned ListData adapter. Edit mode lives in a
 * BehaviorSubject that starts false. setEditMode switches every row before emitting, so observers
 * see rows already switched. finishEditing removes the checked rows' bookmarks from DataStore and
 * then leaves edit mode, which also clears the checks.
 */
package app.search;

import android.content.Context;

import androidx.databinding.BaseObservable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.account.DataStore;

import check.CheckItemModel;

import com.sysalio.driversguidecore.model.data.Bookmark;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;
import java.util.List;

/**
 * The bookmark list of the selected manual. In edit mode each row has a checkbox; finishing the
 * edit removes the checked bookmarks from the store.
 */
public final class SearchItemModel extends BaseObservable {
    private final Context context;
    private final DataStore bookmarkStore;
    private final ListData adapter = new ListData();
    /**
     * Holds the current edit state, so rows built later copy it and a new subscriber gets it
     * immediately.
     */
    private final BehaviorSubject<Boolean> editMode = BehaviorSubject.createDefault(false);
    private final RecyclerView.LayoutManager layoutManager;
    private final DividerItemDecoration itemDecoration;

    public SearchItemModel(Context context, DataStore bookmarkStore) {
        this.context = context;
        this.bookmarkStore = bookmarkStore;
        this.layoutManager = new LinearLayoutManager(context);
        this.itemDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
    }

    /**
     * Raw List: each element is cast to Bookmark, so any other element type throws
     * ClassCastException.
     */
    public final void updateBookmarks(List bookmarks) {
        List<CheckItemModel> rows = new ArrayList<>();
        for (Object bookmark : bookmarks) {
            CheckItemModel row = new CheckItemModel(context, (Bookmark) bookmark);
            // New rows take the current mode, so a refresh during editing keeps the checkboxes
            // shown; every fresh row starts unchecked.
            row.setEditMode(editMode.getValue());
            rows.add(row);
        }
        adapter.setItems(rows);
        // the list and the empty-state title follow the number of bookmarks
        notifyPropertyChanged(93);
        notifyPropertyChanged(45);
    }

    public final Observable<Boolean> observeEditMode() {
        return editMode;
    }

    public final void setEditMode(boolean enabled) {
        for (CheckItemModel row : adapter.getItems()) {
            row.setEditMode(enabled);
        }
        editMode.onNext(enabled);
    }

    public final void startEditing() {
        setEditMode(true);
    }

    /** Removes the checked bookmarks and leaves edit mode. */
    public final void finishEditing() {
        for (CheckItemModel row : adapter.getItems()) {
            // Only checked rows are removed from the store; the adapter's rows are not removed
            // here, so the list changes only on the next updateBookmarks call.
            if (row.getChecked()) {
                bookmarkStore.removeBookmark(row.getBookmark());
            }
        }
        // Leaving edit mode unchecks every row, because CheckItemModel.setEditMode(false) clears
        // checked.
        setEditMode(false);
    }

    public final ListData getAdapter() {
        return adapter;
    }

    public final RecyclerView.LayoutManager getLayoutManager() {
        return layoutManager;
    }

    public final DividerItemDecoration getItemDecoration() {
        return itemDecoration;
    }

    /** The list shows when there are bookmarks (0 VISIBLE, 8 GONE). */
    public final int getRecyclerVisibility() {
        // With 3 bookmarks the list gets 0 and the title 8; with none the two values swap.
        return adapter.getItemCount() > 0 ? 0 : 8;
    }

    /** The empty-state title shows when there are none. */
    public final int getTitleVisibility() {
        return adapter.getItemCount() > 0 ? 8 : 0;
    }
}

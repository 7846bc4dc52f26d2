/*
 * Observable row model for one bookmark. editMode and checked drive the checkbox through
 * notifyPropertyChanged. setEditMode(false) also clears checked, so a row never stays checked
 * outside edit mode. onClick either toggles the check or starts ArticleViewerActivity with the
 * bookmark's title and target.
 */
package check;

import android.content.Context;

import androidx.databinding.BaseObservable;

import com.sysalio.driversguide.ui.home.article.ArticleViewerActivity;
import com.sysalio.driversguidecore.model.data.Bookmark;

/**
 * One row of the bookmark list: its title, and in edit mode the checkbox that marks it for
 * removal. Outside edit mode a tap opens the bookmarked article.
 */
public final class CheckItemModel extends BaseObservable {
    private final Context context;
    private final Bookmark bookmark;
    private boolean editMode;
    private boolean checked;

    public CheckItemModel(Context context, Bookmark bookmark) {
        this.context = context;
        this.bookmark = bookmark;
    }

    public final Bookmark getBookmark() {
        return bookmark;
    }

    public final String getLabel() {
        return bookmark.getTitle();
    }

    /** The checkbox shows in edit mode only (0 VISIBLE, 8 GONE). */
    public final int getVisibility() {
        return editMode ? 0 : 8;
    }

    public final boolean getChecked() {
        return checked;
    }

    public final void setChecked(boolean checked) {
        // Notifies only on a real change, so setting the same value again causes no rebind.
        if (this.checked != checked) {
            this.checked = checked;
            notifyPropertyChanged(13);
        }
    }

    public final void setEditMode(boolean editMode) {
        this.editMode = editMode;
        // Leaving edit mode unchecks the row, so checks never carry over into the next edit.
        if (!editMode) {
            checked = false;
        }
        // Both notifications go out whether or not the mode actually changed.
        notifyPropertyChanged(11);
        notifyPropertyChanged(13);
    }

    public final void onClick() {
        // In edit mode a tap only toggles the check and never opens the article.
        if (editMode) {
            setChecked(!checked);
            return;
        }
        context.startActivity(ArticleViewerActivity.Companion.createIntent(context, bookmark.getTitle(), "",
                bookmark.getTarget(), bookmark.getTitle(), true));
    }
}

/*
 * Filter step in ManualViewModel's anchor pipeline. It keeps only bookmarks whose target is
 * non-null, so BookmarkAnchorMapper never receives a null target. The untyped invoke casts its
 * argument to Bookmark and delegates.
 */
package ui.manual;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import com.sysalio.driversguidecore.model.data.Bookmark;

final class BookmarkHasUriPredicate extends Lambda implements Function1 {
    public static final BookmarkHasUriPredicate INSTANCE = new BookmarkHasUriPredicate();

    BookmarkHasUriPredicate() {
        super(1);
    }

    @Override
    public Object invoke(Object value) {
        return invoke((Bookmark) value);
    }

    public final Boolean invoke(Bookmark bookmark) {
        return Boolean.valueOf(bookmark.getTarget() != null);
    }
}

/*
 * Maps a bookmark to the second '#'-separated piece of its target, which feeds the anchor list
 * that ManualViewModel joins for the page script. For example, 'p.html#s2' gives 's2' and 'a#b#c'
 * gives 'b'; a null target gives null.
 */
package ui.manual;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.text.StringsKt;

import com.sysalio.driversguidecore.model.data.Bookmark;

final class BookmarkAnchorMapper extends Lambda implements Function1 {
    public static final BookmarkAnchorMapper INSTANCE = new BookmarkAnchorMapper();

    BookmarkAnchorMapper() {
        super(1);
    }

    @Override
    public Object invoke(Object value) {
        return invoke((Bookmark) value);
    }

    public final String invoke(Bookmark bookmark) {
        String target = bookmark.getTarget();
        if (target != null) {
            String[] strings = StringsKt.split(target, new String[]{"#"}, false, 0).toArray(new String[0]);
            return strings[1];
        }
        return null;
    }
}

package app.account;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.sysalio.driversguidecore.model.data.Bookmark;

import java.util.Set;

final class BookmarkSetAdder extends Lambda implements Function2 {
    public static final BookmarkSetAdder INSTANCE = new BookmarkSetAdder();

    BookmarkSetAdder() {
        super(2);
    }

    @Override
    public Object invoke(Object first, Object second) {
        add((Set)first, (Bookmark)second);
        return Unit.INSTANCE;
    }

    /**
     * Only the set is null-checked and the bookmark goes in as given. ArraySet keeps a single copy
     * of bookmarks that are equal.
     */
    public final void add(Set obj, Bookmark bookmark) {
        Intrinsics.checkNotNullParameter(obj, "obj");
        obj.add(bookmark);
    }
}

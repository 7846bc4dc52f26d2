package app.account;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.sysalio.driversguidecore.model.data.Bookmark;

final class BookmarkTitleComparator extends Lambda implements Function2 {
    public static final BookmarkTitleComparator INSTANCE = new BookmarkTitleComparator();

    BookmarkTitleComparator() {
        super(2);
    }

    @Override
    public Object invoke(Object first, Object second) {
        return (compare((Bookmark)first, (Bookmark)second));
    }

    public final Integer compare(Bookmark b1, Bookmark b2) {
        Intrinsics.checkNotNullParameter(b1, "b1");
        Intrinsics.checkNotNullParameter(b2, "b2");
        String title = b1.getTitle();
        String otherTitle = b2.getTitle();
        // When either title is null the pair counts as equal, so a null title against "Brakes"
        // gives 0 and sorts neither before nor after it.
        return title != null && otherTitle != null ? title.compareTo(otherTitle) : 0;
    }
}

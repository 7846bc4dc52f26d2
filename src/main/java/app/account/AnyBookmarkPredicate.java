package app.account;

import M4.Function1;

import N4.Intrinsics;
import N4.Lambda;

import com.sysalio.driversguidecore.model.data.Bookmark;

/**
 * Accepts every bookmark. existsMatching uses it so the title and link filters alone decide the
 * result.
 */
final class AnyBookmarkPredicate extends Lambda implements Function1 {
    public static final AnyBookmarkPredicate INSTANCE = new AnyBookmarkPredicate();

    AnyBookmarkPredicate() {
        super(1);
    }

    @Override
    public Object a(Object o) {
        return matches((Bookmark)o);
    }

    public final Boolean matches(Bookmark bookmark) {
        Intrinsics.f(bookmark, "<anonymous parameter 0>");
        return Boolean.TRUE;
    }
}

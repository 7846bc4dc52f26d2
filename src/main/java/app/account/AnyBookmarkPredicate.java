/*
 * A predicate that accepts any bookmark it is given. DataStore passes it to Observable.any, so the
 * answer depends only on whether a filtered bookmark arrives at all.
 */
package app.account;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.sysalio.driversguidecore.model.data.Bookmark;

final class AnyBookmarkPredicate extends Lambda implements Function1 {
    public static final AnyBookmarkPredicate INSTANCE = new AnyBookmarkPredicate();

    AnyBookmarkPredicate() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        return matches((Bookmark)o);
    }

    /**
     * Rejects a null bookmark, then answers true whatever the bookmark's fields hold.
     */
    public final Boolean matches(Bookmark bookmark) {
        Intrinsics.checkNotNullParameter(bookmark, "<anonymous parameter 0>");
        return Boolean.TRUE;
    }
}

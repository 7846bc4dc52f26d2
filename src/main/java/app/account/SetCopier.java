package app.account;

import B4.CollectionsKt;

import M4.Function1;

import N4.Intrinsics;
import N4.Lambda;

import java.util.Set;

/**
 * Last step of findByArticleFilename. Its input is the freshly built set, never a cached bucket.
 */
final class SetCopier extends Lambda implements Function1 {
    public static final SetCopier INSTANCE = new SetCopier();

    SetCopier() {
        super(1);
    }

    @Override
    public Object a(Object o) {
        return copy((Set)o);
    }

    public final Set copy(Set set) {
        Intrinsics.f(set, "it");
        return CollectionsKt.f0(set);
    }
}

package app.account;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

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
    public Object invoke(Object o) {
        return copy((Set)o);
    }

    public final Set copy(Set set) {
        Intrinsics.checkNotNullParameter(set, "it");
        return CollectionsKt.toSet(set);
    }
}

/*
 * Singleton function object that orders two integers, returning negative, zero or positive from
 * Intrinsics.compare; the untyped invoke unboxes both Numbers first, and getAnglesFor uses it for
 * ascending sorting.
 */
package com.sysalio.driversguide.ui.home.illustration;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class IntComparator extends Lambda implements Function2 {
    public static final IntComparator INSTANCE;

    IntComparator() {
        super(2);
    }

    public final Integer invoke(int first, int second) {
        return Intrinsics.compare(first, second);
    }

    @Override
    public Object invoke(Object first, Object second) {
        return invoke(((Number) first).intValue(), ((Number) second).intValue());
    }

    static {
        INSTANCE = new IntComparator();
    }
}

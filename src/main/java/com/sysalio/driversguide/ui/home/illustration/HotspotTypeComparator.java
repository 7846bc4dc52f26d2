/*
 * Two-argument Kotlin function that orders HotspotLinkType values by ascending priority.
 * HotspotLinkType's static initializer wraps INSTANCE in a Comparator to sort its matching order.
 */
package com.sysalio.driversguide.ui.home.illustration;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class HotspotTypeComparator extends Lambda implements Function2 {
    public static final HotspotTypeComparator INSTANCE = new HotspotTypeComparator();

    HotspotTypeComparator() {
        super(2);
    }

    public final Integer compareByPriority(HotspotLinkType hotspotLinkType, HotspotLinkType hotspotLinkType2) {
        Intrinsics.checkNotNullParameter(hotspotLinkType, "h1");
        Intrinsics.checkNotNullParameter(hotspotLinkType2, "h2");
        // Subtraction cannot overflow for the current priorities: the largest magnitude is 0 −
        // Integer.MAX_VALUE, which fits in an int.
        return HotspotLinkType.getPriority(hotspotLinkType) - HotspotLinkType.getPriority(hotspotLinkType2);
    }

    @Override
    public Object invoke(Object object, Object object2) {
        return compareByPriority((HotspotLinkType)object, (HotspotLinkType)object2);
    }
}

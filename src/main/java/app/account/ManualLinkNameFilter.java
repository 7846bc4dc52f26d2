/*
 * A predicate keeping ManualLink values whose target equals a link name fixed at construction;
 * invoke casts its argument and delegates to matchesLinkName.
 */
package app.account;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.sysalio.driversguidecore.model.data.ManualLink;

final class ManualLinkNameFilter extends Lambda implements Function1 {
    final String linkName;

    ManualLinkNameFilter(String linkName) {
        super(1);
        this.linkName = linkName;
    }

    @Override
    public Object invoke(Object p1) {
        return matchesLinkName((ManualLink) p1);
    }

    public final Boolean matchesLinkName(ManualLink manualLink) {
        Intrinsics.checkNotNullParameter(manualLink, "manualLink");
        // The null check before areEqual means a link with no target never matches, even when
        // linkName is null as well.
        return Boolean.valueOf(manualLink.getTarget() != null && Intrinsics.areEqual(manualLink.getTarget(), linkName));
    }
}

package app.account;

import M4.Function1;

import N4.Intrinsics;
import N4.Lambda;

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
        Intrinsics.f(manualLink, "manualLink");
        // A null target never matches, even when linkName is null too, because it is rejected
        // before Intrinsics.a is called.
        return Boolean.valueOf(manualLink.getTarget() != null && Intrinsics.a(manualLink.getTarget(), linkName));
    }
}

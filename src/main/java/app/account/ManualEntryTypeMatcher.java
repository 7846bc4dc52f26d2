package app.account;

import M4.Function1;

import N4.Intrinsics;
import N4.Lambda;

import V4.g_2;

import com.sysalio.driversguidecore.model.data.ManualEntry;
import com.sysalio.driversguidecore.ui.TableOfContentsItemType;

final class ManualEntryTypeMatcher extends Lambda implements Function1 {
    final TableOfContentsItemType type;

    ManualEntryTypeMatcher(TableOfContentsItemType tableOfContentsItemType) {
        super(1);
        this.type = tableOfContentsItemType;
    }

    @Override
    public Object invoke(Object p1) {
        return matchesType((ManualEntry) p1);
    }

    public final Boolean matchesType(ManualEntry manualEntry) {
        Intrinsics.f(manualEntry, "manualEntry");
        String target = manualEntry.getTarget();
        // entries without a target only match the owner's manual
        if (target == null) {
            return Boolean.valueOf(type == TableOfContentsItemType.OWNERS_MANUAL);
        }
        // getTargetValue is called only for a non-null target. With a null target, a null type
        // simply yields false and does not throw.
        return Boolean.valueOf(g_2.I(target, type.getTargetValue(), false, 2, null));
    }
}

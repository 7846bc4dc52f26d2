/*
 * A predicate deciding whether a ManualEntry belongs to a table-of-contents item type fixed at
 * construction, by looking for the type's target value inside the entry's target string; invoke
 * casts its argument and delegates to matchesType.
 */
package app.account;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.text.StringsKt;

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
        Intrinsics.checkNotNullParameter(manualEntry, "manualEntry");
        String target = manualEntry.getTarget();
        // entries without a target only match the owner's manual
        if (target == null) {
            return Boolean.valueOf(type == TableOfContentsItemType.OWNERS_MANUAL);
        }
        // A case-sensitive substring test: the entry matches when the type's target value appears
        // anywhere in its target, even as part of a longer value.
        return Boolean.valueOf(StringsKt.contains(target, type.getTargetValue(), false));
    }
}

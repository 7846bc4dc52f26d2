/*
 * Maps each ManualEntry to a ManualEntryItem that carries a table-of-contents item type and a
 * ManualLink, both fixed at construction. invoke casts its argument and delegates to toLink, so
 * one instance tags every entry it sees with the same pair.
 */
package app.account;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.sysalio.driversguidecore.model.data.ManualEntry;
import com.sysalio.driversguidecore.model.data.ManualEntryItem;
import com.sysalio.driversguidecore.model.data.ManualLink;
import com.sysalio.driversguidecore.ui.TableOfContentsItemType;

final class ManualEntryLinkMapper extends Lambda implements Function1 {
    final TableOfContentsItemType type;

    /**
     * Shared by reference across every item this instance creates; each entry does not get its own
     * copy.
     */
    final ManualLink link;

    ManualEntryLinkMapper(TableOfContentsItemType tableOfContentsItemType, ManualLink manualLink) {
        super(1);
        this.type = tableOfContentsItemType;
        this.link = manualLink;
    }

    @Override
    public Object invoke(Object p1) {
        return toLink((ManualEntry) p1);
    }

    public final ManualEntryItem toLink(ManualEntry manualEntry) {
        // A null entry is rejected, while type and link are passed on without a check.
        Intrinsics.checkNotNullParameter(manualEntry, "manualEntry");
        return new ManualEntryItem(type, manualEntry, link);
    }
}

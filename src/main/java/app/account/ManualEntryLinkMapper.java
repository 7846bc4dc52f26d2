package app.account;

import M4.Function1;

import N4.Intrinsics;
import N4.Lambda;

import com.sysalio.driversguidecore.model.data.ManualEntry;
import com.sysalio.driversguidecore.model.data.ManualEntryItem;
import com.sysalio.driversguidecore.model.data.ManualLink;
import com.sysalio.driversguidecore.ui.TableOfContentsItemType;

final class ManualEntryLinkMapper extends Lambda implements Function1 {
    final TableOfContentsItemType type;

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

    /**
     * The type and link are fixed at construction. The same link instance goes into every
     * ManualEntryItem this mapper builds.
     */
    public final ManualEntryItem toLink(ManualEntry manualEntry) {
        Intrinsics.f(manualEntry, "manualEntry");
        return new ManualEntryItem(type, manualEntry, link);
    }
}

package app.account;

import M4.Function1;

import N4.Intrinsics;
import N4.Lambda;

import com.sysalio.driversguidecore.model.data.ManualEntry;

final class ManualEntryIdFilter extends Lambda implements Function1 {
    final int id;

    ManualEntryIdFilter(int i) {
        super(1);
        this.id = i;
    }

    @Override
    public Object invoke(Object p1) {
        return matchesId((ManualEntry) p1);
    }

    /**
     * Requires exact equality with the id captured at construction. There is no range or sign
     * check, so any int is accepted.
     */
    public final Boolean matchesId(ManualEntry manualEntry) {
        Intrinsics.f(manualEntry, "manualEntry");
        return Boolean.valueOf(manualEntry.getUid() == id);
    }
}

/*
 * A predicate keeping ManualEntry values whose uid equals an id fixed at construction; invoke
 * casts its argument and delegates to matchesId.
 */
package app.account;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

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

    public final Boolean matchesId(ManualEntry manualEntry) {
        Intrinsics.checkNotNullParameter(manualEntry, "manualEntry");
        // Plain int equality: with id 7, an entry with uid 7 passes and one with uid 70 does not.
        return Boolean.valueOf(manualEntry.getUid() == id);
    }
}

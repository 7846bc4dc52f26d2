/*
 * A two-argument function reference to IndexEntry.compareTo, shared through INSTANCE, so callers
 * can order IndexEntry values through a Function2; invoke casts both arguments and returns the
 * boxed comparison result.
 */
package app.account;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.FunctionReferenceImpl;

import com.sysalio.driversguidecore.model.data.IndexEntry;

final class IndexEntryComparator extends FunctionReferenceImpl implements Function2 {
    public static final IndexEntryComparator INSTANCE = new IndexEntryComparator();

    IndexEntryComparator() {
        // Arity 2, the owner IndexEntry, and the name and JVM signature of compareTo describe the
        // referenced method.
        super(2, IndexEntry.class, "compareTo", "compareTo(Lcom/sysalio/driversguidecore/model/data/IndexEntry;)I", 0);
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        return compareEntries((IndexEntry) p1, (IndexEntry) p2);
    }

    public final Integer compareEntries(IndexEntry p1, IndexEntry p2) {
        // Both entries must be non-null; either one being null is rejected before compareTo runs.
        Intrinsics.checkNotNullParameter(p1, "p0");
        Intrinsics.checkNotNullParameter(p2, "p1");
        // The sign carries the order: negative when p1 sorts before p2, zero when equal, positive
        // when after.
        return p1.compareTo(p2);
    }
}

package app.account;

import M4.Function2;

import N4.Intrinsics;
import N4.k_2;

import com.sysalio.driversguidecore.model.data.IndexEntry;

final class IndexEntryComparator extends k_2 implements Function2 {
    public static final IndexEntryComparator INSTANCE = new IndexEntryComparator();

    IndexEntryComparator() {
        // The name and descriptor strings must match IndexEntry.compareTo(IndexEntry) returning
        // int; keep them in step if that method changes.
        super(2, IndexEntry.class, "compareTo", "compareTo(Lcom/sysalio/driversguidecore/model/data/IndexEntry;)I", 0);
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        return compareEntries((IndexEntry) p1, (IndexEntry) p2);
    }

    /**
     * The result is whatever IndexEntry.compareTo returns, boxed for invoke; a null first entry
     * never produces a result.
     */
    public final Integer compareEntries(IndexEntry p1, IndexEntry p2) {
        Intrinsics.f(p1, "p0");
        Intrinsics.f(p2, "p1");
        return p1.compareTo(p2);
    }
}

/*
 * Function2 singleton that orders two imprint entries by their sort order and returns -1, 0 or 1
 * boxed as Integer.
 */
package imprint;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class EntryOrderComparator extends Lambda implements Function2 {
    public static final EntryOrderComparator INSTANCE = new EntryOrderComparator();

    EntryOrderComparator() {
        super(2);
    }

    // Missing entries sort as order 0.
    public final Integer compare(ImprintEntry imprintEntry, ImprintEntry imprintEntry2) {
        // Example: orders 5 and 2 give 1, so the first entry sorts after the second; equal orders
        // give 0.
        return Intrinsics.compare(imprintEntry != null ? ImprintEntry.sortOrder(imprintEntry) : 0, imprintEntry2 != null ? ImprintEntry.sortOrder(imprintEntry2) : 0);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // Bridge for the erased Kotlin call; arguments that are not ImprintEntry fail with
        // ClassCastException.
        return compare((ImprintEntry) obj, (ImprintEntry) obj2);
    }
}

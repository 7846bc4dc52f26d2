package app.account;

import b4.j_2;

import M4.l_2;

import N4.Intrinsics;
import N4.Lambda;

import com.sysalio.driversguidecore.model.data.IndexEntry;

final class IndexEntryLatestReducer extends Lambda implements l_2 {
   public static final IndexEntryLatestReducer INSTANCE = new IndexEntryLatestReducer();

   IndexEntryLatestReducer() {
      super(1);
   }

   @Override
   public Object a(Object arg) {
      return this.reduceIndexEntries((u4.a_2)arg);
   }

   public final j_2 reduceIndexEntries(u4.a_2 stringIndexEntryGroupedObservable) {
      Intrinsics.f(stringIndexEntryGroupedObservable, "stringIndexEntryGroupedObservable");
      // Reduces each group pairwise. For entries A, A2, B where A equals A2, the result is B. For
      // A, A2 alone, it is A.
      return stringIndexEntryGroupedObservable.f0((left, right) -> reduceIndexEntries$lambda$0((IndexEntry)left,
            (IndexEntry)right)).q();
   }

   // Keeps the first entry when both are equal, otherwise the second one
   private static final IndexEntry reduceIndexEntries$lambda$0(IndexEntry indexEntry, IndexEntry indexEntry2) {
      Intrinsics.f(indexEntry, "indexEntry");
      Intrinsics.f(indexEntry2, "indexEntry2");
      // Equal entries keep the accumulated one, so only an unequal entry replaces it.
      if (Intrinsics.a(indexEntry, indexEntry2)) {
         indexEntry2 = indexEntry;
      }

      return indexEntry2;
   }
}

/*
 * Reduces each group of a grouped IndexEntry stream to one entry, keeping the later element of
 * each pair unless the two are equal. The resulting Maybe is converted to an observable, so each
 * group yields zero or one entry.
 */
package app.account;

import io.reactivex.ObservableSource;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.sysalio.driversguidecore.model.data.IndexEntry;

final class IndexEntryLatestReducer extends Lambda implements Function1 {
   public static final IndexEntryLatestReducer INSTANCE = new IndexEntryLatestReducer();

   IndexEntryLatestReducer() {
      super(1);
   }

   @Override
   public Object invoke(Object arg) {
      return this.reduceIndexEntries((io.reactivex.observables.GroupedObservable)arg);
   }

   public final ObservableSource reduceIndexEntries(io.reactivex.observables.GroupedObservable stringIndexEntryGroupedObservable) {
      Intrinsics.checkNotNullParameter(stringIndexEntryGroupedObservable, "stringIndexEntryGroupedObservable");
      // The fold runs left to right, so entries E1, E2, E3 reduce to E3 as pick(pick(E1, E2), E3).
      // An empty group completes with nothing emitted.
      return stringIndexEntryGroupedObservable.reduce((left, right) -> pickLatestEntry((IndexEntry)left,
            (IndexEntry)right)).toObservable();
   }

   // Keeps the first entry when both are equal, otherwise the second one
   private static final IndexEntry pickLatestEntry(IndexEntry indexEntry, IndexEntry indexEntry2) {
      Intrinsics.checkNotNullParameter(indexEntry, "indexEntry");
      Intrinsics.checkNotNullParameter(indexEntry2, "indexEntry2");
      // Intrinsics.areEqual is null-safe and uses the entries' equals, so equal entries resolve to
      // the one already accumulated.
      if (Intrinsics.areEqual(indexEntry, indexEntry2)) {
         indexEntry2 = indexEntry;
      }

      return indexEntry2;
   }
}

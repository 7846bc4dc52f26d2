/*
 * Shared, stateless selector that maps an IndexEntry to its title, exposed through INSTANCE.
 */
package app.account;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.sysalio.driversguidecore.model.data.IndexEntry;

final class IndexEntryTitleSelector extends Lambda implements Function1 {
   public static final IndexEntryTitleSelector INSTANCE = new IndexEntryTitleSelector();

   IndexEntryTitleSelector() {
      super(1);
   }

   @Override
   public Object invoke(Object arg) {
      return this.selectTitle((IndexEntry)arg);
   }

   public final String selectTitle(IndexEntry indexEntry) {
      Intrinsics.checkNotNullParameter(indexEntry, "obj");
      // Whatever getTitle returns is passed on as stored, including null.
      return indexEntry.getTitle();
   }
}

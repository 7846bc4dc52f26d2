package app.account;

import M4.l_2;

import N4.Intrinsics;
import N4.Lambda;

import com.sysalio.driversguidecore.model.data.IndexEntry;

final class IndexEntryTitleSelector extends Lambda implements l_2 {
   public static final IndexEntryTitleSelector INSTANCE = new IndexEntryTitleSelector();

   IndexEntryTitleSelector() {
      super(1);
   }

   @Override
   public Object a(Object arg) {
      return this.selectTitle((IndexEntry)arg);
   }

   /**
    * Returns the raw title, not lowercased. It may be null for entries without a title.
    */
   public final String selectTitle(IndexEntry indexEntry) {
      Intrinsics.f(indexEntry, "obj");
      return indexEntry.getTitle();
   }
}

/*
 * Opens the subentry list for one owners-manual entry. A caller builds the intent with the
 * factory, which stores the link target and the entry uid as extras. When created, the activity
 * reads them back under the same key strings and passes them to the fragment factory, so the keys
 * must match on both sides.
 */
package com.sysalio.driversguide.ui.home.toc.ownersmanual;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.sysalio.driversguidecore.model.data.ManualEntry;
import com.sysalio.driversguidecore.model.data.ManualLink;

import analytics.event.ManualSection;

import app.guide.SimpleFragmentActivity;

public final class OwnersManualSubentriesActivity extends SimpleFragmentActivity {
   public static final OwnersManualSubentriesActivity.IntentFactory FACTORY = new OwnersManualSubentriesActivity.IntentFactory((DefaultConstructorMarker)null);

   @Override
   protected Fragment createFragment() {
      String linkTarget = this.getIntent().getStringExtra("manual_link_target");
      // A missing uid extra reads as -1, and that value is passed on to the fragment unchanged.
      int entryUid = this.getIntent().getIntExtra("manual_entry_uid", -1);
      return OwnersManualSubentriesFragment.FACTORY.newInstance(linkTarget, entryUid);
   }

   public static final class IntentFactory {
      private IntentFactory() {
      }

      public IntentFactory(DefaultConstructorMarker $constructor_marker) {
         this();
      }

      /**
       * The link and the entry must be non-null or the checks throw; the content group extra is
       * written here but createFragment does not read it.
       */
      public final Intent createIntent(Context context, ManualLink manualLink, ManualEntry manualEntry, ManualSection contentGroup) {
         Intrinsics.checkNotNullParameter(manualLink, "manualLink");
         Intrinsics.checkNotNullParameter(manualEntry, "manualEntry");
         Intent intent = new Intent(context, OwnersManualSubentriesActivity.class);
         intent.putExtra("manual_link_target", manualLink.getTarget());
         intent.putExtra("manual_entry_uid", manualEntry.getUid());
         intent.putExtra("content_group", contentGroup);
         return intent;
      }
   }
}

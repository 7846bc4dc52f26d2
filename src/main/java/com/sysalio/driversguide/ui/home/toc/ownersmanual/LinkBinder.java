/*
 * Second step of the fragment's load chain: when the link for the requested target arrives, it is
 * stored on the holder that already carries the entry.
 */
package com.sysalio.driversguide.ui.home.toc.ownersmanual;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import com.sysalio.driversguidecore.model.data.ManualLink;

final class LinkBinder extends Lambda<OwnersManualSubentriesFragment.SubentryManualData> implements Function1<ManualLink, OwnersManualSubentriesFragment.SubentryManualData> {
   final OwnersManualSubentriesFragment.SubentryManualData manualData;

   LinkBinder(OwnersManualSubentriesFragment.SubentryManualData manualData) {
      super(1);
      this.manualData = manualData;
   }

   @Override
   public final OwnersManualSubentriesFragment.SubentryManualData invoke(ManualLink it) {
      this.manualData.setLink(it);
      return this.manualData;
   }
}

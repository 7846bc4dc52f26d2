/*
 * Receives the manual found for a vin and adds it to the fragment's account as a manual vehicle. A
 * null manual is logged instead.
 */
package com.sysalio.driversguide.ui.manualsetup;

import com.sysalio.driversguidecore.model.data.Manual;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import logging.Logger;

final class AddVehicleCallback extends Lambda implements Function1 {
   final ManualSetupFragment fragment;

   AddVehicleCallback(ManualSetupFragment fragment) {
      super(1);
      this.fragment = fragment;
   }

   @Override
   public Object invoke(Object manual) {
      this.addManual((Manual)manual);
      return Unit.INSTANCE;
   }

   /**
    * added stays null only when m is null, and that case selects the log branch below. A non-null
    * manual never logs.
    */
   public final void addManual(Manual m) {
      Unit added = null;
      if (m != null) {
         this.fragment.getAccountManager().addManualVehicle(m);
         added = Unit.INSTANCE;
      }

      if (added == null) {
         Logger.INSTANCE.logMessage("observeProgress(): unable to add a vehicle, manual is null");
      }

   }
}

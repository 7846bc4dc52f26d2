/*
 * Jumps both lists of the manual-setup binding to position Integer.MAX_VALUE - 1 once the root
 * view has been laid out.
 */
package com.sysalio.driversguide.ui.manualsetup;

import android.view.View;
import android.view.ViewTreeObserver;

import binding.ManualSetupBinding;

public final class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
   final ManualSetupBinding binding;
   final View root;

   GlobalLayoutListener(ManualSetupBinding binding, View root) {
      this.binding = binding;
      this.root = root;
   }

   // runs once after the first layout, then unregisters itself
   @Override
   public void onGlobalLayout() {
      // scrollToPosition moves without animation, so the lists are first shown already at that
      // position.
      this.binding.primaryList.scrollToPosition(Integer.MAX_VALUE - 1);
      this.binding.secondaryList.scrollToPosition(Integer.MAX_VALUE - 1);
      this.root.getViewTreeObserver().removeOnGlobalLayoutListener(this);
   }
}

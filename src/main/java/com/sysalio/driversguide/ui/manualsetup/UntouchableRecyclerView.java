/*
 * A RecyclerView that ignores touch input, so its contents can move only through code.
 */
package com.sysalio.driversguide.ui.manualsetup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class UntouchableRecyclerView extends RecyclerView {
   public UntouchableRecyclerView(Context context, AttributeSet attrs) {
      super(context, attrs);
   }

   @Override
   public boolean onInterceptTouchEvent(MotionEvent e) {
      Intrinsics.checkNotNullParameter(e, "e");
      // Returning true routes every gesture to onTouchEvent instead of the child views, so items
      // never receive touches.
      return true;
   }

   @Override
   public boolean onTouchEvent(MotionEvent e) {
      Intrinsics.checkNotNullParameter(e, "e");
      // Returning false declines each gesture at its down event, so the list never scrolls by
      // touch and the rest of that gesture skips this view.
      return false;
   }
}

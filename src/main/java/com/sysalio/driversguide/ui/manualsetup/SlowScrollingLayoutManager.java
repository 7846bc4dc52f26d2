/*
 * A horizontal, non-reversed linear layout manager whose smooth scrolls move at a configurable
 * pace. Each smoothScrollToPosition call builds a new LinearSmoothScroller that takes its
 * direction from this manager and its timing from speed.
 */
package com.sysalio.driversguide.ui.manualsetup;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SlowScrollingLayoutManager extends LinearLayoutManager {
   private final float speed;
   public static final SlowScrollingLayoutManager.Companion Companion = new SlowScrollingLayoutManager.Companion((DefaultConstructorMarker)null);

   public SlowScrollingLayoutManager(Context context, float speed) {
      super(context, 0, false);
      this.speed = speed;
   }

   /**
    * Gives the anonymous scroller access to the private speed field.
    */
   public static final float access$getSpeed$p(SlowScrollingLayoutManager manager) {
      return manager.speed;
   }

   @Override
   public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
      Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
      Intrinsics.checkNotNullParameter(state, "state");
      Context context = recyclerView.getContext();
      RecyclerView.SmoothScroller scroller = (RecyclerView.SmoothScroller)(new LinearSmoothScroller(context) {
         @Override
         public PointF computeScrollVectorForPosition(int targetPosition) {
            // Direction comes from the linear layout, so the scroller moves along the horizontal
            // axis toward the target.
            return SlowScrollingLayoutManager.this.computeScrollVectorForPosition(targetPosition);
         }

         // the slowness is the configured speed spread over the screen density
         @Override
         protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            Intrinsics.checkNotNullParameter(displayMetrics, "displayMetrics");
            // The result is milliseconds per pixel, so a larger speed scrolls more slowly. For
            // example, speed 480 at densityDpi 480 gives 1 ms per pixel, so a 900-pixel scroll
            // takes about 900 ms.
            return SlowScrollingLayoutManager.access$getSpeed$p(SlowScrollingLayoutManager.this) / (float)displayMetrics.densityDpi;
         }
      });
      // The target is set before startSmoothScroll, which starts moving toward it.
      scroller.setTargetPosition(position);
      this.startSmoothScroll(scroller);
   }

   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}

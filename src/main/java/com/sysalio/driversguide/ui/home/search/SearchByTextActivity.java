/*
 * Hosts the search-by-text screen as a single-fragment activity: it builds a fresh search fragment
 * for its content and turns on the up button and the NPS flag. Callers build the launch intent
 * through the static factory, which adds no extras.
 */
package com.sysalio.driversguide.ui.home.search;

import kotlin.jvm.internal.DefaultConstructorMarker;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import app.guide.SimpleFragmentActivity;

public final class SearchByTextActivity extends SimpleFragmentActivity {
   /**
    * Shared intent factory; the marker argument is only a constructor tag and is passed null here.
    */
   public static final SearchByTextActivity.Companion FACTORY = new SearchByTextActivity.Companion((DefaultConstructorMarker)null);

   @Override
   protected boolean isNpsEnabled() {
      return true;
   }

   @Override
   protected Fragment createFragment() {
      return SearchFragment.Companion.newInstance();
   }

   @Override
   protected boolean isUpEnabled() {
      return true;
   }

   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker $constructor_marker) {
         this();
      }

      public final Intent createIntent(Context context) {
         return new Intent(context, SearchByTextActivity.class);
      }
   }
}

/*
 * Hosts the manual-setup screen as a single-fragment activity. Callers build its intent through
 * Companion, either for a vin with manual metadata or for migration. createFragment turns those
 * extras into the matching ManualSetupFragment, and onCreate adjusts the status bar on tablets.
 */
package com.sysalio.driversguide.ui.manualsetup;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import app.guide.AppBrand;
import app.guide.SimpleFragmentActivity;

import com.sysalio.driversguidecore.model.data.Brand;
import com.sysalio.driversguidecore.model.data.ManualMetadata;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.portal.DeviceUtils;

public final class ManualSetupActivity extends SimpleFragmentActivity {
   public static final Companion Companion = new Companion((DefaultConstructorMarker)null);

   @Override
   protected boolean isUpEnabled() {
      return false;
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Only tablets change the status bar: the MINI brand gets a color from resources, and every
      // other brand has the color cleared.
      if (DeviceUtils.isTablet(this)) {
         if (AppBrand.brand != Brand.MINI) {
            DeviceUtils.INSTANCE.clearStatusBarColor(this);
         } else {
            DeviceUtils.setStatusBarColor(this, ContextCompat.getColor(this.getApplicationContext(), 2131099910));
         }
      }

   }

   @Override
   protected Fragment createFragment() {
      Intent intent = this.getIntent();
      // A missing vin is passed on as null, and the fragment then stores it as an empty string.
      String vin = intent.getStringExtra("ManualSetupActivity.vin");
      Intrinsics.checkNotNull(intent);
      Serializable metadata;
      // API 33 and later use the typed lookup. Earlier versions use the untyped one and keep the
      // value only if it is a ManualMetadata, so an extra of another type becomes null.
      if (Build.VERSION.SDK_INT >= 33) {
         metadata = (Serializable)intent.getSerializableExtra("ManualSetupActivity.manualMetadata", ManualMetadata.class);
      } else {
         metadata = intent.getSerializableExtra("ManualSetupActivity.manualMetadata");
         if (!(metadata instanceof ManualMetadata)) {
            metadata = null;
         }
      }

      metadata = (ManualMetadata)metadata;
      Fragment fragment;
      // The migration flag takes precedence: when it is set, vin and metadata are ignored.
      if (intent.getBooleanExtra("ManualSetupActivity.Migration", false)) {
         fragment = ManualSetupFragment.Companion.newMigrationInstance();
      } else {
         fragment = ManualSetupFragment.Companion.newInstance(vin, (ManualMetadata)metadata);
      }

      return fragment;
   }

   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }

      /**
       * These extras keys must match the ones createFragment reads. Outside migration the fragment
       * requires non-null metadata, or its onCreate throws.
       */
      public final Intent newIntent(Context context, String vin, ManualMetadata manualMetadata) {
         Intent intent = new Intent(context, ManualSetupActivity.class);
         intent.putExtra("ManualSetupActivity.vin", vin);
         intent.putExtra("ManualSetupActivity.manualMetadata", (Serializable)manualMetadata);
         return intent;
      }

      /**
       * Only the flag is set, so createFragment builds a migration fragment with no vin or
       * metadata.
       */
      public final Intent newMigrationIntent(Context context) {
         Intent intent = new Intent(context, ManualSetupActivity.class);
         intent.putExtra("ManualSetupActivity.Migration", true);
         return intent;
      }
   }
}

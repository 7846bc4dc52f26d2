/*
 * Hosts VideoMigrationFragment in a single-fragment activity launched through createIntent, with
 * isNpsEnabled returning false. Back sends the whole task to the background instead of finishing,
 * so the screen cannot be dismissed with back and is still shown when the app returns. On tablets
 * the status bar color is cleared after the base setup.
 */
package com.sysalio.driversguide.ui.videomigration;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import migration.VideoMigrationFragment;

import app.guide.SimpleFragmentActivity;
import app.portal.DeviceUtils;

public final class VideoMigrationActivity extends SimpleFragmentActivity {
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public final Intent createIntent(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            return new Intent(context, VideoMigrationActivity.class);
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    @Override
    protected boolean isNpsEnabled() {
        return false;
    }

    @Override
    protected Fragment createFragment() {
        return new VideoMigrationFragment();
    }

    @Override
    public void onBackPressed() {
        // No super call: the activity is not finished, only moved to the background together with
        // its task.
        moveTaskToBack(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so it overrides whatever status bar color the base setup may
        // have applied; phones keep theirs.
        if (DeviceUtils.isTablet(this)) {
            DeviceUtils.INSTANCE.clearStatusBarColor(this);
        }
    }
}

/*
 * Shows the required-update screen as a dead end: createIntent launches it, the fragment comes
 * from RequiredUpdateFragment, and the up button, the base class's required-update observation and
 * normal back navigation are all switched off.
 */
package com.sysalio.driversguide.ui.requiredupdate;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import app.guide.SimpleFragmentActivity;

public final class RequiredUpdateActivity extends SimpleFragmentActivity {

    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public final Intent createIntent(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            return new Intent(context, RequiredUpdateActivity.class);
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    @Override
    protected boolean shouldObserveRequiredUpdate() {
        return false;
    }

    @Override
    protected Fragment createFragment() {
        RequiredUpdateFragment.Companion companion = RequiredUpdateFragment.Companion;
        return companion.createInstance();
    }

    @Override
    protected boolean isUpEnabled() {
        return false;
    }

    @Override
    public void onBackPressed() {
        // After the default back handling, finishAffinity also finishes every activity below this
        // one in the task, so backing out leaves the app rather than returning to a screen behind
        // the update prompt.
        super.onBackPressed();
        finishAffinity();
    }
}

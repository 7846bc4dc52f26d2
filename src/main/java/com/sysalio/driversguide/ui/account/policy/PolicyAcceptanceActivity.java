/*
 * Hosts PolicyAcceptanceFragment as the single fragment of its activity, with isNpsEnabled
 * returning false for this screen.
 */
package com.sysalio.driversguide.ui.account.policy;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import app.guide.SingleFragmentActivity;

/**
 * Asks the signed-in user to accept the privacy policy again after it has changed. Started by the
 * splash screen and the garage when the stored consents do not cover the current policy.
 */
public final class PolicyAcceptanceActivity extends SingleFragmentActivity {
    public static final Companion Companion = new Companion();

    /**
     * This static method and Companion.createIntent build the same plain intent, with no extras.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, PolicyAcceptanceActivity.class);
    }

    @Override
    protected boolean isNpsEnabled() {
        return false;
    }

    @Override
    protected Fragment createFragment() {
        return new PolicyAcceptanceFragment();
    }

    public static final class Companion {
        private Companion() {
        }

        public final Intent createIntent(Context context) {
            return PolicyAcceptanceActivity.createIntent(context);
        }
    }
}

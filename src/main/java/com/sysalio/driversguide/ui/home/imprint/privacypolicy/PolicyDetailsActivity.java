/*
 * Shows a text body passed in the launching intent by wrapping it in a TextDisplayFragment;
 * callers put the text under the key returned by getBodyKey, and createFragment reads it back from
 * the extras under that same key.
 */
package com.sysalio.driversguide.ui.home.imprint.privacypolicy;

import kotlin.jvm.internal.DefaultConstructorMarker;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.guide.SingleFragmentActivity;

import com.sysalio.driversguide.ui.account.policy.TextDisplayFragment;

public final class PolicyDetailsActivity extends SingleFragmentActivity {

    public static final Companion2 Companion = new Companion2(null);
    private static String EXTRA_PRIVACY_POLICY_BODY = "PRIVACY_POLICY_BODY";

    @Override
    protected boolean isNpsEnabled() {
        return false;
    }

    @Override
    protected Fragment createFragment() {
        // Missing extras and a missing value both end as an empty string, so the fragment always
        // receives a non-null body.
        String fragment;
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            fragment = extras.getString(EXTRA_PRIVACY_POLICY_BODY);
        } else {
            fragment = "";
        }
        return TextDisplayFragment.Companion.newInstance(this, fragment != null ? fragment : "");
    }

    public static final class Companion2 {
        public Companion2(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        private Companion2() {
        }

        /**
         * Exposes the extra key so launchers and createFragment agree on where the body is stored.
         */
        public final String getBodyKey() {
            return PolicyDetailsActivity.getBodyKey();
        }
    }

    public static final String getBodyKey() {
        return EXTRA_PRIVACY_POLICY_BODY;
    }
}

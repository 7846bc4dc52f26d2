/*
 * Opens the account management screen. It is a single-fragment activity with the up button
 * enabled. Its fragment comes from AccountManagementFragment's factory, which receives this
 * activity as the navigation host. Other screens start it with the intent from createIntent.
 */
package com.sysalio.driversguide.ui.account.manage;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import app.guide.SingleFragmentActivity;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AccountManagementActivity extends SingleFragmentActivity {

    public static final Companion Companion = new Companion(null);

    @Override
    protected Fragment createFragment() {
        return AccountManagementFragment.Companion.newInstance(this);
    }

    @Override
    public boolean isUpEnabled() {
        return true;
    }

    public static final class Companion {
        private Companion() {
        }

        public final Intent createIntent(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            // Explicit intent with no extras, because the screen reads no input from its caller.
            return new Intent(context, AccountManagementActivity.class);
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}

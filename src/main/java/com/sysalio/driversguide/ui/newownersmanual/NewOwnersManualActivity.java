/*
 * Hosts the new owner's manual screen in a single-fragment activity, with the fragment built by
 * the fragment's companion and isNpsEnabled returning false; onCreate marks the manual as opened
 * before the base class sets up the screen.
 */
package com.sysalio.driversguide.ui.newownersmanual;

import kotlin.jvm.internal.DefaultConstructorMarker;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.guide.SingleFragmentActivity;

public final class NewOwnersManualActivity extends SingleFragmentActivity {
    public static final Companion Companion = new Companion(null);
    /**
     * Reported through isManualOpened; it stays false until onCreate runs and is never reset
     * afterward.
     */
    private boolean manualOpened;

    public static final class Companion {
        private Companion() {
        }

        public final Intent createIntent(Context context) {
            Intent intent = new Intent(context, NewOwnersManualActivity.class);
            return intent;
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
        NewOwnersManualFragment.Companion companion = NewOwnersManualFragment.Companion;
        return companion.newInstance();
    }

    @Override
    public boolean isManualOpened() {
        return this.manualOpened;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so that anything the base class reads from isManualOpened
        // during its own creation already sees true.
        this.manualOpened = true;
        super.onCreate(savedInstanceState);
    }
}

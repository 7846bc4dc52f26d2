/*
 * Shows the imprint screen as an activity that hosts a single ImprintFragment with the drawer
 * turned off. Callers get the launch intent from the Companion's createIntent rather than building
 * one themselves.
 */
package com.sysalio.driversguide.ui.home.imprint;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import app.guide.SimpleFragmentActivity;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ImprintActivity extends SimpleFragmentActivity {

    /**
     * Single shared holder for the static factory; the null marker is ignored, because that
     * constructor only delegates to the private one.
     */
    public static final Companion Companion = new Companion(null);

    // Required public constructor
    public ImprintActivity() {
    }

    @Override // app.guide.SimpleFragmentActivity
    protected boolean isDrawerEnabled() {
        return false;
    }

    @Override // app.guide.SimpleFragmentActivity
    protected Fragment createFragment() {
        // A new fragment is built each time the host asks for one; no arguments are passed to it.
        ImprintFragment.Companion newInstance = ImprintFragment.Companion;
        return newInstance.newInstance();
    }

    public static final class Companion {
        public final Intent createIntent(Context context) {
            return new Intent(context, ImprintActivity.class);
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        private Companion() {
        }
    }
}

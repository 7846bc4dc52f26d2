/*
 * Hosts the PDF list screen: createFragment supplies a PdfListFragment from its factory, and the
 * companion builds the explicit intent that opens this activity.
 */
package com.sysalio.driversguide.ui.home.pdf;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.Intent;

import app.guide.SimpleFragmentActivity;

public final class PdfListActivity extends SimpleFragmentActivity {

    public static final Companion2 Companion = new Companion2(null);

    @Override
    protected PdfListFragment createFragment() {
        return PdfListFragment.Companion.create();
    }

    public static final class Companion2 {
        public Companion2(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        private Companion2() {
        }

        /**
         * Rejects a null context with an exception before building the intent; no extras are
         * added, so the list is opened without arguments.
         */
        public final Intent createIntent(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            return new Intent(context, PdfListActivity.class);
        }
    }
}

/*
 * Hosts the FAQ list fragment in an activity that has no drawer but does enable up navigation.
 */
package com.sysalio.driversguide.ui.home.imprint.faq;

import androidx.fragment.app.Fragment;

import app.guide.SimpleFragmentActivity;

public final class FAQActivity extends SimpleFragmentActivity {

    // Required public constructor
    public FAQActivity() {
    }

    @Override // app.guide.SimpleFragmentActivity
    protected boolean isDrawerEnabled() {
        return false;
    }

    @Override // app.guide.SimpleFragmentActivity
    protected Fragment createFragment() {
        // Each call returns a new list fragment; the list itself is built inside that fragment's
        // onCreate.
        FAQListFragment.Companion newInstance = FAQListFragment.Companion;
        return newInstance.newInstance();
    }

    @Override // app.guide.SimpleFragmentActivity
    protected boolean isUpEnabled() {
        return true;
    }
}

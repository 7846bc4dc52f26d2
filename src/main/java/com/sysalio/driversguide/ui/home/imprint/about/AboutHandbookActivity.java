/*
 * Hosts AboutHandbookFragment in a simple fragment activity, with the drawer disabled.
 */
package com.sysalio.driversguide.ui.home.imprint.about;

import androidx.fragment.app.Fragment;

import app.guide.SimpleFragmentActivity;

public final class AboutHandbookActivity extends SimpleFragmentActivity {
    @Override
    protected boolean isDrawerEnabled() {
        return false;
    }

    @Override
    protected Fragment createFragment() {
        return AboutHandbookFragment.Companion.newInstance();
    }
}

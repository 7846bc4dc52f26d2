/*
 * Base activity that shows one fragment from createFragment in a container layout and closes on
 * Up. onCreate sets the layout and adds the fragment only when the container is empty.
 * onPostCreate shows the Up button when isUpEnabled returns true.
 */
package app.guide;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import kotlin.jvm.internal.Intrinsics;

import com.sysalio.driversguide.BaseActivity;
import com.sysalio.driversguide.R;

public abstract class SimpleFragmentActivity extends BaseActivity {

    @Override
    public boolean onSupportNavigateUp() {
        // Up simply finishes the activity; no back stack is involved.
        finish();
        return true;
    }

    /**
     * Subclasses return true to show the Up button.
     */
    protected boolean isUpEnabled() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DataBindingUtil.setContentView(this, R.layout.activity_container);
        FragmentManager fm = getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(fm, "getSupportFragmentManager(...)");
        Fragment existingFragment = fm.findFragmentById(R.id.fragment_container);
        // After recreation the fragment manager has already restored the fragment into the
        // container, so this check prevents a second copy.
        if (existingFragment == null) {
            Fragment fragment = createFragment();
            // A null fragment leaves the container empty and only logs an error.
            if (fragment != null) {
                fm.beginTransaction().add(R.id.fragment_container, fragment).commit();
            } else {
                timber.log.Timber.Forest.e("onCreate(): Unable to create a fragment, fragment is null");
            }
        }
    }

    /** After onStart, so that the screen's toolbar is the action bar by now. */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null && isUpEnabled()) {
            supportActionBar.setHomeButtonEnabled(true);
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    protected abstract Fragment createFragment();
}

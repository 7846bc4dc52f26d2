/*
 * Base activity that hosts fragments in one container and implements NavigationHost over the
 * fragment back stack. createFragment fills the container on a fresh start, and addFragment pushes
 * a fragment that Back or Up can undo. replaceFragment clears the stack before swapping fragments.
 * navigateBack pops one entry, or finishes the activity when no entry is left.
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

public abstract class SingleFragmentActivity extends BaseActivity implements NavigationHost {

    @Override
    public void addFragment(Fragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        // The back stack entry is named from the fragment's toString and hashCode.
        getSupportFragmentManager().beginTransaction().addToBackStack(fragment.toString() + fragment.hashCode()).replace(R.id.fragment_container, fragment).commit();
    }

    public void replaceFragment(Fragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        // popBackStackImmediate pops synchronously, so the count drops each pass and the loop ends
        // at 0. The new fragment then gets no back stack entry, so navigateBack finishes the
        // activity.
        while (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStackImmediate();
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
    }

    @Override
    public void navigateBack() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            // The asynchronous popBackStack, unlike the immediate pops in replaceFragment.
            getSupportFragmentManager().popBackStack();
        } else {
            finish();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up takes the same path as navigateBack, so it pops before it finishes.
        navigateBack();
        return true;
    }

    /**
     * Public here; subclasses return true to show the Up button.
     */
    public boolean isUpEnabled() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DataBindingUtil.setContentView(this, R.layout.activity_container);
        // On a restore, the fragment creation below is skipped; onPostCreate still sets up the
        // action bar.
        if (savedInstanceState != null) {
            return;
        }
        FragmentManager fm = getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(fm, "getSupportFragmentManager(...)");
        Fragment existingFragment = fm.findFragmentById(R.id.fragment_container);
        // Only a fresh start reaches this check, and the container is filled only if it is still
        // empty.
        if (existingFragment == null) {
            Fragment fragment = createFragment();
            fm.beginTransaction().add(R.id.fragment_container, fragment).commit();
        }
    }

    /** After onStart, so that the screen's toolbar is the action bar by now. */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null && isUpEnabled()) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setHomeButtonEnabled(true);
        }
    }

    protected abstract Fragment createFragment();
}

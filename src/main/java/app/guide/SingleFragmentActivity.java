package app.guide;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import kotlin.jvm.internal.Intrinsics;

import com.sysalio.driversguide.BaseActivity;
import com.sysalio.driversguide.R;

/**
 * Hosts one fragment container and handles back navigation on behalf of its fragments.
 */
public abstract class SingleFragmentActivity extends BaseActivity implements NavigationHost {

    @Override
    public void addFragment(Fragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        // Each added transaction carries a name built from the fragment's toString() and
        // hashCode().
        z().l().g(fragment.toString() + fragment.hashCode()).p(R.id.fragment_container, fragment).h();
    }

    public void replaceFragment(Fragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        // Loops until z().l0() reports zero, and only then replaces the container's fragment.
        while (z().l0() > 0) {
            z().U0();
        }
        z().l().p(R.id.fragment_container, fragment).h();
    }

    @Override
    public void navigateBack() {
        // When l0() is zero, back navigation closes the activity.
        if (z().l0() > 0) {
            z().S0();
        } else {
            finish();
        }
    }

    /**
     * Routed through navigateBack, so it follows the same rules as the back action.
     */
    @Override
    public boolean M() {
        navigateBack();
        return true;
    }

    public boolean isUpEnabled() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DataBindingUtil.setContentView(this, R.layout.activity_container);
        // On a restore, both fragment creation and the action bar setup below are skipped.
        if (savedInstanceState != null) {
            return;
        }
        FragmentManager fm = z();
        Intrinsics.checkNotNullExpressionValue(fm, "getSupportFragmentManager(...)");
        Fragment existingFragment = fm.g0(R.id.fragment_container);
        if (existingFragment == null) {
            Fragment fragment = createFragment();
            fm.l().b(R.id.fragment_container, fragment).h();
        }
        ActionBar supportActionBar = I();
        // Subclasses enable these calls by overriding isUpEnabled, which returns false here.
        if (supportActionBar != null && isUpEnabled()) {
            supportActionBar.s(true);
            supportActionBar.t(true);
        }
    }

    protected abstract Fragment createFragment();
}

/*
 * Hosts the 360-degree smartview fragment and builds it from four string extras of the launching
 * Intent. Touch events that reach the activity are passed to the fragment's interior
 * TouchDispatcher when there is one. On phones the orientation follows the user, and tablets keep
 * the base class behaviour. The fragment field is set either by createFragment or by a container
 * lookup after onCreate, so later calls can rely on it in both cases.
 */
package com.sysalio.driversguide.ui.home.illustration.smartview;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.MotionEvent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.guide.SimpleFragmentActivity;
import app.portal.DeviceUtils;

import com.sysalio.driversguide.R;

public final class Smartview360Activity extends SimpleFragmentActivity {

    /**
     * The returned value is passed straight back from onTouchEvent, so true means the event was
     * consumed.
     */
    public interface TouchDispatcher {
        boolean dispatchTouch(final MotionEvent event);
    }

    private SmartviewFragment fragment;

    @Override
    protected void applyOrientation() {
        if (!DeviceUtils.isTablet(this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
        } else {
            super.applyOrientation();
        }
    }

    @Override
    protected Fragment createFragment() {
        // A missing extra arrives as null and is passed to the factory unchanged.
        String parentTarget = getIntent().getStringExtra("parent_target");
        String entryTarget = getIntent().getStringExtra("picture_search_entry_target");
        String activityName = getIntent().getStringExtra("parent_activity_name");
        String title = getIntent().getStringExtra("title");

        fragment = SmartviewFragment.FACTORY.newInstance(parentTarget, entryTarget, activityName, title);
        return fragment;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // If the base class did not call createFragment here, the field is still null, so the
        // fragment is looked up in R.id.fragment_container.
        if (fragment == null) {
            FragmentManager manager = getSupportFragmentManager();
            fragment = (SmartviewFragment) manager.findFragmentById(R.id.fragment_container);
        }
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        // Falls back to the default handling when there is no fragment or when the fragment has no
        // interior dispatcher.
        if (fragment != null) {
            TouchDispatcher fragment = this.fragment.getInteriorFragment();

            if (fragment != null) {
                return fragment.dispatchTouch(event);
            }
        }

        return super.onTouchEvent(event);
    }

    public static final class IntentFactory {
        private IntentFactory() {
        }

        /**
         * The Intent carries no extras, so createFragment will read null for every key unless the
         * caller adds them.
         */
        public Intent createIntent(final Context context) {
            Intent intent = new Intent(context, Smartview360Activity.class);
            return intent;
        }
    }

    /**
     * The private constructor makes this instance the only one.
     */
    public static final IntentFactory companion = new IntentFactory();
}

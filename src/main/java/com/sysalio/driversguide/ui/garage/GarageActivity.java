/*
 * Hosts a GarageFragment and forwards a successful result to it. createFragment picks the fragment
 * factory by whether the intent carries a "video_migration_vins_to_update" string list.
 * handleResult calls startManualUpdates on the fragment in R.id.fragment_container when the result
 * code is -1.
 */
package com.sysalio.driversguide.ui.garage;

import kotlin.jvm.internal.DefaultConstructorMarker;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import app.guide.SingleFragmentActivity;

import com.sysalio.driversguide.R;

import java.util.ArrayList;

public final class GarageActivity extends SingleFragmentActivity {
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        private Companion() {
        }

        public final Intent createIntent(Context context) {
            return new Intent(context, GarageActivity.class);
        }
    }

    @Override
    protected Fragment createFragment() {
        ArrayList<String> stringArrayListExtra = getIntent().getStringArrayListExtra("video_migration_vins_to_update");
        // A missing extra falls back to the factory without a VIN list, while an empty list still
        // takes the first branch.
        return stringArrayListExtra != null ? GarageFragment.Companion.newInstance(stringArrayListExtra, this) : GarageFragment.Companion.newInstance(this);
    }

    public final void handleResult(int resultCode, Intent intent) {
        GarageFragment garageFragment;
        // -1 is Activity.RESULT_OK, and any other code is ignored.
        if (resultCode == -1) {
            Fragment findFragmentById = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            // If the container holds another fragment type or nothing at all, the result is
            // dropped without effect.
            if (findFragmentById != null && (findFragmentById instanceof GarageFragment)) {
                garageFragment = (GarageFragment) findFragmentById;
            } else {
                garageFragment = null;
            }
            if (garageFragment != null) {
                garageFragment.startManualUpdates();
            }
        }
    }
}

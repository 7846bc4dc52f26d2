/*
 * Shows the analytics prompt layout and turns either button into one answer. The choice is saved,
 * applied to Countly, and the hosting activity is finished with RESULT_OK.
 */
package analytics;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.sysalio.driversguide.R;

import ly.count.android.sdk.Countly;

/**
 * Asks once whether usage analytics may be collected. Either answer is stored like the imprint
 * switch stores it, and the screen closes with RESULT_OK, so the prompt is marked as shown.
 */
public final class UsageAnalyticsFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_opt_analytics, container, false);
        view.findViewById(R.id.analytics_accept_button).setOnClickListener(button -> answer(true));
        view.findViewById(R.id.analytics_decline_button).setOnClickListener(button -> answer(false));
        return view;
    }

    private void answer(boolean enabled) {
        Context context = requireContext();
        // The preference is written before Countly is updated, so the stored choice holds even
        // when Countly is not yet initialized and the gate does nothing.
        AnalyticsUtils.setEnabled(context, enabled);
        AnalyticsGate.setEnabled(Countly.sharedInstance(), enabled);
        FragmentActivity activity = getActivity();
        // Without an activity the choice is still saved, but no result is set.
        if (activity != null) {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }
}

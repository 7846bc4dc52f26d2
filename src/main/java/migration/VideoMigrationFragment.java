/*
 * Shows a text-and-button layout whose only action ends the hosting activity with RESULT_OK, and
 * the caller then reacts to that result.
 */
package migration;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.binding.TextsAndButtonBinding;

/**
 * Tells the user that the manuals' videos move to a new format. The button closes the screen
 * with RESULT_OK, and the garage then starts the manual updates.
 */
public final class VideoMigrationFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment manager adds the returned root to
        // the container itself.
        TextsAndButtonBinding binding = TextsAndButtonBinding.inflate(inflater, container, false);
        binding.actionButton.setOnClickListener(view -> {
            FragmentActivity activity = getActivity();
            // getActivity is null once the fragment is detached, so a late tap does nothing and
            // sets no result.
            if (activity != null) {
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
            }
        });
        return binding.getRoot();
    }
}

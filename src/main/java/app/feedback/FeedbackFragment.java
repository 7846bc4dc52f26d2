/*
 * Runs one rating survey as a dialog. The Companion attaches the analytics widget and its data,
 * and onCreate injects the dependencies and marks the survey as shown. onCreateDialog binds the
 * slider form and listens for the view model's signal to close, and onStart takes over the submit
 * button. The fragment is its view model's ValueListener, and what it reports goes through
 * Countly's manual widget reporting. The subscription made in onCreateDialog is disposed in
 * onDestroy.
 */
package app.feedback;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import app.binding.MainContentBinding;
import app.core.FeedbackManager;
import app.database.AppPreferences;
import app.guide.AppBrand;
import app.home.viewmodel.TitleViewModel;
import app.portal.BrandStrings;

import com.sysalio.driversguide.DriversGuideApplication;
import com.sysalio.driversguide.R;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import ly.count.android.sdk.Countly;
import ly.count.android.sdk.ModuleFeedback;

import org.json.JSONObject;

/**
 * The in-app rating survey (NPS) that BaseActivity shows when the feedback timer fires: a 0-10
 * slider with a comment field; the answer goes to the analytics server's NPS widget, then the form
 * thanks the user and offers the store. Showing it counts as shown for the feedback timer.
 */
public final class FeedbackFragment extends DialogFragment implements ValueListener {
    public static final Companion Companion = new Companion();

    public AppPreferences preferences;
    public FeedbackManager feedbackManager;

    /**
     * Set only by Companion.create and not kept in the arguments bundle, so a fragment that the
     * system rebuilds has it null.
     */
    private ModuleFeedback.CountlyFeedbackWidget widget;
    private JSONObject widgetData;
    private MainContentBinding binding;
    private FeedbackViewModel viewModel;
    private Disposable shownSubscription;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DriversGuideApplication.Companion.get(requireContext()).inject(this);
        if (widget == null) {
            // Recreated without its widget (e.g. after a process restart): nothing to answer.
            dismissAllowingStateLoss();
            return;
        }
        // Only on first creation: a configuration change passes a saved state and must not reset
        // the launch count or the last-shown time again.
        if (savedInstanceState == null) {
            feedbackManager.recordLastShown();
            feedbackManager.resetLaunchCount();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(requireContext()), R.layout.fragment_feedback, null, false);
        viewModel = new FeedbackViewModel(requireContext(), preferences, this);
        binding.setStatusModel(viewModel);
        String brand = BrandStrings.getBrandName(requireContext(), AppBrand.brand);
        binding.setDetailModel(new TitleViewModel(requireContext(), getString(R.string.rating_caption, brand, getString(R.string.app_name))));
        // The rating subject emits a Boolean; true closes the dialog and false is ignored.
        shownSubscription = viewModel.getRatingSubject().subscribe(shown -> {
            if ((Boolean) shown) {
                dismissAllowingStateLoss();
            }
        });
        // Both buttons get null listeners here. The negative one keeps AlertDialog's default of
        // closing, and onStart replaces the positive one's handling.
        return new AlertDialog.Builder(requireContext())
                .setView(binding.getRoot())
                .setPositiveButton(R.string.ok, null)
                .setNegativeButton(R.string.button_cancel, null)
                .create();
    }

    @Override
    public void onStart() {
        super.onStart();
        AlertDialog dialog = (AlertDialog) getDialog();
        if (dialog == null) {
            return;
        }
        // The positive button submits and leaves the dialog open for the confirmation.
        Button submit = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        // Set on the button itself rather than through the builder, so AlertDialog does not close
        // the dialog after the click; hiding the button stops a second submit.
        submit.setOnClickListener(view -> {
            viewModel.submitRating();
            submit.setVisibility(View.GONE);
        });
    }

    @Override
    public void onDestroy() {
        if (shownSubscription != null) {
            shownSubscription.dispose();
        }
        super.onDestroy();
    }

    /** The submitted rating, with the comment typed, goes to the NPS widget. */
    @Override
    public void onValueChanged(int value) {
        // The comment is read from the input at report time; for example, value 9 with an empty
        // input sends rating 9 and an empty comment.
        Map<String, Object> result = new HashMap<>();
        result.put("rating", value);
        result.put("comment", binding.feedbackRating.input.getText().toString());
        Countly.sharedInstance().feedback().reportFeedbackWidgetManually(widget, widgetData, result);
    }

    public static final class Companion {
        private Companion() {
        }

        public final FeedbackFragment create(ModuleFeedback.CountlyFeedbackWidget widget, JSONObject widgetData) {
            FeedbackFragment fragment = new FeedbackFragment();
            fragment.widget = widget;
            fragment.widgetData = widgetData;
            return fragment;
        }
    }
}

/*
 * Loads the current privacy policy through ConsentManager, shows it through a ButtonViewModel, and
 * on confirm sends the consents through AccountManager. Subscriptions live from onStart to onStop.
 * A successful consent result finishes the activity, and a failed one unchecks the box.
 */
package com.sysalio.driversguide.ui.account.policy;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import account.AccountManager;
import account.ConsentManager;

import app.binding.ButtonBaseBinding;
import app.guide.BaseFragment;
import app.home.viewmodel.TitleViewModel;
import app.privacy.PrivacyPolicy;

import com.sysalio.driversguide.DriversGuideApplication;
import com.sysalio.driversguide.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.Locale;

import logging.Logger;

import s2.DialogResult;

import ui.common.ButtonViewModel;

/**
 * Shows the current privacy policy (its primary text beside the checkbox, its secondary text
 * below) and sends the consents for it once the user checks the box and accepts. The screen
 * closes when the account service has stored them.
 */
public final class PolicyAcceptanceFragment extends BaseFragment {
    /**
     * Both managers are used from onStart on; onCreate passes the fragment to the application's
     * inject call first.
     */
    public ConsentManager consentManager;
    public AccountManager accountManager;

    /**
     * Kept as a field, so a loaded policy and the checkbox state survive a recreated view.
     */
    private final ButtonViewModel viewModel = new ButtonViewModel();
    private final CompositeDisposable disposables = new CompositeDisposable();
    private TextView detailsView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DriversGuideApplication.Companion.get(requireContext()).inject(this);
    }

    @Override
    protected boolean hasToolbar() {
        return true;
    }

    @Override
    protected TitleViewModel createTitleViewModel() {
        return new TitleViewModel(requireContext(), getString(R.string.imprint_entry_title_privacy_policy));
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ButtonBaseBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_policy_accept, container, false);
        binding.setViewModel(viewModel);
        binding.button.setText(R.string.button_confirm);
        binding.button.setOnClickListener(view -> accept());
        detailsView = binding.labelView;
        // A policy loaded for an earlier view is shown right away, without loading it again.
        PrivacyPolicy policy = viewModel.getPolicy();
        if (policy != null) {
            showPolicy(policy);
        }
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Only results that carry data are shown; the others are ignored.
        disposables.add(consentManager.getResultSubject().observeOn(AndroidSchedulers.mainThread()).subscribe(result -> {
            if (result.isAvailable()) {
                showPolicy((PrivacyPolicy) result.getData());
            }
        }, error -> Logger.INSTANCE.error(error, "Error loading the privacy policy")));
        disposables.add(accountManager.getConsentsState().observeOn(AndroidSchedulers.mainThread()).subscribe(state -> {
            // On success the activity closes; on failure the box is unchecked, so the user must
            // check it again before confirming.
            if (((DialogResult) state).isSuccess()) {
                requireActivity().finish();
            } else {
                Logger.INSTANCE.error(((DialogResult) state).getError(), "Error sending the consents");
                viewModel.getChecked().set(false);
            }
        }, error -> Logger.INSTANCE.error((Throwable) error, "Error sending the consents")));
        // The policy is loaded only while none is held, so a restart does not load it again.
        if (viewModel.getPolicy() == null) {
            consentManager.loadPolicy();
        }
    }

    @Override
    public void onStop() {
        // clear rather than dispose, so the same CompositeDisposable can take the subscriptions of
        // the next onStart.
        disposables.clear();
        super.onStop();
    }

    private void showPolicy(PrivacyPolicy policy) {
        viewModel.setPolicy(policy);
        // The view model gets the policy even without a view, so the next view shows it.
        if (detailsView != null) {
            detailsView.setText(Html.fromHtml(policy.getTextSecondary(), Html.FROM_HTML_MODE_LEGACY));
        }
    }

    private void accept() {
        // Taps are ignored while the view model marks the button as disabled.
        if (!viewModel.getEnabled().get()) {
            return;
        }
        // The consents carry the country of the first configured locale and the app's package
        // name.
        Locale locale = getResources().getConfiguration().getLocales().get(0);
        accountManager.updateConsents(viewModel.createConsents(locale.getCountry(), requireContext().getPackageName()));
    }
}

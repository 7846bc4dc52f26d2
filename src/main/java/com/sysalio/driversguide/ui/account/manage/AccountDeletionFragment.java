/*
 * Shows the account-deletion screen: a message, a progress spinner and a delete button, all built
 * in code and driven by the view model's state. A click asks the view model to start deleting.
 * Each state from its live state redraws the views through showState, and while the fragment is
 * started, each error from its deletion subject replaces the message. When the state reaches
 * Completed, the fragment starts the home activity in a fresh task.
 */
package com.sysalio.driversguide.ui.account.manage;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.account.viewmodel.AccountDeletionViewModel;
import app.account.viewmodel.DeletionState;
import app.guide.BaseFragment;
import app.home.viewmodel.TitleViewModel;

import com.sysalio.driversguide.R;
import com.sysalio.driversguide.ui.home.HomeActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import logging.Logger;

/**
 * Deletes the signed-in user's account: the button starts the deletion, the text follows the
 * view model's state, and once the account is gone the app starts over at home, signed out.
 */
public final class AccountDeletionFragment extends BaseFragment {
    public static final Companion Companion = new Companion();

    /**
     * Created in onCreate and disposed in onDestroy, so one view model serves every view the
     * fragment builds.
     */
    private AccountDeletionViewModel viewModel;
    /**
     * Exists only between onStart and onStop, so errors reach the screen only while it is visible.
     */
    private Disposable errorSubscription;
    private TextView messageView;
    private Button deleteButton;
    private ProgressBar progressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new AccountDeletionViewModel(requireContext());
    }

    @Override
    protected boolean hasToolbar() {
        return true;
    }

    @Override
    protected TitleViewModel createTitleViewModel() {
        return new TitleViewModel(requireContext(), getString(R.string.account_deletion_title));
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(requireContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        int margin = getResources().getDimensionPixelSize(R.dimen.margin_medium);
        layout.setPadding(margin, margin, margin, margin);
        messageView = new TextView(requireContext());
        progressBar = new ProgressBar(requireContext());
        deleteButton = new Button(requireContext());
        deleteButton.setText(R.string.account_deletion_button);
        deleteButton.setOnClickListener(view -> viewModel.startDeletion());
        layout.addView(messageView);
        layout.addView(progressBar);
        layout.addView(deleteButton);
        // Observed with the view's lifecycle, so the observer goes away with the view. The
        // explicit Ready call below draws the screen at once, before any state is delivered.
        viewModel.getLiveState().observe(getViewLifecycleOwner(), state -> showState((DeletionState) state));
        showState(DeletionState.Ready);
        return layout;
    }

    @Override
    public void onStart() {
        super.onStart();
        errorSubscription = viewModel.getDeletionSubject().observeOn(AndroidSchedulers.mainThread()).subscribe(error -> {
            Logger.INSTANCE.error((Throwable) error, "Error deleting the account");
            // Only the message changes here; the button and spinner keep following the last state.
            messageView.setText(R.string.account_deletion_error);
        });
    }

    @Override
    public void onStop() {
        if (errorSubscription != null) {
            errorSubscription.dispose();
        }
        super.onStop();
    }

    @Override
    public void onDestroy() {
        viewModel.dispose();
        super.onDestroy();
    }

    private void showState(DeletionState state) {
        // The spinner shows only while Deleting and the button is enabled only in Ready, so the
        // button cannot start a second deletion while one runs.
        boolean deleting = state == DeletionState.Deleting;
        progressBar.setVisibility(deleting ? View.VISIBLE : View.GONE);
        deleteButton.setEnabled(state == DeletionState.Ready);
        switch (state) {
            case Ready:
                messageView.setText(R.string.account_deletion_message);
                break;
            case Deleting:
                messageView.setText(R.string.account_deletion_deleting);
                break;
            case Deleted:
                messageView.setText(R.string.account_deletion_deleted);
                break;
            case Completed:
                Intent intent = HomeActivity.Companion.createIntent(requireContext());
                // NEW_TASK together with CLEAR_TASK drops the whole back stack, so the user cannot
                // go back into the deleted account's screens.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                break;
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public final AccountDeletionFragment newInstance() {
            return new AccountDeletionFragment();
        }
    }
}

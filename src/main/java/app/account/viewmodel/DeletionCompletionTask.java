/*
 * Timer task that finishes a successful deletion: it clears the account session, then posts
 * Completed to the view model's state.
 */
package app.account.viewmodel;

import java.util.TimerTask;

public final class DeletionCompletionTask extends TimerTask {
    final AccountDeletionViewModel viewModel;

    public DeletionCompletionTask(AccountDeletionViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void run() {
        viewModel.getAccountManager().clearSession();
        AccountDeletionViewModel.getStateLiveData(viewModel).postValue(DeletionState.Completed);
    }
}

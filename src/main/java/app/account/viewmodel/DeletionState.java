/*
 * Stages of account deletion as posted by AccountDeletionViewModel.
 */
package app.account.viewmodel;

public enum DeletionState {
    Ready,
    Deleting,
    Deleted,
    Completed
}

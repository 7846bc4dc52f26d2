/*
 * Progress dialog fragment that shows a fixed layout in a non-cancelable AlertDialog. The user
 * cannot close it, so ManualDownloadViewModel.dismissProgressDialog removes it by its tag when a
 * download ends.
 */
package app.download2;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

public final class ManualDownloadProgressDialog extends DialogFragment {
    public static final Companion Companion = new Companion();

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // setCancelable(false) blocks back presses and outside taps, so only an explicit dismiss
        // can close the dialog.
        AlertDialog dialogCreatedFromBuilder = new AlertDialog.Builder(requireContext(), 2131951618).setView(2131558626).setCancelable(false).create();
        return dialogCreatedFromBuilder;
    }

    public static final class Companion {
        private Companion() {
        }

        public final ManualDownloadProgressDialog newInstance() {
            return new ManualDownloadProgressDialog();
        }
    }
}

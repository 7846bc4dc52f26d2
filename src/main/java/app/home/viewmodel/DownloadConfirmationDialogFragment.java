/*
 * Shows a confirmation alert dialog and, when its positive button is pressed, passes a result back
 * to the requesting fragment through the parent fragment manager's fragment-result API. The
 * request key goes into the arguments bundle in the companion's newInstance. onCreateDialog reads
 * it into requestCode, and sendResultToRequester later uses it as the result key. The negative
 * button has no listener, so it only dismisses the dialog.
 */
package app.home.viewmodel;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class DownloadConfirmationDialogFragment extends DialogFragment {
    public static final Companion Companion = new Companion(null);
    /**
     * Holds a sentinel until onCreateDialog replaces it with the argument, which is null when the
     * fragment has no arguments.
     */
    private String requestCode = "unused_request_code";

    private final void sendResultToRequester() {
        String str = this.requestCode;
        // Sends nothing for a null key or the sentinel key, so a dialog created without a real key
        // closes silently.
        if (str != null && !str.equals("unused_request_code")) {
            Bundle bundle = new Bundle();
            // The result bundle always carries the fixed code -1 under this key.
            bundle.putInt("video_download_confirmation_result_code_key", -1);
            getParentFragmentManager().setFragmentResult(str, bundle);
        }
    }

    private static final void onPositiveClick(DownloadConfirmationDialogFragment fragment, DialogInterface dialogInterface, int which) {
        fragment.sendResultToRequester();
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        Bundle arguments = getArguments();
        // The key is read from arguments each time the dialog is built, so it survives fragment
        // recreation along with the arguments bundle.
        this.requestCode = arguments != null ? arguments.getString("dialog_request_code_key") : null;
        AlertDialog dialog = new AlertDialog.Builder(requireContext(), 2131951618).setMessage(2131886542).setPositiveButton(2131886169, new DialogInterface.OnClickListener() {
            public final void onClick(DialogInterface dialogInterface, int which) {
                DownloadConfirmationDialogFragment.onPositiveClick(DownloadConfirmationDialogFragment.this, dialogInterface, which);
            }
        }).setNegativeButton(2131886166, null).create();
        return dialog;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

        public final DownloadConfirmationDialogFragment newInstance(String str) {
            DownloadConfirmationDialogFragment downloadConfirmationDialogFragment = new DownloadConfirmationDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putString("dialog_request_code_key", str);
            // The key is passed through arguments rather than a constructor so the framework can
            // recreate the fragment with its no-argument constructor.
            downloadConfirmationDialogFragment.setArguments(bundle);
            return downloadConfirmationDialogFragment;
        }
    }
}

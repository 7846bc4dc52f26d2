/*
 * Dialog fragment that shows one cancelable message with a close button. newInstance stores the
 * text in the fragment arguments under "message", and onCreateDialog reads it back from there, so
 * the text is available again when the fragment is recreated.
 */
package com.sysalio.driversguide.ui.garage;

import kotlin.jvm.internal.DefaultConstructorMarker;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.sysalio.driversguide.R;

public final class MessageDialogFragment extends DialogFragment {
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final MessageDialogFragment newInstance(String message) {
            MessageDialogFragment messageDialogFragment = new MessageDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putString("message", message);
            messageDialogFragment.setArguments(bundle);
            return messageDialogFragment;
        }

        private Companion() {
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        super.onCreateDialog(bundle);
        Bundle arguments = getArguments();
        // Without arguments the message is empty. With arguments but no "message" key, getString
        // yields null.
        String string = arguments != null ? arguments.getString("message") : "";
        // The negative button has no listener, so pressing it only dismisses the dialog.
        // setCancelable(true) also lets the back key close it.
        AlertDialog create = new AlertDialog.Builder(requireContext(), R.style.MyAlertDialogStyle).setMessage(string).setCancelable(true).setNegativeButton(R.string.accessibility_close_button_label, null).create();
        return create;
    }
}

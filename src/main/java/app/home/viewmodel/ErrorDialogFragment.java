/*
 * Shows an error alert built from its arguments and reports the user's answer as a fragment
 * result. The companion factories put a message string or a message resource id, an optional event
 * name, a retry flag and a request code into the arguments, and onCreateDialog reads them back.
 * The negative button, back press and outside taps send result -1 with retry false, and the
 * optional positive button sends -1 with retry true. Nothing is sent when the request code is
 * missing or the sentinel.
 */
package app.home.viewmodel;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import app.brand.strings.AnalyticsEvent;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ErrorDialogFragment extends DialogFragment {
    public static final Companion companion = new Companion(null);
    // "unused_request_code" means no fragment result is sent
    private String requestCode = "unused_request_code";

    private final void sendRetryResult() {
        sendResult(-1, true);
    }

    private final void sendCancelResult() {
        sendResult(-1, false);
    }

    /**
     * The result goes to the parent fragment manager under requestCode. Both answers carry the
     * same result code, so listeners must read the retry flag to tell them apart.
     */
    private final void sendResult(int resultCode, boolean retryResult) {
        String requestCode = this.requestCode;
        if (requestCode != null && !Intrinsics.areEqual(requestCode, "unused_request_code")) {
            Bundle result = new Bundle();
            result.putBoolean("retry", retryResult);
            result.putInt("alert_dialog_result_code_key", resultCode);
            getParentFragmentManager().setFragmentResult(requestCode, result);
        }
    }

    @Override // androidx.fragment.app.DialogFragment
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        super.onCreateDialog(savedInstanceState);
        Bundle arguments = getArguments();
        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
        // The request code is read while building the dialog, so it is set before any button can
        // be pressed.
        this.requestCode = arguments != null ? arguments.getString("dialog_request_code_key") : null;
        String message = arguments != null ? arguments.getString("message") : null;
        // A string message wins, and the resource id is used only without one. A missing messageId
        // leaves the message null.
        if (message == null) {
            // containsKey is needed because getInt returns 0 for a missing key, and that 0 would
            // otherwise be passed to getString as an id.
            Integer messageId = arguments != null && arguments.containsKey("messageId") ? Integer.valueOf(arguments.getInt("messageId")) : null;
            message = messageId != null ? context.getString(messageId.intValue()) : null;
        }
        // Missing arguments give null, which the equality check below treats as false, so no retry
        // button appears.
        Boolean returnData = arguments != null ? Boolean.valueOf(arguments.getBoolean("show_try_again")) : null;
        AlertDialog.Builder builder = new AlertDialog.Builder(context, 2131951618).setCancelable(true).setNegativeButton(2131886166, new DialogInterface.OnClickListener() {
            public final void onClick(DialogInterface dialogInterface, int which) {
                ErrorDialogFragment.onCancelClick(ErrorDialogFragment.this, dialogInterface, which);
            }
        });
        // With an event name, the event is rebuilt by valueOf and the message is passed through
        // its withErrorCode; otherwise the plain message is shown.
        String eventName = arguments != null ? arguments.getString("user_facing_error") : null;
        if (eventName != null) {
            builder = builder.setMessage(AnalyticsEvent.valueOf(eventName).withErrorCode(message));
        } else {
            builder = builder.setMessage(message);
        }
        if (Intrinsics.areEqual(returnData, true)) {
            builder.setPositiveButton(2131886626, new DialogInterface.OnClickListener() {
                public final void onClick(DialogInterface dialogInterface, int which) {
                    ErrorDialogFragment.onRetryClick(ErrorDialogFragment.this, dialogInterface, which);
                }
            });
        }
        AlertDialog create = builder.create();
        Intrinsics.checkNotNullExpressionValue(create, "create(...)");
        return create;
    }

    private static final void onCancelClick(ErrorDialogFragment this$0, DialogInterface dialogInterface, int which) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.sendCancelResult();
    }

    private static final void onRetryClick(ErrorDialogFragment this$0, DialogInterface dialogInterface, int which) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.sendRetryResult();
    }

    /**
     * Runs on back press or an outside tap, which setCancelable(true) allows, and sends the same
     * result as the negative button.
     */
    @Override // androidx.fragment.app.DialogFragment, android.content.DialogInterface.OnCancelListener
    public void onCancel(DialogInterface dialog) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        super.onCancel(dialog);
        sendCancelResult();
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker x) {
            this();
        }

        private Companion() {
        }

        /**
         * Default-argument form. Bit 8 of mask marks requestCode as omitted and puts the sentinel
         * in its place, so for example mask 8 gives a dialog that sends no result; the other
         * parameters pass through unchanged.
         */
        public static ErrorDialogFragment newInstanceForMessage$default(Companion companion, String errorMessage, AnalyticsEvent errorNameEvent, boolean canRetry, String requestCode, int mask, Object handler) {
            if ((mask & 8) != 0) {
                requestCode = "unused_request_code";
            }
            return companion.newInstanceForMessage(errorMessage, errorNameEvent, canRetry, requestCode);
        }

        /**
         * Stores the message as a string, which onCreateDialog prefers over any id. A null event
         * stores a null name, and the message is then shown unchanged.
         */
        public final ErrorDialogFragment newInstanceForMessage(String errorMessage, AnalyticsEvent errorNameEvent, boolean canRetry, String requestCode) {
            Intrinsics.checkNotNullParameter(requestCode, "requestCode");
            ErrorDialogFragment fragment = new ErrorDialogFragment();
            Bundle arguments = new Bundle();
            arguments.putString("message", errorMessage);
            arguments.putString("user_facing_error", errorNameEvent != null ? errorNameEvent.name() : null);
            arguments.putBoolean("show_try_again", canRetry);
            arguments.putString("dialog_request_code_key", requestCode);
            fragment.setArguments(arguments);
            return fragment;
        }

        public static ErrorDialogFragment newInstanceForMessageId$default(Companion companion, int errorMessageId, AnalyticsEvent errorNameEvent, boolean canRetry, String requestCode, int mask, Object handler) {
            if ((mask & 8) != 0) {
                requestCode = "unused_request_code";
            }
            return companion.newInstanceForMessageId(errorMessageId, errorNameEvent, canRetry, requestCode);
        }

        /**
         * Stores an int message id, which onCreateDialog resolves with getString when no message
         * string is present.
         */
        public final ErrorDialogFragment newInstanceForMessageId(int errorMessageId, AnalyticsEvent errorNameEvent, boolean canRetry, String requestCode) {
            Intrinsics.checkNotNullParameter(requestCode, "requestCode");
            ErrorDialogFragment fragment = new ErrorDialogFragment();
            Bundle arguments = new Bundle();
            arguments.putInt("messageId", errorMessageId);
            arguments.putString("user_facing_error", errorNameEvent != null ? errorNameEvent.name() : null);
            arguments.putBoolean("show_try_again", canRetry);
            arguments.putString("dialog_request_code_key", requestCode);
            fragment.setArguments(arguments);
            return fragment;
        }
    }
}

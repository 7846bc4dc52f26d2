/*
 * Shows a confirm-or-cancel dialog with a title and a message, and runs a supplied action only
 * when the confirm view is clicked. onCreateView inflates the layout binding and removes the
 * dialog's title bar. onViewCreated then fills the two text views and wires both click listeners.
 * Confirm runs the action and then dismisses; cancel only dismisses. An instance built with no
 * arguments has a null action, and onCreate dismisses it straight away.
 */
package garage;

import app.binding.ReportBinding;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

public final class ConfirmDeleteDialogFragment extends DialogFragment {

	/**
	 * Stays null until onCreateView inflates the layout, so every use below checks it first.
	 */
	private ReportBinding binding;
	private final String title;
	private final String message;
	private final Function0 deleteAction;

	public ConfirmDeleteDialogFragment(String title, String message,   Function0 deleteAction) {
		super();
		Intrinsics.checkNotNullParameter(title, "title");
		Intrinsics.checkNotNullParameter(message, "message");
		Intrinsics.checkNotNullParameter(deleteAction, "deleteAction");
		this.title = title;
		this.message = message;
		this.deleteAction = deleteAction;
	}

	// For the fragment manager, which restores the dialog without its action; onCreate closes it.
	public ConfirmDeleteDialogFragment() {
		this.title = null;
		this.message = null;
		this.deleteAction = null;
	}

	/**
	 * Runs the action before dismissing, and needs deleteAction to be non-null.
	 */
	private static final void onDeleteConfirmed(ConfirmDeleteDialogFragment fragment, View unused) {
		Intrinsics.checkNotNullParameter(fragment, "this$0");
		fragment.deleteAction.invoke();
		fragment.dismiss();
	}
	private static final void onCancelClicked(ConfirmDeleteDialogFragment fragment, View unused) {
		Intrinsics.checkNotNullParameter(fragment, "this$0");
		fragment.dismiss();
	}

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		if (this.deleteAction == null) {
			dismiss();
		}
	}

	@Override
	public void onViewCreated(View view,  Bundle bundle) {
		Intrinsics.checkNotNullParameter(view, "view");
		super.onViewCreated(view, bundle);
		// The binding's footerText view shows the title and secondaryText shows the message; a
		// missing binding or view skips that step.
		TextView titleView = this.binding != null ? this.binding.footerText : null;

		if (titleView != null) {
			titleView.setText(this.title);
		}

		TextView messageView = this.binding != null ? this.binding.secondaryText : null;

		if (messageView != null) {
			messageView.setText(this.message);
		}

		if (this.binding != null) {
			// tertiaryText serves as the confirm control and primaryText as the cancel control.
			View confirmButton = this.binding.tertiaryText;

			if (confirmButton != null) {
				confirmButton.setOnClickListener(
						(clickedView) -> onDeleteConfirmed(this,clickedView));
			}
		}

		if (binding != null) {
			View cancelButton = this.binding.primaryText;

			if (cancelButton != null) {
				cancelButton.setOnClickListener(
						(clickView) -> onCancelClicked(this,clickView)
				);
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater,  ViewGroup container, Bundle savedInstanceState) {
	 Intrinsics.checkNotNullParameter(inflater, "inflater");
	 Dialog dialog = this.getDialog();
	 if (dialog != null) {
	 // Feature 1 is Window.FEATURE_NO_TITLE; Android accepts it only before the dialog's content
	 // is set, which is why it comes before the inflate.
	 dialog.requestWindowFeature(1);
	 }

	 // attachToRoot is false because the returned root view is placed into the dialog by the
	 // fragment itself.
	 this.binding = ReportBinding.inflate(inflater, container, false);
	 return this.binding != null ? this.binding.getRoot() : null;
	}

}

/*
 * Shows a non-cancelable, untitled loading view. Its model is built from two message ids in the
 * arguments and a subject handed over by the factory. The factory puts the ids into the arguments
 * and the subject only into a field, and onCreateView combines them into the bound model.
 */
package app.home.viewmodel;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import app.binding.AbstractGuidelineBinding;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import io.reactivex.subjects.Subject;

public final class LoadingDialogFragment extends DialogFragment {
    public static final Companion companion = new Companion(null);
    /**
     * The subject lives only in this field, not in the arguments; when it is null, onCreateView
     * binds no model.
     */
    private Subject loadingSubject;

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        AbstractGuidelineBinding layoutDataBinding = (AbstractGuidelineBinding) DataBindingUtil.inflate(inflater, 2131558620, container, false);
        Bundle args = getArguments();
        if (args != null) {
            // getInt gives 0 when a key is absent.
            int loadingMessage = args.getInt("loadingMessage");
            int loadingCompleteMessage = args.getInt("completeMessage");
            Subject viewModelSubject = this.loadingSubject;
            if (viewModelSubject != null) {
                layoutDataBinding.setModel(new LoadingStateViewModel(loadingMessage, loadingCompleteMessage, viewModelSubject));
            }
        }
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Feature 1 is Window.FEATURE_NO_TITLE, which removes the title area from the dialog
            // window.
            dialog.requestWindowFeature(1);
        }
        // Back press and outside taps do not close this dialog.
        setCancelable(false);
        return layoutDataBinding.getRoot();
    }

    public final void setLoadingSubject(Subject loadingSubject) {
        this.loadingSubject = loadingSubject;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker x) {
            this();
        }

        private Companion() {
        }

        /**
         * loadingSubject must be non-null; it is set through setLoadingSubject before the fragment
         * is returned.
         */
        public final LoadingDialogFragment newInstance(int loadingMessage, int loadingCompleteMessage, Subject loadingSubject) {
            Intrinsics.checkNotNullParameter(loadingSubject, "loadingSubject");
            LoadingDialogFragment fragment = new LoadingDialogFragment();
            Bundle args = new Bundle();
            args.putInt("loadingMessage", loadingMessage);
            args.putInt("completeMessage", loadingCompleteMessage);
            fragment.setArguments(args);
            fragment.setLoadingSubject(loadingSubject);
            return fragment;
        }
    }
}

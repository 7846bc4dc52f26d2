/*
 * Displays a PDF from a raw resource with two buttons below it: one closes only the hosting
 * activity, the other also finishes the activities directly below it in the task that share its
 * affinity. onCreate resolves the toolbar title, createContentView inflates the binding, and
 * onViewCreated starts the load and wires the buttons, so the binding must exist before
 * onViewCreated. A load failure logs, shows a toast and closes the host.
 */
package com.sysalio.driversguide.ui.home.pdf;

import app.binding.PdfButtonsBinding;
import app.guide.BaseFragment;
import app.home.viewmodel.TitleViewModel;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Displaying a privacy policy PDF from the raw resources
 */
public final class PrivacyPolicyPdfViewerFragment extends BaseFragment {

  public static final Companion Companion = new Companion(null);
  private PdfButtonsBinding binding;
  private String toolbarTitle;

  private static final void onPdfLoadFailed(
      final PrivacyPolicyPdfViewerFragment this$0,
      final Throwable throwable
  ) {
    Intrinsics.checkNotNullParameter(this$0, "this$0");
    timber.log.Timber.Forest.e(throwable);
    this$0.showErrorToast();
    this$0.finishHost();
  }

  /**
   * finishAffinity ends this activity and the ones directly below it in the task with the same
   * affinity, not just this screen.
   */
  private static final void onCloseAllClicked(
      final PrivacyPolicyPdfViewerFragment this$0,
      final View it
  ) {
    Intrinsics.checkNotNullParameter(this$0, "this$0");
    this$0.requireActivity().finishAffinity();
  }

  private static final void onCloseClicked(
      final PrivacyPolicyPdfViewerFragment this$0,
      final View it
  ) {
    Intrinsics.checkNotNullParameter(this$0, "this$0");
    this$0.requireActivity().finish();
  }

  private void showErrorToast() {
    Toast.makeText(getContext(), 2131886535, Toast.LENGTH_SHORT).show();
  }

  @Override
  public void onViewCreated(View view,
      Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(view, "view");
    super.onViewCreated(view, savedInstanceState);
    final Bundle args = getArguments();
    // Bundle.getInt returns 0 for a missing key, so resId is null only when there are no arguments
    // at all; the null check guards that case alone.
    Integer resId = args != null ? args.getInt("PrivacyPolicyPdfViewerFragment.pdfResId") : null;
    if (resId != null) {

     binding.pdfView.fromStream(getResources().openRawResource(resId))
          .enableSwipe(true)
          .enableDoubletap(true)
          .enableAnnotationRendering(true)
          .onError((throwable) -> onPdfLoadFailed(this, throwable))
          .load();
    }
    // The listeners are set even when no PDF was loaded, so both buttons work in every case.
    binding.secondButton.setOnClickListener((it) -> onCloseAllClicked(this, it));
    binding
        .firstButton.setOnClickListener((it) -> onCloseClicked(this, it));
  }


  @Override
  protected boolean hasToolbar() {
    return true;
  }

  @Override
  protected View createContentView(LayoutInflater inflater,
      ViewGroup container,
      Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(inflater, "inflater");
    // attachToParent is false, so the root is returned unattached for the caller to add.
    PdfButtonsBinding buttonsBinding = PdfButtonsBinding.inflate(inflater, container, false);
    Intrinsics.checkNotNullExpressionValue(buttonsBinding, "inflate(...)");
    binding = buttonsBinding;
    ConstraintLayout root = binding.getRoot();
    Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
    return root;
  }

  @Override
  protected TitleViewModel createTitleViewModel() {
    Context context = requireContext();
    Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
    // toolbarTitle is non-null once onCreate has run, because of the fallback there.
    return new TitleViewModel(context, this.toolbarTitle, null, 4, null);
  }

  public final void finishHost() {
    final Activity activity = this.getActivity();
    if (activity != null) {
      activity.finish();
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle currentBundle = getArguments();

    String title = currentBundle != null
        ? currentBundle.getString("PrivacyPolicyPdfViewerFragment.toolbarTitle")
        : null;
    // An absent title argument, or a null one passed through newInstance, falls back to a string
    // resource.
    if (title == null) {
      title = getString(2131886536);
      Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
    }

    toolbarTitle = title;
  }

  public static final class Companion {
    public Companion(DefaultConstructorMarker defaultConstructorMarker) {
      this();
    }

    private Companion() {
    }

    /**
     * Writes the keys that onCreate and onViewCreated read; a null toolbarTitle is allowed and
     * later replaced by the fallback.
     */
    public final BaseFragment newInstance(int pdfResId, String toolbarTitle) {
      BaseFragment fragment = new PrivacyPolicyPdfViewerFragment();
      Bundle args = new Bundle();
      args.putInt("PrivacyPolicyPdfViewerFragment.pdfResId", pdfResId);
      args.putString("PrivacyPolicyPdfViewerFragment.toolbarTitle", toolbarTitle);
      fragment.setArguments(args);
      return fragment;
    }
  }

}

/*
 * Opens the privacy-policy PDF screen: the companion's createIntent writes a raw resource id and a
 * title as extras, and createFragment reads them back under the same keys and forwards them to
 * PrivacyPolicyPdfViewerFragment.newInstance. The activity's extra keys differ from the fragment's
 * argument keys, so each pair must stay in step on its own side.
 */
package com.sysalio.driversguide.ui.home.pdf;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.Intent;

import app.guide.SimpleFragmentActivity;
import app.guide.BaseFragment;

/**
 * Hosting a {@link PrivacyPolicyPdfViewerFragment}
 *
 * @see PrivacyPolicyPdfViewerFragment
 * @see PdfViewerFragment
 * @see PdfViewerActivity
 */
public final class PrivacyPolicyPdfViewerActivity extends SimpleFragmentActivity {

  public static final Companion Companion = new Companion(null);

  @Override
  protected BaseFragment createFragment() {

    // Without the extra the id is -1, and that value is forwarded to the fragment unchanged.
    final int resId = getIntent().getIntExtra("PrivacyPolicyPdfViewActivity.pdfResId", -1);

    final String toolbarTitle =
        getIntent().getStringExtra("PrivacyPolicyPdfViewActivity.toolbarTitle");

    return PrivacyPolicyPdfViewerFragment.Companion.newInstance(resId, toolbarTitle);
  }

  /**
   * Factory for accessing companion
   *
   * @see PdfViewerActivity
   * @see PrivacyPolicyPdfViewerFragment
   */
  public static final class Companion {

    public Companion(final DefaultConstructorMarker defaultConstructorMarker) {
      this();
    }

    private Companion() {
    }

    public Intent createIntent(
        final Context context,
        final int resId,
        final String toolbarTitle
    ) {
      // A null context is rejected with an exception before the intent is built.
      Intrinsics.checkNotNullParameter(context, "context");

      final Intent intent = new Intent(context, PrivacyPolicyPdfViewerActivity.class);
      intent.putExtra("PrivacyPolicyPdfViewActivity.pdfResId", resId);
      intent.putExtra("PrivacyPolicyPdfViewActivity.toolbarTitle", toolbarTitle);

      return intent;
    }
  }

}

/*
 * Opens a PDF viewer screen in one of two modes, a raw resource id or a file path, chosen by the
 * intent extras. The companion's createIntentForResId or createIntentForPath writes the extras,
 * and createFragment reads them back and picks the matching PdfViewerFragment factory. Both sides
 * must use the same extra keys.
 */
package com.sysalio.driversguide.ui.home.pdf;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.Intent;

import app.guide.SimpleFragmentActivity;
import app.guide.BaseFragment;

/**
 * Hosting a {@link PdfViewerFragment}
 *
 * @see PdfViewerFragment
 */
public final class PdfViewerActivity extends SimpleFragmentActivity {

  public static final Companion Companion = new Companion(null);

  @Override
  protected BaseFragment createFragment() {

    final String path = getIntent().getStringExtra("PdfViewActivity.pdfPath");
    // -1 marks "no resource": createIntentForPath never writes this key, so an intent built by it
    // reads -1 here and takes the path branch.
    final int resId = getIntent().getIntExtra("PdfViewActivity.pdfResId", -1);

    final String toolbarTitle = getIntent().getStringExtra("PdfViewActivity.toolbarTitle");

    // Example: an intent from createIntentForResId with resId 7 selects newInstanceForResId(7,
    // title); a resId of -1 passed explicitly falls to path mode instead, with a null path.
    return
        resId == -1
            ? PdfViewerFragment.Companion.newInstanceForPath(path, toolbarTitle)
            : PdfViewerFragment.Companion.newInstanceForResId(resId, toolbarTitle);
  }

  /**
   * Factory for accessing companion
   *
   * @see PdfViewerActivity
   * @see PdfViewerFragment
   */
  public static final class Companion {

    public Companion(final DefaultConstructorMarker defaultConstructorMarker) {
      this();
    }

    private Companion() {
    }

    // Default-argument variant: bit 4 of the mask drops the toolbar title
    public static Intent createIntentForPath$default(
        final Companion companion,
        final Context context,
        final String pdfPath,
        final String toolbarTitle,
        final int mask,
        final Object marker
    ) {
      // Example: mask 4 yields a null title while mask 0 keeps the given title; the marker
      // argument is not read.
      return companion.createIntentForPath(context, pdfPath, (mask & 4) != 0 ? null : toolbarTitle);
    }

    public Intent createIntentForResId(
        final Context context,
        final int resId,
        final String toolbarTitle
    ) {
      Intrinsics.checkNotNullParameter(context, "context");

      final Intent intent = new Intent(context, PdfViewerActivity.class);
      intent.putExtra("PdfViewActivity.pdfResId", resId);
      intent.putExtra("PdfViewActivity.toolbarTitle", toolbarTitle);
      return intent;
    }


    public Intent createIntentForPath(
        final Context context,
        final String pdfPath,
        final String toolbarTitle
    ) {
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(pdfPath, "pdfPath");

      final Intent intent = new Intent(context, PdfViewerActivity.class);
      intent.putExtra("PdfViewActivity.pdfPath", pdfPath);
      intent.putExtra("PdfViewActivity.toolbarTitle", toolbarTitle);

      return intent;
    }
  }

}

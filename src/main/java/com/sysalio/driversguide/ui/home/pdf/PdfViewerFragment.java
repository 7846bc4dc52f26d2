/*
 * Renders a PDF in a pdfView, loaded from a raw resource stream or from a local file according to
 * the arguments set by the companion factories. onCreate resolves the toolbar title and enables
 * the menu, createContentView inflates the binding that onViewCreated then uses to start loading.
 * The share item copies the file into a private sharing folder and hands a FileProvider URI to a
 * chooser; onDestroyView empties that folder. Load failures log, show a toast and close the host
 * activity.
 */
package com.sysalio.driversguide.ui.home.pdf;

import app.binding.PdfBaseBinding;
import app.guide.BaseFragment;
import app.home.viewmodel.TitleViewModel;

import kotlin.collections.CollectionsKt;

import kotlin.io.FilesKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sysalio.driversguide.R;

import java.io.File;

/**
 * Displaying a local PDF file
 *
 * @see PrivacyPolicyPdfViewerFragment
 * @see PdfViewerActivity
 * @see PrivacyPolicyPdfViewerActivity
 */
public final class PdfViewerFragment extends BaseFragment {

  public static final Companion Companion = new Companion(null);
  /**
   * Set in onCreate and read by createTitleViewModel, so it is null until onCreate has run.
   */
  private String toolbarTitle;

  /**
   * Assigned in createContentView; onViewCreated dereferences it, so the content view must be
   * created first.
   */
  private PdfBaseBinding binding;

  /**
   * Resolves the "sharing" folder under the app's internal files directory and creates it when
   * absent, so sharePdf and onDestroyView need no existence check of their own.
   */
  private File getSharingDirectory() {
    final File dir = new File(requireContext().getFilesDir(), "sharing");
    if (!dir.exists()) {
      dir.mkdir();
    }
    return dir;
  }

  @Override
  public void onDestroyView() {
    // Deletes only the direct children of the sharing folder; listFiles gives null on an I/O
    // error, and then nothing is deleted.
    final File dir = getSharingDirectory();
    final File[] files = dir.listFiles();
    if (files != null) {
      for (final File file : files) {
        file.delete();
      }
    }
    super.onDestroyView();
  }

  /**
   * Failure path for file loading: log, toast, then finish the host; finishHost does nothing once
   * getActivity returns null.
   */
  private static final void onPdfLoadFailed(
      final PdfViewerFragment this$0,
      final Throwable throwable
  ) {
    Intrinsics.checkNotNullParameter(this$0, "this$0");
    timber.log.Timber.Forest.e(throwable);
    this$0.showErrorToast();
    this$0.finishHost();
  }

  private static final void onResourceLoadFailed(
      final PdfViewerFragment this$0,
      final Throwable throwable
  ) {
    Intrinsics.checkNotNullParameter(this$0, "this$0");
    timber.log.Timber.Forest.e(throwable);
    this$0.showErrorToast();
    this$0.finishHost();
  }

  private void showErrorToast() {
    Toast.makeText(getContext(), 2131886535, Toast.LENGTH_SHORT).show();
  }

  @Override
  public boolean onOptionsItemSelected(final MenuItem item) {
    Intrinsics.checkNotNullParameter(item, "item");
    // Only the share item is handled here; any other item goes to the base class, which decides
    // the return value.
    if (item.getItemId() == R.id.pdf_menu_share) {
      this.sharePdf();
      return true;
    } else {
      return super.onOptionsItemSelected(item);
    }
  }

  @Override
  public void onViewCreated(
      final View view,
      final Bundle savedInstanceState
  ) {
    Intrinsics.checkNotNullParameter(view, "view");

    super.onViewCreated(view, savedInstanceState);

    final Bundle args = getArguments();
    if (args != null) {
      // -1 means no resource id was stored, as with newInstanceForPath, so the file path is used
      // instead.
      final int pdfResId = args.getInt("PdfViewFragment.pdfResId", -1);
      if (pdfResId == -1) {
        final Bundle pathArgs = getArguments();
        if (pathArgs != null) {
          final String pdfPath = pathArgs.getString("PdfViewFragment.pdfPath");
          if (pdfPath != null) {
            final File pdfFile = new File(Uri.parse(pdfPath).getPath() != null ? Uri.parse(pdfPath).getPath() : "pdfPathError");

            binding.pdfView.fromFile(pdfFile)
                .enableSwipe(true)
                .enableDoubletap(true)
                .enableAnnotationRendering(true)
                .onError(throwable -> onPdfLoadFailed(this, throwable))
                .load();
          }
        }
      } else {
        binding.pdfView
            .fromStream(getResources().openRawResource(pdfResId))
            .enableSwipe(true).enableDoubletap(true).enableAnnotationRendering(true)
            .onError(throwable -> onResourceLoadFailed(this, throwable))
            .load();
      }
    }
  }

  @Override
  protected boolean hasToolbar() {
    return true;
  }

  @Override
  protected View createContentView(
      final LayoutInflater inflater,
      final ViewGroup container,
      final Bundle savedInstanceState
  ) {
    Intrinsics.checkNotNullParameter(inflater, "inflater");
    final ViewDataBinding binding = DataBindingUtil.inflate(inflater, 2131558485, container, false);

    Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
    this.binding = (PdfBaseBinding) binding;
    return this.binding.getRoot();
  }

  @Override
  protected TitleViewModel createTitleViewModel() {
    final Context context = this.requireContext();
    Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");

    return new TitleViewModel(context, this.toolbarTitle, null, 4, null);
  }

  /**
   * Finishes the host activity if the fragment is still attached; otherwise does nothing.
   */
  public final void finishHost() {
    final Activity activity = this.getActivity();
    if (activity != null) {
      activity.finish();
    }
  }

  /**
   * Sharing works only in path mode: fragments built by newInstanceForResId have no path argument,
   * so the menu item then does nothing.
   */
  public final void sharePdf() {

    final Bundle args = getArguments();
    if (args != null) {
      final String pdfPath = args.getString("PdfViewFragment.pdfPath");

      if (pdfPath != null) {
        final File pdfFileOriginal = new File(pdfPath);
        final File sharingDirectory = getSharingDirectory();

        // the copy is named after the last path segment of the original
        final File pdfFileTmpCopy = new File(
            sharingDirectory,
            (String) CollectionsKt.last(StringsKt.split(pdfPath, new String[]{"/"}, false, 0)
            ));


        // Example: "/data/files/guide.pdf" is copied to sharing/guide.pdf; overwrite is true, so
        // sharing the same file again replaces the earlier copy, and 8192 is the copy buffer size
        // in bytes.
        FilesKt.copyTo(pdfFileOriginal, pdfFileTmpCopy, true, 8192);

        // The authority must equal that of a FileProvider declared for the app and the copy must
        // lie under one of its configured paths, or getUriForFile throws IllegalArgumentException.
        final Uri pdfUri = FileProvider.getUriForFile(requireContext(),
            requireContext().getPackageName(),
            pdfFileTmpCopy
        );

        // Share
        final Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_STREAM, pdfUri);
        shareIntent.setType("application/pdf");

        final Intent chooser = Intent.createChooser(shareIntent, "Share PDF");

        // grants the receiving activity read access to the shared file
        chooser.addFlags(
            Intent.FLAG_GRANT_READ_URI_PERMISSION |
                Intent.FLAG_ACTIVITY_NEW_TASK
        );

        // The copy remains in the sharing folder until onDestroyView removes it.
        startActivity(chooser);
      }
    }
  }


  @Override
  public void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    final Bundle args = getArguments();
    final String title =
        args != null ? args.getString("PdfViewFragment.toolbarTitle") : null;
    // An absent or null title argument falls back to a string resource.
    this.toolbarTitle = title != null ? title : getString(2131886536);
    // The share item of onCreateOptionsMenu.
    setHasOptionsMenu(true);
  }


  @Override
  public void onCreateOptionsMenu(
      final Menu menu,
      final MenuInflater inflater
  ) {
    Intrinsics.checkNotNullParameter(menu, "menu");
    Intrinsics.checkNotNullParameter(inflater, "inflater");
    // Inflates the menu resource holding the share item that onOptionsItemSelected handles.
    inflater.inflate(2131623943, menu);
  }

  /**
   * Factory for accessing companion
   *
   * @see PdfViewerFragment
   * @see PdfViewerActivity
   * @see PrivacyPolicyPdfViewerActivity
   */
  public static final class Companion {

    public Companion(final DefaultConstructorMarker defaultConstructorMarker) {
      this();
    }

    private Companion() {
    }

    /**
     * Creates a viewer for a PDF stored as a raw resource.
     *
     * @param pdfResId RawResource Id
     * @param toolbarTitle title shown in the toolbar
     */
    public final BaseFragment newInstanceForResId(int pdfResId, String toolbarTitle) {
      // Stores only the resource id and title; with no path argument, sharePdf has nothing to
      // share.
      final BaseFragment fragment = new PdfViewerFragment();

      final Bundle args = new Bundle();
      args.putInt("PdfViewFragment.pdfResId", pdfResId);
      args.putString("PdfViewFragment.toolbarTitle", toolbarTitle);
      fragment.setArguments(args);
      return fragment;
    }


    /**
     * Creates a viewer for a local PDF file.
     *
     * @param pdfPath File path of your local PDF
     * @param toolbarTitle title shown in the toolbar
     */
    public final BaseFragment newInstanceForPath(String pdfPath, String toolbarTitle) {
      final BaseFragment fragment = new PdfViewerFragment();

      final Bundle args = new Bundle();
      args.putString("PdfViewFragment.pdfPath", pdfPath);
      args.putString("PdfViewFragment.toolbarTitle", toolbarTitle);

      fragment.setArguments(args);
      return fragment;
    }
  }
}

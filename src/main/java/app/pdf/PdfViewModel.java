/*
 * View model for one manual PDF row. bindMetadata shows the title and whether a local file exists.
 * onOpenClicked either opens that file in the viewer or starts a download, and the progress stream
 * then updates a percentage until completion or error rebinds the metadata. Derived observables
 * compute the button and progress visibility from isDownloading, and the icon and tint from
 * hasDescription. Injection must fill downloadManager before any download runs, and startDownload
 * must set downloadUuid before cancel, completion or release read it.
 */
package app.pdf;

import kotlin.Unit;

import app.account.ManualRepository;

import app.animation.ManualPdfDownloader;

import app.download.DownloadManager;

import io.reactivex.disposables.Disposable;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;
import androidx.databinding.BaseObservable;
import androidx.databinding.Observable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.sysalio.driversguide.DriversGuideApplication;
import com.sysalio.driversguide.ui.home.pdf.PdfViewerActivity;
import com.sysalio.driversguidecore.model.data.PdfMetadata;

import io.reactivex.functions.Consumer;

import java.util.UUID;

public final class PdfViewModel extends BaseObservable {
  public static final Companion Companion = new Companion(null);
  /**
   * Gets the metadata of each failed download after the row has been rebound.
   */
  private final io.reactivex.subjects.Subject downloadFailedSubject;
  private PdfMetadata pdfMetadata;
  public ManualRepository metadataStore;
  public DownloadManager downloadManager;
  /**
   * Set only by setOfflineMode; it blocks onOpenClicked and hides the download button.
   */
  private boolean isOffline;
  private final Context context;
  private final ObservableBoolean isDownloading;
  /**
   * True when the bound metadata has a non-blank file path.
   */
  private final ObservableBoolean hasDescription;
  /**
   * Subscription to the progress stream; null when the manager returns no stream.
   */
  private Disposable downloadDisposable;
  /**
   * Registered anew for each download and used as the key for the downloader, the progress stream,
   * cancel and release.
   */
  private UUID downloadUuid;
  /**
   * Null until the first download starts, so cancelDownload does nothing before then.
   */
  private ManualPdfDownloader pdfDownloader;
  private ObservableField title;
  private ObservableField icon;
  private ObservableField iconTint;
  private ObservableInt downloadButtonVisibility;
  private ObservableInt progressVisibility;
  private ObservableInt offlineVisibility;
  private ObservableInt progressPercent;
  private ObservableBoolean pendingUpdate;

  public final ObservableInt getOfflineVisibility() { return this.offlineVisibility; }
  public final ObservableInt getProgressPercent() { return this.progressPercent; }
  public final ObservableField getIcon() { return this.icon; }
  public final ObservableField getIconTint() { return this.iconTint; }
  public final ObservableInt getDownloadButtonVisibility() { return this.downloadButtonVisibility; }
  public final ObservableInt getProgressVisibility() { return this.progressVisibility; }
  /**
   * throwUninitializedPropertyAccessException always throws, so the null assigned after it is
   * never returned.
   */
  public final DownloadManager getDownloadManager() {
    DownloadManager downloadManager = this.downloadManager;
    if(downloadManager == null) {
      Intrinsics.throwUninitializedPropertyAccessException("mDownloadManager");
      downloadManager = null;
    }

    return downloadManager;
  }

  public final ObservableField getTitle() { return this.title; }
  public final ObservableBoolean getPendingUpdate() { return this.pendingUpdate; }

  public PdfViewModel(Context context, io.reactivex.subjects.Subject downloadFailedSubject) {
    super();

    // Null arguments throw here, before any field is set.
    Intrinsics.checkNotNullParameter(context, "context");
    Intrinsics.checkNotNullParameter(downloadFailedSubject, "downloadFailedSubject");
    this.context = context;
    this.downloadFailedSubject = downloadFailedSubject;
    this.isDownloading = new ObservableBoolean(false);
    this.title = new ObservableField("");
    // 0 and 8 are the Android View visibility constants for shown and gone. The button shows only
    // while no download runs, the row is online and no file is stored (as updateVisibilities sets).
    this.downloadButtonVisibility = new ObservableInt(new Observable[] {isDownloading}) {
      @Override
      public int get() {
        return !isDownloading.get() && !isOffline && !hasDescription.get() ? 0 : 8;
      }
    };
    this.hasDescription = new ObservableBoolean(false);
    // Computed again from hasDescription on each read, and listing hasDescription as a dependency
    // makes its changes notify the icon's observers.
    this.icon = new ObservableField(new Observable[] {hasDescription}) {
      @Override
      public Drawable get() {
        return hasDescription.get() ? ContextCompat.getDrawable(context, 2131230973)
            : ContextCompat.getDrawable(context, 2131230974);
      }
    };
    this.iconTint = new ObservableField(new Observable[] {hasDescription}) {
      @Override
      public ColorStateList get() {
        return hasDescription.get() ? ContextCompat.getColorStateList(context, 2131099803)
            : ContextCompat.getColorStateList(context, 2131099694);
      }
    };
    // Starts gone; only setOfflineMode shows it, and bindMetadata hides it again.
    this.offlineVisibility = new ObservableInt(8);
    this.progressVisibility = new ObservableInt(new Observable[] {isDownloading}) {
      @Override
      public int get() {
        return isDownloading.get() ? 0 : 8;
      }
    };
    // Holds the last value from the progress stream, where 1000 marks completion.
    this.progressPercent = new ObservableInt(0);
    this.pendingUpdate = new ObservableBoolean(false);

    // Injection runs last, when every observable already exists.
    DriversGuideApplication.Companion.getComponent(context).inject(this);
  }

  /**
   * Shared end path for completion and error. Rebinding resets the views, clearing isDownloading
   * lets a new download start, and disposeDownload releases the uuid and stops callbacks.
   */
  private void onDownloadFinished(PdfMetadata metadata) {
    bindMetadata(metadata);
    this.isDownloading.set(false);
    disposeDownload();
  }

  /**
   * Throws if no download was ever registered, because the uuid is read before the subscription is
   * disposed.
   */
  private void disposeDownload() {
    DownloadManager downloadManager = getDownloadManager();
    UUID downloadUuid = this.downloadUuid;
    if(downloadUuid == null) {
      Intrinsics.throwUninitializedPropertyAccessException("mDownloadUuid");
      downloadUuid = null;
    }
    downloadManager.releaseFromUi(downloadUuid);
    Disposable disposable = this.downloadDisposable;
    if(disposable != null) {
      disposable.dispose();
    }
  }

  /**
   * notifyChange runs on each value even when set left it unchanged, so bound views refresh either
   * way.
   */
  private void updateVisibilities(boolean showDownload, boolean showProgress, boolean showOffline) {
    this.downloadButtonVisibility.set(showDownload ? 0 : 8);
    this.progressVisibility.set(showProgress ? 0 : 8);
    this.offlineVisibility.set(showOffline ? 0 : 8);
    this.downloadButtonVisibility.notifyChange();
    this.progressVisibility.notifyChange();
    this.offlineVisibility.notifyChange();
  }

  /**
   * Static path the inner callbacks use to reach the private onDownloadFinished.
   */
  public static final void notifyMetadata(PdfViewModel pdfViewModel, PdfMetadata metadata) {
    pdfViewModel.onDownloadFinished(metadata);
  }

  private final void startDownload() {
    // Returns quietly while a download runs, before any metadata is bound, or when the metadata
    // has no manual.
    if (isDownloading.get()) {
      return;
    }

    PdfMetadata metadata = this.pdfMetadata;
    if (metadata == null) {
      return;
    }

    if (metadata.getManual() == null) {
      return;
    }

    // Overwrites any earlier uuid, so cancel and release always act on the latest download.
    this.downloadUuid = getDownloadManager().register();
    // The downloader gets the application context, not the one held by this row.
    Context appContext = context.getApplicationContext();
    Intrinsics.checkNotNullExpressionValue(appContext, "getApplicationContext(...)");
    ManualPdfDownloader manualPdfDownloader = new ManualPdfDownloader(appContext);
    this.pdfDownloader = manualPdfDownloader;
    UUID downloadUuid = this.downloadUuid;
    if (downloadUuid == null) {
      Intrinsics.throwUninitializedPropertyAccessException("mDownloadUuid");
      downloadUuid = null;
    }
    manualPdfDownloader.startDownload(downloadUuid, metadata);
    // Set after the downloader starts; the derived getters then hide the button and show the
    // progress bar.
    isDownloading.set(true);
    DownloadManager downloadManager = getDownloadManager();
    UUID downloadUuid2 = this.downloadUuid;
    if (downloadUuid2 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("mDownloadUuid");
      downloadUuid2 = null;
    }
    io.reactivex.Observable observable = downloadManager.getProgressObservable(downloadUuid2);
    Disposable downloadDisposable= null;
    if (observable != null) {
      // Callbacks run on the main thread, where the observables and the views bound to them are
      // updated.
      io.reactivex.Observable scheduledObservable= observable.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
      if (scheduledObservable != null) {

        class ProgressCallback extends Lambda implements Function1 {
          ProgressCallback() {
            super(1);
          }

          @Override
          public Object invoke(Object p0) {
            handleProgress((Integer)p0);
            return Unit.INSTANCE;
          }

          public final void handleProgress(Integer progress) {
            progressPercent.set(progress);
            // Notified explicitly, so a repeated percentage still refreshes the bar.
            progressPercent.notifyChange();
            // a progress of 1000 means the download is complete
            if (progress == 1000) {
              // Completion rebinds the metadata captured when the download started: its file path,
              // set by a finished download and not by a cancelled one, switches the icon and tint.
              notifyMetadata(PdfViewModel.this, metadata);
            }

          }
        }


        Function1 progressCallback = new ProgressCallback();
        class ErrorCallback extends Lambda implements Function1 {
          ErrorCallback() {
            super(1);
          }

          @Override
          public Object invoke(Object p0) {
            handleError((Throwable)p0);
            return Unit.INSTANCE;
          }

          /**
           * The row is rebound and released before the failure is published, so subscribers to the
           * subject see the reset state.
           */
          public final void handleError(Throwable error) {
            timber.log.Timber.Forest.e(error, "Failed to download PDF");
            notifyMetadata(PdfViewModel.this, metadata);
            downloadFailedSubject.onNext(metadata);
          }
        }

        Function1 errorCallback = new ErrorCallback();
        Consumer onSuccess = (v) -> PdfViewModel.invokeSuccess(progressCallback, v);
        // Progress values go to handleProgress and errors to handleError; both end in
        // onDownloadFinished, which disposes this same subscription.
        downloadDisposable = scheduledObservable.subscribe(onSuccess, (v) -> PdfViewModel.invokeError(errorCallback, v));

      }
    }
    // Stored even when null, so disposeDownload never disposes the subscription of an earlier
    // download.
    this.downloadDisposable = downloadDisposable;

  }

  /**
   * Adapts a Kotlin function to an RxJava consumer; the check throws on a null callback.
   */
  private static final void invokeSuccess(Function1 callback, Object p0) {
    Intrinsics.checkNotNullParameter(callback, "$tmp0");
    callback.invoke(p0);
  }

  private static final void invokeError(Function1 callback, Object p0) {
    Intrinsics.checkNotNullParameter(callback, "$tmp0");
    callback.invoke(p0);
  }

  /**
   * Only forwards the current uuid to the downloader and changes neither isDownloading nor the
   * views itself.
   */
  public final void cancelDownload() {
    ManualPdfDownloader pdfDownloader = this.pdfDownloader;
    if(pdfDownloader == null) {
      return;
    }
    UUID downloadUuid = this.downloadUuid;
    if(downloadUuid == null) {
      Intrinsics.throwUninitializedPropertyAccessException("mDownloadUuid");
      downloadUuid = null;
    }
    pdfDownloader.cancelDownload(downloadUuid);
  }

  /**
   * Examples: a stored file while offline shows only the offline marker; no file while online
   * shows only the download button; a stored file while online shows neither. Here a path of
   * spaces counts as a file, because only its length is tested.
   */
  public final void setOfflineMode(boolean offline) {
    this.isOffline = offline;
    PdfMetadata pdfMetadata = this.pdfMetadata;
    CharSequence path = pdfMetadata == null ? null : pdfMetadata.getFilePath();
    boolean hasFile = path != null && path.length() != 0;
    boolean showDownload = !hasFile && !offline;
    boolean showOffline = hasFile && offline;
    updateVisibilities(showDownload, false, showOffline);
  }

  /**
   * Clears pendingUpdate and hides the progress and offline views. The download button is
   * requested only when the file path is null or matches kotlin.text.StringsKt.U.
   */
  public final void bindMetadata(PdfMetadata pdfMetadata) {
    // Example: a path of "  " is blank, so hasDescription becomes false and the button is
    // requested; a non-blank path does the reverse.
    Intrinsics.checkNotNullParameter(pdfMetadata, "pdfMetadata");
    this.pdfMetadata = pdfMetadata;
    this.title.set(pdfMetadata.getDocumentType());
    this.title.notifyChange();
    this.pendingUpdate.set(false);
    this.pendingUpdate.notifyChange();
    ObservableBoolean observableBoolean = this.hasDescription;
    String filePath = pdfMetadata.getFilePath();
    boolean isBlank = filePath == null || kotlin.text.StringsKt.isBlank(filePath);
    observableBoolean.set(!isBlank);
    String filePath2 = pdfMetadata.getFilePath();
    boolean showDownload = filePath2 == null || kotlin.text.StringsKt.isBlank(filePath2);
    updateVisibilities(showDownload, false, false);
  }

  public final void onOpenClicked() {
    // Rows are ignored while offline, even when a file is stored.
    if(isOffline) {
      return;
    }
    PdfMetadata pdfMetadata = this.pdfMetadata;
    String filePath = pdfMetadata == null ? null : pdfMetadata.getFilePath();
    // A null or blank path starts a download instead of opening the viewer.
    if (filePath == null || kotlin.text.StringsKt.isBlank(filePath)) {
      startDownload();
      return;
    }
    pdfMetadata = this.pdfMetadata;
    if(pdfMetadata == null) {
      return;
    }
    String path = pdfMetadata.getFilePath();
    if(path == null || path.length() <= 0) {
      return;
    }

    // Taps during a running download are ignored.
    if(this.isDownloading.get()) {
      return;
    }

    PdfViewerActivity.Companion companion = PdfViewerActivity.Companion;
    Context context = this.context;
    // The $default call with mask 4 uses the default for the third parameter, so only the context
    // and path are given.
    Intent intent = PdfViewerActivity.Companion.createIntentForPath$default(companion, context, path, null, 4, null);
    context.startActivity(intent);
  }

  /**
   * Empty holder; its public constructor takes a marker only to reach the private one.
   */
  public static final class Companion {

    private Companion() {
    }

    public Companion(DefaultConstructorMarker $constructor_marker) {
      this();
    }
  }
}

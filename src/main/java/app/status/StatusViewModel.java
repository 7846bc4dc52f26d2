/*
 * Feeds the PDF manuals screen. The constructor injects manualStore and pdfStore from the app
 * component and builds the TintColor adapter. The adapter is wired to the failure subject and to
 * pdfStore for removals, and loading then starts. loadPdfs follows the selected manual, switches
 * to that manual's PDF stream and delivers each list to the adapter on the main thread.
 */
package app.status;

import android.content.Context;

import androidx.databinding.BaseObservable;

import app.account.ManualRepository;
import app.account.PdfStore;
import app.pdf.TintColor;
import app.portal.DeviceUtils;

import com.sysalio.driversguide.DriversGuideApplication;
import com.sysalio.driversguidecore.model.data.Manual;
import com.sysalio.driversguidecore.model.data.PdfMetadata;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

import java.util.List;

import logging.Logger;

/**
 * The PDF manuals list of the selected manual: its rows (read from the PDF store), the edit mode
 * (in which downloaded PDFs can be removed) and the failed downloads, which the screen reports.
 */
public final class StatusViewModel extends BaseObservable {
    public ManualRepository manualStore;
    public PdfStore pdfStore;

    private final Context context;
    private final PublishSubject<PdfMetadata> downloadFailures = PublishSubject.create();
    private final BehaviorSubject<Boolean> editMode = BehaviorSubject.createDefault(false);
    private final CompositeDisposable disposables = new CompositeDisposable();
    private final TintColor adapter;

    public StatusViewModel(Context context) {
        this.context = context;
        // Injection must run before the adapter is built and loadPdfs runs, because loadPdfs uses
        // pdfStore at once; both stores are null until then.
        DriversGuideApplication.Companion.get(context).inject(this);
        // The removal lambda reads pdfStore only when a PDF is removed, not while the adapter is
        // built.
        this.adapter = new TintColor(context, downloadFailures, pdf -> pdfStore.removePdf(pdf));
        loadPdfs();
    }

    private void loadPdfs() {
        // Clearing first drops the previous subscription, so a reload never leaves two
        // subscriptions updating the adapter.
        disposables.clear();
        disposables.add(manualStore.getSelectedManual()
                .flatMap(manual -> pdfStore.forManual((Manual) manual))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(pdfs -> adapter.setItems((List<PdfMetadata>) pdfs),
                        error -> Logger.INSTANCE.error((Throwable) error, "Error loading the PDF manuals")));
    }

    /** The adapter of the list (BR.pdfAdapter). */
    public final TintColor getTint() {
        return adapter;
    }

    /** Columns of the list (BR.spanCount): two on tablets. */
    public final int getGridColumns() {
        return DeviceUtils.isTablet(context) ? 2 : 1;
    }

    public final Observable<Boolean> editModeState() {
        return editMode;
    }

    public final void setEditMode(boolean enabled) {
        // The adapter switches first, then subscribers of editModeState receive the new state.
        adapter.setEditMode(enabled);
        editMode.onNext(enabled);
    }

    /** Shows the rows as the store holds them again. */
    public final void discardChanges() {
        // The store refresh is called before the reload subscribes again.
        pdfStore.refresh();
        loadPdfs();
    }

    /** The PDFs whose download failed. */
    public final Observable<PdfMetadata> observeMetadata() {
        return downloadFailures;
    }

    /**
     * Returns the same adapter object as getTint.
     */
    public final TintColor pdfViewer() {
        return adapter;
    }
}

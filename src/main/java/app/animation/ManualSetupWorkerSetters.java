/*
 * Static injectors that each write one dependency straight into a field of a ManualSetupWorker: an
 * Authenticator, a DataStore, a DownloadManager, a ManualRepository and a PdfStore. None checks
 * for null, and each overwrites any earlier value.
 */
package app.animation;

import app.account.DataStore;
import app.account.ManualRepository;
import app.account.PdfStore;
import app.download.DownloadManager;

import okhttp3.Authenticator;

import com.sysalio.driversguide.service.ManualSetupWorker;

public abstract class ManualSetupWorkerSetters {
    public static void injectOutputBus(ManualSetupWorker worker, Authenticator authenticator) {
        worker.authenticator = authenticator;
    }

    public static void injectSettings(ManualSetupWorker worker, DataStore settings) {
        worker.dataStore = settings;
    }

    public static void injectStore(ManualSetupWorker worker, DownloadManager downloadManager) {
        worker.downloadManager = downloadManager;
    }

    public static void injectManualStore(ManualSetupWorker worker, ManualRepository manualStore) {
        worker.manualStore = manualStore;
    }

    public static void injectNetwork(ManualSetupWorker worker, PdfStore pdfStore) {
        worker.pdfStore = pdfStore;
    }
}

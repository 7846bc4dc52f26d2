/*
 * Static setters that place three dependencies, a DownloadManager, a ManualRepository and a
 * PdfStore, straight into fields of a ManualPdfDownloader; each assigns one field and does no null
 * check.
 */
package app.animation;

import app.account.ManualRepository;
import app.account.PdfStore;
import app.download.DownloadManager;

public abstract class ConfigSetters {
    public static void bindFirst(ManualPdfDownloader downloader, DownloadManager manager) {
        downloader.mDownloadManager = manager;
    }

    public static void bindSecond(ManualPdfDownloader downloader, ManualRepository repository) {
        downloader.pdfRepository = repository;
    }

    public static void bindThird(ManualPdfDownloader downloader, PdfStore store) {
        downloader.mPdfStore = store;
    }
}

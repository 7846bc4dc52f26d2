package app.animation;

import app.account.ManualRepository;
import app.account.PdfMetadataCache;
import app.download.DownloadManager;

/**
 * Writes the dependencies straight into the downloader's fields. Each binder replaces any value
 * set earlier.
 */
public abstract class ConfigSetters {
    public static void bindFirst(ManualPdfDownloader downloader, DownloadManager manager) {
        downloader.downloadManager = manager;
    }

    public static void bindSecond(ManualPdfDownloader downloader, ManualRepository repository) {
        downloader.pdfRepository = repository;
    }

    public static void bindThird(ManualPdfDownloader downloader, PdfMetadataCache store) {
        downloader.pdfStore = store;
    }
}

/*
 * Static setters that write the download manager and metadata store straight into a PdfViewModel's
 * public fields.
 */
package app.pdf;

import app.account.ManualRepository;

import app.download.DownloadManager;

public abstract class PdfViewModelInjector {
  public static void injectDownloadManager(PdfViewModel instance, DownloadManager downloadManager) {
    instance.downloadManager = downloadManager;
  }

  public static void injectMetadataStore(PdfViewModel instance, ManualRepository metadataStore) {
    instance.metadataStore = metadataStore;
  }
}

/*
 * Sets a progress dialog's manager field from outside; getDownloadManager throws until it is set.
 */
package app.home.viewmodel;

import app.download.DownloadManager;

public abstract class DownloadManagerInjector {
    public static void injectDownloadManager(DownloadProgressDialogFragment instance, DownloadManager downloadManager) {
        instance.mDownloadManager = downloadManager;
    }
}

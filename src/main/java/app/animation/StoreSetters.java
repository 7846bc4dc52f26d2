/*
 * Static setters that write a DownloadManager and a ManualRepository directly into an
 * AnimationDownloader's fields, one field each, without null checks.
 */
package app.animation;

import app.account.ManualRepository;
import app.download.DownloadManager;

public abstract class StoreSetters {
    public static void bindFirst(AnimationDownloader downloader, DownloadManager manager) {
        downloader.mDownloadManager = manager;
    }

    public static void bindSecond(AnimationDownloader downloader, ManualRepository manualStore) {
        downloader.mManualStore = manualStore;
    }
}

/*
 * Static setters that inject dependencies into a DownloadFragment. Each one writes a single value,
 * an account manager, an Item, a manual repository or a metadata downloader, straight into a
 * fragment field with no checks. The Item passed to setManualCache is stored in mCounter.
 */
package app.download2;

import account.AccountManager;

import app.account.ManualRepository;

import metadata.MetadataDownloader;

import item.Item;

public abstract class ManualDownloadBinder {
    public static void setAccountManager(DownloadFragment downloadFragment, AccountManager accountManager) {
        downloadFragment.mAccountManager = accountManager;
    }

    public static void setManualCache(DownloadFragment downloadFragment, Item manualCache) {
        downloadFragment.mCounter = manualCache;
    }

    public static void setManualStore(DownloadFragment downloadFragment, ManualRepository manualRepository) {
        downloadFragment.mManualStore = manualRepository;
    }

    public static void setMetadataDownloader(DownloadFragment downloadFragment, MetadataDownloader metadataDownloader) {
        downloadFragment.mMetadataDownloader = metadataDownloader;
    }
}

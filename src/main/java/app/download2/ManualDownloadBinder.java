package app.download2;

import account.AccountManager;

import app.account.ManualRepository;

import metadata.MetadataDownloader;

import vin.ManualCache;

/**
 * Static setters that fill DownloadFragment's dependency fields. The ManualCache is stored in the
 * field named counter.
 */
public abstract class ManualDownloadBinder {
    public static void setAccountManager(DownloadFragment downloadFragment, AccountManager accountManager) {
        downloadFragment.accountManager = accountManager;
    }

    public static void setManualCache(DownloadFragment downloadFragment, ManualCache manualCache) {
        downloadFragment.counter = manualCache;
    }

    public static void setManualStore(DownloadFragment downloadFragment, ManualRepository manualRepository) {
        downloadFragment.manualStore = manualRepository;
    }

    public static void setMetadataDownloader(DownloadFragment downloadFragment, MetadataDownloader metadataDownloader) {
        // All four setters must run before the fragment uses these fields.
        downloadFragment.metadataDownloader = metadataDownloader;
    }
}

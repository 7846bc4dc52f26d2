package app.download2;

import account.AccountManager;

import com.sysalio.driversguide.ui.newownersmanual.NewOwnersManualFragment;

import app.account.ManualRepository;

import metadata.MetadataDownloader;

import vin.ManualCache;

/**
 * Static setters that inject dependencies straight into the fragment's fields. Note that the
 * ManualCache goes into the field named counter.
 */
public abstract class NewOwnersManualBinder {
    public static void setAccountManager(NewOwnersManualFragment newOwnersManualFragment, AccountManager accountManager) {
        newOwnersManualFragment.accountManager = accountManager;
    }

    public static void setManualCache(NewOwnersManualFragment newOwnersManualFragment, ManualCache counter) {
        newOwnersManualFragment.counter = counter;
    }

    public static void setManualStore(NewOwnersManualFragment newOwnersManualFragment, ManualRepository manualRepository) {
        newOwnersManualFragment.manualStore = manualRepository;
    }

    public static void setMetadataDownloader(NewOwnersManualFragment newOwnersManualFragment, MetadataDownloader metadataDownloader) {
        // The fragment must have all four fields set before it uses them.
        newOwnersManualFragment.metadataDownloader = metadataDownloader;
    }
}

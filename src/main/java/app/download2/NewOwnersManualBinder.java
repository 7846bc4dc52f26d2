/*
 * Static injection setters for a NewOwnersManualFragment. Each one writes a single dependency, an
 * account manager, an Item, a manual repository or a metadata downloader, straight into a field of
 * the given fragment with no checks. It mirrors ManualDownloadBinder, which fills the same four
 * field names on DownloadFragment.
 */
package app.download2;

import account.AccountManager;

import com.sysalio.driversguide.ui.newownersmanual.NewOwnersManualFragment;

import app.account.ManualRepository;

import metadata.MetadataDownloader;

import item.Item;

public abstract class NewOwnersManualBinder {
    public static void setAccountManager(NewOwnersManualFragment newOwnersManualFragment, AccountManager accountManager) {
        newOwnersManualFragment.mAccountManager = accountManager;
    }

    /**
     * The Item argument is stored in the fragment's mCounter field.
     */
    public static void setManualCache(NewOwnersManualFragment newOwnersManualFragment, Item counter) {
        newOwnersManualFragment.mCounter = counter;
    }

    public static void setManualStore(NewOwnersManualFragment newOwnersManualFragment, ManualRepository manualRepository) {
        newOwnersManualFragment.mManualStore = manualRepository;
    }

    public static void setMetadataDownloader(NewOwnersManualFragment newOwnersManualFragment, MetadataDownloader metadataDownloader) {
        newOwnersManualFragment.mMetadataDownloader = metadataDownloader;
    }
}

package garage;

import account.AccountManager;
import account.ConsentManager;

import app.account.DataStore;
import app.account.ManualRepository;

import app.core.CustomerRepository;

import app.download.DownloadManager;

import app.metadata.MetadataDownloader;

import com.sysalio.driversguide.ui.garage.GarageFragment;

/**
 * Injection helpers for GarageFragment. Each one assigns a single field directly, with no null
 * check.
 */
public abstract class GarageSetters {

	/**
	 * A later call replaces the earlier value.
	 */
	public static void injectAccountManager(GarageFragment garageFragment,
			AccountManager accountManager) {
		garageFragment.accountManager = accountManager;
	}

	public static void injectIsTablet(GarageFragment garageFragment,
			boolean deleteEnabled) {
		garageFragment.useSavedFilter = deleteEnabled;
	}

	public static void injectDatabase(GarageFragment garageFragment,
			DataStore bookmarkStore) {
		garageFragment.mBookmarkStore = bookmarkStore;
	}

	public static void injectCustomerRepository(GarageFragment garageFragment,
			CustomerRepository customerStore) {
		garageFragment.mCustomerStore = customerStore;
	}

	public static void injectDownloadManager(GarageFragment garageFragment,
			DownloadManager downloadManager) {
		garageFragment.mDownloadManager = downloadManager;
	}

	public static void injectRepository(GarageFragment garageFragment,
			ManualRepository manualStore) {
		garageFragment.mManualStore = manualStore;
	}

	public static void injectMetadataDownloader(GarageFragment garageFragment,
			MetadataDownloader metadataDownloader) {
		garageFragment.mMetadataDownloader = metadataDownloader;
	}

	public static void injectConsentManager(GarageFragment garageFragment,
			ConsentManager privacyManager) {
		garageFragment.privacyManager = privacyManager;
	}

}

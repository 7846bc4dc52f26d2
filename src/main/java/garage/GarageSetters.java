/*
 * Injects dependencies into a GarageFragment by writing its fields directly, with one static
 * method per field. These fields must therefore stay reachable from this package. No method checks
 * for null or reads a value back.
 */
package garage;

import account.AccountManager;
import account.ConsentManager;

import app.account.DataStore;
import app.account.ManualRepository;

import app.core.CustomerRepository;

import app.download.DownloadManager;

import metadata.MetadataDownloader;

import com.sysalio.driversguide.ui.garage.GarageFragment;

public abstract class GarageSetters {

	public static void setAccountManager(GarageFragment garageFragment,
			AccountManager accountManager) {
		garageFragment.accountManager = accountManager;
	}

	public static void setDeleteEnabled(GarageFragment garageFragment,
			boolean deleteEnabled) {
		// The flag is stored in the fragment's useSavedFilter field.
		garageFragment.useSavedFilter = deleteEnabled;
	}

	public static void setVehicleStore(GarageFragment garageFragment,
			DataStore bookmarkStore) {
		// The DataStore is stored in mBookmarkStore.
		garageFragment.mBookmarkStore = bookmarkStore;
	}

	public static void setManualStore(GarageFragment garageFragment,
			CustomerRepository customerStore) {
		// The CustomerRepository is stored in mCustomerStore.
		garageFragment.mCustomerStore = customerStore;
	}

	public static void setDownloadManager(GarageFragment garageFragment,
			DownloadManager downloadManager) {
		garageFragment.mDownloadManager = downloadManager;
	}

	public static void setCustomerStore(GarageFragment garageFragment,
			ManualRepository manualStore) {
		// The ManualRepository is stored in mManualStore.
		garageFragment.mManualStore = manualStore;
	}

	public static void setMetadataDownloader(GarageFragment garageFragment,
			MetadataDownloader metadataDownloader) {
		garageFragment.mMetadataDownloader = metadataDownloader;
	}

	public static void setDialogHandler(GarageFragment garageFragment,
			ConsentManager privacyManager) {
		// The ConsentManager is stored in privacyManager.
		garageFragment.privacyManager = privacyManager;
	}

}

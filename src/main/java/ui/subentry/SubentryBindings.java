package ui.subentry;

import app.account.ManualRepository;

import com.sysalio.driversguide.ui.common.subentry.SubentriesFragment;

import app.download.DownloadManager;

/**
 * Assigns the dependencies of a {@link SubentriesFragment}.
 */
public abstract class SubentryBindings {

    public static void setIntentHandler(SubentriesFragment fragment, DownloadManager intentResolver) {
        // Despite the parameter name, this fills the fragment's downloadRepository; a second call
        // overwrites the first value.
        fragment.downloadRepository = intentResolver;
    }

    public static void setStateProvider(SubentriesFragment fragment, ManualRepository stateProvider) {
        // Fills the fragment's mManualStore; like the setter above, it only assigns a field.
        fragment.mManualStore = stateProvider;
    }
}

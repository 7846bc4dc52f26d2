/*
 * Holds the application Context and builds the app's shared objects: database-backed stores,
 * repositories, preference storage, a Gson instance and the VIN components. Each provide method
 * checks its non-null parameters and constructs a fresh object from them, and the factory classes
 * call these methods to assemble the object graph. Several stores depend on a
 * ManualsDatabaseHelper, and the repositories in turn take those stores. No method caches a
 * result, so whether an object is shared depends on the callers.
 */
package app.di;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.content.SharedPreferences;
import app.account.AccountRepository;
import app.account.DataStore;
import app.account.ManualRepository;
import app.account.PdfStore;
import app.core.CustomerRepository;
import app.core.FeedbackManager;
import app.core.PolicyStore;
import app.database.AppPreferences;
import app.database.ManualsDatabaseHelper;
import app.download.DownloadManager;
import app.portal.PreferenceWriter;
import app.portal.VinManager;
import app.portal.VinPreferenceStorage;
import s2.VinEncryptionService;
import com.google.gson.Gson;

public final class AppModule {
    /**
     * Static holder with no members; its marker constructor only delegates to the private one.
     */
    public static final Companion Companion = new Companion(null);
    /**
     * Set once at construction and exposed through getContext, which ContextFactory uses as its
     * source for the Context binding.
     */
    private final Context context;

    public AppModule(Context mContext) {
        // Rejects a null context immediately with an exception naming the parameter, so a
        // constructed module always holds a non-null context.
        Intrinsics.checkNotNullParameter(mContext, "mContext");
        this.context = mContext;
    }

    public final AccountRepository provideAccountStore(ManualsDatabaseHelper databaseHelper) {
        Intrinsics.checkNotNullParameter(databaseHelper, "databaseHelper");
        AccountRepository accountStore = new AccountRepository(databaseHelper);
        return accountStore;
    }

    public final DataStore provideRecordStore(ManualsDatabaseHelper databaseHelper) {
        Intrinsics.checkNotNullParameter(databaseHelper, "databaseHelper");
        DataStore recordStore = new DataStore(databaseHelper);
        return recordStore;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }

    public final Context getContext() {
        return this.context;
    }

    /**
     * The repository needs both the helper and an account store, so AccountRepositoryFactory must
     * resolve the account store, which is itself built from a helper, before calling this.
     */
    public final CustomerRepository provideAccountRepository(ManualsDatabaseHelper databaseHelper, AccountRepository accountStore) {
        Intrinsics.checkNotNullParameter(databaseHelper, "databaseHelper");
        Intrinsics.checkNotNullParameter(accountStore, "accountStore");
        CustomerRepository customerRepository = new CustomerRepository(databaseHelper, accountStore);
        return customerRepository;
    }

    /**
     * Builds a FeedbackManager from the context and a ManualRepository; ManualRepositoryFactory
     * calls this method.
     */
    public final FeedbackManager provideManualRepository(Context context, ManualRepository manualStore) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(manualStore, "manualStore");
        FeedbackManager manualRepository = new FeedbackManager(context, manualStore);
        return manualRepository;
    }

    public final Gson provideGson() {
        Gson gson = new Gson();
        return gson;
    }

    public final ManualsDatabaseHelper provideDatabaseHelper(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        ManualsDatabaseHelper manualsDatabaseHelper = new ManualsDatabaseHelper(context);
        return manualsDatabaseHelper;
    }

    public final DownloadManager provideDownloadManager() {
        DownloadManager downloadManager = new DownloadManager();
        return downloadManager;
    }

    public final ManualRepository provideManualStore(ManualsDatabaseHelper databaseHelper) {
        Intrinsics.checkNotNullParameter(databaseHelper, "databaseHelper");
        ManualRepository manualStore = new ManualRepository(databaseHelper);
        return manualStore;
    }

    public final PdfStore provideProfileStore(ManualsDatabaseHelper databaseHelper) {
        Intrinsics.checkNotNullParameter(databaseHelper, "databaseHelper");
        PdfStore profileStore = new PdfStore(databaseHelper);
        return profileStore;
    }

    /**
     * Needs the SharedPreferences from provideSharedPreferences and a Gson, so both must be
     * available before this is called.
     */
    public final PolicyStore provideSharedPreferencesRepository(SharedPreferences sharedPreferences, Gson gson) {
        Intrinsics.checkNotNullParameter(sharedPreferences, "sharedPreferences");
        Intrinsics.checkNotNullParameter(gson, "gson");
        PolicyStore policyStore = new PolicyStore(sharedPreferences, gson);
        return policyStore;
    }

    public final AppPreferences provideSettingsStorage(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        AppPreferences settingsStorage = new AppPreferences(context);
        return settingsStorage;
    }

    public final SharedPreferences provideSharedPreferences(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Mode 0 is Context.MODE_PRIVATE, so only this app can read the file; the same name
        // returns the same preferences file on every call.
        SharedPreferences sharedPreferences = context.getSharedPreferences("POLICY_PREFS", 0);
        // Asserts that the platform call did not return null before the value is passed on.
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "getSharedPreferences(...)");
        return sharedPreferences;
    }

    /**
     * The VIN manager is composed from the storage and the encryption service that are passed in.
     */
    public final VinManager provideVinRepository(PreferenceWriter vinStorage, VinEncryptionService vinEncryptionService) {
        Intrinsics.checkNotNullParameter(vinStorage, "vinStorage");
        Intrinsics.checkNotNullParameter(vinEncryptionService, "vinEncryptionService");
        VinManager vinRepository = new VinManager(vinStorage, vinEncryptionService);
        return vinRepository;
    }

    /**
     * The declared return type is PreferenceWriter, so consumers such as provideVinRepository see
     * only that type, not VinPreferenceStorage.
     */
    public final PreferenceWriter provideVinStorage(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        VinPreferenceStorage vinStorage = new VinPreferenceStorage(context);
        return vinStorage;
    }
}

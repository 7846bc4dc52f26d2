/*
 * Migrates a list of manuals by fetching each one's metadata and image, while keeping attempt
 * bookkeeping in SharedPreferences. migrate first records the attempt, then either marks the
 * migration complete without downloading, or goes through each manual. A manual whose image file
 * exists is counted at once; any other manual gets a chain of metadata download, brand update,
 * image download start and progress count. The image download runs as a separate subscription that
 * saves a PNG and then either publishes the VIN or clears the completion flag. The counter, the
 * LiveData and the subscriptions are static and shared by the singleton and its helper lambdas.
 */
package app.animation;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import account.AccountManager;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.lifecycle.MutableLiveData;

import app.account.ManualRepository;
import app.brand.strings.FileUtils;
import app.portal.DeviceUtils;

import io.reactivex.Observable;

import com.sysalio.driversguidecore.model.data.Manual;
import com.sysalio.driversguidecore.model.data.ManualMetadata;

import io.reactivex.disposables.CompositeDisposable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Date;
import java.util.List;

import metadata.MetadataDownloader;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.android.schedulers.AndroidSchedulers;

public final class ManualMigrator {
    /**
     * Carries the VIN of the last manual whose image was saved; MigrationSuccessHandler sets it on
     * the main thread.
     */
    private static final MutableLiveData migrationState = new MutableLiveData();
    /**
     * Collects both the per-manual metadata subscriptions and the image subscriptions they start.
     */
    private static final CompositeDisposable subscriptions = new CompositeDisposable();
    /**
     * Number of manuals counted as done across all calls; migrate never resets it, and
     * setCompletedCount is the direct way to change it.
     */
    private static int migratedCount = 0;

    public static final ManualMigrator instance = new ManualMigrator();

    private ManualMigrator() {
    }

    /**
     * Migrates each manual by fetching its metadata and saving its image file.
     *
     * @param context the context
     */
    public final void migrate(Context context,
                              List<?> manuals,
                              MetadataDownloader metadataDownloader,
                              ManualRepository manualStore,
                              AccountManager accountManager
    ) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(manuals, "manuals");
        Intrinsics.checkNotNullParameter(metadataDownloader, "metadataDownloader");
        Intrinsics.checkNotNullParameter(manualStore, "manualStore");
        Intrinsics.checkNotNullParameter(accountManager, "accountManager");

        // Save the number of migration attempts / first migration attempt date for each
        // migration attempt.
        recordMigrationAttempt(context);

        // If we have already retried a certain amount of times within a certain amount of time.
        if ((isRetryLimitReached(context) && isRetryWindowExpired(context)) || manuals.isEmpty()) {
            // Reached when the list is empty, or when more than five attempts are recorded and the
            // first was at least 14 days ago. For example, the sixth call made fifteen days after
            // the first stores complete=true and downloads nothing.
            setMigrationComplete(context, true);
        } else {
            int size = manuals.size();

            for (int i = 0; i < size; i++) {
                final Object item = manuals.get(i);
                final Manual manual = item instanceof Manual ? (Manual) item : null;
                if (manual == null) {
                    // An element that is not a Manual ends migrate at once; manuals earlier in the
                    // list keep their started subscriptions, and later ones are not processed.
                    return;
                } else {
                    final File file = FileUtils.toFile(FileUtils.stringsPath(context, manual.getVin()));

                    // Avoid re-downloading the file if it exists.
                    if (file.exists()) {
                        // An existing file counts the manual as done with no network work; with
                        // two manuals whose files both exist, the counter goes to 1 and then 2,
                        // and only the second write stores true.
                        setMigrationComplete(context, ++migratedCount == manuals.size());
                    } else {
                        // The metadata is fetched for the VIN and the device language, and
                        // MetadataHandler may then update the brand. DownloadStarter launches the
                        // separate image subscription, and ProgressHandler then increments the
                        // counter. Errors anywhere in this chain go only to ErrorLogger.
                        subscriptions.add(metadataDownloader.download(manual.getVin(), DeviceUtils.INSTANCE.getLanguageTag())
                                .doOnNext(new MetadataHandler(manual, manualStore, accountManager)::invoke)
                                .map(new DownloadStarter(context, manual, file)::invoke)
                                .subscribeOn(AndroidSchedulers.mainThread())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new ProgressHandler(context, manuals)::invoke, ErrorLogger.INSTANCE::invoke
                                )
                        );
                    }
                }
            }
        }
    }

    private final Observable fetchBitmapAsync(final String urlStr) {
        // fromCallable defers the network call until subscription, so subscribeOn in
        // startMetadataDownload picks the thread; an IOException arrives as an error event.
        Observable observable = Observable.fromCallable(() -> downloadBitmap(urlStr));
        Intrinsics.checkNotNullExpressionValue(observable, "fromCallable(...)");
        return observable;
    }

    private static final Bitmap downloadBitmap(String urlStr) throws IOException {
        URLConnection connection = new URL(urlStr).openConnection();
        connection.setDoInput(true);
        connection.connect();
        return BitmapFactory.decodeStream(connection.getInputStream());
    }

    private final Observable saveBitmapObservable(final Bitmap bitmap, final File file) {
        Observable observable = Observable.fromCallable(() -> saveBitmapToFile(file, bitmap));
        Intrinsics.checkNotNullExpressionValue(observable, "fromCallable(...)");
        return observable;
    }

    private static final Unit saveBitmapToFile(File file, Bitmap bitmap) throws IOException {
        // createNewFile only creates a missing file; FileOutputStream then truncates any existing
        // content, so a rerun overwrites the image.
        file.createNewFile();
        FileOutputStream stream = new FileOutputStream(file);
        // PNG is lossless, so the quality value 100 has no effect.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        stream.flush();
        // force(true) syncs the file content and metadata to the storage device before the stream
        // is closed.
        stream.getChannel().force(true);
        stream.close();
        return Unit.INSTANCE;
    }

    /**
     * Records the current migration attempt and increments the number of
     * attempts so far.
     *
     * @param context the context
     */
    private final void recordMigrationAttempt(Context context) {
        // The count is updated first; on the very first call this leaves a count of 1 and stores
        // the current time as the first attempt.
        incrementMigrationCount(context);
        recordFirstAttempt(context);
    }

    /**
     * Increments the number of times this migration has been attempted.
     *
     * @param context the context
     */
    private final void incrementMigrationCount(Context context) {
        final SharedPreferences prefs = context.
                getSharedPreferences("COSY MIGRATION PREFS", 0);
        // A missing count reads as 0, so the first stored value is 1.
        int newCount = prefs.getInt("COSY MIGRATION COUNT", 0) + 1;
        prefs.edit().putInt("COSY MIGRATION COUNT", newCount).apply();
    }

    /**
     * Records the time of the users' first migration attempt.
     *
     * @param context the context
     */
    private final void recordFirstAttempt(Context context) {
        final SharedPreferences prefs = context.
                getSharedPreferences("COSY MIGRATION PREFS", 0);
        final long firstAttempt = prefs.
                getLong("COSY MIGRATION FIRST ATTEMPT DATE", -1);

        // -1 means no date is stored, so only the first attempt ever is timestamped and later
        // calls keep that date.
        if (firstAttempt == -1) {
            Date date = new Date();
            prefs.edit().
                    putLong("COSY MIGRATION FIRST ATTEMPT DATE",
                            date.getTime()).
                    apply();
        }
    }

    /**
     * Update the completion status of the migration.
     *
     * @param context the context
     * @param value   true if completed, false otherwise
     */
    private final void setMigrationComplete(Context context, boolean value) {
        final SharedPreferences prefs = context.
                getSharedPreferences("COSY MIGRATION PREFS", 0);
        // apply commits to the in-memory preferences at once and writes to disk asynchronously.
        prefs.edit().putBoolean("COSY MIGRATION COMPLETE", value).apply();
    }

    /**
     * Has the number of times that this migration has been retried exceeded the limit?
     *
     * @param context the context
     */
    private final boolean isRetryLimitReached(Context context) {
        final SharedPreferences prefs = context.
                getSharedPreferences("COSY MIGRATION PREFS", 0);
        int currentCount = prefs.getInt("COSY MIGRATION COUNT", -1);
        // The test is strictly greater: counts 1 to 5 give false, and 6 or more give true; a
        // missing count reads as -1, which also gives false.
        return currentCount > 5;
    }

    /**
     * Is it past a certain window of time since retrying this migration?
     *
     * @param context the context
     */
    private final boolean isRetryWindowExpired(Context context) {
        final SharedPreferences prefs = context.
                getSharedPreferences("COSY MIGRATION PREFS", 0);
        final long firstAttempt = prefs.
                getLong("COSY MIGRATION FIRST ATTEMPT DATE", -1);

        if (firstAttempt == -1) {
            // With no recorded first attempt, the window counts as not expired.
            return false;
        } else {
            final Date firstAttemptDate = new Date(firstAttempt);
            // 14 days in milliseconds
            return new Date().getTime() - firstAttemptDate.getTime() >= 1209600000L;
        }
    }

    /**
     * Treats metadata.getFileName() as a URL, downloads and saves the image on an IO thread, and
     * hands the result to the success or error handler on the main thread.
     */
    private final void startMetadataDownload(final Context context,
                                             final ManualMetadata metadata,
                                             final String vin,
                                             final File file) {
        subscriptions.add(fetchBitmapAsync(metadata.getFileName()).
                flatMap(new BitmapSaveMapper(file)::invoke).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new MigrationSuccessHandler(vin)::invoke,
                        new MigrationErrorHandler(context)::invoke));
    }

    public final MutableLiveData<String> getMigrationState() {
        return migrationState;
    }

    public static final int getCompletedCount() {
        return migratedCount;
    }

    public static final void setCompletedCount(final int count) {
        migratedCount = count;
    }

    /**
     * These static forwarders let the helper lambdas reach the private instance methods through
     * the migrator passed in.
     */
    public static final void updateMigrationComplete(ManualMigrator migrator, Context context, boolean value) {
        migrator.setMigrationComplete(context, value);
    }

    public static final void startDownload(ManualMigrator migrator, Context context, ManualMetadata metadata, String vin, File file) {
        migrator.startMetadataDownload(context, metadata, vin, file);
    }

    public static final Observable saveBitmapAsync(ManualMigrator migrator, Bitmap bitmap, File file) {
        return migrator.saveBitmapObservable(bitmap, file);
    }
}

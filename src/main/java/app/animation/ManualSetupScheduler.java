/*
 * Schedules ManualSetupWorker jobs through WorkManager, one manual per request. For a new manual,
 * enqueue checks the VIN and the metadata and serializes the metadata into a private file. It then
 * passes the UUID, the VIN and that file's name as input. For a migration it passes only the UUID
 * and a migration flag. Both paths tag the request and, on API 34 and above, mark it expedited
 * with a fallback to normal work.
 */
package app.animation;

import kotlin.jvm.internal.Intrinsics;

import timber.log.Timber;

import androidx.work.OneTimeWorkRequest;
import androidx.work.OutOfQuotaPolicy;
import androidx.work.WorkManager;

import android.content.Context;
import android.os.Build;

import androidx.work.Data;

import com.sysalio.driversguide.service.ManualSetupWorker;
import com.sysalio.driversguidecore.model.data.ManualMetadata;

import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.util.UUID;

import lombok.SneakyThrows;

/**
 * Helper class for work manager work request.
 */
public final class ManualSetupScheduler {

    /**
     * Used to open private files and to obtain WorkManager.
     */
    private final Context appContext;

    public ManualSetupScheduler(Context context) {
        Intrinsics.checkNotNullParameter(context, "appContext");
        appContext = context;
    }

    /**
     * Enqueues the setup of a new manual (not a migration).
     */
    public final void enqueue(final UUID uuid, final String vehicleVin, final ManualMetadata manualMetadata) {
        // Delegates with isMigration false, so the VIN and metadata must be present; otherwise
        // only an error is logged.
        enqueue(uuid, vehicleVin, manualMetadata, false);
    }

    /**
     * enqueue service download work.
     */
    @SneakyThrows
    public final void enqueue(final UUID uuid,
                              final String vehicleVin,
                              final ManualMetadata manualMetadata,
                              final boolean isMigration) {
        Intrinsics.checkNotNullParameter(uuid, "uuid");
        if (!isMigration) {
            // Validate inputs
            boolean vinIsNullOrEmpty = vehicleVin == null || vehicleVin.length() == 0;
            boolean manualMetadataIsNull = manualMetadata == null;
            // Requires a non-empty VIN and non-null metadata; the UUID is checked only for null.
            if (!vinIsNullOrEmpty && !manualMetadataIsNull) {
                // Trick to pass serializable object as input data
                File metadataFile = new File(appContext.getFilesDir(), "metadata-to-download-" + UUID.randomUUID());
                // Every request uses its own file name, so a second enqueue before the worker reads
                // the file leaves the earlier metadata in place.

                FileOutputStream fos = appContext.openFileOutput(metadataFile.getName(), Context.MODE_PRIVATE);
                // WorkManager Data holds only simple values, so the metadata is written with Java
                // serialization to a private file, and only that file's name goes into the input.
                ObjectOutputStream oos = new ObjectOutputStream(fos);
                oos.writeObject(manualMetadata);
                // The file is written before the request is built, so an IOException here,
                // rethrown undeclared through @SneakyThrows, stops the method before any work is
                // enqueued.
                fos.getChannel().force(true);
                fos.close();

                // Setup work input data
                Data data = new Data.Builder().
                        putString("MOBILE_MANUAL_SETUP_WORKER_UUID_KEY", uuid.toString()).
                        putString("MOBILE_MANUAL_SETUP_WORKER_VIN_KEY", vehicleVin).
                        putString("MOBILE_MANUAL_SETUP_WORKER_METADATA_KEY", metadataFile.getName()).
                        build();

                // Build work request
                OneTimeWorkRequest.Builder workRequestBuilder = new OneTimeWorkRequest.Builder(ManualSetupWorker.class);
                // setExpedited is applied only on API 34 and above;
                // RUN_AS_NON_EXPEDITED_WORK_REQUEST makes the request run as ordinary work when
                // the expedited quota is used up.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    workRequestBuilder.setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST);
                }
                // The shared tag lets all manual setup requests be found or cancelled together.
                OneTimeWorkRequest workRequest = workRequestBuilder.
                        setInputData(data).
                        addTag("MOBILE_MANUAL_SETUP").
                        build();

                // Schedule work request.

                Timber.Forest.i("Scheduling manual download work request for " + vehicleVin);
                WorkManager.getInstance(appContext.getApplicationContext()).enqueue(workRequest);
            } else {
                // Invalid input is only logged; nothing is written or enqueued.
                Timber.Forest.e("[ManualSetupWorkManager][enqueueManualSetupWork] invalid parameters, please check: " +
                        "uuid:" + uuid + ", " +
                        "vinIsNullOrEmpty:" + vinIsNullOrEmpty + ", " +
                        "manualMetadataIsNull:" + manualMetadataIsNull + ", " +
                        "migration:false");
            }
        } else {

            // Setup work input data
            Data data = new Data.Builder().
                    putString("MOBILE_MANUAL_SETUP_WORKER_UUID_KEY", uuid.toString()).
                    putBoolean("MOBILE_MANUAL_SETUP_WORKER_MIGRATION_KEY", Boolean.TRUE).
                    build();

            // Build work request
            OneTimeWorkRequest.Builder workRequestBuilder = new OneTimeWorkRequest.Builder(ManualSetupWorker.class);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                workRequestBuilder.setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST);
            }
            OneTimeWorkRequest workRequest = workRequestBuilder.
                    setInputData(data).
                    addTag("MOBILE_MANUAL_SETUP").
                    build();

            // Schedule work request.

            Timber.Forest.i("Scheduling manual download work request for " + vehicleVin);
            // vehicleVin is not checked on this path and may be null; it appears only in the log
            // line.
            WorkManager.getInstance(appContext).enqueue(workRequest);
        }
    }
}

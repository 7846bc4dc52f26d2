/*
 * Schedules a single background WorkManager job for SmartviewImageDownloadWorker, giving it a VIN
 * folder, a panorama URL and a list of image URLs. Both public entry points reduce their input to
 * a panorama string and an image list and hand them to enqueueDownload. If a tagged job is already
 * running, enqueueDownload does nothing. Otherwise it cancels other jobs with the same tag,
 * serializes the list to a private file and enqueues a worker whose input names that file rather
 * than carrying the list itself.
 */
package app.download;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.jvm.internal.Intrinsics;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import android.content.Context;
import androidx.work.Data;
import app.config.AppConfig;
import com.sysalio.driversguidecore.model.data.Cosy360ImageMetadata;
import com.sysalio.driversguidecore.model.data.Manual;
import com.sysalio.driversguidecore.model.data.ManualMetadata;
import com.sysalio.driversguidecore.service.SmartviewImageDownloadWorker;
import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.stream.Collectors;

public final class ImageDownloadScheduler {
    /**
     * Singleton accessed through INSTANCE; it holds no state, so the shared state lives in
     * WorkManager and the app's files directory.
     */
    public static final ImageDownloadScheduler INSTANCE = new ImageDownloadScheduler();

    private ImageDownloadScheduler() {
    }

    private final void enqueueDownload(Context context, String vin, String panoramaUrl, ArrayList<String> images, boolean useExpedited) {
        try {
            // A running job blocks scheduling entirely, so images passed in while it runs are
            // dropped rather than queued.
            if (isDownloadRunning(context)) {
                timber.log.Timber.i("Found running content download task, will not schedule another one");
                return;
            }
            WorkManager workManager = WorkManager.getInstance(context);
            // Cancels enqueued or blocked jobs with the tag so that only the request built below
            // remains; running jobs were already ruled out above.
            workManager.cancelAllWorkByTag("IBA_SMARTVIEW_IMAGE_DOWNLOAD");
            File file = new File(context.getFilesDir(), "cosy-metadata-to-download");
            // Removes any list left by an earlier request before the new one is written.
            if (file.exists()) {
                file.delete();
            }
            // Mode 0 is MODE_PRIVATE, which creates or overwrites the file in the app's private
            // files directory, the same directory the File above points into.
            FileOutputStream fileOutputStream = context.openFileOutput(file.getName(), 0);
            ObjectOutputStream objectOutputStream = new ObjectOutputStream(fileOutputStream);
            // Writes the whole ArrayList with Java serialization, so an empty list still produces
            // a file.
            objectOutputStream.writeObject(images);
            objectOutputStream.close();
            fileOutputStream.close();
            Pair[] inputEntries = {TuplesKt.to("SMARTVIEW_WORKER_VIN_FOLDER_KEY", vin), TuplesKt.to("SMARTVIEW_WORKER_PANORAMA_KEY", panoramaUrl), TuplesKt.to("SMARTVIEW_WORKER_COSY_360_KEY", "cosy-metadata-to-download")};
            Data.Builder dataBuilder = new Data.Builder();
            // Copies the three key/value pairs into the Data builder; the count 3 matches the
            // array above.
            for (int i = 0; i < 3; i++) {
                Pair entry = inputEntries[i];
                dataBuilder.put((String) entry.getFirst(), entry.getSecond());
            }
            Data inputData = dataBuilder.build();
            Intrinsics.checkNotNullExpressionValue(inputData, "dataBuilder.build()");
            OneTimeWorkRequest.Builder requestBuilder = new OneTimeWorkRequest.Builder(SmartviewImageDownloadWorker.class).setInputData(inputData).addTag("IBA_SMARTVIEW_IMAGE_DOWNLOAD");
            // The request is expedited only when the caller asks for it and AppConfig enables it.
            // If the expedited quota is used up, RUN_AS_NON_EXPEDITED_WORK_REQUEST makes
            // WorkManager run it as ordinary work instead of failing.
            if (useExpedited && AppConfig.INSTANCE.isExpeditedWorkEnabled()) {
                requestBuilder = requestBuilder.setExpedited(androidx.work.OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST);
            }
            OneTimeWorkRequest workRequest = requestBuilder.build();
            timber.log.Timber.i("[IBA Background][IBA Smartview Download Worker] Enqueuing new WorkRequest: " + workRequest);
            WorkManager enqueueWorkManager = WorkManager.getInstance(context);
            enqueueWorkManager.enqueue(workRequest);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public final boolean isDownloadRunning(Context context) {
        try {
            Intrinsics.checkNotNullParameter(context, "context");
            WorkManager workManager = WorkManager.getInstance(context);
            // get() blocks the calling thread until WorkManager returns the jobs that carry the
            // tag.
            Object workInfos = workManager.getWorkInfosByTag("IBA_SMARTVIEW_IMAGE_DOWNLOAD").get();
            Iterator it = ((Iterable) workInfos).iterator();
            while (it.hasNext()) {
                // Only RUNNING counts; enqueued or blocked jobs give false here and are then
                // cancelled by enqueueDownload.
                if (((WorkInfo) it.next()).getState() == WorkInfo.State.RUNNING) {
                    return true;
                }
            }
            return false;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public final void scheduleManualDownload(Context context, Manual manual, boolean useExpedited) {
        ArrayList<String> images;
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(manual, "manual");
        String panoramaUrl = manual.getCosyPanoramaImageUrl();
        // A missing panorama URL becomes an empty string, so the worker input always carries a
        // string value.
        if (panoramaUrl == null) {
            panoramaUrl = "";
        }
        // Maps each 360-degree image entry to its URL, in order, so three images give a list of
        // their three URLs; a null image list leads to an empty list below.
        Collection<String> cosyImages = manual.getCosy360Images() == null ? null : manual.getCosy360Images().stream().map(Cosy360ImageMetadata::getMUrl).collect(Collectors.toList());
        if (cosyImages != null) {
            images = new ArrayList<>(cosyImages);
        } else {
            images = new ArrayList<>();
        }
        enqueueDownload(context, manual.getVin(), panoramaUrl, images, useExpedited);
    }

    public final void scheduleMetadataDownload(Context context, ManualMetadata metadata, String vin, boolean useExpedited) {
        ArrayList<String> images;
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(metadata, "metadata");
        Intrinsics.checkNotNullParameter(vin, "vin");
        // The metadata's description is what gets passed as the panorama value.
        String panoramaUrl = metadata.getDescription();
        if (panoramaUrl == null) {
            panoramaUrl = "";
        }
        // The list is copied, so later changes to the metadata's list do not affect what is
        // serialized.
        ArrayList<String> cosyImages = metadata.getCosyImages();
        if (cosyImages != null) {
            images = new ArrayList<>(cosyImages);
        } else {
            images = new ArrayList<>();
        }
        enqueueDownload(context, vin, panoramaUrl, images, useExpedited);
    }

    // Passes checked exceptions on unchanged without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // This method never returns normally. Its RuntimeException return type lets callers write
        // throw rethrow(t), so the compiler treats that path as ending.
        throw (T) thrown;
    }
}

/*
 * Runs as a WorkManager worker. From its input data it reads a manual folder name, a panorama
 * address and the name of a list file, then fetches images one by one with a single OkHttp client.
 * The panorama comes first, then the exterior images in list order, with a stop check before each
 * one. Any IO or deserialization error ends the whole run as a failure and leaves already saved
 * files in place.
 */
package com.sysalio.driversguidecore.service;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import app.brand.strings.FileUtils;
import logging.Logger;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads the SmartView 360 images of one manual (scheduled by ImageDownloadScheduler under the
 * tag IBA_SMARTVIEW_IMAGE_DOWNLOAD): the interior panorama into the manual's picture folder and
 * each exterior image into its exterior folder, both under the last segment of the image's
 * address (so exterior images named &lt;angle&gt;.jpg are found by their angle). The exterior
 * image addresses come from a file in the files folder that holds a serialized ArrayList of
 * strings, because work input data is limited in size.
 */
public class SmartviewImageDownloadWorker extends Worker {

    /**
     * Input-data keys; whoever enqueues this worker must write the same strings.
     */
    private static final String VIN_FOLDER_KEY = "SMARTVIEW_WORKER_VIN_FOLDER_KEY";
    private static final String PANORAMA_KEY = "SMARTVIEW_WORKER_PANORAMA_KEY";
    private static final String COSY_360_KEY = "SMARTVIEW_WORKER_COSY_360_KEY";

    public SmartviewImageDownloadWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        Context context = getApplicationContext();
        Data input = getInputData();
        // Both the panorama folder and the exterior folder are resolved under this manual
        // directory.
        File manualDir = FileUtils.getManualDirectory(context, input.getString(VIN_FOLDER_KEY));
        // doWork runs on a WorkManager background thread, so the synchronous execute() calls below
        // do not block the UI.
        OkHttpClient client = new OkHttpClient();
        try {
            String panoramaUrl = input.getString(PANORAMA_KEY);
            // A missing or empty panorama address skips only the panorama; the exterior images are
            // still fetched.
            if (panoramaUrl != null && !panoramaUrl.isEmpty()) {
                download(client, panoramaUrl, FileUtils.getImageFileDir(manualDir));
            }
            List<String> images = new ArrayList<String>();
            String listName = input.getString(COSY_360_KEY);
            // The list is optional. With no name or no file, the list stays empty and the run
            // succeeds with at most the panorama.
            File listFile = listName != null ? new File(context.getFilesDir(), listName) : null;
            if (listFile != null && listFile.exists()) {
                try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(listFile))) {
                    images.addAll((List<String>) in.readObject());
                }
            }
            File exteriorDir = FileUtils.getExteriorImagesDir(manualDir);
            for (String url : images) {
                // Checked only between downloads, so a stop takes effect after the current file
                // finishes. Images already saved are kept.
                if (isStopped()) {
                    return Result.failure();
                }
                download(client, url, exteriorDir);
            }
            // Counts list entries only. A panorama plus 12 exterior addresses logs 12.
            Logger.info("[IBA Smartview Download Worker] %d images downloaded", images.size());
            return Result.success();
        } catch (IOException | ClassNotFoundException e) {
            Logger.error(e, "[IBA Smartview Download Worker] image download failed");
            return Result.failure();
        }
    }

    /**
     * Saves the image at url into folder, under the last segment of its path.
     */
    private static void download(OkHttpClient client, String url, File folder) throws IOException {
        // The query is cut first so it cannot leak into the file name. For example,
        // ".../img/030.jpg?sig=x" becomes "030.jpg". A path without '/' keeps its whole text,
        // because lastIndexOf gives -1.
        String path = url;
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        File file = new File(folder, path.substring(path.lastIndexOf('/') + 1));
        // Creates the folder on the first download. If this fails, the error surfaces when
        // FileOutputStream opens the partial file.
        folder.mkdirs();
        // The body is written to "<name>.part" and renamed only when complete, so the final name
        // never holds a truncated image.
        File partial = new File(folder, file.getName() + ".part");
        // Try-with-resources closes the response, which frees the connection on both success and
        // exception.
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            ResponseBody body = response.body();
            // A non-2xx status or a missing body is turned into an IOException, which ends the run
            // via the catch in doWork.
            if (!response.isSuccessful() || body == null) {
                throw new IOException("Unexpected code " + response);
            }
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(partial)) {
                byte[] buffer = new byte[16384];
                int count;
                while ((count = in.read(buffer)) != -1) {
                    out.write(buffer, 0, count);
                }
            }
        }
        // The rename happens after both streams are closed. If it fails, the .part file stays and
        // the run fails.
        if (!partial.renameTo(file)) {
            throw new IOException("Could not store " + file);
        }
    }
}

/*
 * Downloads a manual's PDF into a uniquely named file and streams integer progress to a subject
 * obtained from the injected DownloadManager. startDownload stores the uuid and metadata in fields
 * that launchDownload, the error path and cancelDownload all read, so it must be called first. One
 * OkHttpClient built in init wraps each network response in a SectionWriter, whose listener passes
 * byte counts through reportOkHttpProgress, updateProgress and notifyProgress. The coroutine job
 * writes the body to disk, records the file path through PdfStore, and releases the uuid from the
 * service on success, on I/O failure and on cancellation.
 */
package app.animation

import android.content.Context
import app.account.ManualRepository
import app.account.PdfStore
import app.brand.strings.FileUtils
import app.download.DownloadManager
import io.reactivex.subjects.BehaviorSubject
import app.download.SectionWriter
import com.sysalio.driversguide.DriversGuideApplication
import com.sysalio.driversguidecore.model.data.PdfMetadata
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Call
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import logging.Logger
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.UUID
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class ManualPdfDownloader(appContext: Context) {

    private val context: Context = appContext
    /**
     * Background scope for the download job and for the cleanup after cancellation; cancelDownload
     * cancels only the job, never this scope.
     */
    private val scope = CoroutineScope(Dispatchers.Default)

    @Inject
    lateinit var mDownloadManager: DownloadManager

    @Inject
    lateinit var pdfRepository: ManualRepository

    @Inject
    lateinit var mPdfStore: PdfStore

    private var job: Job? = null

    private lateinit var mPdfMetadata: PdfMetadata
    private lateinit var mUuid: UUID
    private var pdfFile: File? = null
    private var pdfFolder: File? = null

    private val okHttpClient: OkHttpClient
    /**
     * Assigned by startDownload; until then it is null, and any progress or error reported is
     * dropped.
     */
    private var progressListener: BehaviorSubject<Int>? = null

    companion object {
        /**
         * Default PDF file size in case we don't know the actual size according to the server
         */
        private const val DEFAULT_FILE_SIZE = 12582912L // 12 MB
    }

    init {
        // Injection fills the lateinit fields above, so it has to run before anything reads them.
        DriversGuideApplication.getComponent(appContext).inject(this)
        val progressListener = SectionWriter.Listener { byteCount, contentLength, done ->
            reportOkHttpProgress(byteCount, contentLength, done)
        }
        // Because the interceptor is a network interceptor, it wraps the response that actually
        // arrives from the network, and SectionWriter then reports as the body is read.
        okHttpClient = OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .addNetworkInterceptor { chain -> progressInterceptor(progressListener, chain) }
                .build()
    }

    // Wraps the response body so that reading it reports download progress
    private fun progressInterceptor(progressListener: SectionWriter.Listener, chain: Interceptor.Chain): Response {
        val originalResponse = chain.proceed(chain.request())
        // A response without a body is returned unchanged and reports no progress.
        return originalResponse.body?.let { nonNullBody ->
            originalResponse.newBuilder()
                    .body(SectionWriter(nonNullBody, progressListener))
                    .build()
        } ?: originalResponse
    }

    private fun reportOkHttpProgress(byteCount: Long, contentLength: Long, done: Boolean) {
        // An unknown length (-1) falls back to 12 MB, so 6,291,456 bytes read gives 0.5, which is
        // reported as 50.
        @Suppress("NAME_SHADOWING") val contentLength = if (contentLength == -1L) DEFAULT_FILE_SIZE else contentLength
        if (done) {
            updateProgress(1.0f)
        } else {
            updateProgress(byteCount.toFloat() / contentLength)
        }
    }

    private fun updateProgress(progress: Float) {
        // The cap covers the case where the fallback underestimates the size: 20 MB read against
        // 12 MB gives 1.66, which is reported as 100.
        notifyProgress(1.0f.coerceAtMost(progress))
    }

    private fun notifyProgress(progress: Float) {
        // The value is truncated rather than rounded, so 0.999 becomes 99.
        val progress100 = (progress * 100).toInt()
        progressListener?.onNext(progress100)
    }

    private fun removeFile(file: File?) {
        if (file != null && file.exists()) {
            file.delete()
        }
    }

    private fun createPdfFolder(): File {
        // Only logs when mkdirs fails; the folder is returned either way, and the file write later
        // fails instead.
        val folder = FileUtils.pdfFolder(pdfFile)
        if (!folder.exists()) {
            if (folder.mkdirs()) {
                Logger.debug ("PDF folder created")
            } else {
                Logger.error ("PDF folder could not be created")
            }
        } else {
            Logger.debug ("PDF folder already exists")
        }
        return folder
    }

    private fun onDownloadError(e: Exception) {
        progressListener?.onError(e)
        // The subject receives the error before the uuid is released.
        mDownloadManager.releaseFromService(mUuid)
    }

    fun cancelDownload(uuid: UUID? = null) {
        // The manager releases run only when a uuid argument is given, and they use the stored
        // mUuid rather than that argument.
        uuid?.let {
            mDownloadManager.releaseFromUi(this.mUuid)
            mDownloadManager.releaseFromService(this.mUuid)
        }
        job?.let { job ->
            if (!job.isCancelled) {
                job.cancel()
                Logger.info("pdf download job cancelled")
                // Waits for the cancelled job to finish before clearing the field and shutting
                // down the client's executor and pooled connections on the main thread.
                scope.launch {
                    this@ManualPdfDownloader.job?.join()
                    this@ManualPdfDownloader.job = null
                    withContext(Dispatchers.Main) {
                        try {
                            Logger.info("pdf mOkHttpClient shutdown and evictAll")
                            okHttpClient.dispatcher.executorService.shutdown()
                            okHttpClient.connectionPool.evictAll()
                        } catch (e: Exception) {
                            Logger.error(e, "unable to clear mOkHttpClient")
                        }
                    }
                }
            }
        }
    }

    fun startDownload(uuid: UUID, metadata: PdfMetadata) {
        this.mUuid = uuid
        this.mPdfMetadata = metadata
        progressListener = mDownloadManager.getProgressSubject(mUuid)
        launchDownload()
    }

    private fun launchDownload() {
        try {
            // Throwing here jumps to the catch below, so metadata without a manual only logs and
            // releases the uuid, and no job is started.
            pdfFile = mPdfMetadata.manual?.let { manual ->
                FileUtils.getManualDirectory(context, manual.vin)
            } ?: throw NullPointerException()
            pdfFolder = createPdfFolder()
            // A random name keeps repeated downloads from colliding; this local shadows the
            // pdfFile field, which holds the manual directory.
            val pdfFile = File(pdfFolder, "${UUID.randomUUID()}.pdf")

            job = scope.launch {
                try {
                    try {
                        downloadPdf(mPdfMetadata, pdfFile)
                    } catch (ex: IOException) {
                        Logger.error(ex, "Failed to download pdfs")
                        onDownloadError(ex)
                        removeFile(pdfFile)
                        return@launch
                    } catch (ex: CancellationException) {
                        Logger.debug("Service has been cancelled, returning early")
                        mDownloadManager.releaseFromService(mUuid)
                        removeFile(pdfFile)
                    }
                } finally {
                    // This runs on every exit from the block and calls cancelDownload without a
                    // uuid, so only its job branch can act.
                    cancelDownload()
                }
                progressListener?.onNext(1000)
                Logger.debug("Successfully downloaded PDF")
                mDownloadManager.releaseFromService(mUuid)
            }
        } catch (ex: NullPointerException) {
            Logger.warn("pdf metadata has no associate manual")
            mDownloadManager.releaseFromService(mUuid)
        }
    }

    private suspend fun downloadPdf(pdfMetadata: PdfMetadata, pdfFile: File) {
        var call: Call? = null
        try {
            withContext(Dispatchers.IO) {
                pdfMetadata.url?.let { url ->
                    if (pdfFile.createNewFile()) {
                        val request = Request.Builder()
                                .url(url)
                                .build()
                        // Checks cancellation before the request is sent, so a cancelled job opens
                        // no connection.
                        ensureActive()
                        call = okHttpClient.newCall(request)
                        val response = call?.execute()
                                ?: throw IOException("Unexpected code null")
                        if (!response.isSuccessful) {
                            throw IOException("Unexpected code $response")
                        } else {
                            val body = response.body ?: throw IOException("Unexpected code $response")
                            body.byteStream().use {
                                FileOutputStream(pdfFile).use { output ->
                                    // A cancelled download stops at its next read.
                                    val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
                                    var count = it.read(buffer)
                                    while (count >= 0) {
                                        // Throws CancellationException once the job is cancelled,
                                        // and the partial file is then removed by launchDownload.
                                        ensureActive()
                                        output.write(buffer, 0, count)
                                        count = it.read(buffer)
                                    }
                                    // Forces the data to storage before the path is recorded, so
                                    // the stored path points at a complete file.
                                    output.channel.force(true)
                                }
                            }
                            pdfMetadata.filePath = pdfFile.path
                            // The metadata gains its filePath and is persisted only after a full,
                            // successful read.
                            mPdfStore.updatePdf(pdfMetadata)
                        }
                    } else {
                        Logger.warn("Couldn't create PDF file")
                    }
                } ?: Logger.warn("Couldn't create PDF file, pdf url is null")
            }
        } finally {
            // Runs on success, on failure and on cancellation, so an in-flight call is never left
            // open.
            call?.cancel()
        }
    }
}

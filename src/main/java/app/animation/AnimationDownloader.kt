/*
 * Downloads every video animation of a manual found by VIN into a freshly emptied folder, then
 * saves the manual with the new relative video paths. start loads the manual and the progress
 * subject and then calls launchDownload, which runs downloadAll in a main-thread coroutine that
 * switches to IO for the transfers. A network interceptor wraps each response body so that byte
 * counts flow through onDownloadProgress into progressListener, scaled into the slice between
 * progressFrom and progressTo. A stop can come from the job itself or from the download manager's
 * state stream, which sets cancelled. Each exit path releases the service and ends in cancel,
 * which shuts down the HTTP client.
 */
package app.animation

import android.content.Context
import app.account.ManualRepository
import app.brand.strings.FileUtils
import app.brand.strings.AnimationPaths
import app.download.DownloadManager
import io.reactivex.subjects.BehaviorSubject
import logging.Logger
import app.download.SectionWriter
import io.reactivex.disposables.Disposable
import com.sysalio.driversguide.DriversGuideApplication
import app.di.AppComponent as DriversGuideComponent
import com.sysalio.driversguide.service.CancelledException
import com.sysalio.driversguidecore.model.data.AnimationState
import com.sysalio.driversguidecore.model.data.Manual
import java.io.File
import java.io.IOException
import java.net.UnknownHostException
import java.util.UUID
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import javax.inject.Inject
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

class AnimationDownloader(appContext: Context) {
    /**
     * Progress runs on a 0..1000 scale. Its latest value is also read back as the starting point
     * of the next file's slice.
     */
    private var progressListener: BehaviorSubject<Int>? = null
    /**
     * Set from the download manager's state stream and checked after each file is written.
     */
    private var cancelled: Boolean = false
    /**
     * Bounds of the current file's progress slice. downloadAll sets them for each file and
     * updateProgress reads them.
     */
    private var progressFrom: Int = 0
    private var progressTo: Int = 0
    private val context: Context = appContext
    private val scope = CoroutineScope(Dispatchers.Main)
    private var job: Job? = null
    private var downloadCall: Disposable? = null
    private lateinit var uuid: UUID

    @Inject
    lateinit var mDownloadManager: DownloadManager

    @Inject
    lateinit var mManualStore: ManualRepository

    private lateinit var manual: Manual
    private var animationFolder: File? = null
    private var baseDir: File? = null
    private var httpClient: OkHttpClient

    init {
        (DriversGuideApplication.getComponent(appContext) as DriversGuideComponent).inject(this)
        // Passes every byte count reported by SectionWriter on to onDownloadProgress.
        val progressListener: SectionWriter.Listener = SectionWriter.Listener { bytesRead, contentLength, done -> onDownloadProgress(bytesRead, contentLength, done) }

        this.httpClient = OkHttpClient.Builder()
                .readTimeout(60L, TimeUnit.SECONDS)
                .writeTimeout(60L, TimeUnit.SECONDS)
                .connectTimeout(60L, TimeUnit.SECONDS)
                .addNetworkInterceptor(Interceptor { chain -> progressInterceptor(progressListener, chain) })
                .build()
    }

    /**
     * An existing folder is emptied so that videos from earlier runs don't linger. A failed mkdirs
     * is only logged, and the folder is still returned.
     */
    private fun prepareAnimationFolder(): File {
        val folder = FileUtils.INSTANCE.getVideosDirectory(baseDir)
        when {
            !folder.exists() -> when {
                folder.mkdirs() -> Logger.info("Animation folder created")
                else -> Logger.error("Animation folder could not be created")
            }
            else -> {
                FileUtils.deleteContents(folder)
                Logger.info("Animation folder purged of past files")
            }
        }
        return folder
    }

    private fun reportFailure(e: Exception) {
        progressListener?.onError(e)
        mDownloadManager.releaseFromService(uuid)
    }

    /**
     * The subscription is made before the coroutine starts, so a cancel request that arrives
     * during the download still sets cancelled.
     */
    private fun launchDownload() {
        downloadCall = mDownloadManager.getStateObservable(uuid)?.subscribe(
                { cancelled = it },
                { Logger.error(it, "Error retrieving download status") })

        baseDir = FileUtils.getManualDirectory(context, manual.vin)
        animationFolder = prepareAnimationFolder()
        val animationList = buildAnimationList()
        // The files fill the range 0..998. The value 1000 is published only after the manual is
        // saved, so listeners see completion only once the paths are stored.
        job = scope.launch {
            try {
                downloadAll(animationList, 0, 998)
                mManualStore.updateManual(manual)
                progressListener?.onNext(1000)
                Logger.info("Successfully downloaded all animations")
                mDownloadManager.releaseFromService(uuid)
            } catch (e: UnknownHostException) {
                Logger.error(e, "Failed to download animations")
                reportFailure(e)
            } catch (e: IOException) {
                Logger.error(e, "Failed to download animations")
                reportFailure(e)
            } catch (e: CancelledException) {
                Logger.info("Service has been cancelled, returning early")
                mDownloadManager.releaseFromService(uuid)
            } catch (e: CancellationException) {
                Logger.warn(e, "Service has been cancelled, returning early")
                mDownloadManager.releaseFromService(uuid)
            } finally {
                downloadCall?.dispose()
                cancel()
            }
        }
    }

    private fun throwIfCancelled() {
        if (cancelled) throw CancelledException()
    }

    /**
     * Clamping to 1 keeps a body larger than its assumed length from spilling into the next file's
     * slice.
     */
    private fun updateProgress(progress: Float) {
        publishProgress(progressFrom, progressTo, 1.0f.coerceAtMost(progress))
    }

    /**
     * Linear interpolation: with from 200, to 300 and fraction 0.5, the published value is 250.
     */
    private fun publishProgress(from: Int, to: Int, fraction: Float) {
        progressListener?.onNext((from + (to - from) * fraction).toInt())
    }

    /**
     * When the length is unknown, 6 MB read gives 6/12 = 0.5, so progress reaches the middle of
     * the slice. The done flag forces the slice's end value.
     */
    private fun onDownloadProgress(bytesRead: Long, contentLength: Long, done: Boolean) {
        // Unknown content length is treated as 12 MB
        val contentLength2 = if (contentLength == -1L) {
            (3.0 * 4.0 * 1024.0 * 1024.0).toLong()
        } else {
            contentLength
        }
        if (done) updateProgress(1.0f) else updateProgress(bytesRead.toFloat() / contentLength2.toFloat())
    }

    /**
     * Swaps the body for a SectionWriter wrapper. A response without a body is returned unchanged.
     */
    private fun progressInterceptor(progressListener: SectionWriter.Listener, chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)
        val responseBody = response.body ?: return response
        return response.newBuilder()
                .body(SectionWriter(responseBody, progressListener))
                .build()
    }

    /**
     * Splits the range from..to evenly across the manual's animations. Entries without a videoName
     * are skipped and add no progress.
     */
    private suspend fun downloadAll(animationList: List<AnimationState>, from: Int, to: Int) {
        if (manual.getAnimations().isEmpty()) {
            return
        }
        // With 4 animations and the range 0..998, each slice is 249.5, which toInt truncates to
        // 249.
        val progressSection = (1f / manual.getAnimations().size * (to - from)).toInt()
        var call: Call? = null
        try {
            withContext(Dispatchers.IO) {
                animationList.forEach { animationState ->
                    val videoName = animationState.videoName ?: return@forEach
                    // Each slice starts at the last published value, not at a counter, so rounding
                    // inside one file carries into the next.
                    progressFrom = progressListener?.value ?: 0
                    progressTo = progressFrom + progressSection
                    val file = File(animationFolder, animationState.searchText)
                    // Canonical resolution stops a searchText such as "../x" from writing outside
                    // the animation folder.
                    if (!isInsideFolder(animationFolder, file)) throw IOException("Animation file name leaves animation folder")
                    file.createNewFile()
                    val url = videoName
                    val request: Request = Request.Builder().url(url).build()
                    ensureActive()
                    call = httpClient.newCall(request)
                    val response = call?.execute() ?: throw IOException("Unexpected code " + null)
                    if (!response.isSuccessful) throw IOException("Unexpected code $response")
                    response.body?.let {
                        it.byteStream().use { inputStream ->
                            file.outputStream().use { outputStream ->
                                inputStream.copyTo(outputStream)
                                // Forces the bytes to storage before the file's path is recorded.
                                outputStream.channel.force(true)
                            }
                        }
                    }
                    // The stored path is made relative to baseDir. For example, base /a/b and file
                    // /a/b/v/x.mp4 give /v/x.mp4.
                    animationState.animation.videoPath = file.path.replace(baseDir?.path ?: "", "")
                    throwIfCancelled()
                    ensureActive()
                }
            }
        } finally {
            // Cancels the last call if the loop exits early with an exception or cancellation.
            call?.cancel()
        }
    }

    /**
     * Canonical paths resolve ".." and symbolic links. The folder itself does not count as inside.
     * A null folder falls back to the working directory.
     */
    private fun isInsideFolder(folder: File?, file: File): Boolean {
        val base = (folder ?: File("")).canonicalFile.toPath()
        val target = file.canonicalFile.toPath()
        return target != base && target.startsWith(base)
    }

    private fun buildAnimationList() = manual.getAnimations().map { AnimationPaths.INSTANCE.withFileName(it) }

    /**
     * blockingGet blocks the calling thread. uuid must be set before launchDownload, which uses it
     * for the state and release calls. If no manual is found, the method returns without
     * publishing any progress.
     */
    fun start(uuid: UUID, vin: String) {
        this.uuid = uuid
        manual = mManualStore.findManualByVin(vin).blockingGet() as Manual? ?: run {
            Logger.warn("animation download requires a manual, no manual found for vin")
            return
        }
        this.progressListener = mDownloadManager.getProgressSubject(uuid)
        launchDownload()
    }

    /**
     * Any non-null argument releases both the UI and the service holds, and both releases use the
     * stored uuid.
     */
    fun cancel(uuid: UUID? = null) {
        uuid?.let {
            mDownloadManager.releaseFromUi(this.uuid)
            mDownloadManager.releaseFromService(this.uuid)
        }
        // Runs only when a job exists and is not already cancelled. The client shutdown waits for
        // the job to finish, then runs on Default and logs any error instead of throwing it.
        if (job?.isCancelled == false) {
            job?.cancel()
            Logger.debug("animation download job cancelled")
            scope.launch {
                job?.join()
                job = null
                withContext(Dispatchers.Default) {
                    try {
                        Logger.info("animation mOkHttpClient shutdown and evictAll")
                        httpClient.dispatcher.executorService.shutdown()
                        httpClient.connectionPool.evictAll()
                    } catch (e: Exception) {
                        Logger.error(e, "unable to clear mOkHttpClient")
                    }
                }
            }
        }
    }

    companion object
}

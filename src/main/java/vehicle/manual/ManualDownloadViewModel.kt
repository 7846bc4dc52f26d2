/*
 * Backs one vehicle card in the garage through data binding. It holds a vehicle, its VIN and the
 * manual stored for that VIN, and computes texts, colors, drawables and visibilities from those
 * fields and a few flags each time a binding reads them. An update runs in three steps: metadata
 * is downloaded, a download is registered and setup work is enqueued when the version is newer or
 * the manual must be set up again, and progress is followed until it reaches 1000, when the manual
 * is reloaded and its image cached. Update requests come from an UpdateRequestManager attached
 * after construction, and detach drops those subscriptions.
 */
package vehicle.manual

import account.AccountManager
import account.brandLabel
import account.toBrand
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.databinding.BaseObservable
import app.account.ManualRepository as ManualStore
import app.animation.ManualSetupScheduler
import app.brand.strings.AnalyticsEvent
import app.brand.strings.BrandStrings
import app.brand.strings.CacheWatcher
import app.brand.strings.ManualBitmapCache
import app.brand.strings.ServerErrorCheck
import app.download.DownloadManager
import app.guide.VehicleData
import app.navigation.BrandResources
import app.portal.DeviceUtils
import app.portal.MessageUtils
import app.portal.VehicleUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.Subject
import analytics.event.EventDispatcher
import analytics.event.ServerErrorEvent
import com.sysalio.driversguide.BR
import com.sysalio.driversguide.DriversGuideApplication
import com.sysalio.driversguide.R
import com.sysalio.driversguidecore.model.api.account.Vehicle
import com.sysalio.driversguidecore.model.data.Brand
import com.sysalio.driversguidecore.model.data.Manual
import com.sysalio.driversguidecore.model.data.ManualMetadata
import com.sysalio.driversguidecore.model.parser.metadata.MetadataException
import com.squareup.picasso.Picasso
import com.squareup.picasso.RequestCreator
import garage.UpdateRequestManager
import java.io.IOException
import java.net.UnknownHostException
import java.util.UUID
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import logging.Logger
import metadata.MetadataDownloader
import reporting.CrashReporter
import retrofit2.HttpException

/**
 * Card model whose two callbacks each receive this instance, so the owner can tell which card
 * asked for removal. Injected fields are filled in init, so they hold values only after
 * construction finishes.
 */
class ManualDownloadViewModel(
    private val context: Context,
    private val accountManager: AccountManager,
    private val onRemoveContent: (ManualDownloadViewModel) -> Unit,
    private val onDeleteVehicle: (ManualDownloadViewModel) -> Unit
) : BaseObservable(), CacheWatcher {

    /** Locale tag for the user */
    private val locale: String = DeviceUtils.getLanguageTag()

    /**
     * Receives every progress value through setProgress, and its cancel stream is the path by
     * which the UI stops a running download.
     */
    val progressState = ManualUpdateDataModel()

    /** Disposables managed by the ViewModel */
    private val disposables: CompositeDisposable = CompositeDisposable()

    /**
     * Injection must come first, because the later steps and every getter rely on the injected
     * store, downloader and scheduler. Registering as a cache watcher makes onCacheUpdated fire,
     * and a true cancel event ends the running download.
     */
    init {
        DriversGuideApplication.component(context).inject(this)
        ManualBitmapCache.INSTANCE.addWatcher(this)
        progressState.cancelEvents().subscribe(
        { cancel ->
            if (cancel) cancelDownload()
        },
        { throwable -> Logger.exception(throwable, "Error retrieving download status") })
    }

    /**
     * Shared teardown for completion, failure and cancel. It stops following progress, hands the
     * update UUID back to the download manager, and resets the in-progress flag and the progress
     * value to 0.
     */
    private fun clearDownload() {
        metadataDisposable?.dispose()
        // The error is logged when the call yields null, as it does when downloadManager was never
        // injected.
        updateUuid?.let {
            downloadManager?.releaseFromUi(it)
                ?: Logger.error("markUiListeningComplete(): mDownloadManager is null")
        }
        // Clearing the UUID matters: cancelDownload acts only while it is set, and the doFinally
        // in updateManual2 leaves the in-progress state alone while it is non-null.
        updateUuid = null
        setUpdateInProgress(false)
        setProgress(0)
    }
    /**
     * Enqueued by handleMetadataSuccess. Being lateinit, reading it before injection throws
     * instead of returning null.
     */
    @Inject
    lateinit var mManualSetupWorkManager: ManualSetupScheduler

    @set:Inject
    var manualStore: ManualStore? = null

    private var manual: Manual? = null

    private var vehicle: Vehicle? = null

    /**
     * Brand code of a pending download. A non-null value shows manualDownloadVisibility, hides the
     * retry control, and supplies the brand for the icon and title when neither vehicle nor manual
     * has one.
     */
    private var manualDownload: VehicleData.BrandCode? = null

    /**
     * Key for every manual store lookup; set by setVehicle or setVin.
     */
    private var vin: String? = null

    /** True when a device setup request is in progress */
    private var setupPending = false

    /** Subject that emits a notification when the user selects a manual. */
    @set:Inject
    var activeManualSelection: Subject<Any>? = null

    /** Metadata downloader for getting the latest metadata information. */
    @set:Inject
    var metadataDownloader: MetadataDownloader? = null

    /**
     * Null until attachUpdateRequestManager runs, and every call on it is skipped while null.
     */
    private var updateRequestManager: UpdateRequestManager? = null

    /**
     * Needs both a download manager and a registered UUID, otherwise nothing is observed. Values
     * are delivered on the main thread, truncated to Int and passed on as progress, so 500 just
     * moves the bar while exactly 1000 runs the completion steps.
     */
    private fun observeDownloadProgress(isNewVehicle: Boolean) {
        val dm = downloadManager ?: return
        val uid = updateUuid ?: return

        val progressObservable = dm.getProgressObservable(uid)?.observeOn(AndroidSchedulers.mainThread())
        metadataDisposable = progressObservable?.subscribe(
            {
                    value-> val iP  = value.toInt()
                    setProgress(iP)
                // Order of the completion steps: clearDownload releases the UUID first, loadManual
                // then reads the newly stored manual, so that manual is non-null for image caching
                // below, and notifyChange refreshes every binding.
                if (iP == 1000) {
                    clearDownload()
                    updateRequestManager?.setRefreshing(true)
                    loadManual()
                    notifyChange()
                    manual?.let { man ->
                        val resolution: Int = context.resources.getInteger(R.integer.image_width)
                        val maxResolution: Int = context.resources.getInteger(R.integer.image_max_resolution)
                        ManualBitmapCache.INSTANCE.loadManual(man, context, resolution, maxResolution)
                        // isNewVehicle was decided before setup began, so only a VIN the account
                        // did not yet have is added as a manual vehicle.
                        if (isNewVehicle) accountManager.addManualVehicle(man)
                    }
                }
            },
            { throwable->
                clearDownload()
                // A failed setup resets local state and passes the error on to the update request
                // manager.
                throwable?.let {
                    Logger.exception(throwable, "Error setting up manual")
                    updateRequestManager?.reportError(throwable)
                } ?: Logger.error("observeProgress(): throwable is null")
            }
        )
    }

    /**
     * Does nothing unless a download is registered. Pushing true into the download's state subject
     * signals the download manager before local state is cleared and refreshing stops.
     */
    private fun cancelDownload() {
        updateUuid?.let {
            downloadManager?.getStateSubject(it)?.onNext(true)
            clearDownload()
            updateRequestManager?.setRefreshing(false)
        }
    }

    /**
     * The clip label is the vehicle model and the text is the VIN. While the copy confirmation is
     * showing, the early return keeps a second tap from starting another timer.
     */
    fun copyVinToClipboard() {
        val clipboard: ClipboardManager =
            context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip: ClipData = ClipData.newPlainText(vehicle?.model, vin)
        clipboard.setPrimaryClip(clip)
        if (manualReady)
            return
        disposables.add(
            Observable.fromCallable({
                manualReady = true
                notifyPropertyChanged(BR.actionText)
                notifyPropertyChanged(BR.backgroundDrawable)
                notifyPropertyChanged(BR.textColor)
                true
            })
                .flatMap({
                    Observable.timer(2, TimeUnit.SECONDS)
                })
                .flatMap({
                    manualReady = false
                    notifyPropertyChanged(BR.actionText)
                    notifyPropertyChanged(BR.backgroundDrawable)
                    notifyPropertyChanged(BR.textColor)
                    Observable.just(1)
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ _ -> }, { throwable -> Logger.log(throwable) })
        )
    }

    /** Requests deletion of the vehicle. */
    fun requestRemoveContent() = onDeleteVehicle(this)

    /** True while the VIN copy confirmation is shown. */
    private var manualReady = false

    /** Click event listener for selecting the current manual. */
    fun onManualSelected() {
        // Taps are ignored while the update manager reports navigation as grayed out.
        if (!navigationGrayedOut) selectManual2()
    }

    /** Shows an informational dialog. */
    fun showRemoveDialog() {
        // A dialog whose only button dismisses it; nothing else changes.
        AlertDialog.Builder(context, R.style.VehicleRemoveEntryDialogTheme)
            .setMessage(MessageUtils.getInfoMessage(context))
            .setPositiveButton(R.string.ok) { dialog, _ -> dialog.dismiss() }
            .show()
    }

    /** Requests removal of the manual content. */
    fun requestDeleteVehicle() = onRemoveContent(this)

    /** Click listener for updating the current manual. */
    fun onUpdateManualClicked() {
        // Like onManualSelected, this is ignored while navigation is grayed out.
        if (!navigationGrayedOut) updateManual2()
    }

    /**
     * True between an update request and its end. statusText and contentVisibility read it, so
     * setting it notifies both.
     */
    private var manualSelectionPending = false
    private fun setManualSelectionPending(pending: Boolean){
        manualSelectionPending = pending
        notifyPropertyChanged(BR.statusText)
        notifyPropertyChanged(BR.contentVisibility)
    }

    /** Manages manual downloads and their progress. */
    @set:Inject
    var downloadManager: DownloadManager? = null

    /** UUID of the running manual update. */
    private var updateUuid: UUID? = null

    /** Indicates if the manual is being downloaded */
    private var updateInProgress = false

    /** Determines whether the navigation is currently grayed out */
    private var navigationGrayedOut = false

    /** Subscription for the manual setup progress. */
    private var metadataDisposable: Disposable? = null

    /**
     * Handles errors from downloading manual metadata.
     *
     */
    private fun handleDownloadError(error: Throwable) {
        // Maps every download failure to a MetadataException carrying an error type and an
        // analytics source, reports it, and hands it to the update request manager. The raw error
        // is reported first, before any mapping.
        var throwable = error
        CrashReporter.INSTANCE.report(throwable, AnalyticsEvent.VehicleVMDownloadErrorOriginal)

        // This check must come before the IOException branch, because UnknownHostException is an
        // IOException. This branch shows a dialog and returns, so the update request manager
        // receives no error for it.
        if (throwable is UnknownHostException) {
        // device is offline
            val source2 = AnalyticsEvent.VehicleVMMDownloadUnknownHost
            // The dialog text is the event's text with the no-internet string attached as its
            // error code.
            val source = source2.withErrorCode(context.getString(R.string.no_internet_error))
            AlertDialog.Builder(context, R.style.VehicleRemoveEntryDialogTheme)
                .setMessage(source)
                .setPositiveButton(R.string.ok) { dialog, _ -> dialog.dismiss() }
                .show()
        // report it with its source too
            CrashReporter.INSTANCE.report(throwable, source2)
            return
        }

        val source: AnalyticsEvent
        if (throwable is HttpException) {
            Logger.exception(throwable, "Failed to download metadata, http error")
            if (DeviceUtils.isNetworkConnected(context)) {
                // A missing response gives -1, which then goes through the same server-error check
                // as any other code.
                val httpCode: Int = throwable.response()?.code() ?: -1
                // Server-side codes also dispatch an HTTP error event and become a backend
                // failure. Other codes become a plain download error.
                if (ServerErrorCheck.instance.isServerError(httpCode)) {
                    EventDispatcher.instance.dispatch(ServerErrorEvent.HttpErrorEvent(httpCode))
                    throwable =
                        MetadataException(
                            MetadataException.MetadataErrorType.ERROR_BACKEND_FAILURE,
                            AnalyticsEvent.NewManualDownloadHttpNetworkUp
                        )
                } else {
                    source = AnalyticsEvent.VehicleVMDownloadHttpNetworkUp
                    throwable =
                        MetadataException(MetadataException.MetadataErrorType.ERROR_DOWNLOAD, source)
                }
            } else {
                // An HTTP error while the device reports no network is treated as a connection
                // problem.
                source = AnalyticsEvent.VehicleVMDownloadHttpNetworkDown
                throwable = MetadataException(
                    MetadataException.MetadataErrorType.ERROR_INTERNET_CONNECTION, source)
            }
        } else if (throwable is IOException) {
            // The network check again separates a download error from a connection error.
            Logger.exception(throwable, "Failed to download metadata, IO error")
            if (DeviceUtils.isNetworkConnected(context)) {
                val source3 = AnalyticsEvent.VehicleVMDownloadIoNetworkUp
                throwable =
                        MetadataException(MetadataException.MetadataErrorType.ERROR_DOWNLOAD, source3)
            } else {
                val source4 = AnalyticsEvent.VehicleVMDownloadIoNetworkDown
                throwable = MetadataException(
                    MetadataException.MetadataErrorType.ERROR_INTERNET_CONNECTION, source4)
            }
        } else if (throwable !is MetadataException) {
            //UNKNOWN
            Logger.exception(throwable, "Failed to download metadata, unknown error")
            // Any other exception type becomes an unknown error.
            val source5 = AnalyticsEvent.VehicleVMDownloadUnknown
            throwable = MetadataException(MetadataException.MetadataErrorType.ERROR_UNKNOWN,
                source5)
        } else {
            // An existing MetadataException keeps its error type; only its source info is
            // replaced.
            Logger.exception(throwable, "Metadata parsing failed with error: %s", throwable.getError())
            throwable.setSourceInfo(
                AnalyticsEvent.VehicleViewModelDownloadMetadataDownloadFailed
            )
        }
        // Second report: the mapped exception with the source chosen above.
        CrashReporter.INSTANCE.report(throwable, throwable.getSourceInfo())

        updateRequestManager?.reportMetadataError(throwable)
    }

    /**
     * Decides whether a metadata result needs a new download or setup, or only ends the refresh.
     */
    private fun handleMetadataSuccess(metadata: ManualMetadata) {
        Logger.debug("Manual metadata successful: %s", metadata)
        val localVin = vin
        if (localVin != null) {
            accountManager.updateVehicleBrand(localVin, metadata)
        }

        // A missing version is treated as an empty string.
        val newVersion = metadata.version ?: ""
        val currentVersion = manual?.integrationLevel ?: ""

        // With no current version, any non-empty new version downloads. With two integers the
        // comparison is numeric, so "10" beats "9". Otherwise it is a string comparison, where
        // "10" vs "9a" gives no download because '1' sorts before '9'.
        val shouldDownload = if (currentVersion.isEmpty()) {
            newVersion.isNotEmpty()
        } else {
            try { newVersion.toInt() > currentVersion.toInt() } // If these aren't integers, fall back to a string comparison
            catch (e: NumberFormatException) { newVersion > currentVersion }
        }

        // Set the manual up again if there is none yet or its tbid changed.
        val shouldForceManualSetup: Boolean = manual == null || metadata.title != manual?.tbid

        // Nothing registered here leaves updateUuid null, so the doFinally in updateManual2 ends
        // the in-progress state.
        if (!shouldForceManualSetup && !shouldDownload) {
            updateRequestManager?.notifyManualsRefreshed()
        } else {
            // Register a new update with the download manager.
            val uuid = downloadManager?.register()
            // A non-null UUID keeps updateInProgress set past the metadata stream until
            // clearDownload runs.
            updateUuid = uuid

            if (uuid != null && localVin != null) {
                // Setup is enqueued before progress is observed. hasVehicle is read at this point,
                // before completion can add the vehicle.
                mManualSetupWorkManager.enqueue(uuid, localVin, metadata)

                // Observe the progress of the manual setup
                observeDownloadProgress(!accountManager.hasVehicle(localVin))
            } else {
                Logger.error("onMetadataDownloadSuccess(): null found updateUuid = "+
                        "$uuid, rVin = $localVin"
                )
            }
        }
    }

    /** Tell the manual selection subject that this manual has been selected */
    private fun selectManual2() {
        // No selection in edit mode.
        if (setupPending) return

        val manualStoreCopy = manualStore
        val vinCopy = vin
        val manualCopy = manual
        val activeManualSelectionCopy = activeManualSelection
        if ((manualStoreCopy != null) && (vinCopy != null) && (manualCopy != null) &&
            (activeManualSelectionCopy != null)) {
            // blockingGet holds the calling thread until the store answers. A selection is emitted
            // only when a manual is stored for the VIN.
            val localStore = manualStoreCopy.hasManualWithVin(vinCopy).blockingGet()
            if (localStore) {
                activeManualSelectionCopy.onNext(manualCopy)
            }
        } else {
            Logger.error(
                "selectManual(): failed, manualStore=$manualStoreCopy, rVin=$vinCopy" +
                        ", manual=$manualCopy, activeManualSelection=$activeManualSelectionCopy"
            )
        }
    }

    /**
     * Loads the manual for the current VIN from the manual store.
     *
     */
    fun loadManual() {
        // manual becomes null when the VIN, the store, or a stored manual is missing.
        val v = vin
        val m = manualStore
        manual = if ((v != null) && (m != null) && m.hasManualWithVin(v).blockingGet()) {
            m.findManualByVin(v).blockingGet()
       } else {
            null
        }
    }

    /**
     * Rebinds imageRequest so the card can switch to the newly cached bitmap.
     */
    override fun onCacheUpdated() {
        notifyPropertyChanged(BR.imageRequest)
    }

    /**
     * The filled background appears only during the two-second copy confirmation.
     */
    fun getBackgroundDrawable(): Drawable? {
        val r: Int = if (manualReady) {
            R.drawable.manual_field_button_ready
        } else {
            R.drawable.manual_field_button
        }
        return ContextCompat.getDrawable(context, r)
    }

    val textColor: Int
        @ColorInt
        get() = ContextCompat.getColor(
            context, if (manualReady) {
                R.color.white
            } else {
                R.color.gds_gray_font
            }
        )

    val actionText: String
        get() = context.getString(
            if (manualReady) {
                R.string.button_copy_success
            } else {
                R.string.button_copy_action
            }
        )
    /**
     * Hidden when BrandStrings.isBrandName matches the VIN, or in edit mode.
     */
    val progressVisibility: Int
        get() = if (BrandStrings.isBrandName(context, vin)|| setupPending) {
            View.GONE
        } else {
            View.VISIBLE
        }
    /**
     * A manual with an image file is shown whole; a missing manual or image crops to fill.
     */
    val scaleType: ImageView.ScaleType
        get() {
            val m = manual ?: return ImageView.ScaleType.CENTER_CROP
            return if (m.hasImageFile(context)) {
                ImageView.ScaleType.CENTER_INSIDE
            } else {
                ImageView.ScaleType.CENTER_CROP
            }
        }

    val hiddenVisibility: Int
        get() = View.GONE

    /**
     * Visible only in edit mode with no pending download and a VIN that isBrandName does not
     * match.
     */
    val retryVisibility: Int
        get() =
            if (setupPending) {
                if (manualDownload != null || BrandStrings.isBrandName(context, vin)) View.GONE
                else View.VISIBLE
            } else {
                View.GONE
            }
    /**
     * Empty unless the store holds a manual for the VIN. If manual itself is still null, the text
     * ends in "null".
     */
    val integrationLevelText: String
        get() {
            val m = manualStore
            val v = vin
            return if ((m != null) && (v != null) && m.hasManualWithVin(v).blockingGet()) {
                "integrationLevel:  " + manual?.integrationLevel

            } else {
                ""
            }
        }

    val manualDownloadVisibility: Int
        get() = if (hasPendingDownload()) View.VISIBLE else View.GONE

    fun hasPendingDownload(): Boolean {
        return manualDownload != null
    }

    fun getVin(): String? {
        return vin
    }

    val displayVin: String?
        get() = if (BrandStrings.isBrandName(context, vin)) context.getString(R.string.vin_hidden) else vin

    /**
     * Shown only in edit mode, and only when both manual and vehicle are present.
     */
    val manualInfoVisibility: Int
        get() {
            if (!setupPending) return View.GONE
            return if ((manual == null) || (vehicle == null)) View.GONE
            else View.VISIBLE
        }

    val tbidText: String
        get() {
            val m = manualStore
            val v = vin
            return if ((m != null) && (v != null) && m.hasManualWithVin(v).blockingGet()) {
                "tbid:  " + (manual?.tbid ?: "")
            } else {
                ""
            }
        }
    val textColorGray: Int
        @ColorInt
        get() = ContextCompat.getColor(
            context, if (navigationGrayedOut) {
                R.color.white
            } else {
                R.color.gds_gray_font
            }
        )

    fun getVehicle(): Vehicle? {
        return vehicle
    }

    /**
     * Checked in order: a selection request without an update shows check-for-updates, a running
     * update shows downloading, and otherwise the store decides between download-needed and
     * select-to-open.
     */
    val statusText: String
        get() {
            var s: String

            val manualStoreCopy = manualStore
            val vinCopy = vin
            s = when {
                manualSelectionPending && !updateInProgress -> {
                    //Manual selection pending
                    context.getString(R.string.garage_check_for_updates)
                }
                updateInProgress -> {
                    //Manual update in progress
                    context.getString(R.string.manual_downloading)
                }
                manualStoreCopy != null && vinCopy != null -> {
                    // Blocking store lookup, run on every read of this property.
                    val manualDownloaded = manualStoreCopy.hasManualWithVin(vinCopy).blockingGet()

                    if (!manualDownloaded) {
                        //localStore is false: Manual not downloaded
                        context.getString(R.string.manual_download_needed)

                    } else {
                        //localStore is true
                        context.getString(R.string.select_to_open)
                    }
                }
                else -> {
                    //Fallback
                    context.getString(R.string.select_to_open)

                }
            }
            return s
        }

    /** Binds the brand code of a manual download and refreshes the title. */
    fun setBrandCode(brandCode: VehicleData.BrandCode?) {
        this.manualDownload = brandCode
        notifyPropertyChanged(BR.title)
    }

    val icon: Drawable?
        get() {
            // Brand comes from the vehicle label first, then the manual, then the pending brand
            // code. A label that Brand.fromLabel cannot resolve falls through to the next source.
            val brand = vehicle?.let { Brand.fromLabel(it.brand) } ?: manual?.brand
            ?: manualDownload?.let { toBrand(it)}
            return if (brand == null) null
            else
                ContextCompat.getDrawable(context, BrandResources.INSTANCE.getBrandBadgeRes(brand))
        }

    private fun setProgress(progress : Int){
        progressState.setProgress(progress)
    }

    /**
     * Shown only while an update runs outside edit mode.
     */
    val downloadIndicatorVisibility: Int
        get() = if (!setupPending && updateInProgress) View.VISIBLE else View.GONE

    /**
     * Placeholder when there is no manual. A manual with an image file uses the cached bitmap only
     * if the store holds it and the VIN is cached, and falls back to the placeholder otherwise. A
     * manual without one loads its image at the configured sizes.
     */
    val imageRequest: RequestCreator
        get() {
            val isCached: Boolean = vin?.let { ManualBitmapCache.INSTANCE.containsVin(it) } ?: false
            return manual?.let { m ->
                if (m.hasImageFile(context)) {
                    val v = vin
                    val store = manualStore
                    if ((v == null) || (store == null) || !store.hasManualWithVin(v).blockingGet()) {
                        Picasso.get().load(R.drawable.photo_placeholder)
                    } else {
                        if (isCached) {
                            ManualBitmapCache.INSTANCE.createRequest(v)
                        } else {
                            Picasso.get().load(R.drawable.photo_placeholder)
                        }
                    }
                } else {
                    val resolution = context.resources.getInteger(R.integer.image_width)
                    val maxResolution = context.resources.getInteger(R.integer.image_max_resolution)
                    m.loadImage(context, resolution, maxResolution)
                }
            } ?: Picasso.get().load(R.drawable.photo_placeholder)
        }

    val title: String?
        get() {
            val v = vin
            val m = manualStore
            val m1 = manual
            // The stored manual's description wins. Otherwise the vehicle description is used with
            // non-breaking spaces made plain, then the vehicle brand, then the brand code's label.
            return if ((m != null) && (v != null) && (m1 != null) && m.hasManualWithVin(v).blockingGet()) {
                 m1.descriptionText
            } else {
                vehicle?.let { VehicleUtils.getVehicleDescription(it) }?.replace("\u00a0", " ")
                    ?: vehicle?.brand ?: manualDownload?.let { brandLabel(it, context) }
            }
        }

    /**
     * Hidden in edit mode, during an update, or while a selection request is pending.
     */
    val contentVisibility: Int
        get() = if (setupPending || updateInProgress ||
                (manualSelectionPending)
            )
                View.GONE else View.VISIBLE

    val navigationVisibility: Int
        get() = if (setupPending) View.GONE else View.VISIBLE

    /** The edit and delete buttons show only in the garage's edit mode (setupPending). */
    val editContainerVisibility: Int
        get() = if (setupPending) View.VISIBLE else View.GONE

    /** Copy-VIN (icon and text) is offered for a real VIN only; a demo vehicle's VIN is hidden. */
    val actionVisibility: Int
        get() = if (BrandStrings.isBrandName(context, vin)) View.GONE else View.VISIBLE

    /** The status line and its info icon (both start an update) show outside edit mode. */
    val statusVisibility: Int
        get() = navigationVisibility

    /**
     * Follows statusVisibility, and through it navigationVisibility.
     */
    val infoIconVisibility: Int
        get() = statusVisibility

    /** The card action (the remove-content dialog) shows outside edit mode, where the buttons take over. */
    val cardActionVisibility: Int
        get() = if (setupPending) View.GONE else View.VISIBLE

    /** Binds a vehicle to the view model. */
    fun setVehicle(vehicle: Vehicle?) {
        // Unlike setVin, this leaves manual as it was loaded before.
        this.vehicle = vehicle
        vin = vehicle?.vin
        notifyChange()
    }

    fun setVin(vin: String?) {
        this.vin = vin
        // Reloading before notifyChange lets every binding read the manual for the new VIN.
        loadManual()
        notifyChange()
    }

    private fun setUpdateInProgress(inProgress: Boolean){
        // An unchanged value returns at once, so the update request manager and the bindings are
        // not told twice.
        if (inProgress == updateInProgress) return
        updateInProgress = inProgress
        updateRequestManager?.setUpdateInProgress(inProgress)
        notifyPropertyChanged(BR.contentVisibility)
        notifyPropertyChanged(BR.downloadIndicatorVisibility)
        notifyPropertyChanged(BR.statusText)
    }
    private fun setNavigationGrayedOut(grayedOut: Boolean){
        // Only the gray text color depends on this flag.
        if (grayedOut == navigationGrayedOut) return
        navigationGrayedOut = grayedOut
        notifyPropertyChanged(BR.textColorGray)
    }
    fun setSetupPending(pending: Boolean){
        // Only retryVisibility is notified. Other bindings that read setupPending refresh on the
        // next notifyChange.
        setupPending = pending
        notifyPropertyChanged(BR.retryVisibility)
    }

    private fun updateManual2(){

        // Starting the metadata request marks the update in progress. Its end clears that only
        // when no download was registered, and success or failure goes to the two handlers above.
        val x = metadataDownloader?.download(vin, locale)
            ?.doOnSubscribe {
                setUpdateInProgress(true)
            }
            ?.doFinally { if (updateUuid == null) setUpdateInProgress(false) }
            ?.subscribe( { handleMetadataSuccess(it) },
                { handleDownloadError(it) } )

       // x is null when no metadata downloader was injected.
       if (x == null)  Logger.error("updateManual(): mMetadataDownloader is null")


    }

    /** The garage listed new cards: this one takes no more update requests or cache updates. */
    fun detach() {
        // Clears the update request subscriptions and the copy timer, and stops cache callbacks
        // for this card.
        disposables.clear()
        ManualBitmapCache.INSTANCE.removeWatcher(this)
    }

    fun attachUpdateRequestManager(updateRequestManager: UpdateRequestManager) {

        // Kept so the download paths can report refreshing, errors and progress state back to it.
        this.updateRequestManager = updateRequestManager

        // Every emission marks a selection request as pending, but only a list containing this
        // card's VIN starts an update.
        disposables.add(updateRequestManager.getVinUpdates()
            .subscribe(
                { vinsToUpdate ->
                    if (vinsToUpdate.contains(vin)) updateManual2()
                    setManualSelectionPending(true)
                },
                { throwable ->
                    Logger.exception(
                        throwable,
                        "Failed updating manual."
                    )
                }))

        disposables.add(updateRequestManager.getUpdateDone()
            .subscribe(
                { updateDoneType ->
                    setManualSelectionPending(false)
                    // An update-done signal ends the pending state and cancels any download still
                    // running.
                    cancelDownload()
                },
                { throwable: Throwable ->
                    Logger.exception(
                        throwable,
                        "Failed to stop manual update."
                    )
                }))

        // Each status value grays out navigation or restores it, which blocks or allows selection
        // and update taps.
        disposables.add(updateRequestManager.getUpdateStatus()
            .subscribe(
                { s -> setNavigationGrayedOut(s)
                },
                { throwable: Throwable ->
                    Logger.exception(
                        throwable,
                        "Failed to change navigation gray out."
                    )
                }))

        // Any pending-count emission clears the selection pending state; the count itself is not
        // read.
        disposables.add(updateRequestManager.getPendingUpdateCount()
            .subscribe(
                { s -> setManualSelectionPending(false) },
                { throwable: Throwable ->
                    Logger.exception(
                        throwable,
                        "Failed to set video migration completed."
                    )
                }))
    }

    companion object
}

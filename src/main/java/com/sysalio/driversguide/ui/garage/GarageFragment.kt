/*
 * Shows the user's garage, a list of vehicle manuals, and ties it to a VehicleListViewModel
 * (garageAdapter) that holds the list, the edit (expanded) state and the state of update requests.
 * onCreate injects dependencies, creates the UpdateRequestManager and subscribes to its streams.
 * It also starts a delayed video migration when VINs arrive in the arguments. createContentView
 * then builds the view model around that manager and fills the list, and onViewCreated wires the
 * button and list callbacks. A successful migration result starts manual updates. The update
 * streams drive error dialogs, toolbar greying and, when a refresh reports no update, another
 * migration for the stored manuals' VINs.
 */
package com.sysalio.driversguide.ui.garage

import account.AccountManager
import account.ConsentManager
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.ColorRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableList
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import app.account.DataStore
import app.account.ManualRepository
import app.binding.FabContainerBinding
import app.binding.InflatedBinding
import app.brand.strings.BrandStrings
import app.brand.strings.ServerErrorCheck
import app.core.CustomerRepository
import app.download.DownloadManager
import app.guide.VehicleData
import app.guide.AppBrand
import app.guide.BaseFragment
import app.guide.NavigationHost
import util.TransitionUtils
import app.portal.DeviceUtils
import app.portal.ManualFilter
import app.portal.FeatureToggles
import metadata.MetadataDownloader
import app.tracking.TrackingManager
import app.home.viewmodel.TitleViewModel
import analytics.event.EventDispatcher
import analytics.event.ServerErrorEvent
import com.sysalio.driversguide.DriversGuideApplication
import com.sysalio.driversguide.R
import com.sysalio.driversguide.ui.home.HomeActivity
import com.sysalio.driversguide.ui.videomigration.VideoMigrationActivity
import com.sysalio.driversguidecore.model.data.Brand
import com.sysalio.driversguidecore.model.data.Manual
import com.sysalio.driversguidecore.model.parser.metadata.MetadataException
import com.sysalio.driversguidecore.util.OkHttpResponseException
import garage.ConfirmDeleteDialogFragment
import garage.UpdateRequestManager
import garage.VehicleListViewModel
import kotlinx.coroutines.launch
import app.animation.ManualMigrator
import logging.Logger
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * The lint check for unused Rx results is suppressed because several subscribe calls below don't
 * keep the returned Disposable.
 */
@SuppressLint("CheckResult")
class GarageFragment : BaseFragment() {

    /**
     * The injected fields are filled by the inject call at the start of onCreate, so nothing may
     * read them earlier. createContentView passes most of them to the view model.
     */
    @Inject
    lateinit var mManualStore: ManualRepository

    @Inject
    lateinit var mCustomerStore: CustomerRepository

    @Inject
    lateinit var mBookmarkStore: DataStore

    @Inject
    lateinit var mMetadataDownloader: MetadataDownloader

    @Inject
    lateinit var mDownloadManager: DownloadManager

    @Inject
    lateinit var accountManager: AccountManager

    /**
     * Read only in updateVehicleList, and only when the customer has vehicles and the feature
     * toggle is on; it is then passed to ManualFilter.collectVins.
     */
    @JvmField
    var useSavedFilter: Boolean = false

    @Inject
    lateinit var privacyManager: ConsentManager

    /**
     * Created in onCreate, which runs before createContentView, so it exists when the view model
     * is built with it. This fragment subscribes to its streams, and the view model receives the
     * same instance.
     */
    private lateinit var mUpdateRequestManager: UpdateRequestManager
    private lateinit var mBinding: FabContainerBinding
    /**
     * Its root is put into the container while the vehicle list is empty.
     */
    private var emptyBinding: InflatedBinding? = null
    /**
     * Null until createContentView runs, which is why every use goes through a safe call.
     */
    private var garageAdapter: VehicleListViewModel? = null

    /**
     * Filled from the arguments or from the stored manuals after a refresh without updates. When
     * it is non-null, startManualUpdates requests updates for exactly these VINs.
     */
    private var vins: List<String>? = null
    /**
     * A single-thread executor created in onCreate, so queued file-clearing jobs run one after
     * another, off the main thread.
     */
    private var executor: Executor? = null
    /**
     * Holds the last message dialog shown by the helpers below; each helper dismisses it before
     * showing a new one, so they don't stack.
     */
    private var activeDialog: DialogFragment? = null
    /**
     * Registered in onCreate, early enough for the Activity Result API, and launched by
     * startVideoMigration to open the migration screen.
     */
    private lateinit var resultLauncher: ActivityResultLauncher<Intent>
    /**
     * The subscription to consent results; observeStartingPolicy replaces it and onDestroy
     * disposes it.
     */
    private var updateDisposable: io.reactivex.disposables.Disposable? = null
    private var videoMigrationTimer: io.reactivex.disposables.Disposable? = null

    /**
     * Set only by the newInstance factories; while it is null, the navigateBack calls are skipped.
     */
    private var listener: NavigationHost? = null

    /**
     * onManualSelected checks this to decide whether to start the home screen before navigating
     * back.
     */
    override fun isTopLevel(): Boolean = true

    override fun hasToolbar() = true

    /**
     * Stops a pending migration launch and the consent subscription so neither fires after the
     * fragment is gone.
     */
    override fun onDestroy() {
        super.onDestroy()

        videoMigrationTimer?.dispose()
        updateDisposable?.dispose()
    }

    /**
     * The edit item toggles edit mode only while no update request is active. The delete item
     * first leaves edit mode and navigates back only when neither edit mode nor a request is
     * active.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_edit -> {
                garageAdapter?.let {
                    if (!it.hasActiveRequests()) {
                        it.toggleExpanded()
                    }
                }
                return true
            }
            R.id.action_delete -> {
                closeEditModeOrNavigateBack()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Runs after createContentView, so garageAdapter is already set here.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mBinding.fab.setOnClickListener {
            garageAdapter?.onOwnersManualClicked()
        }

        // Tied to the view lifecycle, so the observer is removed with the view. Any non-null
        // migration state refreshes the list.
        ManualMigrator.instance.migrationState.observe(viewLifecycleOwner) {
            if (it != null) {
                garageAdapter?.adapterHelper?.refresh()
            }
        }

        // Sets the empty view once for the current list before the callback below takes over later
        // changes.
        checkInitialState()
        registerOnListChangedCallback()
        garageAdapter?.setSelectionListener {
            applyEditMode(it)
        }
        // Returns false when there is no view model, so the long click is not consumed.
        mBinding.fab.setOnLongClickListener {
            garageAdapter?.onLongClick(it) ?: false
        }
    }

    /**
     * While a request is active, the task goes to the background rather than losing it. With
     * vehicles present, the activity finishes. Only an empty garage falls back to the default
     * behaviour.
     */
    override fun onBackPressed() {
        if (garageAdapter?.hasActiveRequests() == true) {
            requireActivity().moveTaskToBack(true)
        } else {
            if (garageAdapter?.hasVehicles() == true) {
                requireActivity().finish()
            } else {
                super.onBackPressed()
            }
        }
    }

    // Requests updates for the VINs passed to the garage
    fun startManualUpdates() {
        // Does nothing when no VINs were given. Otherwise it queues the deletion of all manual
        // files on the executor, marks an update as pending so applyUpdateStateChange handles the
        // refresh results, and requests updates for the VINs.
        vins?.let {
            runManualRefresh()

            garageAdapter?.markUpdatePending()
            mUpdateRequestManager.requestVinUpdates(it)
        }
    }

    override fun createTitleViewModel(): TitleViewModel {
        return TitleViewModel(requireContext(), getString(R.string.garage_title))
    }

    override fun onToolbarCreated(toolbar: Toolbar) {
        super.onToolbarCreated(toolbar)
        // Needed so that onCreateOptionsMenu is called for this fragment.
        setHasOptionsMenu(true)
    }

    /**
     * Builds the bindings and the view model. The last two constructor arguments are the
     * delete-confirmation dialog and a callback that reloads the list from the account's cached
     * vehicles.
     */
    override fun createContentView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_garage, container, false)
        emptyBinding = InflatedBinding.inflate(inflater, container, false)

        garageAdapter = VehicleListViewModel(
            requireContext(),
            mManualStore,
            mBookmarkStore,
            mMetadataDownloader,
            mUpdateRequestManager,
            mDownloadManager,
            mCustomerStore,
            accountManager,
            ::showDeleteConfirmation,
            { updateVehicleList(accountManager.getVehicles()) }
        )

        mBinding.setFloatingModel(garageAdapter)
        // Shows the cached vehicles at once; the coroutine below replaces them only if a fresh
        // fetch differs.
        updateVehicleList(accountManager.getVehicles())

        // Fetch the vehicles again and only update the list when they changed
        lifecycleScope.launch {
            val vehicles = accountManager.fetchVehicles(true)

            // The check uses list equality against the ownedVehicles set by updateVehicleList, so
            // the same vehicles in the same order cause no second update.
            if (vehicles != garageAdapter?.ownedVehicles) {
                updateVehicleList(vehicles)
            }
        }

        // Each selection emitted by the view model is treated as a Manual and leads to
        // onManualSelected; errors are only logged.
        garageAdapter?.selectionSubject?.subscribe(
            { manual -> onManualSelected(manual as Manual) },
            { throwable -> Logger.e(throwable, "Failed to update manual selection") })

        return mBinding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must come first: the calls below and createContentView use the injected fields.
        DriversGuideApplication.appComponent(requireContext()).inject(this)

        // The consent policy is watched only while the feature toggle is on.
        if(FeatureToggles.isEnabled()){
            observeStartingPolicy()
        }

        // The executor and manager must exist before observeUpdateRequests subscribes and before
        // createContentView hands the manager to the view model.
        executor = Executors.newSingleThreadExecutor()
        mUpdateRequestManager = UpdateRequestManager()

        observeUpdateRequests()

        // A list of VINs passed in the arguments starts the video migration
        readVideoMigrationArgs()

        DeviceUtils.resetSystemUiVisibility(requireActivity())

        // Initializing ActivityResultLauncher
        resultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                (requireActivity() as? GarageActivity)?.handleResult(result.resultCode, result.data)
                    // The start's migration shows this garage in the home screen: its OK starts the updates here
                    ?: run { if (result.resultCode == android.app.Activity.RESULT_OK) startManualUpdates() }
            }

    }

    /**
     * Reapplies the edit-mode look whenever the menu is recreated, so the icon and colours match
     * the current expanded state.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_garage, menu)
        applyEditMode(garageAdapter?.isExpanded ?: false)
    }

    /**
     * Every kind of list change, whether full, range change, insert, move or remove, leads to the
     * same empty-view check.
     */
    private fun registerOnListChangedCallback() {
        garageAdapter?.vehicles?.addOnListChangedCallback(
            object : ObservableList.OnListChangedCallback<ObservableArrayList<Manual>>() {
                override fun onChanged(sender: ObservableArrayList<Manual>?) {
                    updateEmptyViewVisibility()
                }

                override fun onItemRangeChanged(
                    sender: ObservableArrayList<Manual>?, positionStart: Int, itemCount: Int
                ) {
                    updateEmptyViewVisibility()
                }

                override fun onItemRangeInserted(
                    sender: ObservableArrayList<Manual>?, positionStart: Int, itemCount: Int
                ) {
                    updateEmptyViewVisibility()
                }

                override fun onItemRangeMoved(
                    sender: ObservableArrayList<Manual>?,
                    fromPosition: Int,
                    toPosition: Int,
                    itemCount: Int
                ) {
                    updateEmptyViewVisibility()
                }

                override fun onItemRangeRemoved(
                    sender: ObservableArrayList<Manual>?, positionStart: Int, itemCount: Int
                ) {
                    updateEmptyViewVisibility()
                }
            })
    }

    private fun closeEditModeOrNavigateBack() {
        // Without a view model there is nothing to close, and no navigation happens.
        val adapter = garageAdapter ?: return
        if (adapter.isExpanded) {
            adapter.isExpanded = false
        } else if (!adapter.hasActiveRequests()) {
            listener?.navigateBack()
        }
    }

    /**
     * An empty list adds the empty view into the container. Any other state clears every child of
     * the container, not only the empty view.
     */
    private fun updateEmptyViewVisibility() {
        if (garageAdapter?.vehicles?.isEmpty() == true) {
            emptyBinding?.let {
                mBinding.container.addView(it.root)
            }
        } else {
            mBinding.container.removeAllViews()
        }
    }

    /**
     * Opens the add-manual flow when tracking asks for a new manual, or when there are no stored
     * manuals and the account has no vehicles. The early return keeps it from opening twice.
     */
    private fun checkInitialState() {
        updateEmptyViewVisibility()
        if (TrackingManager.getInstance().needsNewManual()) {
            garageAdapter?.onOwnersManualClicked()
            return
        }
        if (!mManualStore.hasManuals() && accountManager.getVehicleList().isEmpty()) {
            garageAdapter?.onOwnersManualClicked()
        }
    }

    private fun openAddManualIfEmpty() {
        // Called after a confirmed delete, so removing the last vehicle leads straight to adding a
        // manual.
        if (garageAdapter?.isEmptyState() == true) {
            garageAdapter?.onOwnersManualClicked()
        }
    }

    private fun runManualRefresh() {
        // Clears the files on the executor thread. With no executor, nothing runs.
        executor?.execute {
            mManualStore.clearAllManualFiles(requireContext())
        }
    }

    private fun showMetadataErrorDialog(metadataError: MetadataException) {
        // Skipped when the fragment is not attached, because requireContext and
        // parentFragmentManager need an attached fragment.
        if (isAdded) {
            dismissActiveDialog()
            val errorMessage = app.portal.BrandStrings.getMetadataErrorMessage(requireContext(), metadataError)
            activeDialog = (MessageDialogFragment.Companion as MessageDialogFragment.Companion).newInstance(errorMessage)
            activeDialog?.show(parentFragmentManager, "download_metadata_error")
        }
    }

    private fun showNoUpdateDialog() {
        if (isAdded) {
            dismissActiveDialog()
            activeDialog = (MessageDialogFragment.Companion as MessageDialogFragment.Companion).newInstance(getString(R.string.no_update_available))
            activeDialog?.show(parentFragmentManager, "no_update_available")
        }
    }

    /**
     * Only an OkHttpResponseException whose code ServerErrorCheck counts as a server error sends a
     * ServerErrorEvent and gets the branded HTML message. Every other throwable, for example a
     * timeout, gets the generic connection-failure text, because the message is still empty.
     */
    private fun showUpdateErrorDialog(manualUpdateThrowable: Throwable) {
        if (isAdded) {
            dismissActiveDialog()
            var errorMessage = ""
            if (manualUpdateThrowable is OkHttpResponseException) {
                val responseCode = manualUpdateThrowable.code
                if (ServerErrorCheck.instance.isServerError(responseCode)) {
                    EventDispatcher.instance.dispatch(ServerErrorEvent.HttpErrorEvent(responseCode))
                    errorMessage = BrandStrings.formatWithBrandLabel(
                        requireContext(), R.string.connection_failure_manual_message_html
                    )
                }
            }
            if (errorMessage.isEmpty()) {
                errorMessage = getString(R.string.connection_failure_message)
            }
            activeDialog = (MessageDialogFragment.Companion as MessageDialogFragment.Companion).newInstance(errorMessage)
            activeDialog?.show(parentFragmentManager, "download_update_error")
        }
    }

    private fun dismissActiveDialog() {
        activeDialog?.dismiss()
    }

    /**
     * Builds the VIN list for the view model. The base comes from ManualFilter when the customer
     * has vehicles and the toggle is on; otherwise it is the VINs of all stored manuals, read with
     * blockingGet on the calling thread. Each brand string that has a stored manual is added, and
     * then the account vehicles not yet listed. Example: base [A, B], brand VIN C with a manual,
     * account [B, D], gives [A, B, C, D].
     */
    private fun updateVehicleList(vehicles: List<VehicleData.BrandCode>) {
        val customer = mCustomerStore.getCustomer()
        val vehiclesList = customer?.vehicles
        val filter: MutableList<String> = if (vehiclesList != null && FeatureToggles.isEnabled()) {
            ManualFilter.Companion.collectVins(vehiclesList.vehicles, useSavedFilter).toMutableList()
        } else {
            (mManualStore.observeAllManuals().blockingGet() as List<Manual>).map { it.vin }.toMutableList()
        }
        BrandStrings.getBrandResIds().forEach { resId ->
            val vin = requireContext().getString(resId)
            val hasManualWithVin = mManualStore.hasManualWithVin(vin).blockingGet()
            if (hasManualWithVin && !filter.contains(vin)) {
                filter.add(vin)
            }
        }

        // Add the account vehicles that are not in the list yet
        filter.addAll(
            vehicles.map { it.vin }
                .filterNot { filter.contains(it) })

        // ownedVehicles is set before the list so the refetch in createContentView compares
        // against the latest input.
        garageAdapter?.ownedVehicles = vehicles
        garageAdapter?.setVehicleList(filter)
    }

    private fun startVideoMigration() {
        // Drops any earlier pending launch, so only the last call opens the migration screen.
        videoMigrationTimer?.let {
            if (!it.isDisposed) {
                it.dispose()
            }
        }
        // The Rx delay emits on a background scheduler, so the launch is posted to the UI thread.
        // If the activity is gone by then, nothing is launched.
        videoMigrationTimer = io.reactivex.Observable.just(1).delay(500L, TimeUnit.MILLISECONDS).subscribe({
            activity?.runOnUiThread {
                dismissActiveDialog()
                activity?.let {
                    resultLauncher.launch((VideoMigrationActivity.Companion as VideoMigrationActivity.Companion).createIntent(it))
                    TransitionUtils.nextTransition(
                        it, R.anim.overlay_fade_in, R.anim.overlay_none
                    )
                }
            }
        }, { throwable -> Logger.d(throwable) })
    }

    private fun readVideoMigrationArgs() {
        // The factory without VINs sets no arguments, so vins stays null and no migration starts.
        val bundle = arguments ?: return
        vins = bundle.getStringArrayList(VIDEO_MIGRATION_LANGUAGE_ARGUMENT)
        if (vins != null) {
            startVideoMigration()
        }
    }

    private fun observeStartingPolicy() {
        // The consents are read before loading, so a changed policy is judged against what was
        // stored when the fragment was created.
        val startPolicy = privacyManager.getStoredConsents()
        updateDisposable?.dispose()
        // Subscribes before loadPolicy so a result emitted during that call is seen. A result
        // arriving before the view model exists is skipped by the safe call, and failed results
        // are ignored.
        updateDisposable = privacyManager.getResultSubject().subscribe({ policyData ->
            if(policyData.isSuccess){
                val newPolicy = policyData.data
                if (ConsentManager.isPolicyChanged(startPolicy, newPolicy)) {
                    garageAdapter?.openPolicyAcceptance()
                }
            }
        }, { throwable -> Logger.d(throwable) })
        privacyManager.loadPolicy()
    }

    /**
     * Edit mode shows a close indicator, a cancel icon and the at_color_200 colours, and on BMW
     * brands a dark status bar. Leaving edit mode restores the default up indicator, the normal
     * icon and the grey_200 colours.
     */
    private fun applyEditMode(enable: Boolean) {
        val activity = requireActivity() as AppCompatActivity

        //We change the icon depending on the button state
        activity.supportActionBar?.apply {
            if (enable) {
                setHomeAsUpIndicator(R.drawable.ic_close)
            } else {
                setHomeAsUpIndicator(null)
            }
        }

        val brand = AppBrand.brand
        if (brand == Brand.BMW || brand == Brand.BMWi) {
            DeviceUtils.setLightStatusBar(
                requireActivity().window, !enable
            )
        }

        setToolbarIcon(if (enable) R.drawable.ic_action_three_dots_vertical_cancel else R.drawable.ic_action_three_dots_vertical)

        if (enable) {
            applyStatusAndToolbarColors(
                R.color.at_color_200, R.color.at_color_200_status_bar, R.color.at_color_200_text
            )
        } else {
            applyStatusAndToolbarColors(
                R.color.grey_200, R.color.grey_200_status_bar, R.color.grey_200_text
            )
        }
    }

    private fun setToolbarIcon(iconId: Int) {
        // Returns early when the drawable can't be loaded. The tint then follows the expanded
        // state through getToolbarTint.
        val icon = ContextCompat.getDrawable(requireContext(), iconId) ?: return
        toolbar.menu.findItem(R.id.action_edit).icon = icon
        tintToolbarIcon(getToolbarTint())
    }

    private fun tintToolbarIcon(colorId: Int) {
        val icon = toolbar.menu.findItem(R.id.action_edit).icon
        val color = ContextCompat.getColor(requireContext(), colorId)
        icon?.setTint(color)
    }

    private fun applyStatusAndToolbarColors(
        @ColorRes toolbarColorRes: Int,
        @ColorRes statusBarColorRes: Int,
        @ColorRes titleColorRes: Int
    ) {
        // Each resource ID is resolved to a colour first; the title model colours the toolbar and
        // the window gets the status bar colour.
        val toolbarColor = ContextCompat.getColor(requireContext(), toolbarColorRes)
        val statusBarColor = ContextCompat.getColor(requireContext(), statusBarColorRes)
        val titleColor = ContextCompat.getColor(requireContext(), titleColorRes)

        titleViewModel.setBackgroundColor(toolbarColor)
        titleViewModel.setTitleColor(titleColor)
        requireActivity().window.statusBarColor = statusBarColor
    }

    /**
     * Driven by updateStatus: while updating, the up icon and the edit icon turn grey_100.
     * Afterwards the up icon is grey_900 and the edit icon takes its edit-state tint.
     */
    private fun applyNavigationGrayOut(involved: Boolean) {
        applyNavigationIcon(isGray = involved)
        applyToolbarTint(involved)
    }

    private fun applyNavigationIcon(isGray: Boolean) {
        val activity = requireActivity() as AppCompatActivity
        activity.supportActionBar?.let { actionBar ->
            val iconId = R.drawable.ic_up
            val icon = ResourcesCompat.getDrawable(resources, iconId, null)
            val colorId = if (isGray) R.color.grey_100 else R.color.grey_900
            val color = ContextCompat.getColor(requireContext(), colorId)

            icon?.setTint(color)
            actionBar.setHomeAsUpIndicator(icon)
        }
    }

    private fun applyToolbarTint(isGray: Boolean) {
        val colorId = if (isGray) R.color.grey_100 else getToolbarTint()
        tintToolbarIcon(colorId)
    }

    private fun getToolbarTint(): Int {
        // at_color_2 in edit mode, grey_900 otherwise. setToolbarIcon and applyToolbarTint use it.
        return if (garageAdapter?.isExpanded == true) R.color.at_color_2 else R.color.grey_900
    }

    /**
     * Maps each manager stream to its UI reaction: metadata errors, no update, update failures,
     * greying while updating and refresh outcomes. Each stream's own errors are only logged.
     */
    private fun observeUpdateRequests() {
        mUpdateRequestManager.metadataErrors.subscribe(
            { parserException -> showMetadataErrorDialog(parserException) },
            { throwable -> Logger.e(throwable, "Failed to show metadata download error.") })

        mUpdateRequestManager.updateDone.subscribe(
            { showNoUpdateDialog() },
            { throwable -> Logger.e(throwable, "Failed to show no update available.") })

        mUpdateRequestManager.throwables.subscribe(
            { manualUpdateThrowable -> showUpdateErrorDialog(manualUpdateThrowable) },
            { throwable -> Logger.e(throwable, "Failed to show manual update error.") })

        mUpdateRequestManager.updateStatus.subscribe(
            { isUpdating -> applyNavigationGrayOut(isUpdating) },
            { throwable -> Logger.e(throwable, "Failed to change navigation gray out.") })

        mUpdateRequestManager.refreshing.subscribe(
            { updated -> applyUpdateStateChange(updated) },
            { throwable -> Logger.e(throwable, "Failed to handle update terminated.") })
    }

    private fun applyUpdateStateChange(updated: Boolean) {
        // Results are ignored unless an update was marked pending. With no view model the check is
        // null, not false, so the result is still handled.
        if (garageAdapter?.isUpdatePending() == false) return

        if (updated) {
            garageAdapter?.onUpdateFinished()
        } else {
            // A refresh without updates reports completion, then reads the stored manuals and
            // starts the video migration for their VINs, if there are any.
            mUpdateRequestManager.notifyUpdateDone()

            // Start the video migration for the VINs of the stored manuals
            mManualStore.observeAllManuals().subscribe({ manuals: List<Manual>? ->
                vins = (manuals ?: emptyList()).map { it.vin }
                if (!vins.isNullOrEmpty()) {
                    startVideoMigration()
                }
            }, { throwable -> Logger.d(throwable) })
        }
    }

    private fun onManualSelected(manual: Manual) {
        // The chosen manual is selected by VIN before leaving the garage.
        mManualStore.selectManualByVin(requireContext(), manual.vin)
        if (!isTopLevel()) {
            startActivity((HomeActivity.Companion as HomeActivity.Companion).createIntent(requireContext()))
        }
        listener?.navigateBack()
    }

    private fun showDeleteConfirmation(
        title: String, text: String, onFinished: () -> Unit
    ) {
        // After a confirmed delete, the caller's callback runs first, then edit mode is closed and
        // the add-manual flow opens if the garage is now empty. The dialog uses
        // childFragmentManager.
        ConfirmDeleteDialogFragment(title, text) {
            onFinished()
            garageAdapter?.isExpanded = false
            openAddManualIfEmpty()
        }.show(
            childFragmentManager, "delete_all"
        )
    }

    companion object {

        /**
         * The key under which the factory stores the VINs and readVideoMigrationArgs reads them.
         */
        private const val VIDEO_MIGRATION_LANGUAGE_ARGUMENT = "video_migration_vins_to_update"

        /**
         * Stores the VINs, even a null list, in the arguments so that onCreate starts the video
         * migration when the list is non-null.
         */
        fun newInstance(
            selectedManuals: ArrayList<String>?,
            listener: NavigationHost?,
        ): GarageFragment {
            val fragment = GarageFragment()
            fragment.listener = listener
            fragment.arguments = Bundle().apply {
                putStringArrayList(VIDEO_MIGRATION_LANGUAGE_ARGUMENT, selectedManuals)
            }
            return fragment
        }

        /**
         * Creates the garage without arguments, so no migration or VIN updates are started.
         */
        fun newInstance(
            listener: NavigationHost?,
        ): GarageFragment {
            val fragment = GarageFragment()
            fragment.listener = listener
            return fragment
        }
    }

}

/*
 * Home screen that binds three view models into one data-bound layout and keeps them in step with
 * reactive streams from the manual repository. onCreate injects dependencies and, when the feature
 * toggle is on, starts the privacy-policy subscription and a vehicle fetch. onCreateView inflates
 * the layout, applies MINI constraint sets, creates the view models and observes the migration
 * state. onViewCreated routes to the garage or new-manual screens or a pending deep-link search,
 * and onResume re-reads the selected manual to refresh streams, downloads, button state and header
 * collapse. The view models are lateinit, so updateNavigator and onResume need onCreateView to
 * have run first.
 */
package com.sysalio.driversguide.ui.home

import account.AccountManager
import account.ConsentManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.account.ManualRepository
import app.animation.ManualMigrator
import app.binding.InflatedBinding
import app.binding.MainScreenBinding
import app.home.state.ContentState
import app.deeplink.DeepLinkSearch
import app.download.ImageDownloadScheduler
import app.guide.AppBrand
import app.guide.BaseFragment
import app.guide.NavigationHost
import app.home.viewmodel.SearchEntryViewModel
import app.manuals.ManualLinkListViewModel
import app.navigation.BrandResources
import app.portal.DeviceUtils
import app.portal.FeatureToggles
import app.portal.VinManager
import app.privacy.PrivacyPolicy
import app.tracking.TrackingManager
import com.sysalio.driversguide.DriversGuideApplication
import com.sysalio.driversguide.R
import com.sysalio.driversguide.ui.garage.GarageFragment
import com.sysalio.driversguide.ui.newownersmanual.NewOwnersManualFragment
import com.sysalio.driversguidecore.model.data.Brand
import com.sysalio.driversguidecore.model.data.Manual
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.github.inflationx.calligraphy3.CalligraphyUtils
import javax.inject.Inject
import kotlinx.coroutines.launch
import io.reactivex.schedulers.Schedulers

internal class HomeFragment : BaseFragment() {
    /**
     * Store of manuals.
     */
    @Inject
    lateinit var mManualStore: ManualRepository

    /**
     * Account manager.
     */
    @Inject
    lateinit var mAccountManager: AccountManager

    /**
     * For handling the user privacy policy agreement
     */
    @Inject
    lateinit var privacyManager: ConsentManager

    /**
     * For VIN security validation
     */
    @Inject
    lateinit var vinSecurityManager: VinManager

    /**
     * DataBinding for this screen.
     */
    private lateinit var mBinding: MainScreenBinding

    /**
     * ViewModel for this screen.
     */
    private lateinit var mHomeViewModel: ContentState

    /**
     * ViewModel for the floating action buttons.
     */
    private lateinit var mFabViewModel: SearchEntryViewModel

    /**
     * ViewModel for the Table of contents.
     */
    private lateinit var mTableOfContentsViewModel: ManualLinkListViewModel

    /**
     * DataBinding for empty state
     */
    private lateinit var mEmptyStateBinding: InflatedBinding

    /**
     * Whether we already checked for having manuals.
     */
    private var garageDialogShown = false

    /**
     * [NavigationHost] to add fragments.
     */
    private var navigator: NavigationHost? = null

    /**
     * Subscription to privacy policy results.
     */
    private var subscription: Disposable? = null

    /**
     * Disables outline clipping on the child views of the floating buttons.
     */
    private fun disableClipToOutline() {
        // Each floating button keeps its label view as a tag under the library's fab_label id; the
        // View casts throw if a tag is absent, so this runs from onViewCreated, once the bound
        // layout exists.
        mBinding.bottomBarInclude.run {
            val view1 = secondFab.getTag(com.github.clans.fab.R.id.fab_label) as View
            val view2 = firstFab!!.getTag(com.github.clans.fab.R.id.fab_label) as View
            val view3 = thirdFab.getTag(com.github.clans.fab.R.id.fab_label) as View
            view1.clipToOutline = false
            view2.clipToOutline = false
            view3.clipToOutline = false
        }
    }

    /**
     * Opens three independent subscriptions, each read on the io scheduler and delivered on the
     * main thread. A non-null selected manual goes through selectManual, while a null one leaves
     * the screen unchanged. Picture availability drives the FAB highlight, and sorted manuals fill
     * the table of contents. Errors are only logged. onResume calls this whenever the selected
     * manual differs from the one shown.
     */
    private fun subscribeStreams() {
        mManualStore
            .getSelectedManual()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                Consumer { activeManual ->
                    if (activeManual != null) {
                        selectManual(activeManual)
                    }
                },
                Consumer<Throwable> { error -> timber.log.Timber.Forest.e(error, "Error fetching active manual") }
            )

        // Observe picture search availability
        mManualStore
            .observeStartingPictureExists()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                Consumer<Boolean> { exists -> mFabViewModel.setHighlighted(exists) },
                Consumer<Throwable> { error -> timber.log.Timber.Forest.e(error, "Error checking picture search availability") }
            )

        // Observe manuals
        mManualStore
            .observeSortedManuals()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                Consumer { manualLinks ->
                    mTableOfContentsViewModel.setManualLinks(manualLinks)
                },
                Consumer<Throwable> { error -> timber.log.Timber.Forest.e(error, "Error loading manual links") }
            )
    }

    /**
     * For example, a manual count of 0 gives collapsed = true: the bottom bar, divider, toolbar
     * and icon are hidden, and the guideline moves to 3% from the top. A count of 2 restores them
     * and uses the dimen value.
     */
    private fun setHeaderCollapsed(collapsed: Boolean) {
        val visibility = if (collapsed) View.GONE else View.VISIBLE
        mBinding.bottomLayout?.visibility = visibility
        mBinding.divider?.visibility = visibility
        mBinding.toolbarInclude?.root?.visibility = visibility
        mBinding.iconImage.visibility = visibility

        val value = TypedValue()
        // value.float reads the resource as a float, so the dimen must be declared with float
        // type.
        resources.getValue(R.dimen.image_top_guideline_percent, value, true)
        val guidelinePercentage = if (collapsed) 0.03f else value.float
        mBinding.startGuideline?.setGuidelinePercent(guidelinePercentage)

        // Clearing first means repeated calls never stack the empty-state view, and an expanded
        // header leaves the container empty.
        mBinding.headerContainer.removeAllViews()
        if (collapsed) {
            mBinding.headerContainer.addView(mEmptyStateBinding.root)
        }
    }

    /**
     * Shows the given manual content and adjusts the logo size.
     */
    private fun selectManual(manual: Manual) {
        mHomeViewModel.showManual(manual)
        applyBrandLogoSize(manual)
    }

    private fun applyWindowStyle() {
        val ctx = requireContext()

        // The window background resource is a color; AppCompatResources turns it into a drawable
        // for the window.
        val background = androidx.appcompat.content.res.AppCompatResources.getDrawable(ctx, R.color.main_window_background)

        activity?.window?.setBackgroundDrawable(background)

        val brand = AppBrand.brand
        val isBMW = brand == Brand.BMW || brand == Brand.BMWi
        val activity = requireActivity()

        // Only BMW or BMWi on a tablet gets the dark primary status bar. Every other case resets
        // system UI flags and gets a white bar, with light status-bar icons added for BMW phones;
        // a MINI tablet, for example, ends up with a white bar and no light flag.
        if (isBMW && DeviceUtils.isTablet(activity)) {
            DeviceUtils.setStatusBarColor(
                activity,
                ContextCompat.getColor(ctx, R.color.colorPrimaryDark)
            )
        } else {
            DeviceUtils.resetSystemUiVisibility(activity)
            if (isBMW) {
                DeviceUtils.setLightStatusBar(activity.window, true)
            }
            requireActivity().window.statusBarColor = ContextCompat.getColor(ctx, R.color.white)
        }
    }

    private fun setupFabViewModel() {
        val ctx = requireContext()

        mFabViewModel =
            SearchEntryViewModel(
                ctx,
                mManualStore
            )
        // Bound as headerState, which onBackPressed consults before the default back handling.
        mBinding.headerState = mFabViewModel
    }

    private fun updateFabState(manual: Manual?) {
        // Both a null manual and a manual without a content URL hide the primary button.
        val hasContent = manual?.contentUrl != null
        mFabViewModel.setPrimaryVisible(hasContent)
    }

    private fun setupHomeViewModel() {
        // The navigator given here can later be replaced through updateNavigator.
        mHomeViewModel = ContentState(requireContext(), AppBrand.brand, navigator)
        mBinding.setContentState(mHomeViewModel)
    }

    private fun setupTableOfContents() {
        mTableOfContentsViewModel = ManualLinkListViewModel(requireContext())
        mBinding.setViewModel(mTableOfContentsViewModel)
    }

    private fun applyBrandLogoSize(manual: Manual) {
        // A manual without a brand returns early, so the logo keeps its previous size.
        val brand = manual.brand ?: return

        val ctx = requireContext()
        // The brand size is in dp, with a separate value for tablets, and is converted to pixels;
        // for example, 48 dp at density 2.0 gives 96 px for both width and height.
        val size =
            TypedValue
                .applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    BrandResources.INSTANCE.getBrandSize(brand, DeviceUtils.isTablet(ctx)).toFloat(),
                    resources.displayMetrics
                ).toInt()

        val headerBrandLogo = mBinding.iconImage
        headerBrandLogo.layoutParams.width = size
        headerBrandLogo.layoutParams.height = size
        headerBrandLogo.requestLayout()
    }

    /**
     * Subscribes to privacy policy results and loads the current policy.
     */
    private fun subscribePolicy() {
        // Consents are read once, before subscribing, so every later policy result is compared
        // against the consents stored at this moment.
        val consents = privacyManager.getStoredConsents()
        // Disposing any earlier subscription keeps only one observer attached to resultSubject.
        subscription?.dispose()
        subscription =
            privacyManager.resultSubject
                .subscribe(
                    Consumer { policyData ->
                        if (policyData.isAvailable() &&
                            ConsentManager.isPolicyChanged(
                                consents,
                                policyData.data as PrivacyPolicy
                            )
                        ) {
                            mHomeViewModel.showPrivacyPolicy()
                        }
                    },
                    Consumer<Throwable> { error -> timber.log.Timber.Forest.e(error) }
                )

        // The subscription is already in place when loading starts, so a result emitted by this
        // load reaches the consumer above.
        privacyManager.loadPolicy()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with subscribePolicy in onCreate, which creates this subscription.
        subscription?.dispose()
    }

    override fun onResume() {
        super.onResume()

        // Compares the selected manual with the one the view model shows, using Manual equality.
        // Only on a change does it re-subscribe the streams and, for a non-null manual, schedule
        // an image download. The VIN fetch is nested inside the download check, so it is skipped
        // while a download is already running.
        mManualStore
            .getSelectedManual()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                Consumer { activeManual ->
                    if (activeManual != mHomeViewModel.getActiveManual()) {
                        // Refresh the data
                        subscribeStreams()
                        if (activeManual != null) {
                            val ctx = requireContext()
                            if (!ImageDownloadScheduler.INSTANCE.isDownloadRunning(ctx)) {
                                ImageDownloadScheduler.INSTANCE.scheduleManualDownload(
                                    ctx,
                                    activeManual,
                                    true
                                )

                                activity?.let {
                                    vinSecurityManager.fetchVinIfMissing(activeManual.vin, it.lifecycleScope)
                                }
                            }
                        }
                    }
                },
                Consumer<Throwable> { error -> timber.log.Timber.Forest.e(error, "Error fetching active manual") }
            )

        // Bindings are refreshed before the FAB state subscription delivers the primary button's
        // visibility.
        mFabViewModel.refreshBindings()

        mManualStore
            .getSelectedManual()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                Consumer { activeManual ->
                    updateFabState(activeManual)
                },
                Consumer<Throwable> { error -> timber.log.Timber.Forest.e(error) }
            )

        // For example, a count of 0 collapses the header and hides the secondary button, while 3
        // expands it and shows the button.
        mManualStore
            .countManuals()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                Consumer<Int> { manualCount ->
                    val hasManuals = manualCount > 0
                    setHeaderCollapsed(!hasManuals)
                    mFabViewModel.setSecondaryVisible(hasManuals)
                }
            )
    }

    override fun onStart() {
        super.onStart()

        // Runs on every start, so the window background and status bar are reapplied each time the
        // screen becomes visible.
        applyWindowStyle()

        if (FeatureToggles.isEnabled() &&
            DeviceUtils.isNetworkConnected(requireContext())
        ) {
            // The account refresh needs both the feature toggle and a network connection;
            // otherwise the stored account is left as is.
            mAccountManager.refreshAccount()
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        disableClipToOutline()

        // A non-empty list of VINs goes to GarageFragment, and the method returns, skipping the
        // new-manual, deep-link and garage checks. It also returns when no navigator is set. A
        // missing, null or empty list falls through.
        arguments?.getStringArrayList(ARGUMENT_VIDEO_MIGRATION_VINS_TO_UPDATE)?.run {
            if (isNotEmpty()) {
                val navigator = navigator ?: run {
                    return
                }
                navigator.addFragment(
                    GarageFragment.newInstance(this, navigator)
                )
                return
            }
        }

        val tracker = TrackingManager.getInstance()
        val needsNewManual = tracker.needsNewManual()

        run deepLink@{
            if (needsNewManual) {
                // The value named brand is used as a VIN for the lookup, the selection and the
                // security check; the !! requires the tracker to hold one whenever needsNewManual
                // is true.
                val brand = tracker.brand!!

                // blockingGet waits on the main thread for the repository's answer. When no manual
                // matches, the new-owners screen opens and the labelled block is left, so the
                // deep-link check is skipped and the tracker is not reset.
                if (!mManualStore.hasManualWithVin(brand).blockingGet()) {
                    navigator?.addFragment(
                        NewOwnersManualFragment.newInstance()
                    )
                    return@deepLink
                }

                mManualStore.selectManualByVin(requireContext(), brand)
                // Resetting after selecting keeps the same request from being handled again on the
                // next view creation.
                tracker.reset()

                // Call for the security check
                activity?.let {
                    vinSecurityManager.fetchVinIfMissing(brand, it.lifecycleScope)
                }
            }
            // Open a pending deep-link search
            if (DeepLinkSearch.INSTANCE.hasSearchQuery()) {
                // Posted to the main looper so the search opens after this view setup has
                // returned. The context is taken now: a link's replaceFragment may have removed
                // this fragment by then (its view came back when the back stack was popped).
                val context = requireContext()
                Handler(Looper.getMainLooper()).post {
                    DeepLinkSearch.INSTANCE.openPendingSearch(context, mManualStore)
                }
            }
        }
        // Add garage fragment if there are no manuals.
        if (!needsNewManual && !garageDialogShown) {
            if (!mManualStore.hasManuals()) {
                navigator?.let {
                    it.addFragment(
                        GarageFragment.newInstance(it)
                    )
                }
            }

            garageDialogShown = true
        }
    }

    override fun onBackPressed() {
        // A true result from the header view model consumes the back press; false, or a null
        // headerState, falls back to the default handling.
        if (mBinding.headerState?.onBackPressed() != true) {
            super.onBackPressed()
        }
    }

    fun updateNavigator(navigator: NavigationHost?) {
        this.navigator = navigator
        // mHomeViewModel is lateinit, so this throws if called before onCreateView has built it.
        mHomeViewModel.setNavigator(navigator)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before subscribePolicy, which reads privacyManager and
        // mHomeViewModel only later, when results arrive.
        DriversGuideApplication.appComponent(requireContext()).inject(this)

        if (FeatureToggles.isEnabled()) {
            subscribePolicy()

            // Fetch vehicles
            lifecycleScope.launch {
                // Runs in the fragment's lifecycleScope, so the fetch is cancelled when the
                // fragment is destroyed.
                mAccountManager.fetchVehicles(false)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_home, container, false)

        val ctx = requireContext()

        if (AppBrand.brand == Brand.MINI) {
            // Cloning the MINI layout copies only its constraints onto the views inflated from
            // fragment_home; the views themselves stay the same.
            ConstraintSet().apply {
                clone(ctx, R.layout.fragment_home_mini)
                applyTo(mBinding.rootLayout)
            }

            val headerVehicleName = mBinding.titleText
            headerVehicleName.setTextColor(ContextCompat.getColor(ctx, R.color.ui_blue_80))
            CalligraphyUtils.applyFontToTextView(
                ctx,
                headerVehicleName,
                getString(R.string.font_mini_regular)
            )

            // Tablet only
            if (DeviceUtils.isTablet(ctx)) {
                ConstraintSet().apply {
                    clone(ctx, R.layout.fragment_home_user_guide)
                    // The !! requires the tablet layout to contain detailLayout.
                    applyTo(mBinding.detailLayout!!)
                }
            }
        }

        // The view models are created before the migration observer below and before onResume,
        // both of which use them.
        setupHomeViewModel()
        setupFabViewModel()
        setupTableOfContents()

        ManualMigrator.instance.migrationState.observe(
            viewLifecycleOwner,
            Observer<String> { vin ->
                if (vin != null) {
                    // Reacts only when the migrated VIN matches the manual currently shown. It
                    // then reloads the header image and re-selects the stored manual, which
                    // reapplies content and logo size. Both steps are posted to the views, so they
                    // run after the current main-thread work. The observer is tied to the view
                    // lifecycle.
                    mHomeViewModel.getActiveManual()?.let { manual ->
                        val headerBrandLogo = mBinding.iconImage
                        val headerImageView = mBinding.menuIcon
                        if (vin == manual.vin) {
                            headerImageView.post(
                                Runnable {
                                    mHomeViewModel.getHeaderImageRequest()?.into(headerImageView)
                                }
                            )

                            headerBrandLogo.post(
                                Runnable {
                                    mManualStore
                                        .getSelectedManual()
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(
                                            Consumer { activeManual ->
                                                if (activeManual != null) {
                                                    selectManual(activeManual)
                                                }
                                            },
                                            Consumer<Throwable> { error -> timber.log.Timber.Forest.e(error, "Error fetching active manual") }
                                        )
                                }
                            )
                        }
                    }
                }
            }
        )

        // Inflated without attaching; setHeaderCollapsed adds it to the header container only when
        // there are no manuals.
        mEmptyStateBinding = InflatedBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    companion object {
        private const val ARGUMENT_VIDEO_MIGRATION_VINS_TO_UPDATE = "video_migration_vins_to_update"

        /**
         * The navigator is held in a field, not in the arguments, so a fragment the system
         * recreates from its arguments starts with a null navigator.
         */
        fun newInstance(navigator: NavigationHost?): HomeFragment =
            HomeFragment().apply {
                this.navigator = navigator
            }

        fun newInstance(videoMigrationVINsToUpdate: ArrayList<String>?, navigator: NavigationHost?): HomeFragment {
            val args =
                Bundle().apply {
                    // A null list is stored as null, which onViewCreated treats the same as no
                    // argument.
                    putStringArrayList(ARGUMENT_VIDEO_MIGRATION_VINS_TO_UPDATE, videoMigrationVINsToUpdate)
                }
            val fragment =
                HomeFragment().apply {
                    arguments = args
                    this.navigator = navigator
                }
            return fragment
        }
    }
}

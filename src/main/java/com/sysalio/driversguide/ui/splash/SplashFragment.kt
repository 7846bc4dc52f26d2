/*
 * Runs the launch screen: it puts one pre-inflated view at a time into a single frame and then
 * sends the user on to manual setup, vehicle selection, login or home. onCreate injects
 * dependencies, works out the region flag, runs manual migration and preloads thumbnails.
 * onCreateView inflates every state view up front, so showState only has to clear the frame and
 * add the chosen root. onStart listens for login-status changes, and onResume wires up the
 * disclaimer and the buttons and reads a "code" query parameter from the launching intent.
 * proceed() is the central decision step, run again after login, disclaimer acceptance, analytics
 * acceptance and timers, while the disclaimer flags live in the companion and are shared by all
 * instances in the process.
 */
package com.sysalio.driversguide.ui.splash

import account.AccountManager
import account.ConsentManager
import account.TokenStore
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.content.res.AppCompatResources
import androidx.browser.customtabs.CustomTabsIntent
import androidx.cardview.widget.CardView
import androidx.core.text.HtmlCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.account.ManualRepository
import app.analytics.AnalyticsTracker
import app.animation.ManualMigrator
import app.binding.AbstractFrameBinding
import app.binding.ButtonBarBindingBase
import app.binding.DetailBinding
import app.binding.DisclaimerBaseBinding
import app.binding.OverlayBinding
import app.binding.ProgressCardBinding
import app.brand.strings.BrandRegionChecker
import app.brand.strings.BrandStrings
import app.brand.strings.BrandTextFormatter
import app.brand.strings.ManualBitmapCache
import app.core.CustomerRepository
import app.data.LoginStatus
import metadata.MetadataDownloader
import app.data.PolicyResult
import app.disclaimer.DisclaimerListener
import app.guide.AppBrand
import app.guide.BaseFragment
import app.guide.SingleFragmentActivity
import app.guide.NavigationHost
import item.Item
import logging.Logger
import app.login.LoginViewModel
import app.privacy.PrivacyPolicy
import app.portal.AccountAuth
import app.portal.AppEnvironment
import app.portal.FeatureToggles
import app.portal.DeviceUtils
import app.portal.ManualFilter
import util.TransitionUtils
import app.database.AppPreferences
import analytics.AnalyticsUtils
import idling.IdlingResourceCounter
import app.util.ManualListUtils
import app.home.viewmodel.ManualViewModel
import analytics.event.EventDispatcher
import analytics.event.GeneralEvent
import app.vehicleselection.VehicleSelectionFragment
import ui.settings.NavigationFragment
import com.sysalio.driversguide.DriversGuideApplication
import com.sysalio.driversguide.R
import com.sysalio.driversguide.ui.account.policy.PolicyAcceptanceActivity
import com.sysalio.driversguide.ui.manualsetup.ManualSetupActivity
import com.sysalio.driversguide.ui.home.HomeFragment
import com.sysalio.driversguidecore.model.data.Brand
import com.sysalio.driversguidecore.model.data.Manual
import com.sysalio.driversguidecore.model.api.account.Vehicle
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Named

class SplashFragment : BaseFragment() {

    /**
     * Each value selects what showState puts in the frame. ANALYTICS_PROMPT falls into the else
     * branch there, so the frame is left empty while the prompt activity runs; on MINI only the
     * background changes.
     */
    private enum class ScreenState {
        OVERLAY,
        LOGIN,
        LOADING,
        LEGAL_DISCLAIMER,
        NEW_OWNERS_MANUAL,
        ANALYTICS_PROMPT
    }

    companion object {
        /**
         * These flags are held in the companion, so a recreated fragment keeps them for as long as
         * the process lives. They are also written to and read back from the instance-state
         * bundle. proceed() skips the disclaimer once legalDisclaimerAccepted is true.
         */
        private var legalDisclaimerAccepted = false
        private var legalDisclaimerAnimated = false
        private var newOwnersManualAnimated = false

        /**
         * If hostListener is left null, onStart falls back to casting the hosting activity to
         * SingleFragmentActivity, so in that case the activity must be of that type.
         */
        fun newInstance(hostListener: NavigationHost?): SplashFragment {
            val fragment = SplashFragment()
            fragment.hostListener = hostListener
            return fragment
        }
    }

    @Inject
    lateinit var mPreferencesManager: AppPreferences

    @Inject
    lateinit var mMetadataDownloader: MetadataDownloader

    @Inject
    lateinit var mManualStore: ManualRepository

    @Inject
    lateinit var mIdlingResourceCounter: IdlingResourceCounter

    @Inject
    lateinit var imageLoader: Item

    @Inject
    lateinit var mAccessTokenStore: TokenStore

    @Inject
    lateinit var mAccountManager: AccountManager

    @Inject
    lateinit var mCustomerStore: CustomerRepository

    @Inject
    lateinit var policyManager: ConsentManager

    /**
     * This URL is opened in a Custom Tab by onLoginClick. The register URL below is opened through
     * an ACTION_VIEW intent by onRegisterClick.
     */
    @Inject
    @Named("login_url")
    lateinit var gcdmLoginUrl: String

    @Inject
    @Named("register_url")
    lateinit var gcdmRegisterUrl: String

    private var hostListener: NavigationHost? = null

    /**
     * All of these views are inflated with attachToRoot false, so none is in the hierarchy until
     * showState adds its root to mBinding.frame.
     */
    private lateinit var mBinding: AbstractFrameBinding
    private lateinit var mLegalDisclaimerBinding: DisclaimerBaseBinding
    private lateinit var mOwnersManualBinding: DetailBinding
    private var mLoadingBinding: ProgressCardBinding? = null
    private var mOverlayBinding: OverlayBinding? = null
    private var mLoginViewBinding: ButtonBarBindingBase? = null

    /**
     * When true, proceed() opens manual setup after a one-second delay and skips all account
     * checks.
     */
    private var regionFlag = false

    private var mViewModel: LoginViewModel? = null
    /**
     * The result of the analytics prompt comes back through this launcher to onAnalyticsResult. It
     * is registered in onCreate because a launcher has to be registered before the fragment
     * reaches STARTED.
     */
    private lateinit var resultLauncherAnalyticsPrompt: ActivityResultLauncher<Intent>

    /**
     * This subscription lives from onStart until the next onStart or onDestroy. The timers in
     * disposables are cleared in onPause, and the disclaimer and policy subscriptions are disposed
     * in onStop.
     */
    private var loginStatusSubscription: Disposable? = null
    private val disposables = CompositeDisposable()
    private var legalDisclaimerSubscription: Disposable? = null
    private var loginSubscription: Disposable? = null

    /**
     * Filled in onCreateView with the disclaimer and owners-manual bindings.
     */
    private val bindings = mutableListOf<ViewDataBinding?>()

    /**
     * For brands other than MINI, this resets system UI visibility and sets the splash drawable as
     * the window background. For MINI it only colours the status bar, and showState sets the frame
     * background instead.
     */
    private fun setupWindow() {
        if (AppBrand.brand != Brand.MINI) {
            DeviceUtils.resetSystemUiVisibility(requireActivity())
            val bgDrawable = AppCompatResources.getDrawable(requireContext(), R.drawable.bmw_background_splash)
            activity?.window?.setBackgroundDrawable(bgDrawable)
        } else {
            activity?.window?.statusBarColor = resources.getColor(R.color.mini_status_bar, null)
        }
    }

    /**
     * onCreateView runs before onStart and creates mViewModel, so it is normally set here. If it
     * is null, the whole chain is skipped and loginStatusSubscription becomes null.
     */
    override fun onStart() {
        super.onStart()
        setupWindow()
        if (hostListener == null) {
            hostListener = requireActivity() as SingleFragmentActivity
        }
        // Disposing the previous subscription keeps exactly one login-status observer per start.
        loginStatusSubscription?.let {
            if (!it.isDisposed) {
                it.dispose()
            }
        }
        // A logged-in status waits 800 ms and then calls proceed(). A logged-out status shows the
        // login view, and a stream error also falls back to login. A status that is neither logged
        // in nor logged out does nothing.
        loginStatusSubscription = mViewModel?.observeLoginStatus()
                ?.subscribeOn(Schedulers.computation())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe({ data: LoginStatus ->
                    Logger.info("Login-status-change handler fired")
                    if (data.isLoggedIn) {
                        // Clearing here cancels any pending timer, such as the overlay or region
                        // timer, so only this delayed proceed() remains queued.
                        if (disposables.size() > 0) {
                            disposables.clear()
                        }
                        disposables.add(Observable.timer(800, TimeUnit.MILLISECONDS)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe({
                                    Logger.info("Login-status-change timer fired, moving to next view...")
                                    proceed()
                                }, { throwable: Throwable ->
                                    Logger.warning("Error navigating to next view after login-status timer fired: $throwable")
                                }))
                    } else if (data.isLoggedOut) {
                        showState(ScreenState.LOGIN)
                    }
                }, { throwable: Throwable ->
                    Logger.error(throwable)
                    showState(ScreenState.LOGIN)
                })
    }

    /**
     * The disclaimer observer and the button listeners are rebound on every resume, because onStop
     * disposes the disclaimer subscription.
     */
    override fun onResume() {
        super.onResume()
        observeLegalDisclaimer()
        updateAcceptButtonText()
        setupLoginButtons()
        // Intent data without a code, or no data at all, throws IntentDataException. The overlay
        // then shows for one second before proceed(). When a code is present, no timer starts and
        // the screen changes only when another callback calls showState or proceed().
        if (requireActivity().intent != null) {
            try {
                handleIntentCode(requireActivity().intent)
            } catch (e: IntentDataException) {
                showState(ScreenState.OVERLAY)
                disposables.add(Observable.timer(1000, TimeUnit.MILLISECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ proceed() }, { throwable: Throwable -> Logger.warning("Error navigating to next view after splash timer fired: $throwable") }))
            }
        }
    }

    /**
     * The code is read from the query of the intent's data URI. For example, a URI whose query is
     * code=abc yields "abc", which is passed to loginWithCode.
     */
    private fun handleIntentCode(intent: Intent) {
        val data = intent.data
        if (data != null) {
            val code = data.getQueryParameter("code")
            if (code != null) {
                // With the data cleared, a later resume of the same activity takes the
                // IntentDataException path and does not log in again with the same code.
                requireActivity().intent.setData(null) //prevents it from reusing data
                // The observer is tied to the view lifecycle and shows the loading view whenever
                // loadingState turns true. Each resume that carries a code adds another observer.
                mAccountManager.loadingState.observe(viewLifecycleOwner) { status ->
                    if (status == true) {
                        showLoading()
                    }
                }
                mAccountManager.loginWithCode(code)
            } else {
                throw IntentDataException("No code in data from intent!")
            }
        } else {
            throw IntentDataException("No data in intent")
        }
    }

    /**
     * Used only to steer onResume into the overlay-and-timer path.
     */
    private class IntentDataException(message: String) : Exception(message)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val context = requireContext()
        DriversGuideApplication.component(requireContext()).inject(this)
        mIdlingResourceCounter.increment()
        val brandResIds = BrandStrings.getBrandResIds()
        /**
         * If the list is empty, regionFlag stays false.
         */
        for (res in brandResIds) {
            // the last brand string decides the region flag
            regionFlag = BrandRegionChecker.isRegionMatch(context, getString(res))
        }

        /**
         * blockingGet waits for the repository on the calling thread. The list is reused for
         * migration and for preloading thumbnails.
         */
        val manuals = mManualStore.observeAllManuals().blockingGet() as List<Manual>
        mManualStore.migrateManualsOnce(mPreferencesManager)
        val prefs = requireContext().getSharedPreferences("COSY MIGRATION PREFS", Context.MODE_PRIVATE)
        val migrationCompleted = prefs.getBoolean("COSY MIGRATION COMPLETE", false)
        /**
         * This migration runs whenever the flag in that preferences file is missing or false.
         * Nothing in this class sets it to true.
         */
        if (!migrationCompleted) {
            ManualMigrator.instance.migrate(context.applicationContext, manuals, mMetadataDownloader, mManualStore, mAccountManager)
        }
        /**
         * The thumbnail size comes from integer resources and sets the decode size used by the
         * bitmap cache preload.
         */
        val displayWidth = context.resources.getInteger(R.integer.list_item_manual_thumbnail_width)
        val displayHeight = context.resources.getInteger(R.integer.list_item_manual_thumbnail_height)
        ManualBitmapCache.INSTANCE.preloadManuals(manuals, context, displayWidth, displayHeight)
        /**
         * observePolicyUpdates calls loadPolicy again later, after its own subscription is in
         * place.
         */
        if (FeatureToggles.isEnabled()) {
            policyManager.loadPolicy()
        }
        registerActivityResult()
    }

    private fun registerActivityResult() {
        resultLauncherAnalyticsPrompt = registerForActivityResult(
                ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult -> onAnalyticsResult(this, result) }
    }

    /**
     * Only RESULT_OK continues. Any other result leaves the frame in the empty ANALYTICS_PROMPT
     * state. The fragment is looked up in R.id.fragment_container, so the call reaches whichever
     * SplashFragment is there now, which may be a different instance after recreation.
     */
    private fun onAnalyticsResult(fragmentHost: SplashFragment, result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            // let the splash fragment shown in the container continue
            val fragment = fragmentHost.requireActivity().supportFragmentManager
                    .findFragmentById(R.id.fragment_container)
            if (fragment != null) {
                if (fragment is SplashFragment) {
                    fragment.onAnalyticsAccepted()
                }
            }
        }
    }

    /**
     * The analytics-prompt preference is disabled before proceed() runs the decision chain again.
     */
    fun onAnalyticsAccepted() {
        mPreferencesManager.disableAnalyticsPrompt()
        proceed()
    }

    /**
     * Every state view is inflated here once, and showState later reuses the same roots.
     */
    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_splash, container, false)
        mLegalDisclaimerBinding =
                DataBindingUtil.inflate(inflater, R.layout.view_legal_disclaimer, container, false)
        mOwnersManualBinding =
                DataBindingUtil.inflate(inflater, R.layout.view_new_owners_manual, container, false)
        mLoadingBinding = ProgressCardBinding.inflate(inflater, container, false)
        mOverlayBinding = OverlayBinding.inflate(inflater, container, false)
        mLoginViewBinding =
                DataBindingUtil.inflate(inflater, R.layout.view_login, container, false)

        val context = requireContext()

        bindings.add(mLegalDisclaimerBinding)
        bindings.add(mOwnersManualBinding)

        // Brand Info
        val infoText = mOverlayBinding?.infoText
        // All periods are stripped from the text. For example, "Version 1.2." becomes "Version
        // 12".
        val info = BrandStrings.formatWithBrandLabel(requireContext(), R.string.info).replace(".", "")
        infoText?.text = info

        // Brand Legal
        val legalText = mOverlayBinding?.legalText
        if (context.assets != null) {
            // The legal string is parsed as HTML in legacy mode, so its markup is shown as styled
            // text.
            val spanned = HtmlCompat.fromHtml(getString(R.string.legal_text), HtmlCompat.FROM_HTML_MODE_LEGACY)
            legalText?.text = spanned
        }

        // Restore the flags saved in onSaveInstanceState
        if (savedInstanceState != null) {
            // Restoring overwrites the shared companion flags, and a missing key reads as false.
            legalDisclaimerAccepted = savedInstanceState.getBoolean("LegalDisclaimerAccepted", false)
            legalDisclaimerAnimated = savedInstanceState.getBoolean("LegalDisclaimerAnimated", false)
            newOwnersManualAnimated = savedInstanceState.getBoolean("NewOwnersManualAnimated", false)
        }
        // A new LoginViewModel is created each time the view is created, and onStart's
        // login-status subscription reads from it.
        mViewModel = LoginViewModel(requireContext())
        mBinding.setModel(mViewModel)
        // In the China environment the decline button is shown, and pressing it finishes the
        // hosting activity.
        if ((AppEnvironment.Companion as AppEnvironment.Companion).isChina()) {
            mLegalDisclaimerBinding.declineButton.visibility = View.VISIBLE

            mLegalDisclaimerBinding.declineButton.setOnClickListener { view: View? ->
                requireActivity().finish()
            }
        }
        return mBinding.root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        Logger.debug("onSaveInstanceState")
        // Saving the companion flags lets them survive the process being killed, because static
        // fields do not.
        outState.putBoolean("LegalDisclaimerAccepted", legalDisclaimerAccepted)
        outState.putBoolean("LegalDisclaimerAnimated", legalDisclaimerAnimated)
        outState.putBoolean("NewOwnersManualAnimated", newOwnersManualAnimated)
        super.onSaveInstanceState(outState)
    }

    override fun onStop() {
        super.onStop()
        // Both subscriptions are created again on return: the disclaimer one in onResume and the
        // policy one in proceed().
        loginSubscription?.dispose()
        legalDisclaimerSubscription?.dispose()
    }

    override fun onPause() {
        super.onPause()
        // Clearing the timers here stops a delayed proceed() or openManualSetup() from firing
        // while the fragment is paused.
        disposables.clear()
    }

    override fun onDestroy() {
        super.onDestroy()

        // Dropping the view model means a later onStart subscribes to nothing until onCreateView
        // creates a new one.
        mViewModel = null
        // Unsubscribe observables
        if (loginStatusSubscription != null) {
            loginStatusSubscription!!.dispose()
        }
    }

    private fun showLegalDisclaimer() {
        showState(ScreenState.LEGAL_DISCLAIMER)
    }

    /**
     * A new DisclaimerListener and ManualViewModel are bound on every call. Any emission from
     * observe() marks the disclaimer accepted and runs proceed(). No schedulers are set, so the
     * callback runs on whatever thread observe() emits on.
     */
    private fun observeLegalDisclaimer() {
        val prefs = mPreferencesManager
        val disclaimer = DisclaimerListener(prefs)
        mLegalDisclaimerBinding.setViewModel(ManualViewModel(requireContext()))
        mLegalDisclaimerBinding.setDisclaimer(disclaimer)
        if (legalDisclaimerSubscription != null) {
            legalDisclaimerSubscription!!.dispose()
        }
        legalDisclaimerSubscription = disclaimer.observe()
                .subscribe({ onLegalDisclaimerAccepted(this) }, { throwable ->
                    Logger.error(throwable, "Error accepting legal disclaimer")
                })
    }

    private fun onLegalDisclaimerAccepted(fragment: SplashFragment) {
        // Setting this flag makes proceed() skip the disclaimer even if
        // shouldShowLegalDisclaimer() still returns true.
        legalDisclaimerAccepted = true
        fragment.proceed()
    }

    /**
     * The button text is rebuilt from its current text, so each resume runs the formatter again on
     * its own earlier output.
     */
    private fun updateAcceptButtonText() {
        val btn = mLegalDisclaimerBinding.acceptButton
        if (AppBrand.brand == Brand.MINI) {
            btn.text = BrandTextFormatter.INSTANCE.normalizeLabel(btn.text.toString())
        } else {
            btn.text = BrandTextFormatter.INSTANCE.toTitleCase(btn.text.toString())
        }
    }

    /**
     * The first button logs in on a tap and passes a long press to the view model. The second
     * opens legal info, and the third starts registration.
     */
    private fun setupLoginButtons() {
        mLoginViewBinding?.let { binding ->
            val loginButton = binding.firstButton
            loginButton.setOnClickListener { v: View -> onLoginClick(this) }
            loginButton.setOnLongClickListener { v: View ->
                onLoginLongClick(this, loginButton)
            }
            binding.thirdButton.setOnClickListener { v: View -> onRegisterClick(this) }
            binding.secondButton.setOnClickListener { v: View ->
                onLoginInfoLegalClick(this)
            }
        } ?: Logger.warning("setupLogin(): unable to setup button listeners, mLoginViewBinding is null")
    }

    private fun onLoginInfoLegalClick(fragment: SplashFragment) {
        // NavigationFragment is added only when a host exists, but the analytics event is sent
        // either way.
        val hostListener: NavigationHost? = fragment.hostListener
        if (hostListener != null) {
            hostListener.addFragment((NavigationFragment.Companion as NavigationFragment.Companion).newInstance(hostListener, true))
        }
        EventDispatcher.instance.dispatch(GeneralEvent.LegalInfoViewed())
    }

    private fun onLoginClick(fragment: SplashFragment) {
        val url = fragment.gcdmLoginUrl
        val customTabsIntent = CustomTabsIntent.Builder().build()
        customTabsIntent.launchUrl(fragment.requireContext(), Uri.parse(url))
        EventDispatcher.instance.dispatch(GeneralEvent.LoginEvent())
    }

    private fun onLoginLongClick(fragment: SplashFragment, button: Button): Boolean {
        fragment.mViewModel?.performLongClick(button)
        // Returning true consumes the long press, so no click fires after it.
        return true
    }

    private fun onRegisterClick(fragment: SplashFragment) {
        // startActivity throws ActivityNotFoundException if no app can handle ACTION_VIEW for this
        // URL.
        val intent = Intent(Intent.ACTION_VIEW)
        intent.setData(Uri.parse(fragment.gcdmRegisterUrl))
        fragment.startActivity(intent)
        EventDispatcher.instance.dispatch(GeneralEvent.RegisterEvent())
    }

    /**
     * The checks run in a fixed order: disclaimer, then analytics prompt, then regionFlag, then
     * account state. For example, an accepted disclaimer with the prompt still due launches the
     * prompt; with the prompt disabled and regionFlag false, account checks decide the route.
     */
    private fun proceed() {
        // The loading view shown here is replaced by any later branch that calls showState.
        if (mAccountManager.loadingState.value == true) {
            showLoading()
        }
        val shouldShow = mPreferencesManager.shouldShowLegalDisclaimer()
        if (shouldShow && !legalDisclaimerAccepted) {
            showLegalDisclaimer()
        } else if (mPreferencesManager.shouldShowAnalyticsPrompt()) {
            showAnalyticsPrompt()
        } else {
            if (regionFlag) {
                // If the timer fails, the error is logged and proceed() runs again.
                disposables.add(Observable.timer(1000, TimeUnit.MILLISECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ openManualSetup() }, { throwable: Throwable ->
                            Logger.error(throwable)
                            proceed()
                        }))
            } else {
                // With an account, the manuals are first filtered against the account's vehicle
                // list, and then demo manuals are removed for each brand string. If one manual is
                // left, vehicle selection opens; if none are left, navigateAfterCheck decides.
                if (AccountAuth.Companion.canShowAccount(mCustomerStore, mAccessTokenStore)) {
                    AnalyticsUtils.open(requireContext(), mManualStore.getSelectedManual().blockingGet() as Manual?, AnalyticsTracker.getManualSetup())

                    val manuals = mManualStore.observeAllManuals().blockingGet() as List<Manual>
                    val manualOptIns = mAccountManager.getVehicleList() as List<Vehicle>
                    if (!manuals.isEmpty()) {
                        val bpids = BrandStrings.getBrandResIds()
                        val brandStrings: MutableList<String> = ArrayList()
                        for (id in bpids) {
                            brandStrings.add(requireContext().getString(id))
                        }
                        var resultList = ManualFilter.Companion.filterByVehicles(manuals, manualOptIns)
                        for (brandString in brandStrings) {
                            resultList = ManualFilter.Companion.excludeDemoManuals(resultList, brandString)
                        }
                        if (!resultList.isEmpty()) {
                            hostListener?.let {
                                it.addFragment((VehicleSelectionFragment.Companion as VehicleSelectionFragment.Companion).newInstance(resultList, it))
                            }
                        } else {
                            navigateAfterCheck()
                        }
                    } else {
                        // subscribe to the policy stream before the policies are fetched
                        observePolicyUpdates()
                        // Navigation does not wait for the refresh to finish.
                        mAccountManager.refreshAccount()
                        navigateAfterCheck()
                    }
                } else {
                    // Without an account and with the toggle off, navigateAfterCheck always goes
                    // home, because its first condition is false.
                    if (FeatureToggles.isEnabled()) {
                        showLogin()
                    } else {
                        navigateAfterCheck()
                    }
                }
            }
        }
    }

    /**
     * Login is shown only when the toggle is on and the token is neither valid nor due for
     * refresh. An expired token that still needs a refresh therefore goes home.
     */
    private fun navigateAfterCheck() {
        if (FeatureToggles.isEnabled()
            && !mAccessTokenStore.hasValidToken()
            && !mAccessTokenStore.needsRefresh()) {

            showLogin()
        } else {
            navigateToHome()
        }
    }

    private fun showPolicyAcceptance() {
        val intent = PolicyAcceptanceActivity.createIntent(requireContext())
        startActivity(intent)
    }

    private fun navigateToHome() {
        // Only valid manuals are passed on, as their VINs. The method returns silently when the
        // activity is missing or is not a SingleFragmentActivity.
        val manuals = ManualListUtils.filterValid(mManualStore.observeAllManuals().blockingGet() as List<Manual>)
        val host = activity as? SingleFragmentActivity ?: return
        if (manuals.isNotEmpty()) {
            host.replaceFragment(HomeFragment.newInstance(ArrayList(manuals.map { it.vin }), host))
        } else {
            host.replaceFragment(HomeFragment.newInstance(host))
        }
    }

    private fun openManualSetup() {
        // This starts the migration activity on top and leaves this fragment in place.
        startActivity((ManualSetupActivity.Companion as ManualSetupActivity.Companion).newMigrationIntent(requireContext()))
    }

    private fun observePolicyUpdates() {
        // The stored consents are captured before loading, so the comparison is against the state
        // from before this load. The subscription is made before loadPolicy, so the result is not
        // missed.
        val stored = policyManager.getStoredConsents()
        if (loginSubscription != null) {
            loginSubscription!!.dispose()
        }

        loginSubscription = policyManager.getResultSubject().subscribe(
                { policyData: PolicyResult ->
                    if (policyData.isSuccess) {
                        val policy = policyData.data as PrivacyPolicy
                        if (ConsentManager.isPolicyChanged(stored, policy)) {
                            showPolicyAcceptance()
                        }
                    }
                },
                { throwable ->
                    Logger.error(throwable)
                })
        policyManager.loadPolicy()
    }

    /**
     * The frame is emptied first, then the prompt activity is launched through the registered
     * launcher with a fade transition. Its result arrives in onAnalyticsResult.
     */
    private fun showAnalyticsPrompt() {
        showState(ScreenState.ANALYTICS_PROMPT)
        val intent = (UsageAnalyticsActivity.Companion as UsageAnalyticsActivity.Companion).createIntent(
                requireContext()
        )
        resultLauncherAnalyticsPrompt.launch(intent)
        TransitionUtils.nextTransition(requireActivity(), R.anim.fade_in_activity, R.anim.fade_out_activity)
    }

    private fun showLoading() {
        showState(ScreenState.LOADING)
    }

    private fun showLogin() {
        showState(ScreenState.LOGIN)
    }

    private fun showState(newScreenState: ScreenState) {
        val splashRoot = mBinding.frame
        // Removing all views is required because each root is reused, and a view that still has a
        // parent cannot be added again.
        splashRoot.removeAllViews()

        val brand = AppBrand.brand
        if (brand == Brand.MINI) {
            splashRoot.background = createStateBackground(newScreenState)
        }

        when (newScreenState) {
            ScreenState.LOADING -> splashRoot.addView(mLoadingBinding?.root)
            ScreenState.LEGAL_DISCLAIMER -> {
                // Below API 30, the disclaimer card gets a 50 dp top margin. For example, at a
                // density of 2.0 this gives 100 px.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                    val card = mLegalDisclaimerBinding.root.findViewById<CardView>(R.id.disclaimer_card)!!
                    val layoutParams = card.layoutParams as ViewGroup.MarginLayoutParams
                    layoutParams.topMargin = TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP, 50f, resources.displayMetrics
                    ).toInt()
                    card.layoutParams = layoutParams
                }
                splashRoot.addView(mLegalDisclaimerBinding.root)
            }
            ScreenState.OVERLAY -> splashRoot.addView(mOverlayBinding?.root)
            ScreenState.LOGIN -> {
                GeneralEvent.LoginViewShown().also { EventDispatcher.instance.dispatch(it) }
                // Nothing in this class makes the legal text or the logo visible again, so a later
                // OVERLAY state keeps them hidden.
                mOverlayBinding?.legalText?.visibility = View.INVISIBLE
                if (brand == Brand.MINI) {
                    if (!DeviceUtils.isTablet(requireContext())) {
                        // Hide the MINI logo in the login view on phones
                        mOverlayBinding?.brandLogo?.visibility = View.INVISIBLE
                    }
                }
                splashRoot.addView(mOverlayBinding?.root)
                // The login view is added after the overlay, so it is drawn on top of it.
                splashRoot.addView(mLoginViewBinding?.root)
            }
            ScreenState.NEW_OWNERS_MANUAL -> splashRoot.addView(mOwnersManualBinding.root)

            else -> {}
        }
    }

    /**
     * Called only for MINI. Loading, disclaimer and analytics states get the launch-screen colour,
     * and the other states get black.
     */
    private fun createStateBackground(screenState: ScreenState): Drawable {
        val bgColor = when(screenState) {
            ScreenState.LOADING,
            ScreenState.LEGAL_DISCLAIMER,
            ScreenState.ANALYTICS_PROMPT -> {
                resources.getColor(R.color.mini_background_launch_screen, null)
            }
            ScreenState.OVERLAY,
            ScreenState.LOGIN,
            ScreenState.NEW_OWNERS_MANUAL  -> {
                resources.getColor(R.color.black, null)
            }
        }
        return ColorDrawable(bgColor)
    }
}

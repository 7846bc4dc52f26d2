/*
 * Provides the shared setup for the app's screens. At creation it sets the screen orientation,
 * injects dependencies through the application, and watches for a required update that replaces
 * the task with RequiredUpdateActivity. It also runs an NPS survey. On resume it fetches feedback
 * widgets and keeps the first NPS one, then subscribes to the feedback timer. When the timer
 * emits, it fetches the widget's data and adds a FeedbackFragment tagged "feedback"; pausing stops
 * the timer and drops the subscription. Back presses are published on a subject instead of going
 * to the default handler, and the Countly session follows onStart and onStop.
 */
package com.sysalio.driversguide;

import analytics.AnalyticsUtils;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import app.core.FeedbackManager;
import app.database.AppPreferences;
import app.feedback.FeedbackFragment;
import app.guide.ServerProvider;
import app.portal.AppVersionChecker;
import app.portal.DeviceUtils;

import androidx.appcompat.app.AppCompatActivity;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.LiveData;

import com.sysalio.driversguide.ui.requiredupdate.RequiredUpdateActivity;

import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

import ly.count.android.sdk.ModuleFeedback;

import org.json.JSONObject;

abstract public class BaseActivity extends AppCompatActivity
    implements ServerProvider {
	public AppPreferences tracker;
	/**
	 * Nothing in this class assigns it, yet onPause and the survey flow call it without a null
	 * check, so it must be set before those callbacks run.
	 */
	public FeedbackManager feedbackTimer;
	/**
	 * A PublishSubject delivers only to current subscribers, so a back press with no subscriber is
	 * dropped.
	 */
	private final io.reactivex.subjects.Subject backPressSubject = io.reactivex.subjects.PublishSubject.create();
	/**
	 * Cached after the first successful fetch, so later resumes skip the network call and go
	 * straight to the timer.
	 */
	private ModuleFeedback.CountlyFeedbackWidget npsWidget;
	/**
	 * Holds the timer subscription from startFeedbackTimer until onPause disposes it.
	 */
	private io.reactivex.disposables.Disposable feedbackSubscription;

	public static final Companion Companion = new Companion(null);

	public final DriversGuideApplication getDriversGuideApplication() {
		Application application = this.getApplication();
		// Returns null when the Application is some other type, so callers must check;
		// observeRequiredUpdate does.
		return (DriversGuideApplication) (application instanceof DriversGuideApplication ? application : null);
	}

	protected void applyOrientation() {
		// Tablets get 6, the platform's sensor-landscape orientation, and phones get 7,
		// sensor-portrait.
		int platformOrientation = DeviceUtils.isTablet(this) ? 6 : 7;
		setRequestedOrientation(platformOrientation);
	}

	public final FeedbackManager getFeedbackTimer() {
		return feedbackTimer;
	}

	/**
	 * Subclasses return false to keep onResume from starting the survey flow.
	 */
	protected boolean isNpsEnabled() {
		return true;
	}

	/**
	 * Overridden by the screens that open the navigation drawer or a manual; nothing here reads
	 * them.
	 */
	protected boolean isDrawerEnabled() {
		return false;
	}

	protected boolean isManualOpened() {
		return false;
	}

	/**
	 * Read only once, in onCreate, so changing the answer later has no effect.
	 */
	protected boolean shouldObserveRequiredUpdate() {
		return true;
	}

	@Override
	protected void attachBaseContext(Context newBase) {
		// Wrapping the context lets ViewPump intercept view inflation on every screen built on
		// this class.
		super.attachBaseContext(ViewPumpContextWrapper.Companion.wrap(newBase));
	}

	@Override
	public io.reactivex.subjects.Subject getServer() {
		return backPressSubject;
	}

	@Override
	public void onBackPressed() {
		// super is not called, so the activity does not finish by itself; whatever subscribes to
		// getServer() decides what a back press does.
		backPressSubject.onNext(new Object());
	}

	@Override
	protected void onCreate(Bundle key) {
		super.onCreate(key);
		applyOrientation();
		DriversGuideApplication.Companion.get(this).inject(this);
		if (shouldObserveRequiredUpdate()) {
			// observe(this, ...) ties the observation to this activity's lifecycle, so it stops
			// when the activity is destroyed.
			observeRequiredUpdate();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		getFeedbackTimer().pauseTimer();
		io.reactivex.disposables.Disposable feedbackSubscription = this.feedbackSubscription;
		if (feedbackSubscription != null) {
			// Disposing stops onFeedbackTimerTick from opening the survey while the screen is
			// paused; the next resume makes a new subscription.
			if (feedbackSubscription != null) feedbackSubscription.dispose();
			this.feedbackSubscription = null;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The whole survey flow is skipped unless Countly.sharedInstance().isInitialized() is true.
		if (ly.count.android.sdk.Countly.sharedInstance().isInitialized()) {
			Context ctx = getApplicationContext();
			if (AnalyticsUtils.isOptedOut(ctx)) {
				timber.log.Timber.Forest.i("\ud83d\udcca\ud83d\udcca\ud83d\udcca\ud83d\udcca\ud83d\udcca  User has opted-out of analytics, will not proceed with NPS survey.");
				return;
			}

			// Skipped while a "feedback" fragment is already attached, so returning to a screen
			// that shows the survey does not start a second one.
			if (isNpsEnabled() && !hasFeedbackFragment()) {
				fetchFeedbackWidgets();
			}
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		if (ly.count.android.sdk.Countly.sharedInstance().isInitialized()) {
			ly.count.android.sdk.Countly.sharedInstance().onStart(this);
		}
	}

	@Override
	protected void onStop() {
		if (ly.count.android.sdk.Countly.sharedInstance().isInitialized()) {
			// Countly is told about the stop before super.onStop(), the reverse of the order used
			// in onStart.
			ly.count.android.sdk.Countly.sharedInstance().onStop();
		}
		super.onStop();
	}

	private void fetchFeedbackWidgets() {
		// An ineligible user gets neither a widget fetch nor a timer.
		if (!getFeedbackTimer().isEligible()) {
			return;
		}
		if (npsWidget == null) {
			BaseActivity activity = this;
			// The callback arrives asynchronously and captures this activity so that it can store
			// the widget on it.
			ly.count.android.sdk.Countly.sharedInstance().feedback().getAvailableFeedbackWidgets((widgets, error) -> onFeedbackWidgetsFetched(activity, widgets, error));
		}

		else {
			startFeedbackTimer();
		}
	}

	/**
	 * Any error, or an empty or null list, returns before npsWidget is set, so the next onResume
	 * tries the fetch again.
	 */
	private static void onFeedbackWidgetsFetched(BaseActivity this$0, List widgets, String error) {
		if (error != null) {
			timber.log.Timber.Forest.i("\ud83d\udcca\ud83d\udcca\ud83d\udcca\ud83d\udcca\ud83d\udcca Error fetching Feedback Widgets, will abort this attempt and try again later.");
			return;
		}

		if (widgets != null && !widgets.isEmpty()) {
			timber.log.Timber.Forest.i("\ud83d\udcca\ud83d\udcca\ud83d\udcca\ud83d\udcca\ud83d\udcca Retrieved Widgets: %s", widgets);
			Iterator iterator = widgets.iterator();

			ModuleFeedback.CountlyFeedbackWidget widget;
			// Takes the first widget whose type is nps: for widgets [survey, nps A, nps B] it
			// picks nps A, and with no nps widget the loop ends with null.
			while (true) {
				if (!iterator.hasNext()) {
					widget = null;
					break;
				}

				widget = (ModuleFeedback.CountlyFeedbackWidget) iterator.next();
				if (widget.type == ModuleFeedback.FeedbackWidgetType.nps) {
					break;
				}
			}

			ModuleFeedback.CountlyFeedbackWidget npsWidget = widget;
			if (npsWidget == null) {
				timber.log.Timber.Forest.i("\ud83d\udcca\ud83d\udcca\ud83d\udcca\ud83d\udcca\ud83d\udcca Feedback Widgets were found, but not of the NPS type, will not proceed with NPS survey.");
				return;
			}

			timber.log.Timber.Forest.i("\ud83d\udcca\ud83d\udcca\ud83d\udcca\ud83d\udcca\ud83d\udcca NPS Feedback Widget found, will proceed with NPS survey: %s", npsWidget);
			this$0.npsWidget = npsWidget;
			this$0.startFeedbackTimer();
		} else {
			timber.log.Timber.Forest.i("\ud83d\udcca\ud83d\udcca\ud83d\udcca\ud83d\udcca\ud83d\udcca No Feedback Widgets available for this user, will not proceed with NPS survey.");
		}
	}

	private boolean hasFeedbackFragment() {
		// The tag matches the one used when onFeedbackWidgetDetails adds the fragment.
		return getSupportFragmentManager().findFragmentByTag("feedback") != null;
	}

	private void observeRequiredUpdate() {
		AppVersionChecker versionChecker;
		DriversGuideApplication application = this.getDriversGuideApplication();
		if (application == null || (versionChecker = application.getUpdateController()) == null) {
			return;
		}

		LiveData updateLiveData = versionChecker.getMinVersionState();
		if (updateLiveData != null) {
			// Each value the LiveData emits is passed to RequiredUpdateHandler through
			// FunctionObserver.
			updateLiveData.observe(this, new FunctionObserver(new RequiredUpdateHandler()));
		}
	}

	private void showNpsSurvey() {
		Context ctx = getApplicationContext();
		// Checked again here because the timer can fire long after the opt-out check in onResume.
		if (AnalyticsUtils.isOptedOut(ctx)) {
			timber.log.Timber.Forest.i("\ud83d\udcca\ud83d\udcca\ud83d\udcca\ud83d\udcca\ud83d\udcca  User has opted-out of analytics, will not proceed with NPS survey.");
			return;
		}

		ModuleFeedback.CountlyFeedbackWidget widgetId = this.npsWidget;
		if (widgetId == null) {
			timber.log.Timber.Forest.i("\ud83d\udcca\ud83d\udcca\ud83d\udcca\ud83d\udcca\ud83d\udcca Attempting to show an NPS survey with no available feedback widget, will not proceed.");
			return;
		} else {
			BaseActivity activity = this;
			// A second asynchronous call that fetches the contents of the chosen widget.
			ly.count.android.sdk.Countly.sharedInstance().feedback().getFeedbackWidgetData(widgetId, (object, error) -> onFeedbackWidgetDetails(widgetId, activity, object, error));
		}
	}

	private static void onFeedbackWidgetDetails(ModuleFeedback.CountlyFeedbackWidget $widgetId, BaseActivity this$0, JSONObject retrievedWidgetData, String error) {
		if (error != null) {
			timber.log.Timber.Forest.i("\ud83d\udcca\ud83d\udcca\ud83d\udcca\ud83d\udcca\ud83d\udcca Encountered error when fetching feedback widget details, will not proceed with NPS survey: %s", error);
			return;
		}

		timber.log.Timber.Forest.i("\ud83d\udcca\ud83d\udcca\ud83d\udcca\ud83d\udcca\ud83d\udcca Retrieved NPS widget data: %s", retrievedWidgetData.toString());
		FeedbackFragment feedbackFragment = FeedbackFragment.Companion.create($widgetId, retrievedWidgetData);
		// Committing after the state is saved would throw, so in that case the survey is skipped
		// for this tick.
		if (!this$0.getSupportFragmentManager().isStateSaved()) {
			this$0.getSupportFragmentManager()
					.beginTransaction()
					.add(feedbackFragment, "feedback")
					.commit();
		}
	}

	// Shows the NPS survey once the feedback timer emits.
	private void startFeedbackTimer() {
		io.reactivex.Observable timerObservable = getFeedbackTimer().getSubject();
		BaseActivity activity = this;
		Function1 errorLogger = TimerErrorLogger_v2.INSTANCE;
		// Each emission shows the survey, and errors go to TimerErrorLogger_v2; subscribing before
		// resumeTimer means the subscriber is already in place when the timer restarts.
		feedbackSubscription = timerObservable.subscribe(o -> onFeedbackTimerTick(activity, o), o -> dispatchTimerEvent(errorLogger, o));
		getFeedbackTimer().resumeTimer();
	}

	private static void onFeedbackTimerTick(BaseActivity this$0, Object param) {
		this$0.showNpsSurvey();
	}

	/**
	 * Adapts the Kotlin function to the Rx error callback.
	 */
	private static void dispatchTimerEvent(Function1 function, Object p0) {
		function.invoke(p0);
	}

	/**
	 * When the minimum-version LiveData emits true it launches RequiredUpdateActivity with the
	 * task cleared; false does nothing.
	 */
	final class RequiredUpdateHandler extends Lambda implements Function1 {
		RequiredUpdateHandler() {
			super(1);
		}

		@Override
		public Object invoke(Object param) {
			handle((Boolean) param);
			return Unit.INSTANCE;
		}

		public final void handle(Boolean requiredUpdate) {
			if (requiredUpdate) {
				RequiredUpdateActivity.Companion updateCompanion = RequiredUpdateActivity.Companion;
				Context applicationContext = BaseActivity.this.getApplicationContext();
				Intent intent = updateCompanion.createIntent(applicationContext);
				// FLAG_ACTIVITY_CLEAR_TASK
				intent.addFlags(1 << 15);
				BaseActivity.this.startActivity(intent);
			}
		}
	}

	public static final class Companion {
		private Companion() {
		}

		public Companion(DefaultConstructorMarker $constructor_marker) {
			this();
		}
	}
}

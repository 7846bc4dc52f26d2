/*
 * Decides when to ask the user for feedback and signals it through a PublishSubject. Eligibility
 * comes from SharedPreferences: updateEligibility checks a launch counter and a last-shown
 * timestamp, and incrementLaunchCount and recordLastShown call it after writing. The constructor
 * turns the manual list from ManualRepository into a pending delay, which is -1 when there are no
 * manuals. resumeTimer and pauseTimer post and cancel the show runnable on the Handler, carrying
 * the remaining time across pauses. When the runnable fires, markShown emits to subscribers of
 * getSubject. Each public instance method that changes state is synchronized on the instance.
 */
package app.core;

import kotlin.Unit;

import app.account.ManualRepository;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import timber.log.Timber;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.SystemClock;

import io.reactivex.Observable;
import io.reactivex.Single;

import io.reactivex.functions.Consumer;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class FeedbackManager {
    // Delay before the feedback prompt is shown.
    private static final long DELAY_MILLIS;
    /**
     * Preference key for the wall-clock millis of the last prompt. It is read with a default of 0,
     * so a prompt that was never shown passes the repeat check.
     */
    private static final String LAST_SHOWN_KEY;
    // Minimum time between two prompts.
    private static final long REPEAT_MILLIS;
    /**
     * Must share the Handler's postAtTime time base. That is why the default Clock returns
     * SystemClock.uptimeMillis rather than wall-clock time.
     */
    private final Clock clock;
    private final Context context;
    /**
     * False at construction and set to true only in updateEligibility. Nothing here sets it back
     * to false, so once eligible, the timer methods stay active for this instance.
     */
    private boolean eligible;
    private final Handler handler;
    /**
     * Milliseconds left before the prompt, where -1 means nothing to schedule. It is written by
     * the manual-list subscription, by pauseTimer and by markShown.
     */
    private long pendingDelay;
    private final Runnable showRunnable;
    /**
     * Absolute uptime at which the runnable was posted. pauseTimer uses it to work out the time
     * remaining.
     */
    private long scheduledTime;
    private final Subject subject;
    /**
     * Holds the result of postAtTime, so it stays false if posting failed.
     */
    private boolean timerScheduled;
    public static final FeedbackManagerCompanion Companion = new FeedbackManagerCompanion(null);
    private static final String LAUNCH_COUNT_KEY = "LAUNCH_COUNT_KEY";

    public static final long getDelayMillis() {
        return DELAY_MILLIS;
    }

    /**
     * Static accessor that lets the nested PendingDelaySetter write the private field.
     */
    public static final void setPendingDelay(FeedbackManager manager, long pendingDelay) {
        manager.pendingDelay = pendingDelay;
    }

    public final Observable getSubject() {
        return this.subject;
    }

    public final boolean isEligible() {
        return this.eligible;
    }

    public FeedbackManager(Context context, final Handler handler, ManualRepository manualStore, Clock clock) {
        Intrinsics.checkNotNullParameter(context, "mContext");
        Intrinsics.checkNotNullParameter(handler, "mHandler");
        Intrinsics.checkNotNullParameter(manualStore, "manualStore");
        Intrinsics.checkNotNullParameter(clock, "mClock");
        this.context = context;
        this.handler = handler;
        this.clock = clock;
        this.showRunnable = new Runnable() {
            @Override
            public final void run() {
                FeedbackManager.this.markShown();
            }
        };
        PublishSubject publishSubject = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(publishSubject, "create(...)");
        this.subject = publishSubject;
        this.eligible = false;
        Single manuals = manualStore.observeAllManuals();
        final EmptyListCheck emptyListCheck = EmptyListCheck.INSTANCE;
        // Chain: manual list, then whether it is empty, then a delay of -1 or 120,000 ms, which is
        // stored as pendingDelay. On error the failure is only logged and pendingDelay keeps its
        // previous value.
        Single emptyChecks = manuals.map(obj -> applyEmptyCheck(emptyListCheck, obj));
        final DelayMapper delayMapper = DelayMapper.INSTANCE;
        Single delays = emptyChecks.map(obj -> applyDelayMapper(delayMapper, obj));
        final PendingDelaySetter pendingDelaySetter = new PendingDelaySetter(this);
        Consumer consumer = obj -> acceptDelay(pendingDelaySetter, obj);
        final ErrorLogger errorLogger = ErrorLogger.INSTANCE;
        delays.subscribe(consumer, obj -> acceptError(errorLogger, obj));
    }

    public static final class FeedbackManagerCompanion {
        public FeedbackManagerCompanion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        private FeedbackManagerCompanion() {
        }
    }

    /**
     * These four adapters let the Kotlin Function1 lambdas serve as Rx map and subscribe
     * callbacks. The casts assume each lambda's return type.
     */
    private static final Boolean applyEmptyCheck(Function1 function, Object p0) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        Intrinsics.checkNotNullParameter(p0, "p0");
        return (Boolean) function.invoke(p0);
    }

    private static final Long applyDelayMapper(Function1 function, Object p0) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        Intrinsics.checkNotNullParameter(p0, "p0");
        return (Long) function.invoke(p0);
    }

    private static final void acceptDelay(Function1 function, Object p0) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        function.invoke(p0);
    }

    private static final void acceptError(Function1 function, Object p0) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        function.invoke(p0);
    }

    // Maps the list of manuals to whether it is empty.
    static final class EmptyListCheck extends Lambda implements Function1 {
        public static final EmptyListCheck INSTANCE = new EmptyListCheck();

        EmptyListCheck() {
            super(1);
        }

        @Override
        public Object invoke(Object o) {
            return invoke((List) o);
        }

        public final Boolean invoke(List obj) {
            Intrinsics.checkNotNullParameter(obj, "obj");
            return Boolean.valueOf(obj.isEmpty());
        }
    }

    // Maps an empty manual list to no timer (-1), otherwise to the prompt delay.
    static final class DelayMapper extends Lambda implements Function1 {
        public static final DelayMapper INSTANCE = new DelayMapper();

        DelayMapper() {
            super(1);
        }

        @Override
        public Object invoke(Object o) {
            return invoke(((Boolean) o).booleanValue());
        }

        public final Long invoke(boolean isEmpty) {
            return Long.valueOf(isEmpty ? -1L : FeedbackManager.DELAY_MILLIS);
        }
    }

    // Stores the computed delay as the pending timer delay.
    static final class PendingDelaySetter extends Lambda implements Function1 {
        private final FeedbackManager manager;

        PendingDelaySetter(FeedbackManager manager) {
            super(1);
            this.manager = manager;
        }

        @Override
        public Object invoke(Object o) {
            invoke(((Number) o).longValue());
            return Unit.INSTANCE;
        }

        public final void invoke(long delay) {
            FeedbackManager.setPendingDelay(this.manager, delay);
        }
    }

    /**
     * Logs a failure of the manual query, which leaves the timer without a computed delay.
     */
    static final class ErrorLogger extends Lambda implements Function1 {
        public static final ErrorLogger INSTANCE = new ErrorLogger();

        ErrorLogger() {
            super(1);
        }

        @Override
        public Object invoke(Object o) {
            invoke((Throwable) o);
            return Unit.INSTANCE;
        }

        public final void invoke(Throwable th) {
            Timber.Forest.e(th, "Failed to start timer");
        }
    }

    public interface Clock {
        long now();
    }

    /**
     * Convenience constructor that posts on the main looper and reads time from the uptime clock.
     */
    public FeedbackManager(Context context, ManualRepository manualStore) {
        this(context, new Handler(context.getMainLooper()), manualStore, new Clock() {
            @Override
            public long now() {
                return SystemClock.uptimeMillis();
            }
        });
    }

    /**
     * Reads the count with a default of 0, adds one, writes it back asynchronously with apply,
     * then re-checks eligibility. For example, a third launch stores 3, which meets the threshold.
     */
    public final synchronized void incrementLaunchCount() {
        SharedPreferences sharedPreferences = this.context.getSharedPreferences("FEEDBACK_PREFS", 0);
        int launchCount = sharedPreferences.getInt(LAUNCH_COUNT_KEY, 0) + 1;
        sharedPreferences.edit().putInt(LAUNCH_COUNT_KEY, launchCount).apply();
        updateEligibility();
    }

    /**
     * Sets the counter to 0 but leaves eligible as it is.
     */
    public final synchronized void resetLaunchCount() {
        this.context.getSharedPreferences("FEEDBACK_PREFS", 0).edit().putInt(LAUNCH_COUNT_KEY, 0).apply();
    }

    /**
     * Runs when the posted runnable fires. Setting pendingDelay to -1 stops resumeTimer from
     * reposting until a new delay is stored.
     */
    public final synchronized void markShown() {
        this.timerScheduled = false;
        this.pendingDelay = -1L;
        this.subject.onNext(new Object());
    }

    public final synchronized void updateEligibility() {
        SharedPreferences sharedPreferences = this.context.getSharedPreferences("FEEDBACK_PREFS", 0);
        int launchCount = sharedPreferences.getInt(LAUNCH_COUNT_KEY, 0);
        long lastShown = sharedPreferences.getLong(LAST_SHOWN_KEY, 0L);
        long time = new Date().getTime();
        // Needs at least 3 launches and more than 56 days since the last prompt. With lastShown at
        // its default of 0, 0 + 4,838,400,000 is below the current epoch millis, so only the
        // launch count decides.
        if (launchCount >= 3 && lastShown + REPEAT_MILLIS < time) {
            this.eligible = true;
        }
    }

    public final synchronized void pauseTimer() {
        if (!this.eligible) {
            return;
        }
        // Only a posted timer is paused. For example, with the prompt scheduled at uptime 10,000
        // and a pause at 4,000, 6,000 ms are kept.
        if (this.timerScheduled) {
            // Becomes negative if the scheduled time has already passed, and resumeTimer then
            // leaves the timer unposted.
            this.pendingDelay = this.scheduledTime - this.clock.now();
            this.handler.removeCallbacks(this.showRunnable);
            this.timerScheduled = false;
        }
    }

    public final synchronized void resumeTimer() {
        if (!this.eligible) {
            return;
        }
        // For example, resuming at uptime 20,000 with 6,000 ms pending posts the runnable for
        // 26,000. A pendingDelay of -1 (no manuals, or already shown) skips posting.
        if (!this.timerScheduled && this.pendingDelay >= 0) {
            this.scheduledTime = this.clock.now() + this.pendingDelay;
            this.timerScheduled = this.handler.postAtTime(this.showRunnable, this.scheduledTime);
        }
    }

    public final synchronized void recordLastShown() {
        SharedPreferences sharedPreferences = this.context.getSharedPreferences("FEEDBACK_PREFS", 0);
        long time = new Date().getTime();
        // Stores wall-clock time, matching the Date comparison in updateEligibility.
        sharedPreferences.edit().putLong(LAST_SHOWN_KEY, time).apply();
        updateEligibility();
    }

    static {
        TimeUnit timeUnit = TimeUnit.MILLISECONDS;
        // 2 minutes converts to 120,000 ms.
        DELAY_MILLIS = timeUnit.convert(2, TimeUnit.MINUTES);
        LAST_SHOWN_KEY = "NPS_LAST_SHOWN_KEY";
        // 56 days converts to 4,838,400,000 ms.
        REPEAT_MILLIS = timeUnit.convert(56, TimeUnit.DAYS);
    }
}

/*
 * Binds a list of media items to RecyclerView rows and merges each bound row's loading, error and
 * intent streams into adapter-wide state. Binding a holder creates three subscriptions. They
 * connect its item view model to a shared loading subject, a shared error subject and the activity
 * starter. They are stored per holder and disposed when the holder is recycled. Intents are
 * started with a request code that carries the row position, and onActivityResult decodes that
 * code to hand the result back to the matching item.
 */
package ui.subentry;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import binding.SubentryItemBinding;

import com.sysalio.driversguidecore.model.data.MediaItem;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SubentryAdapter extends RecyclerView.Adapter {
    /**
     * Holds no state; it has only constructors.
     */
    public static final Companion defaultInstance = new Companion(null);

    /**
     * Current items, replaced as a whole by setSubentries; positions from binding and from decoded
     * request codes index into this list.
     */
    private List<MediaItem> subentries;
    private final ActivityStarter activityStarter;

    /**
     * Shared by every row: each bound row pushes its loading values here, so it holds whichever
     * value any row sent last. It starts at false.
     */
    private final Subject loadingSubject;
    /**
     * Shared error subject; as a BehaviorSubject it starts empty and replays the latest error to
     * each new subscriber of getErrors.
     */
    private final Subject errorSubject;
    /**
     * Each of the three maps is keyed by holder and holds that holder's single subscription for
     * one stream, added in bindItem and removed in unbindItem.
     */
    private final Map loadingDisposables;
    private final Map errorDisposables;
    private final Map intentDisposables;

    public SubentryAdapter(List subentries, ActivityStarter activityStarter) {
        super();

        this.subentries = subentries;
        this.activityStarter = activityStarter;

        BehaviorSubject loading = BehaviorSubject.createDefault(false);

        this.loadingSubject = loading;

        BehaviorSubject throwable = BehaviorSubject.create();

        this.errorSubject = throwable;

        this.loadingDisposables = new HashMap();
        this.errorDisposables = new HashMap();
        this.intentDisposables = new HashMap();
    }

    /**
     * These static accessors let the local callback classes inside bindItem reach the adapter's
     * private fields and encoding.
     */
    public static final ActivityStarter getActivityStarter(SubentryAdapter adapter) {
        return adapter.activityStarter;
    }

    public static final Subject getErrorSubjectOf(SubentryAdapter adapter) {
        return adapter.errorSubject;
    }

    public static final Subject getLoadingSubjectOf(SubentryAdapter adapter) {
        return adapter.loadingSubject;
    }

    public static final int encodeRequestCode(SubentryAdapter adapter, int position) {
        return adapter.encodeIndex(position);
    }

    public final Observable getErrors() {
        return this.errorSubject;
    }

    public final Observable getLoadingState() {
        // Repeats are dropped, so rows pushing false, false, true, true reach observers as false,
        // true.
        Observable disjoint = this.loadingSubject.distinctUntilChanged();
        return disjoint;
    }

    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only codes from 32768 to 65535 shift down to exactly 1 and pass; for example, 32771 >>
        // 15 is 1. A plain code such as 3, or any negative code, returns here.
        if (!(requestCode >> 15 == 1)) return;
        // The marker bit is masked off, so 32771 resolves to item 3 of the current list.
        getSubentryAt(requestCode).onActivityResult(resultCode, data);
    }

    public void bindItem(SubentryViewHolder holder, int position) {
        holder.bind((MediaItem)this.subentries.get(position));
        // The row's loading subject replays its current value on subscribe, so binding immediately
        // pushes that value into the shared loading subject.
        Observable isLoading = holder.getViewModel().getLoadingSubject();
        final class LoadingCallback extends Lambda implements Function1 {
            LoadingCallback() {
                super(1);
            }

            public final void setLoading(boolean isLoading) {
                getLoadingSubjectOf(SubentryAdapter.this).onNext(isLoading);
            }

            @Override
            public Unit invoke(Object obj) {
                this.setLoading((Boolean) obj);
                return Unit.INSTANCE;
            }
        }
        Function1 loadingCallback = new LoadingCallback();
        // Each subscription has a value handler and an error handler. If the row's stream
        // terminates with an error, the throwable is only logged and never reaches the shared
        // subjects.
        Disposable disposable1 = isLoading.subscribe(
                value -> dispatchLoading(loadingCallback, value),
                value -> dispatchLoadingError(LoadingErrorLogger.INSTANCE, value)
        );
        // Errors the row publishes are re-emitted on the adapter's error subject, which getErrors
        // exposes.
        Observable errors = holder.getViewModel().getErrorSubject();
        final class ErrorCallback extends Lambda implements Function1 {
            ErrorCallback() {
                super(1);
            }

            public final void setError(Throwable throwable) {
                getErrorSubjectOf(SubentryAdapter.this).onNext(throwable);
            }

            @Override
            public Unit invoke(Object obj) {
                this.setError((Throwable) obj);
                return Unit.INSTANCE;
            }
        }
        Function1 errorCallback = new ErrorCallback();
        Disposable disposable2 = errors.subscribe(
                value -> dispatchError(errorCallback, value),
                value -> dispatchErrorLog(ResolveErrorLogger.INSTANCE, value)
        );
        Observable intents = holder.getViewModel().getIntentSubject();
        final class IntentCallback extends Lambda implements Function1 {
            IntentCallback() {
                super(1);
            }

            public final void startIntent(Intent intent) {
                // position is the value captured when this holder was bound, not looked up again
                // when the intent arrives.
                int requestCode = encodeRequestCode(SubentryAdapter.this, position);
                getActivityStarter(SubentryAdapter.this).startActivityForResult(intent, requestCode);
            }

            @Override
            public Unit invoke(Object obj) {
                this.startIntent((Intent) obj);
                return Unit.INSTANCE;
            }
        }
        Function1 intentCallback = new IntentCallback();
        Disposable disposable3 = intents.subscribe(
                value -> dispatchIntent(intentCallback, value),
                value -> dispatchIntentError(StartErrorLogger.INSTANCE, value)
        );

        // checkNotNull throws if any subscribe call returned null. Each put then replaces any
        // earlier entry stored for this holder.
        Intrinsics.checkNotNull(disposable1);
        this.loadingDisposables.put(holder, disposable1);
        Intrinsics.checkNotNull(disposable2);
        this.errorDisposables.put(holder, disposable2);
        Intrinsics.checkNotNull(disposable3);
        this.intentDisposables.put(holder, disposable3);
    }

    @Override
    public SubentryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout is inflated with the parent's context and attachToParent false, because
        // RecyclerView adds the row view itself.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        SubentryItemBinding binding = (SubentryItemBinding) DataBindingUtil.inflate(
                inflater,
                2131558511,
                parent,
                false
        );

        Intrinsics.checkNotNull(binding);
        return new SubentryViewHolder(binding);
    }

    /**
     * Disposes and forgets each of the holder's three subscriptions. A holder without entries is
     * skipped without error, so a second call does nothing.
     */
    public void unbindItem(SubentryViewHolder holder) {
        Disposable loading = (Disposable)this.loadingDisposables.get(holder);
        if (loading != null) loading.dispose();
        this.loadingDisposables.remove(holder);

        Disposable error = (Disposable)this.errorDisposables.get(holder);
        if (error != null) error.dispose();
        this.errorDisposables.remove(holder);

        Disposable intent = (Disposable)this.intentDisposables.get(holder);
        if (intent != null) intent.dispose();
        this.intentDisposables.remove(holder);
    }

    public final void setSubentries(List subentries) {
        this.subentries = subentries;
        // Every row is rebound, because no per-item change is computed.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.subentries.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((SubentryViewHolder)holder, position);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        // Ends the row's subscriptions, so a recycled holder no longer feeds the shared subjects
        // or starts activities.
        unbindItem((SubentryViewHolder)holder);
    }

    /**
     * Each dispatch helper only forwards a stream value to the callback it is given.
     */
    private static final void dispatchLoading(Function1 callback, Object value) {
        callback.invoke(value);
    }

    private static final void dispatchLoadingError(Function1 callback, Object value) {
        callback.invoke(value);
    }

    private static final void dispatchError(Function1 callback, Object value) {
        callback.invoke(value);
    }

    private static final void dispatchErrorLog(Function1 callback, Object value) {
        callback.invoke(value);
    }

    private static final void dispatchIntent(Function1 callback, Object value) {
        callback.invoke(value);
    }

    private static final void dispatchIntentError(Function1 callback, Object value) {
        callback.invoke(value);
    }

    private final MediaItem getSubentryAt(int position) {
        // Keeps only the low 15 bits, giving an index from 0 to 32767.
        int index = position & 0x7fff;

        return (MediaItem)this.subentries.get(index);
    }

    // Request codes carry the item position in the low 15 bits, marked by bit 15.
    private final int encodeIndex(int position) {
        return position | '耀';
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {}
    }
}

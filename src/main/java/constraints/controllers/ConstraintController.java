/*
 * Tracks which work specs depend on one device condition and tells a listener whether that
 * condition holds for them. replaceWorkSpecs filters the given specs through the subclass's
 * isConstrained and registers with the tracker only while at least one spec matches. The tracker
 * then pushes values into onConstraintChanged, which caches them. A value change, a spec
 * replacement and a new listener each re-send met or not met for the whole matching list, judged
 * by the subclass's isConstrainedValue.
 */
package constraints.controllers;

import kotlin.jvm.internal.Intrinsics;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.constraints.ConstraintListener;
import androidx.work.impl.constraints.trackers.ConstraintTracker;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class ConstraintController implements ConstraintListener {
    private final List matchingWorkSpecs;
    private final List matchingWorkSpecIds;
    private ConstraintListener listener;
    private final ConstraintTracker tracker;
    /**
     * Last value the tracker pushed, null until the first change arrives.
     */
    private Object currentValue;

    public abstract boolean isConstrainedValue(Object value);

    public abstract boolean isConstrained(WorkSpec spec);

    public ConstraintController(ConstraintTracker tracker) {
        Intrinsics.checkNotNullParameter(tracker, "tracker");
        this.tracker = tracker;
        this.matchingWorkSpecs = new ArrayList();
        this.matchingWorkSpecIds = new ArrayList();
    }

    // An unknown value counts as not met; only a known, unconstraining value reports the specs as met
    private final void notifyListener(ConstraintListener listener, Object value) {
        if (this.matchingWorkSpecs.isEmpty() || listener == null) {
            return;
        }
        // isConstrainedValue returns true when the value blocks the work, so true leads to not
        // met.
        if (value == null || isConstrainedValue(value)) {
            listener.onConstraintNotMet(this.matchingWorkSpecs);
        } else {
            listener.onConstraintMet(this.matchingWorkSpecs);
        }
    }

    @Override
    public void onConstraintChanged(Object value) {
        this.currentValue = value;
        notifyListener(this.listener, value);
    }

    public final boolean isMatchingWorkSpec(String workSpecId) {
        Intrinsics.checkNotNullParameter(workSpecId, "workSpecId");
        // True only when a value is known, that value blocks the work, and the id belongs to a
        // matching spec. Before any value arrives it returns false for every id.
        Object value = this.currentValue;
        return value != null && isConstrainedValue(value) && this.matchingWorkSpecIds.contains(workSpecId);
    }

    public final void replaceWorkSpecs(Iterable workSpecs) {
        Intrinsics.checkNotNullParameter(workSpecs, "workSpecs");
        // Both lists are cleared first so specs from an earlier call do not linger. Duplicates in
        // the input are kept as given.
        this.matchingWorkSpecs.clear();
        this.matchingWorkSpecIds.clear();
        Collection matching = this.matchingWorkSpecs;
        for (Object element : workSpecs) {
            WorkSpec workSpec = (WorkSpec) element;
            if (isConstrained(workSpec)) {
                matching.add(element);
            }
        }
        Iterable matchingSpecs = this.matchingWorkSpecs;
        Collection ids = this.matchingWorkSpecIds;
        for (Object item : matchingSpecs) {
            WorkSpec spec = (WorkSpec) item;
            ids.add(spec.id);
        }
        // Listening only while there are specs to report leaves the tracker unused otherwise. An
        // empty input unregisters this controller.
        if (this.matchingWorkSpecs.isEmpty()) {
            this.tracker.removeListener(this);
        } else {
            this.tracker.addListener(this);
        }
        // Re-sends the cached value so the listener learns the state of the new set without
        // waiting for the next change.
        notifyListener(this.listener, this.currentValue);
    }

    public final void reset() {
        if (!this.matchingWorkSpecs.isEmpty()) {
            this.matchingWorkSpecs.clear();
            this.tracker.removeListener(this);
        }
    }

    public final void setListener(ConstraintListener listener) {
        // Setting the same listener again is skipped, so it gets no duplicate notification. A null
        // listener is stored but receives nothing.
        if (this.listener != listener) {
            this.listener = listener;
            notifyListener(listener, this.currentValue);
        }
    }

    public interface ConstraintListener {
        void onConstraintMet(List workSpecs);

        void onConstraintNotMet(List workSpecs);
    }
}

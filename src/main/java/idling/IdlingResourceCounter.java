/*
 * Thread-safe in-flight counter. The AtomicInteger keeps increments and releases from different
 * threads from losing updates.
 */
package idling;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Counts the work a screen has in flight under a name ("DownloadResource"): increment() when work
 * starts, release() when it ends. It is idle at zero.
 */
public final class IdlingResourceCounter {
    private final String name;
    private final AtomicInteger counter = new AtomicInteger();

    public IdlingResourceCounter(String name) {
        this.name = name;
    }

    public final void increment() {
        counter.incrementAndGet();
    }

    /**
     * Never goes below zero, so an extra release leaves the counter idle.
     */
    public final void release() {
        // updateAndGet applies the clamp atomically. Example: at 0, release keeps 0; a later
        // increment gives 1, and one release returns it to 0.
        counter.updateAndGet(count -> Math.max(0, count - 1));
    }
}

/*
 * Keeps one pending VIN in a process-wide instance, reachable through getInstance or
 * Companion.getInstance, which return the same object. Every accessor is synchronized on that
 * instance, so a VIN set on one thread is seen by reads on another. Several methods share the one
 * field: hasPendingVin and needsNewManual give the same answer, getPendingVin and getBrand return
 * the same value, and clearPendingVin and reset do the same.
 */
package app.tracking;

/**
 * Holds the VIN a deep link or VIN intent asked for until the home screen or the download screen
 * takes it. One instance per process.
 */
public final class TrackingManager {
    public static final Companion Companion = new Companion();
    private static final TrackingManager instance = new TrackingManager();

    private String vin;

    private TrackingManager() {
    }

    public static TrackingManager getInstance() {
        return instance;
    }

    /**
     * Passing null clears the pending VIN, just as reset does.
     */
    public final synchronized void setVin(String vin) {
        this.vin = vin;
    }

    public final synchronized boolean hasPendingVin() {
        return vin != null;
    }

    public final synchronized String getPendingVin() {
        return vin;
    }

    public final synchronized void clearPendingVin() {
        vin = null;
    }

    /**
     * True while a requested VIN waits for its manual to be selected.
     */
    public final synchronized boolean needsNewManual() {
        return vin != null;
    }

    /**
     * The requested VIN, which decides the manual (and so the brand) to show.
     */
    public final synchronized String getBrand() {
        return vin;
    }

    public final synchronized void reset() {
        vin = null;
    }

    public static final class Companion {
        private Companion() {
        }

        public final TrackingManager getInstance() {
            return instance;
        }
    }
}

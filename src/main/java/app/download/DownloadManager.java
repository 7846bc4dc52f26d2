/*
 * Tracks downloads in memory, keyed by a random UUID that register() returns. Each entry holds a
 * progress subject starting at 0, a boolean state subject starting at false, and its start time,
 * and producers and observers look these up by UUID. An entry is removed only after both the
 * service side and the UI side have released it, in either order. After that, every getter returns
 * null or 0 for that UUID.
 */
package app.download;

import kotlin.jvm.internal.Intrinsics;
import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public final class DownloadManager {
    /**
     * Holds only entries that at least one side still uses; register adds entries and the release
     * methods remove them.
     */
    private final HashMap<UUID, DownloadEntry> entries = new HashMap<>();

    public final BehaviorSubject<Boolean> getStateSubject(UUID uuid) {
        Intrinsics.checkNotNullParameter(uuid, "uuid");
        DownloadEntry downloadEntry = this.entries.get(uuid);
        if (downloadEntry != null) {
            return downloadEntry.getStateSubject();
        }
        // A null result means the UUID was never registered or both sides have already released
        // it.
        return null;
    }

    public final long getStartTime(UUID uuid) {
        Intrinsics.checkNotNullParameter(uuid, "uuid");
        DownloadEntry downloadEntry = this.entries.get(uuid);
        if (downloadEntry != null) {
            return downloadEntry.getStartTime();
        }
        // An unknown or released UUID yields 0 rather than an exception.
        return 0L;
    }

    private static final class DownloadEntry {
        private final BehaviorSubject progressSubject;
        private final BehaviorSubject stateSubject;
        private final long startTime;
        /**
         * Both flags start true, and an entry counts as released only once both are false.
         */
        private boolean inService;
        private boolean inUi;

        public DownloadEntry() {
            BehaviorSubject initialProgress = BehaviorSubject.createDefault(0);
            Intrinsics.checkNotNullExpressionValue(initialProgress, "createDefault(...)");
            this.progressSubject = initialProgress;
            BehaviorSubject initialState = BehaviorSubject.createDefault(Boolean.FALSE);
            Intrinsics.checkNotNullExpressionValue(initialState, "createDefault(...)");
            this.stateSubject = initialState;
            this.startTime = System.currentTimeMillis();
            this.inService = true;
            this.inUi = true;
        }

        public final BehaviorSubject getStateSubject() {
            return this.stateSubject;
        }

        public final long getStartTime() {
            return this.startTime;
        }

        public final BehaviorSubject getProgressSubject() {
            return this.progressSubject;
        }

        public final boolean isReleased() {
            return (this.inService || this.inUi) ? false : true;
        }

        public final void setInService(boolean z) {
            this.inService = z;
        }

        public final void setInUi(boolean z) {
            this.inUi = z;
        }
    }

    /**
     * Performs the same lookup as getStateSubject but is typed as Observable, so callers can
     * subscribe but cannot push values.
     */
    public final Observable<Boolean> getStateObservable(UUID uuid) {
        Intrinsics.checkNotNullParameter(uuid, "uuid");
        DownloadEntry downloadEntry = this.entries.get(uuid);
        if (downloadEntry != null) {
            return downloadEntry.getStateSubject();
        }
        return null;
    }

    /**
     * Read-only view of the progress subject; each call logs the whole entry map.
     */
    public final Observable<Integer> getProgressObservable(UUID uuid) {
        Intrinsics.checkNotNullParameter(uuid, "uuid");
        timber.log.Timber.i("[DOWNLOAD MANAGER] getProgressObservable: " + uuid + ", downloadEntries: " + this.entries);
        DownloadEntry downloadEntry = this.entries.get(uuid);
        if (downloadEntry != null) {
            return downloadEntry.getProgressSubject();
        }
        return null;
    }

    /**
     * Writable view: the holder can call onNext to publish progress to subscribers of
     * getProgressObservable, and BehaviorSubject replays the latest value to new subscribers.
     */
    public final BehaviorSubject<Integer> getProgressSubject(UUID uuid) {
        Intrinsics.checkNotNullParameter(uuid, "uuid");
        timber.log.Timber.i("[DOWNLOAD MANAGER] getProgressSubject: " + uuid + ", downloadEntries: " + this.entries);
        DownloadEntry downloadEntry = this.entries.get(uuid);
        if (downloadEntry != null) {
            return downloadEntry.getProgressSubject();
        }
        return null;
    }

    public final void releaseFromService(UUID uuid) {
        Intrinsics.checkNotNullParameter(uuid, "uuid");
        DownloadEntry downloadEntry = this.entries.get(uuid);
        if (downloadEntry == null) {
            return;
        }
        // Clearing only this side's flag keeps the entry alive while the UI may still be watching.
        // If the UI already released it, isReleased is now true and the entry is removed.
        downloadEntry.setInService(false);
        if (downloadEntry.isReleased()) {
            timber.log.Timber.d("Cleaning up download entry from service");
            this.entries.remove(uuid);
        }
    }

    public final void releaseFromUi(UUID uuid) {
        Intrinsics.checkNotNullParameter(uuid, "uuid");
        DownloadEntry downloadEntry = this.entries.get(uuid);
        if (downloadEntry == null) {
            return;
        }
        // Mirrors releaseFromService: the entry is removed only if the service has already
        // released it, and otherwise it stays until the service does.
        downloadEntry.setInUi(false);
        if (downloadEntry.isReleased()) {
            timber.log.Timber.d("Cleaning up download entry from ui");
            this.entries.remove(uuid);
        }
    }

    public final UUID register() {
        // Each call uses a fresh random UUID, so repeated calls create independent entries, each
        // starting with progress 0 and state false.
        UUID uuid = UUID.randomUUID();
        Map<UUID, DownloadEntry> map = this.entries;
        Intrinsics.checkNotNull(uuid);
        map.put(uuid, new DownloadEntry());
        return uuid;
    }
}

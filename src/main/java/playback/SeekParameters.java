/*
 * Holds how far a seek may move before and after the requested position, in microseconds, so that
 * it can land on a sync point. resolveSeekPositionUs picks one of two candidate sync positions
 * inside that window. The constants cover exact, closest, previous and next sync seeks. Both
 * tolerances must be zero or more.
 */
package playback;

import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.Util;

public final class SeekParameters {
    public static final SeekParameters EXACT = new SeekParameters(0, 0);
    public static final SeekParameters CLOSEST_SYNC = new SeekParameters(Long.MAX_VALUE, Long.MAX_VALUE);
    public static final SeekParameters PREVIOUS_SYNC = new SeekParameters(Long.MAX_VALUE, 0);
    public static final SeekParameters NEXT_SYNC = new SeekParameters(0, Long.MAX_VALUE);

    public static final SeekParameters DEFAULT = EXACT;

    public final long toleranceBeforeUs;

    public final long toleranceAfterUs;

    public SeekParameters(long toleranceBeforeUs, long toleranceAfterUs) {
        Assertions.checkArgument(toleranceBeforeUs >= 0);
        Assertions.checkArgument(toleranceAfterUs >= 0);
        this.toleranceBeforeUs = toleranceBeforeUs;
        this.toleranceAfterUs = toleranceAfterUs;
    }

    public long resolveSeekPositionUs(long positionUs, long firstSyncUs, long secondSyncUs) {
        if (toleranceBeforeUs == 0 && toleranceAfterUs == 0) {
            // Zero tolerance on both sides means the seek lands exactly on the requested position.
            return positionUs;
        }
        // The bounds saturate at Long.MIN_VALUE and Long.MAX_VALUE instead of wrapping, so a
        // tolerance of Long.MAX_VALUE makes that side unbounded.
        long minPositionUs = Util.subtractWithOverflowDefault(positionUs, toleranceBeforeUs, Long.MIN_VALUE);
        long maxPositionUs = Util.addWithOverflowDefault(positionUs, toleranceAfterUs, Long.MAX_VALUE);
        boolean firstInBounds = minPositionUs <= firstSyncUs && firstSyncUs <= maxPositionUs;
        boolean secondInBounds = minPositionUs <= secondSyncUs && secondSyncUs <= maxPositionUs;
        if (firstInBounds && secondInBounds) {
            // Both sync points lie in the window, so the nearer one wins and a tie goes to the
            // first. With CLOSEST_SYNC at 5,000,000 and sync points 4,000,000 and 6,000,000, both
            // are 1,000,000 away, so 4,000,000 is returned.
            if (Math.abs(firstSyncUs - positionUs) <= Math.abs(secondSyncUs - positionUs)) {
                return firstSyncUs;
            }
            return secondSyncUs;
        } else if (firstInBounds) {
            return firstSyncUs;
        } else {
            // Under PREVIOUS_SYNC the window is at most the position itself, so a later sync point
            // is excluded. When neither point fits, the lower bound of the window is returned.
            return secondInBounds ? secondSyncUs : minPositionUs;
        }
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj != null && SeekParameters.class == obj.getClass()) {
                SeekParameters other = (SeekParameters) obj;
                if (this.toleranceBeforeUs != other.toleranceBeforeUs || this.toleranceAfterUs != other.toleranceAfterUs) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Each long is cut to an int before mixing; equal objects still hash equally.
        return (((int) this.toleranceBeforeUs) * 31) + ((int) this.toleranceAfterUs);
    }
}

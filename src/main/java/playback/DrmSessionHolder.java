/*
 * Holds a DRM session together with its format; clear resets both to null at once.
 */
package playback;

import androidx.media3.common.Format;
import androidx.media3.exoplayer.drm.DrmSession;

public final class DrmSessionHolder {
    public DrmSession drmSession;
    public Format format;

    public DrmSessionHolder() {
    }

    public void clear() {
        this.drmSession = null;
        this.format = null;
    }
}

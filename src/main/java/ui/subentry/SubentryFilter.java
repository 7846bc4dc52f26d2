package ui.subentry;

import com.sysalio.driversguidecore.model.data.AnimationVideo;
import com.sysalio.driversguidecore.model.data.MediaItem;

public abstract class SubentryFilter {

    /**
     * Items rejected here are dropped before the adapter sees them.
     */
    public static final boolean isVisible(MediaItem subentry) {
        return hasDisplayableContent(subentry);
    }

    // Animation entries need at least one source and must allow drilling down; every entry needs a title.
    private static final boolean hasDisplayableContent(MediaItem subentry) {
        if (subentry instanceof AnimationVideo) {
            AnimationVideo video = (AnimationVideo) subentry;
            if (video.getAnimation().getVideoName() == null && video.getAnimation().getVideoPath() == null) {
                return false;
            }
            if (!subentry.hasDrillDown()) {
                return false;
            }
        }

        // Items that are not animations are kept on their title alone; animations must also pass
        // the checks above.
        return subentry.getTitle() != null;
    }
}

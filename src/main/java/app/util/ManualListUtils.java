/*
 * Selects the manuals that still need their videos migrated. It keeps the input order and adds
 * each manual at most once.
 */
package app.util;

import com.sysalio.driversguidecore.model.data.Animation;
import com.sysalio.driversguidecore.model.data.Manual;
import java.util.ArrayList;
import java.util.List;

public final class ManualListUtils {
    private ManualListUtils() {
    }

    /**
     * The manuals that the video migration updates: those whose videos are not part of their
     * download yet (an animation of the manual's own list, which describes it, without its video;
     * an article's animation has only its file name).
     */
    public static List<Manual> filterValid(List<Manual> manuals) {
        List<Manual> valid = new ArrayList<>();
        for (Manual manual : manuals) {
            for (Animation animation : manual.getAnimations()) {
                // The first animation with a description but no video name qualifies the manual,
                // and break stops the scan so the manual is not added twice; a manual with no
                // animations is never selected.
                if (animation.getVideoName() == null && animation.getDescriptionText() != null) {
                    valid.add(manual);
                    break;
                }
            }
        }
        return valid;
    }
}

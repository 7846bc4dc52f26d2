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
     * download yet (an animation without its video).
     */
    public static List<Manual> filterValid(List<Manual> manuals) {
        List<Manual> valid = new ArrayList<>();
        for (Manual manual : manuals) {
            for (Animation animation : manual.getAnimations()) {
                if (animation.getVideoName() == null) {
                    valid.add(manual);
                    break;
                }
            }
        }
        return valid;
    }
}

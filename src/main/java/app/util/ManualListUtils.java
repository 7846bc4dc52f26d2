package app.util;

import com.sysalio.driversguidecore.model.data.Manual;
import java.util.ArrayList;
import java.util.List;

public final class ManualListUtils {
    private ManualListUtils() {
    }

    /**
     * The manuals that belong to a vehicle: those with a VIN.
     */
    public static List<Manual> filterValid(List<Manual> manuals) {
        List<Manual> valid = new ArrayList<>();
        for (Manual manual : manuals) {
            String vin = manual.getVin();
            if (vin != null && !vin.isEmpty()) {
                valid.add(manual);
            }
        }
        return valid;
    }
}

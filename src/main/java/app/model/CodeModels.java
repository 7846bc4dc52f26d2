/*
 * Holds two drawable resource ids as constants in a class that cannot be instantiated.
 */
package app.model;

import com.sysalio.driversguide.R;

/**
 * The vehicle pictures shown for demo manuals, by code model.
 */
public final class CodeModels {
    public static final int G12_RESOURCE = R.drawable.car_g12_scale;
    public static final int DEFAULT_RESOURCE = R.drawable.car_01_scale;

    private CodeModels() {
    }
}

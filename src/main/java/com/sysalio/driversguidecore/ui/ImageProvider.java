/*
 * Singleton that always returns the same drawable resource id for use as a placeholder image.
 */
package com.sysalio.driversguidecore.ui;

import com.sysalio.driversguide.R;

/**
 * The images shown while a manual's own picture is not available.
 */
public final class ImageProvider {
    public static final ImageProvider INSTANCE = new ImageProvider();

    private ImageProvider() {
    }

    public int getPlaceholder() {
        return R.drawable.photo_placeholder;
    }
}

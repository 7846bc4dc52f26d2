/*
 * Picks illustration dimensions and hotspot angles for the current app brand. The default and
 * large sizes, image size and hotspot offset depend on AppBrand.brand and, for MINI, on whether
 * the manual's build version falls on or after a fixed cutoff. getImageSize, getHotspotOffset and
 * isDefaultOrLargeSize compare a given size against getDefaultSize and getLargeSize, so callers
 * pass one of those two values. getAnglesFor builds sorted angle lists that grow with the chosen
 * RotationAngle.
 */
package com.sysalio.driversguide.ui.home.illustration;

import android.graphics.Point;

import com.sysalio.driversguidecore.model.data.Brand;
import com.sysalio.driversguidecore.model.data.Manual;

import app.guide.AppBrand;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.NoSuchElementException;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.joda.time.DateTime;

public final class IllustrationHelper {
    @NotNull
    public static final IllustrationHelper INSTANCE = new IllustrationHelper();

    private IllustrationHelper() {
    }

    /**
     * MINI manuals built before the cutoff, or with no build version, use 70; every other case
     * uses 40.
     */
    private final int getBrandSize(Brand brand, Manual manual) {
        return brand == Brand.MINI && !isAfterCutoffDate(manual.getBuildVersion()) ? 70 : 40;
    }

    public static final int getDefaultSize(@NotNull final Manual manual) {
        Intrinsics.checkNotNullParameter(manual, "manual");
        final Brand brand = AppBrand.brand;
        Intrinsics.checkNotNullExpressionValue(brand, "CURRENT_BRAND");
        return INSTANCE.getBrandSize(brand, manual);
    }

    /**
     * Same rule as getBrandSize, with 230 for older or undated MINI manuals and 220 otherwise.
     */
    private final int getBrandLargeSize(Brand brand, Manual manual) {
        return brand == Brand.MINI && !isAfterCutoffDate(manual.getBuildVersion()) ? 230 : 220;
    }

    public static final int getLargeSize(@NotNull final Manual manual) {
        Intrinsics.checkNotNullParameter(manual, "manual");
        final Brand brand = AppBrand.brand;
        Intrinsics.checkNotNullExpressionValue(brand, "CURRENT_BRAND");
        return INSTANCE.getBrandLargeSize(brand, manual);
    }

    /**
     * For MINI both branches return 700 by 525, so the size argument does not change the result;
     * any other brand, or a null brand, gets 800 by 480.
     */
    public static final Size getImageSize(
            final int size,
            @NotNull final Manual manual) {
        Intrinsics.checkNotNullParameter(manual, "manual");
        final Brand brand = AppBrand.brand;
        if (brand != null) {
            switch (brand) {
                case MINI:
                    return INSTANCE.isLargeSize(size, manual) ?
                            new Size(700, 525) :
                            new Size(700, 525);
                default:
                    break;
            }
        }
        return new Size(800, 480);
    }

    /**
     * Fixed angles of 90 here and 270 in getTertiaryAngle, independent of brand or manual.
     */
    public static final int getSecondaryAngle() {
        return 90;
    }

    /**
     * Chooses the large offset only when size equals getLargeSize for the manual; any other size,
     * including a non-standard one, gets the small offset. Non-MINI brands get 50,120 either way.
     */
    public static final Point getHotspotOffset(
            final int size,
            @NotNull final Manual manual) {
        Intrinsics.checkNotNullParameter(manual, "manual");
        return INSTANCE.isLargeSize(size, manual) ?
                INSTANCE.getLargeOffset() :
                INSTANCE.getMiniOffset();
    }

    private final Point getMiniOffset() {
        final Brand brand = AppBrand.brand;
        if (brand != null) {
            switch (brand) {
                case MINI:
                    return new Point(40, 90);
                default:
                    break;
            }
        }
        return getDefaultOffset();
    }

    private final Point getLargeOffset() {
        final Brand brand = AppBrand.brand;
        if (brand != null) {
            switch (brand) {
                case MINI:
                    return new Point(55, 125);
                default:
                    break;
            }
        }
        return getDefaultOffset();
    }

    private final Point getDefaultOffset() {
        return new Point(50, 120);
    }

    public static final int getTertiaryAngle() {
        return 270;
    }

    public static final boolean isDefaultOrLargeSize(
            final int size,
            @NotNull final Manual manual) {
        Intrinsics.checkNotNullParameter(manual, "manual");
        // True for either standard size; for a non-MINI manual that means 40 or 220.
        return size == getDefaultSize(manual) ||
                size == getLargeSize(manual);
    }

    private final boolean isLargeSize(
            final int size,
            final Manual manual) {
        return size == getLargeSize(manual);
    }

    /**
     * Each level adds new angles to the previous level's list, so THREE gives 3 values, EIGHT 8,
     * SIXTEEN 16 and THIRTY_SIX 36. For example EIGHT returns 0, 40, 90, 140, 180, 220, 270, 320.
     */
    @NotNull
    public static final List<Integer> getAnglesFor(@Nullable final RotationAngle angle) {
        final List<Integer> angles = (new ArrayList<>());
        final int index;
        // A null angle maps to -1 and falls to the default case below, which throws
        // NoSuchElementException.
        if (angle == null) {
            index = -1;
        } else {
            switch (angle) {
                case THREE:
                    index = 1;
                    break;
                case EIGHT:
                    index = 2;
                    break;
                case SIXTEEN:
                    index = 3;
                    break;
                case THIRTY_SIX:
                    index = 4;
                    break;
                default:
                    index = 0;
                    break;
            }
        }

        // Each recursive call returns a new list, so adding its contents leaves the caller's
        // earlier results untouched.
        switch (index) {
            case 1:
                angles.addAll(kotlin.collections.CollectionsKt.listOf(40, 320, 0));
                break;
            case 2:
                angles.addAll(getAnglesFor(RotationAngle.THREE));
                angles.addAll(kotlin.collections.CollectionsKt.listOf(140, 220, 90, 180, 270));
                break;
            case 3:
                angles.addAll(getAnglesFor(RotationAngle.EIGHT));
                angles.addAll(kotlin.collections.CollectionsKt.listOf(20, 120, 200, 300, 60, 160, 240, 340));
                break;
            case 4:
                angles.addAll(getAnglesFor(RotationAngle.SIXTEEN));
                angles.addAll(kotlin.collections.CollectionsKt.listOf(10, 100, 190, 280, 30, 110, 210, 290, 50, 130, 230, 310, 70, 150, 250, 330, 80, 170, 260, 350));
                break;
            default:
                throw new NoSuchElementException("Invalid Angle Number");
        }

        // Sorts ascending with IntComparator through compareAngles, which unboxes the comparator's
        // result to an int.
        final Function2 comparator = IntComparator.INSTANCE;
        kotlin.collections.CollectionsKt.sortWith(angles, (java.util.Comparator) (first, second) -> compareAngles(comparator, first, second));
        return angles;
    }

    private static final int compareAngles(Function2 function2, Object object, Object object2) {
        Intrinsics.checkNotNullParameter(function2, "$tmp0");
        return ((Number) function2.invoke(object, object2)).intValue();
    }

    public enum RotationAngle {
        THREE(3),
        EIGHT(8),
        SIXTEEN(16),
        THIRTY_SIX(36);

        private static final EnumEntries entries = EnumEntriesKt.enumEntries(RotationAngle.values());

        /**
         * The value given to each constant equals the number of angles getAnglesFor returns for
         * it.
         */
        public int degrees;

        RotationAngle(int degrees) {
            this.degrees = degrees;
        }
    }

    // True when the build is from 1 March 2021 or later.
    public final boolean isAfterCutoffDate(final DateTime buildVersion) {
        // A missing build version counts as before the cutoff, which sends MINI manuals to the 70
        // and 230 sizes.
        if (buildVersion == null) {
            return false;
        } else {
            // clear() resets every field first, so the cutoff is the start of the first day of the
            // chosen month in the default time zone; fields 1 and 2 are Calendar.YEAR and
            // Calendar.MONTH, and MONTH counts from zero.
            final Calendar calendar = Calendar.getInstance();
            calendar.clear();
            calendar.set(1, 2021);
            calendar.set(2, 2);
            DateTime cutoff = new DateTime(calendar.getTime());
            return buildVersion.isAfter(cutoff) ||
                    buildVersion.isEqual(cutoff);
        }
    }

    /**
     * Value holder for a width and height; two Sizes are equal when both numbers match.
     */
    public static final class Size {
        private int width;
        private int height;

        public Size(
                final int width,
                final int height) {
            this.width = width;
            this.height = height;
        }

        public final int getWidth() {
            return this.width;
        }

        public final int getHeight() {
            return this.height;
        }

        @Override
        public int hashCode() {
            // Combines the fields as width times 31 plus height; Size(700, 525) hashes to 22225.
            return Integer.hashCode(this.width) * 31 + Integer.hashCode(this.height);
        }

        @Override
        public boolean equals(@Nullable final Object mode) {
            if (this != mode) {
                if (!(mode instanceof Size)) {
                    return false;
                }

                Size size = (Size) mode;
                if (this.width != size.width) {
                    return false;
                }

                if (this.height != size.height) {
                    return false;
                }
            }

            return true;
        }

        @NotNull
        @Override
        public String toString() {
            return "Size(width=" + this.width + ", height=" + this.height + ')';
        }
    }
}

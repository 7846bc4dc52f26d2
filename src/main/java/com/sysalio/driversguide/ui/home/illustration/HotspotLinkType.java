/*
 * Classifies a hotspot by the prefix of its target string and builds the Intent that opens it.
 * Companion.fromHotspot walks sortedValues and returns the first type whose prefix starts the
 * target. sortedValues is a copy of the constants that the static initializer sorts by ascending
 * priority through HotspotTypeComparator. Each constant overrides createIntent: ILLUSTRATION opens
 * SearchByIllustrationActivity, ARTICLE opens ArticleViewerActivity, and NONE returns null.
 */
package com.sysalio.driversguide.ui.home.illustration;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.Intent;

import app.brand.strings.BrandTextFormatter;

import com.sysalio.driversguide.ui.home.article.ArticleViewerActivity;
import com.sysalio.driversguidecore.model.data.PictureSearchEntry;
import com.sysalio.driversguidecore.model.data.PictureSearchHotspot;

import java.util.Arrays;

import kotlin.text.StringsKt;

public enum HotspotLinkType {
    /**
     * Passes, in order, the entry's target source, the hotspot target, the entry name and the
     * hotspot name. Both entry-derived values are null when the hotspot has no entry.
     */
    ILLUSTRATION("gfxindex", 0) {
        @Override
        public Intent createIntent(Context context, PictureSearchHotspot pictureSearchHotspot) {
            Intrinsics.checkNotNullParameter(pictureSearchHotspot, "hotspot");
            final PictureSearchEntry pictureSearchEntry = pictureSearchHotspot.getPictureSearchEntry();
            String targetSource = null;
            if (pictureSearchEntry != null) {
                targetSource = pictureSearchEntry.getTargetSource();
            }
            final PictureSearchEntry pictureSearchEntry2 = pictureSearchHotspot.getPictureSearchEntry();
            String name = null;
            if (pictureSearchEntry2 != null) {
                name = pictureSearchEntry2.getName();
            }
            return SearchByIllustrationActivity.Companion.createIntentWithTargets(context, targetSource, pictureSearchHotspot.getTarget(), name, pictureSearchHotspot.getName());
        }
    },
    /**
     * Passes the entry name (null without an entry), the hotspot name, the target, the hotspot
     * name again and false.
     */
    ARTICLE("xml", 1) {
        @Override
        public Intent createIntent(Context context, PictureSearchHotspot pictureSearchHotspot) {
            Intrinsics.checkNotNullParameter(pictureSearchHotspot, "hotspot");
            final PictureSearchEntry pictureSearchEntry = pictureSearchHotspot.getPictureSearchEntry();
            String title = null;
            if (pictureSearchEntry != null) {
                title = pictureSearchEntry.getName();
            }
            final String obj = pictureSearchHotspot.getName();
            return ArticleViewerActivity.Companion.createIntent(context, title, obj, pictureSearchHotspot.getTarget(), obj, false);
        }
    },
    /**
     * Has an empty prefix and the largest priority, so it sorts last. Every string starts with "",
     * so it matches any non-null target that reaches it and acts as the catch-all.
     */
    NONE("", Integer.MAX_VALUE) {
        @Override
        public Intent createIntent(Context context, PictureSearchHotspot pictureSearchHotspot) {
            Intrinsics.checkNotNullParameter(pictureSearchHotspot, "hotspot");
            return null;
        }
    };

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
    public static final Companion Companion = new Companion(null);
    // all types ordered by ascending priority, used when matching a hotspot target
    private static final HotspotLinkType[] sortedValues;
    private final String prefix;
    private final int priority;

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

        /**
         * Matching is case-sensitive. Example: "gfxindex_12" matches ILLUSTRATION, which has
         * priority 0 and is checked first. "xml/a" matches ARTICLE. "other" falls through to NONE.
         * A null or empty target returns NONE at once.
         */
        public final HotspotLinkType fromHotspot(PictureSearchHotspot pictureSearchHotspot) {
            Intrinsics.checkNotNullParameter(pictureSearchHotspot, "hotspot");
            if (BrandTextFormatter.isNullOrEmpty(pictureSearchHotspot.getTarget())) {
                return HotspotLinkType.NONE;
            }
            String target = pictureSearchHotspot.getTarget();
            for (HotspotLinkType hotspotLinkType : HotspotLinkType.getSortedValues()) {
                if (target != null && StringsKt.startsWith(target, hotspotLinkType.getPrefix(), false)) {
                    return hotspotLinkType;
                }
            }
            return HotspotLinkType.NONE;
        }
    }

    static {
        // Runs once at class load. The sorted order, not declaration order, decides which prefix
        // is tried first.
        Object[] sortedValues2 = Arrays.copyOf(values(), values().length);
        Intrinsics.checkNotNullExpressionValue(sortedValues2, "copyOf(...)");
        sortedValues = (HotspotLinkType[])sortedValues2;
        Function2 obj = HotspotTypeComparator.INSTANCE;
        Arrays.sort(sortedValues, (hotspotLinkType, hotspotLinkType2) -> comparePriority(obj, hotspotLinkType, hotspotLinkType2));
    }

    HotspotLinkType(String str, int i2) {
        this.prefix = str;
        this.priority = i2;
    }

    private static final int comparePriority(Function2 function, Object object, Object object2) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        return ((Number)function.invoke(object, object2)).intValue();
    }

    public static final int getPriority(HotspotLinkType hotspotLinkType) {
        return hotspotLinkType.priority;
    }

    /**
     * Returns the internal array itself, so a caller that reorders it would change the order
     * fromHotspot uses.
     */
    public static final HotspotLinkType[] getSortedValues() {
        return HotspotLinkType.sortedValues;
    }

    public abstract Intent createIntent(Context context, PictureSearchHotspot pictureSearchHotspot);

    public final String getPrefix() {
        return this.prefix;
    }
}

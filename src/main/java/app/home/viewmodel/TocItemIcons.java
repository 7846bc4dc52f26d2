/*
 * Maps each table-of-contents item type to the drawable resource id of its icon, returned as a
 * plain int for callers to load. BOOKMARKS and LEGAL_AND_LICENSES share one icon, and a null type
 * is rejected before the switch.
 */
package app.home.viewmodel;

import com.sysalio.driversguidecore.ui.TableOfContentsItemType;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public abstract class TocItemIcons {
    public static final int getIconResId(TableOfContentsItemType tocItemType) {
        int resId;
        Intrinsics.checkNotNullParameter(tocItemType, "tocItemType");
        switch (tocItemType) {
            case OWNERS_MANUAL:
                resId = 2131231017;
                break;
            case QUICK_REFERENCE_GUIDE:
                resId = 2131231026;
                break;
            case VIDEOS:
                resId = 2131231039;
                break;
            case ADDITIONAL_VIDEOS:
                resId = 2131230955;
                break;
            case QUICK_LINKS:
                resId = 2131231025;
                break;
            case INDICATOR_WARNING_LIGHTS:
                resId = 2131231041;
                break;
            case FREQUENTLY_ASKED_QUESTIONS:
                resId = 2131230980;
                break;
            case PDF_MANUALS:
                resId = 2131231022;
                break;
            case BOOKMARKS:
            case LEGAL_AND_LICENSES:
                resId = 2131230961;
                break;
            // Any type not listed above throws NoWhenBranchMatchedException instead of getting a
            // default icon.
            default:
                throw new NoWhenBranchMatchedException();
        }
        return resId;
    }
}

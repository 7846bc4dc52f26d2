/*
 * Enum of table-of-contents kinds. Each constant carries a numeric link type matched against
 * ManualLink.getType, a target string, a display name and an analytics section. getTypeOfLinkItem
 * scans the constants in declaration order and returns the first whose link type matches, or null;
 * Companion.fromManualLink performs the same lookup. Declaration order is meaningful, because
 * Result and ManualLinkLists both order kinds by it.
 */
package com.sysalio.driversguidecore.ui;

import analytics.event.ManualSection;

import com.sysalio.driversguidecore.model.data.ManualLink;

import java.io.Serializable;

/**
 * The kinds of table-of-contents links, in the order the table of contents shows them. A link's
 * type (ManualLink.getType) selects the kind; a manual entry belongs to a kind when its target
 * contains the kind's target value.
 */
public enum TableOfContentsItemType implements Serializable {
    /**
     * Link types run 1 to 10 without gaps or repeats. Since lookup stops at the first match, a
     * repeated number would hide every later constant that uses it.
     */
    OWNERS_MANUAL(1, "ownersmanual", "Owner's Manual", ManualSection.OwnersHandbook),
    QUICK_REFERENCE_GUIDE(2, "quickreference", "Quick Reference", ManualSection.QuickReference),
    VIDEOS(3, "videos", "Videos", ManualSection.HowToVideosVinSpecific),
    ADDITIONAL_VIDEOS(4, "additionalvideos", "Additional Videos", ManualSection.HowToVideosGeneric),
    QUICK_LINKS(5, "quicklinks", "Quick Links", ManualSection.QuickLinks),
    INDICATOR_WARNING_LIGHTS(6, "warninglights", "Indicator and Warning Lights", ManualSection.IndicatorWarningLights),
    FREQUENTLY_ASKED_QUESTIONS(7, "faq", "FAQ", ManualSection.Faq),
    PDF_MANUALS(8, "pdf", "PDF Manuals", ManualSection.Pdf),
    BOOKMARKS(9, "bookmarks", "Bookmarks", ManualSection.Bookmarks),
    LEGAL_AND_LICENSES(10, "legal", "Legal and Licenses", ManualSection.LegalAndLicenses);

    public static final Companion Companion = new Companion();

    private final int linkType;
    private final String targetValue;
    private final String typeName;
    private final ManualSection manualSection;

    TableOfContentsItemType(int linkType, String targetValue, String typeName, ManualSection manualSection) {
        this.linkType = linkType;
        this.targetValue = targetValue;
        this.typeName = typeName;
        this.manualSection = manualSection;
    }

    public int getLinkType() {
        return linkType;
    }

    public String getTargetValue() {
        return targetValue;
    }

    public String getTypeName() {
        return typeName;
    }

    public ManualSection getManualSection() {
        return manualSection;
    }

    public static TableOfContentsItemType getTypeOfLinkItem(ManualLink link) {
        for (TableOfContentsItemType type : values()) {
            // For example, a link of type 5 yields QUICK_LINKS.
            if (type.linkType == link.getType()) {
                return type;
            }
        }
        // Types 0, 11 or any other unlisted number yield null. ManualLinkLists drops such links.
        return null;
    }

    public static final class Companion {
        private Companion() {
        }

        public TableOfContentsItemType fromManualLink(ManualLink link) {
            // Same result as the static lookup, including null for unknown types.
            return getTypeOfLinkItem(link);
        }
    }
}

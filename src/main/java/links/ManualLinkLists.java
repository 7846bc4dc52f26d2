/*
 * Filters and regroups manual links by table-of-contents kind for the home screen. The input list
 * is never modified; a new list is returned.
 */
package links;

import com.sysalio.driversguidecore.model.data.ManualLink;
import com.sysalio.driversguidecore.ui.TableOfContentsItemType;

import java.util.ArrayList;
import java.util.List;

/**
 * Prepares a manual's links for the home table of contents: only links of a known kind, in the
 * order of TableOfContentsItemType (the order the table of contents shows them).
 */
public final class ManualLinkLists {
    public static final ManualLinkLists INSTANCE = new ManualLinkLists();

    private ManualLinkLists() {
    }

    /**
     * One pass over the links per kind groups the result by kind in enum order and keeps input
     * order within a kind. Example: [type 3 A, type 1 B, type 99 C, type 3 D] becomes [B, A, D]; C
     * is dropped. Empty input gives an empty list.
     */
    public final List<ManualLink> prepare(List<ManualLink> links) {
        List<ManualLink> prepared = new ArrayList<>();
        for (TableOfContentsItemType type : TableOfContentsItemType.values()) {
            for (ManualLink link : links) {
                if (TableOfContentsItemType.getTypeOfLinkItem(link) == type) {
                    prepared.add(link);
                }
            }
        }
        return prepared;
    }
}

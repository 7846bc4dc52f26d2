/*
 * Comparator that orders TableOfContentsItemType values by Enum.compareTo, which is their
 * declaration order. Sorting with it therefore matches values() order.
 */
package com.sysalio.driversguidecore.ui;

import java.util.Comparator;

/**
 * Orders table-of-contents kinds as the table of contents shows them.
 */
public final class Result implements Comparator<TableOfContentsItemType> {
    @Override
    public int compare(TableOfContentsItemType first, TableOfContentsItemType second) {
        return first.compareTo(second);
    }
}

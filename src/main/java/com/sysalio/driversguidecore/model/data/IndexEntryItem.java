/*
 * Adapts an IndexEntry to the IndexItem interface, passing its title through unchanged while
 * sorting by a separate key.
 */
package com.sysalio.driversguidecore.model.data;

import androidx.annotation.NonNull;

public final class IndexEntryItem implements IndexItem {
    private final IndexEntry indexEntry;

    public IndexEntryItem(@NonNull IndexEntry indexEntry) {
        this.indexEntry = indexEntry;
    }

    @Override
    public String getSortTitle() {
        // Sorting uses the normalized sort title, not the displayed title.
        return indexEntry.getNormalizedSortTitle();
    }

    public final IndexEntry getIndexEntry() {
        return indexEntry;
    }

    @Override
    public String getTitle() {
        return indexEntry.getTitle();
    }
}

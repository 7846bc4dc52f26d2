/*
 * Contract for search-result rows: implementers supply only a title, and the subtitle and sort key
 * fall back to "" and to that title.
 */
package com.sysalio.driversguidecore.model.data;

/**
 * An entry of the text search results: an index entry or a video.
 */
public interface IndexItem {
    String getTitle();

    default String getSubtitle() {
        return "";
    }

    /** The title the results are ordered by. */
    default String getSortTitle() {
        return getTitle();
    }
}

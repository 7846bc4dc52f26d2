/*
 * Base for table-of-contents rows, with defaults for a plain row. Subclasses override the file and
 * video hooks. getIconFile, onDrillDown and showsLoading delegate to getFile, playVideo and
 * isVideoMissing, so overriding a hook changes those too.
 */
package com.sysalio.driversguidecore.model.data;

import android.content.Context;
import android.content.Intent;

import java.io.File;

/**
 * An entry of a table-of-contents list: a chapter entry or a video. The defaults fit an entry
 * without picture, subtitle or video.
 */
public abstract class MediaItem {
    public abstract String getTitle();

    public String getSubtitle() {
        return null;
    }

    public String getEntryId() {
        return null;
    }

    public boolean hasFile() {
        return false;
    }

    public File getFile(Context context) {
        return null;
    }

    /** The picture shown in the list row. */
    public File getIconFile(Context context) {
        // Defaults to getFile, so an entry without a file also has a null icon.
        return getFile(context);
    }

    public boolean isVideoMissing() {
        return false;
    }

    public void playVideo() {
    }

    public void onActivityResult(int resultCode, Intent intent) {
    }

    /** Every entry opens a page or a player. */
    public boolean hasDrillDown() {
        return true;
    }

    /** Opening a video plays it; other entries do nothing more. */
    public void onDrillDown() {
        playVideo();
    }

    /** A video still to be fetched shows progress while it opens. */
    public boolean showsLoading() {
        // Follows isVideoMissing, so an entry that is never missing a video never shows loading.
        return isVideoMissing();
    }
}

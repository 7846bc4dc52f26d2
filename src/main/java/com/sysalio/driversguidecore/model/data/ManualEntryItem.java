/*
 * Wraps a ManualEntry as a MediaItem for a table of contents, along with the item type and
 * ManualLink it was created with. When the entry has an image path, that path resolves to a file
 * in the chapters folder of the manual's per-VIN folder; without one, the item reports no file.
 * The companion builds one item per entry, and every item shares the same type and link.
 */
package com.sysalio.driversguidecore.model.data;

import app.brand.strings.FileUtils;

import android.content.Context;

import androidx.annotation.NonNull;

import com.sysalio.driversguidecore.ui.TableOfContentsItemType;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class ManualEntryItem extends MediaItem {

    public static final Companion Companion = new Companion();

    private final ManualEntry manualEntry;
    private final ManualLink manualLink;
    private final TableOfContentsItemType tableOfContentsItemType;

    @Override
    public String getEntryId() {
        // The entry's description text serves as its ID.
        return manualEntry.getDescriptionText();
    }

    @Override
    public File getFile(Context context) {
        if (!hasFile()) return null;

        String imagePath = manualEntry.getImagePath();
        Manual manual = manualEntry.getManual();
        // The folder is keyed by the manual's VIN, so without a manual no path can be built.
        if (manual == null) {
            return null;
        }
        File manualFolder = FileUtils.getManualFolder(context, manual.getVin());
        File chaptersFolder = FileUtils.getChaptersFolder(manualFolder);
        return imagePath != null ? new File(chaptersFolder, imagePath) : null;
    }

    @Override
    public String getTitle() {
        String title = manualEntry.getName();
        // A missing name becomes an empty string, so callers never receive null here.
        if (title == null) title = "";
        return title;
    }

    @Override
    public boolean hasFile() {
        return manualEntry.getImagePath() != null;
    }

    public ManualEntryItem(@NonNull TableOfContentsItemType tableOfContentsItemType, @NonNull ManualEntry manualEntry,
                           @NonNull ManualLink manualLink) {
        this.tableOfContentsItemType = tableOfContentsItemType;
        this.manualEntry = manualEntry;
        this.manualLink = manualLink;
    }

    public final ManualEntry getManualEntry() {
        return manualEntry;
    }

    public final ManualLink getManualLink() {
        return manualLink;
    }

    public final TableOfContentsItemType getItemType() {
        return tableOfContentsItemType;
    }

    public static final class Companion {

        private Companion() {
            // Private constructor
        }

        public final List create(List manualEntries, TableOfContentsItemType tableOfContentsItemType,
                                  ManualLink manualLink) {
            List items = new ArrayList<>(manualEntries.size());
            // This is an unchecked cast: every element must be a ManualEntry or iteration throws
            // ClassCastException. Input order is kept.
            for (ManualEntry manualEntry : (List<ManualEntry>) manualEntries) {
                items.add(new ManualEntryItem(tableOfContentsItemType, manualEntry, manualLink));
            }
            return items;
        }
    }
}

/*
 * Enum of imprint rows; each constant pairs a sort position with an EntryBase that describes the
 * row. Companion.createEntries filters the constants, sorts them with EntryOrderComparator and
 * returns a new array. The LINKS row holds the string resource ids of its link titles, in display
 * order.
 */
package imprint;

import app.portal.AppEnvironment;
import app.session.SettingsReader;

import com.sysalio.driversguide.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The rows of the imprint, in the order they show: the product, its publisher and contact, the
 * liability note, the links (contact, FAQ, about, privacy policy), the usage-analytics switch, the
 * app version and, in debug builds, the debug settings.
 */
public enum ImprintEntry {
    /**
     * The numbers 0 to 7 follow declaration order and are exposed through sortOrder(ImprintEntry).
     */
    PRODUCT(0, new TextEntry(R.string.imprint_title_product, R.string.imprint_body_product, TextKind.PRODUCT)),
    PUBLISHER(1, new TextEntry(R.string.imprint_title_publisher, R.string.imprint_body_publisher, TextKind.LEGAL_ENTITY)),
    CONTACT_INFO(2, new TextEntry(R.string.imprint_title_contact_info, R.string.imprint_contact_info, TextKind.IMPRINT_CONTACT_INFO)),
    LIABILITY(3, new TextEntry(R.string.imprint_title_liability, R.string.imprint_body_liability, TextKind.LIABILITY_BRAND_TITLE)),
    /**
     * Wrapped in a new ArrayList, so the id list is a growable copy rather than the fixed-size
     * Arrays.asList view.
     */
    LINKS(4, new ListTextEntry(R.string.imprint_title_links, new ArrayList<>(Arrays.asList(
            R.string.imprint_entry_title_contact, R.string.imprint_toc_entry_faq_title,
            R.string.imprint_entry_about_body, R.string.imprint_entry_title_privacy_policy)))),
    /**
     * The switch reads and writes its state only through the getter and setter callbacks from
     * EntryCallbacks.
     */
    USAGE_ANALYTICS(5, new SwitchEntry(R.string.imprint_title_usage_analytics, EntryCallbacks.getSwitchGetter(), EntryCallbacks.getSwitchSetter())),
    ABOUT_THE_APP(6, new AboutTheAppEntry()),
    DEBUG(7, new DebugEntry());

    public static final Companion Companion = new Companion();

    private final int sortOrder;
    private final EntryBase entry;

    ImprintEntry(int sortOrder, EntryBase entry) {
        this.sortOrder = sortOrder;
        this.entry = entry;
    }

    public final EntryBase getEntry() {
        return entry;
    }

    public static int sortOrder(ImprintEntry imprintEntry) {
        return imprintEntry.sortOrder;
    }

    public static final class Companion {
        private Companion() {
        }

        /** The rows to show; the debug row only in debug builds that have debug settings. */
        public final ImprintEntry[] createEntries(SettingsReader settings) {
            List<ImprintEntry> entries = new ArrayList<>();
            for (ImprintEntry entry : values()) {
                // DEBUG needs both conditions. A release build gives 7 rows; a debug build with
                // null settings also gives 7; a debug build with settings gives 8.
                if (entry != DEBUG || (settings != null && AppEnvironment.Companion.isDebugBuild())) {
                    entries.add(entry);
                }
            }
            // The comparator's invoke result is cast to Integer. ArrayList.sort is stable, so rows
            // that compare equal keep their values() order.
            entries.sort((first, second) -> (Integer) EntryOrderComparator.INSTANCE.invoke(first, second));
            return entries.toArray(new ImprintEntry[0]);
        }
    }
}

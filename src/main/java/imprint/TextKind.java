/*
 * Selects which brand and portal strings TextEntry.getText passes into its format resource.
 */
package imprint;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum TextKind {
    PRODUCT,
    LIABILITY_BRAND_TITLE,
    LEGAL_ENTITY,
    IMPRINT_CONTACT_INFO;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}

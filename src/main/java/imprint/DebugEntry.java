/*
 * Entry with no data that only selects the debug row type.
 */
package imprint;

public final class DebugEntry extends EntryBase {
    @Override
    public EntryType getEntryType() {
        return EntryType.DEBUG_TYPE;
    }
}

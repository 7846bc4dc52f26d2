/*
 * Common root of imprint entries; each subclass names the EntryType that builds its row.
 */
package imprint;

public abstract class EntryBase {
    public abstract EntryType getEntryType();
}

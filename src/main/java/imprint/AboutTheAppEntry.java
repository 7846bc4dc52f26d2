/*
 * Entry with no data that only selects the about-the-app row type.
 */
package imprint;

public final class AboutTheAppEntry extends EntryBase {
    @Override
    public EntryType getEntryType() {
        return EntryType.ABOUT_THE_APP_TYPE;
    }
}

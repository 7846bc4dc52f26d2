/*
 * Gives each event property a fixed key string. The constant names are capitalized, while getKey
 * returns the camel-case string put into an event; for example, CorrId gives corrId.
 */
package analytics.vendor;

/**
 * The property keys of analytics events.
 */
public enum EventParam {
    Catchword("catchword"),
    Category("category"),
    ChapterTitle("chapterTitle"),
    Content("content"),
    CorrId("corrId"),
    CosyImageCount("cosyImageCount"),
    DeeplinkEventType("deeplinkEventType"),
    Description("description"),
    Duration("duration"),
    Entry("entry"),
    HttpStatusCode("httpStatusCode"),
    IsLoggedIn("isLoggedIn"),
    LastUpdate("lastUpdate"),
    Model("model"),
    Name("name"),
    PlaybackPercentage("playbackPercentage"),
    SectionId("sectionId"),
    SectionTitle("sectionTitle"),
    Timestamp("timestamp"),
    Title("title");

    /**
     * Set once from the constant's argument; name() would give the capitalized form instead.
     */
    private final String key;

    EventParam(String key) {
        this.key = key;
    }

    public final String getKey() {
        return key;
    }
}

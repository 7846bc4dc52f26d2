package app.portal;

/**
 * App key-value writer.
 */
public interface PreferenceWriter {
    /**
     * Values are strings only; callers convert other types before put.
     */
    void put(String key, String value);
    String get(String key);
}

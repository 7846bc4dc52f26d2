/*
 * Listener interface; ManualBitmapCache.notifyWatchers calls onCacheUpdated once for each
 * registered watcher.
 */
package app.brand.strings;

public interface CacheWatcher {
    void onCacheUpdated();
}

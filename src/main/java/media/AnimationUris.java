/*
 * Static helpers for animation sources. parse validates a source as a URI; nameOf extracts the
 * file name from a video path.
 */
package media;

import java.net.URI;
import java.net.URISyntaxException;

/**
 * The video behind an animation element of a manual article.
 */
public final class AnimationUris {

    private AnimationUris() {
    }

    /**
     * Returns the video address of an animation source, or null when the source is not a valid
     * URI. The address keeps the source's path and query.
     */
    public static String parse(String animSrc) {
        try {
            // Surrounding whitespace is trimmed before parsing. A source with an inner space, such
            // as "a/clip 1.mp4", fails to parse and yields null.
            return new URI(animSrc.trim()).toString();
        } catch (URISyntaxException e) {
            return null;
        }
    }

    /**
     * The name of a video: the last segment of its path, without the query.
     */
    public static String nameOf(String videoPath) {
        String path = videoPath;
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        return path.substring(path.lastIndexOf('/') + 1);
    }
}

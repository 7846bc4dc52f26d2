/*
 * Converts milliseconds to whole seconds by truncation, but keeps -1 unchanged instead of turning
 * it into 0.
 */
package util.core;

public abstract class DurationUtils {

    public static int toSeconds(int milliseconds) {
        int retVal = -1;
        if (milliseconds != -1) {
            retVal = milliseconds / 1000;
        }
        return retVal;
    }

}

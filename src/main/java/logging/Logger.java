/*
 * Static facade that maps many method names onto Timber levels. debug, d and the instance
 * log(String) write at debug level; info and logMessage at info; warn and warning at warn; every
 * other method writes at error. Formatting of args is left to Timber. Instance methods and the
 * Companion subclass let callers holding an object reach the same forest. Nothing appears until a
 * Tree is planted in Timber.
 */
package logging;

import timber.log.Timber;

/**
 * The app's logging facade over Timber. Callers reach it statically, through INSTANCE/instance,
 * or through the Companion; every form writes to the same Timber forest.
 */
public class Logger {
    public static final Logger INSTANCE = new Logger();
    /**
     * Alias of INSTANCE; both names refer to the same object.
     */
    public static final Logger instance = INSTANCE;
    public static final Companion Companion = new Companion();

    /**
     * Package-private so the nested Companion can extend Logger while outside code cannot create
     * more instances.
     */
    Logger() {
    }

    public static void debug(String message, Object... args) {
        Timber.d(message, args);
    }

    public static void d(Throwable t) {
        Timber.d(t);
    }

    public static void info(String message, Object... args) {
        Timber.i(message, args);
    }

    public static void warn(String message, Object... args) {
        Timber.w(message, args);
    }

    public static void warn(Throwable t, String message, Object... args) {
        Timber.w(t, message, args);
    }

    public static void warning(String message, Object... args) {
        Timber.w(message, args);
    }

    public static void e(String message, Object... args) {
        Timber.e(message, args);
    }

    public static void e(Throwable t, String message, Object... args) {
        Timber.e(t, message, args);
    }

    public static void error(String message, Object... args) {
        Timber.e(message, args);
    }

    public static void error(Throwable t) {
        Timber.e(t);
    }

    public static void error(Throwable t, String message, Object... args) {
        Timber.e(t, message, args);
    }

    public static void exception(Throwable t, String message, Object... args) {
        Timber.e(t, message, args);
    }

    public static void logException(Throwable t, String message) {
        Timber.e(t, message);
    }

    /**
     * The static log(Throwable) writes at error level, while the instance log(String) below writes
     * at debug.
     */
    public static void log(Throwable t) {
        Timber.e(t);
    }

    public void log(String message) {
        Timber.d(message);
    }

    public void logMessage(String message) {
        Timber.i(message);
    }

    public void logThrowable(Throwable t) {
        Timber.e(t);
    }

    public void logError(Throwable t, String message) {
        Timber.e(t, message);
    }

    /** Tags the next line that is logged on this thread. */
    public void setTag(String tag) {
        Timber.tag(tag);
    }

    /** The Kotlin-style companion some callers name; it logs like Logger itself. */
    public static final class Companion extends Logger {
        private Companion() {
        }
    }
}

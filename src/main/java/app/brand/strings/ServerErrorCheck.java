/*
 * Tells whether an HTTP status code is a 5xx server error.
 */
package app.brand.strings;

public final class ServerErrorCheck {
    public static final ServerErrorCheck instance = new ServerErrorCheck();

    private ServerErrorCheck() {
    }

    public final boolean isServerError(int i) {
        // The range is half-open: 500 and 599 pass, 600 does not.
        return 500 <= i && i < 600;
    }
}

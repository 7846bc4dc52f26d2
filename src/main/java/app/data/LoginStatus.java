/*
 * Immutable flag holder in which isLoggedOut is always the negation of isLoggedIn, so callers can
 * test whichever reads better.
 */
package app.data;

/**
 * Whether the account load that followed a sign-in (or the start) ended signed in or signed out.
 */
public final class LoginStatus {
    private final boolean loggedIn;

    public LoginStatus(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }

    public boolean isLoggedOut() {
        return !loggedIn;
    }
}

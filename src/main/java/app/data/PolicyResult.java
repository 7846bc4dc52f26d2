/*
 * Holds a load outcome that only success or failure can build: success leaves the error null and
 * failure leaves the data null. Success means only that there is no error, whatever the data.
 */
package app.data;

/**
 * The outcome of a privacy-policy load: the policy, or the error that ended the load.
 */
public final class PolicyResult {
    private final Object data;
    private final Throwable error;

    private PolicyResult(Object data, Throwable error) {
        this.data = data;
        this.error = error;
    }

    public static PolicyResult success(Object data) {
        return new PolicyResult(data, null);
    }

    public static PolicyResult failure(Throwable error) {
        return new PolicyResult(null, error);
    }

    public boolean isSuccess() {
        return error == null;
    }

    /** A policy came back. */
    public boolean isAvailable() {
        // Example: success(null) is a success, yet not available, because its data is null.
        return isSuccess() && data != null;
    }

    public Object getData() {
        return data;
    }

    public Throwable getError() {
        return error;
    }
}

/*
 * Wraps an optional error, and every query is derived from whether that error is null.
 */
package s2;

/**
 * The outcome of an account request shown in a dialog: a success, or the error that ended it.
 */
public final class DialogResult {
    /**
     * The Companion instance holds the factory methods: success() gives a null error, and error(e)
     * keeps e.
     */
    public static final Companion Companion = new Companion();

    private final Throwable error;

    public DialogResult(Throwable error) {
        this.error = error;
    }

    public Throwable getError() {
        return error;
    }

    /**
     * isPositive and isComplete equal isSuccess, and isNegative is its opposite, so a result is
     * never both.
     */
    public boolean isSuccess() {
        return error == null;
    }

    public boolean isPositive() {
        return isSuccess();
    }

    public boolean isNegative() {
        return !isSuccess();
    }

    public boolean isComplete() {
        return isSuccess();
    }

    public static final class Companion {
        private Companion() {
        }

        public DialogResult success() {
            return new DialogResult(null);
        }

        /**
         * Passing null here yields a success, because only the error decides the outcome.
         */
        public DialogResult error(Throwable error) {
            return new DialogResult(error);
        }
    }
}

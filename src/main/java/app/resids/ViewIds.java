package app.resids;

/**
 * View ids used across the app.
 */
public abstract class ViewIds {
    /**
     * Raw resource ids. They must stay equal to the ids in the generated resources, or view
     * lookups by these constants miss.
     */
    public static final int firstId = 2131362106;
    public static final int secondId = 2131362395;
    public static final int thirdId = 2131362524;
}

/*
 * Wraps one immutable boolean, with DISABLED as a shared false instance; two options are equal
 * when their flags match.
 */
package playback;

public final class BooleanOption {
    public static final BooleanOption DISABLED = new BooleanOption(false);
    public final boolean enabled;

    public BooleanOption(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj != null && BooleanOption.class == obj.getClass()) {
                BooleanOption option = (BooleanOption) obj;
                if (enabled != option.enabled) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Gives 1 for false and 0 for true; it depends only on enabled, so equal options hash
        // equally.
        return !enabled ? 1 : 0;
    }
}

/*
 * Stand-in for androidx.databinding.ObservableBoolean of the data-binding runtime (not served).
 */
package androidx.databinding;

/**
 * Unlike the library class, this stub implements neither Parcelable nor Serializable.
 */
public class ObservableBoolean extends DependentObservable {
    private boolean value;

    public ObservableBoolean() {
    }

    public ObservableBoolean(boolean value) {
        this.value = value;
    }

    public ObservableBoolean(Observable... dependencies) {
        super(dependencies);
    }

    public boolean get() {
        return value;
    }

    public void set(boolean value) {
        if (value != this.value) {
            this.value = value;
            notifyChange();
        }
    }
}

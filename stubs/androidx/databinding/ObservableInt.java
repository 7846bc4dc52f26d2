/*
 * Stand-in for androidx.databinding.ObservableInt of the data-binding runtime (not served).
 */
package androidx.databinding;

/**
 * Unlike the library class, this stub implements neither Parcelable nor Serializable.
 */
public class ObservableInt extends DependentObservable {
    private int value;

    public ObservableInt() {
    }

    public ObservableInt(int value) {
        this.value = value;
    }

    public ObservableInt(Observable... dependencies) {
        super(dependencies);
    }

    public int get() {
        return value;
    }

    public void set(int value) {
        if (value != this.value) {
            this.value = value;
            notifyChange();
        }
    }
}

/*
 * Stand-in for androidx.databinding.ObservableField of the data-binding runtime (not served):
 * a value holder that tells its listeners when the value is replaced by another.
 */
package androidx.databinding;

/**
 * Unlike the library class, this stub does not implement Serializable.
 */
public class ObservableField<T> extends DependentObservable {
    private T value;

    public ObservableField() {
    }

    public ObservableField(T value) {
        this.value = value;
    }

    public ObservableField(Observable... dependencies) {
        super(dependencies);
    }

    public T get() {
        return value;
    }

    public void set(T value) {
        if (value != this.value) {
            this.value = value;
            notifyChange();
        }
    }
}

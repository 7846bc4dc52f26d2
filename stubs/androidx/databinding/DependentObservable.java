/*
 * Part of the stand-in for the data-binding runtime (not served): the base of the observable
 * fields that are built on other observables and tell their own listeners when one of those
 * changes, so that an overridden get() is read again.
 */
package androidx.databinding;

abstract class DependentObservable extends BaseObservable {
    DependentObservable() {
    }

    DependentObservable(Observable... dependencies) {
        if (dependencies == null) {
            return;
        }
        OnPropertyChangedCallback relay = new OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                notifyChange();
            }
        };
        for (Observable dependency : dependencies) {
            dependency.addOnPropertyChangedCallback(relay);
        }
    }
}

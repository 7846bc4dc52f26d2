/*
 * Stand-in for androidx.databinding.DataBindingComponent of the data-binding runtime, which is
 * not served. The app declares no binding adapters of its own, so the component has no members.
 */
package androidx.databinding;

public interface DataBindingComponent {
}

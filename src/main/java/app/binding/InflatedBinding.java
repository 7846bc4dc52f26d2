/*
 * Abstract data-binding base with no bound variables. Its static inflate methods create a binding
 * for the empty-state layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sysalio.driversguide.R;

public abstract class InflatedBinding extends ViewDataBinding {

    protected InflatedBinding(@NonNull Object _bindingComponent, @NonNull View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static InflatedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToParent) {
        // Uses the default binding component that DataBindingUtil has registered, then defers to
        // the four-argument form.
        return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static InflatedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToParent, @Nullable Object component) {
        // inflateInternal selects the concrete binding class for this layout, and the result is
        // cast to this base type.
        return (InflatedBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_empty_state, root, attachToParent, component);
    }
}

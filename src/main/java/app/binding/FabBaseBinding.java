/*
 * Holds the single FrameLayout container for bindings such as ScrimBinding, forwarding the other
 * constructor arguments to ViewDataBinding unchanged.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FabBaseBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout container;

    protected FabBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
    }
}

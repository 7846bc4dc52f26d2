/*
 * Builds the sw600dp layout's binding by running the default FragmentManualSetupBindingImpl
 * constructor unchanged, so it shares that class's id map, dirty bits and progress handling.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binds the sw600dp fragment_manual_setup. It holds the same views and ids as the default
 * variant, so it binds them the same way.
 */
public class FragmentManualSetupBindingSw600dpImpl extends FragmentManualSetupBindingImpl {

    public FragmentManualSetupBindingSw600dpImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}

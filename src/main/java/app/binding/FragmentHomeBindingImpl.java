/*
 * Builds the default home layout's binding by passing the component and root unchanged to
 * MainFabBinding, which carries out every binding step.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binds the default fragment_home. It holds the same views, ids and includes as the sw600dp
 * variant, so it binds them the same way.
 */
public class FragmentHomeBindingImpl extends MainFabBinding {

    public FragmentHomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}

/*
 * Base binding for the imprint's title-and-details row; it only exposes the two TextViews, which
 * no bound expression writes to.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of list_item_imprint_basic: a title and details row of the imprint.
 */
public abstract class ImprintInfoEntryBinding extends ViewDataBinding {

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView details;

    /**
     * The subclass passes in the views that mapBindings found, in title then details order.
     */
    protected ImprintInfoEntryBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView title, TextView details) {
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
        this.details = details;
    }
}

/*
 * Wraps a form layout under a ConstraintLayout root, with a title, an input field, a subtitle, a
 * footer and two buttons. bind verifies the four text views by id and throws if one is missing;
 * the constructor then looks up the two buttons itself. inflate creates the layout and hands it to
 * bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.sysalio.driversguide.R;

public final class TextFieldsItemBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final EditText inputField;

    @NonNull
    public final TextView footerView;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final Button cancelButton;

    @NonNull
    public final Button confirmButton;

    private TextFieldsItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleView,
                                  @NonNull EditText inputField, @NonNull TextView subtitleView, @NonNull TextView footerView) {
        this.rootView = rootView;

        this.titleView = titleView;

        this.inputField = inputField;

        this.subtitleView = subtitleView;

        this.footerView = footerView;

        // Unlike the four checked views, the buttons are looked up here with findViewById. bind
        // does not check them, so their absence does not make bind throw.
        this.cancelButton = rootView.findViewById(R.id.cancel_button);

        this.confirmButton = rootView.findViewById(R.id.confirm_button);
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Lookups run title, input, subtitle, footer. id holds the id last tried, so the message names
     * the first missing view, and the root cast requires a ConstraintLayout.
     */
    public static TextFieldsItemBinding bind(@NonNull View rootView) {
        int id;

        id = R.id.titleView;
        final TextView titleView = ViewBindings.findChildViewById(rootView, id);
        if (titleView != null) {
            id = R.id.inputField;
            final EditText inputField = ViewBindings.findChildViewById(rootView, id);
            if (inputField != null) {
                id = R.id.subtitleView;
                final TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
                if (subtitleView != null) {
                    id = R.id.footerView;
                    final TextView footerView = ViewBindings.findChildViewById(rootView, id);
                    if (footerView != null)
                        return new TextFieldsItemBinding((ConstraintLayout) rootView, titleView, inputField, subtitleView, footerView);
                }
            }
        }

        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static TextFieldsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToParent) {
        // Inflates unattached, then adds the view to root only when asked, which requires root to
        // be non-null.
        final View rootView = inflater.inflate(R.layout.item_text_fields, root, false);
        if (attachToParent)
            root.addView(rootView);

        return bind(rootView);
    }
}

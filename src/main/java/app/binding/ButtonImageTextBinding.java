/*
 * Wraps an inflated layout whose root is a ConstraintLayout and exposes four required child views
 * as final fields. Callers either use inflate, which creates the layout and hands it to bind, or
 * call bind on a view they already have. bind looks up each child by id and builds the wrapper
 * only when all four are present; getRoot then returns the same root view that bind was given.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.sysalio.driversguide.R;

public final class ButtonImageTextBinding {

    @NonNull
    public final Button button;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final TextView titleView;

    @NonNull
    private final ConstraintLayout rootView;

    private ButtonImageTextBinding(@NonNull ConstraintLayout rootView, @NonNull Button button,
                                   @NonNull TextView titleView, @NonNull ImageView iconView, @NonNull TextView subtitleView) {
        this.rootView = rootView;

        this.button = button;

        this.titleView = titleView;

        this.iconView = iconView;

        this.subtitleView = subtitleView;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Lookups run in a fixed order: button, title, image, subtitle. id always holds the id last
     * tried, so when a lookup returns null the thrown message names that first missing view. The
     * root is cast to ConstraintLayout, so any other root type fails with ClassCastException.
     */
    public static ButtonImageTextBinding bind(@NonNull View rootView) {
        int id;

        id = R.id.button;
        final Button button = ViewBindings.findChildViewById(rootView, id);
        if (button != null) {
            id = R.id.titleView;
            final TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView != null) {
                id = R.id.imageView;
                final ImageView iconView = ViewBindings.findChildViewById(rootView, id);
                if (iconView != null) {
                    id = R.id.subtitleView;
                    final TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
                    if (subtitleView != null)
                        return new ButtonImageTextBinding((ConstraintLayout) rootView, button, titleView, iconView, subtitleView);
                }
            }
        }

        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ButtonImageTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false keeps the returned view as the layout root rather
        // than the parent. When attachToParent is true the view is added by hand, so parent must
        // then be non-null.
        final View view = inflater.inflate(R.layout.activity_google_result, parent, false);
        if (attachToParent)
            parent.addView(view);

        return bind(view);
    }
}

/*
 * Wraps a layout whose ConstraintLayout root contains a NestedScrollView and a TextView. inflate
 * builds the layout, and bind verifies both children by id and returns the wrapper.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.sysalio.driversguide.R;

public final class ScrollTextBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final TextView textView;

    private ScrollTextBinding(@NonNull ConstraintLayout rootView, @NonNull NestedScrollView scrollView,
                              @NonNull TextView textView) {
        this.rootView = rootView;

        this.scrollView = scrollView;

        this.textView = textView;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * scrollView is checked before textView. Because id holds whichever lookup ran last, the
     * exception names the first view not found. A root that is not a ConstraintLayout fails the
     * cast.
     */
    public static ScrollTextBinding bind(@NonNull View rootView) {
        int id;

        id = R.id.scrollView;
        final NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
        if (scrollView != null) {
            id = R.id.textView;
            final TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView != null)
                return new ScrollTextBinding((ConstraintLayout) rootView, scrollView, textView);
        }

        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ScrollTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToParent) {
        // The false flag keeps inflate from attaching. The manual addView follows only when
        // attachToParent is true, and root must then be non-null.
        final View rootView = inflater.inflate(R.layout.activity_factory_wipe, root, false);
        if (attachToParent)
            root.addView(rootView);

        return bind(rootView);
    }
}

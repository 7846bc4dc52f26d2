/*
 * inflate creates the progress_card layout and passes its root to bind. bind finds the child with
 * id progressbar_icon and stores it together with the root cast to CardView. If the child is
 * absent, bind throws a NullPointerException whose message names the missing resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.sysalio.driversguide.R;

import androidx.viewbinding.ViewBindings;

/**
 * Binding for a layout whose root is a {@linkplain CardView} holding a {@linkplain ProgressBar}.
 */
public final class ProgressCardBinding {
    @NonNull
    private final CardView cardView;

    @NonNull
    public final ProgressBar progressBar;

    private ProgressCardBinding(@NonNull CardView cardView,
            @NonNull ProgressBar progressBar) {
        this.cardView = cardView;
        this.progressBar = progressBar;
    }

    @NonNull
    public CardView getRoot() {
        return cardView;
    }

    @NonNull
    public static ProgressCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false and adding afterwards still applies the parent's layout params. It
        // also makes inflate return the card itself rather than the parent. parent must be
        // non-null when attachToParent is true.
        final View view = inflater.inflate(R.layout.progress_card, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ProgressCardBinding bind(@NonNull View view) {
        int id;
        // The labelled block lets the failed lookup jump to one error path; on success the method
        // returns from inside the block.
        missingId: {
            id = R.id.progressbar_icon;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, id);
            if (progressBar == null) {
                break missingId;
            }

            return new ProgressCardBinding((CardView) view, progressBar);
        }
        // id still holds the id whose lookup failed, so its resource name identifies the missing
        // view in the exception message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

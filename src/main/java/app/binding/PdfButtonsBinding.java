/*
 * Wraps a layout with a ConstraintLayout root that holds two buttons and a PDF viewer widget.
 * inflate creates the layout and passes it to bind, which verifies all three children by id before
 * building the wrapper.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.github.barteksc.pdfviewer.PDFView;

import com.sysalio.driversguide.R;

public final class PdfButtonsBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button firstButton;

    @NonNull
    public final PDFView pdfView;

    @NonNull
    public final Button secondButton;

    private PdfButtonsBinding(@NonNull ConstraintLayout rootView, @NonNull Button firstButton,
                              @NonNull Button secondButton, @NonNull PDFView pdfView) {
        this.rootView = rootView;

        this.firstButton = firstButton;

        this.secondButton = secondButton;

        this.pdfView = pdfView;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Checks firstButton, secondButton and pdfView in that order. id keeps the id last tried, so
     * the first null lookup ends the chain and the exception names that view's resource. The root
     * must be a ConstraintLayout, or the cast throws.
     */
    public static PdfButtonsBinding bind(@NonNull View rootView) {
        int id;

        id = R.id.firstButton;
        final Button firstButton = ViewBindings.findChildViewById(rootView, id);
        if (firstButton != null) {
            id = R.id.secondButton;
            final Button secondButton = ViewBindings.findChildViewById(rootView, id);
            if (secondButton != null) {
                id = R.id.pdfView;
                final PDFView pdfView = ViewBindings.findChildViewById(rootView, id);
                if (pdfView != null)
                    return new PdfButtonsBinding((ConstraintLayout) rootView, firstButton, secondButton, pdfView);
            }
        }

        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static PdfButtonsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToParent) {
        // Inflates without attaching, so the returned view is the layout root. When attachToParent
        // is true the view is added by hand, which needs a non-null root.
        final View rootView = inflater.inflate(R.layout.activity_google_new, root, false);
        if (attachToParent)
            root.addView(rootView);

        return bind(rootView);
    }
}

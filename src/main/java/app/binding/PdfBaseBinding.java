/*
 * Holds the PDFView of a PDF layout for subclasses such as PdfViewBinding. The constructor
 * forwards the framework arguments and stores the view.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.github.barteksc.pdfviewer.PDFView;

public abstract class PdfBaseBinding extends ViewDataBinding {

    @NonNull
    public final PDFView pdfView;

    protected PdfBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            PDFView pdfView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.pdfView = pdfView;
    }
}

/*
 * Abstract data-binding base that holds a SearchEntryViewModel, which subclasses set through
 * setPdfViewModel.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.home.viewmodel.SearchEntryViewModel;

public abstract class SetterBaseBinding extends ViewDataBinding {

    /**
     * Null until an implementation of setPdfViewModel assigns it.
     */
    protected SearchEntryViewModel pdfViewModel;

    protected SetterBaseBinding(@NonNull Object _bindingComponent, @NonNull View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setPdfViewModel(@Nullable SearchEntryViewModel ViewModel);
}

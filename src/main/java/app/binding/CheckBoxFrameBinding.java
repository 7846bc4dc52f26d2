/*
 * Abstract data-binding base for a layout holding a checkbox inside a frame. It keeps the two view
 * models that subclasses assign through the abstract setters and read when binding.
 */
package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.disclaimer.ToggleViewModel;
import app.home.viewmodel.ManualViewModel;

public abstract class CheckBoxFrameBinding extends ViewDataBinding {

    @NonNull
    public final CheckBox checkBox;
    /** The checkbox under the name the about screen uses. */
    @NonNull
    public final CheckBox aboutHandbookDontShowAgainCheckbox;
    @NonNull
    public final FrameLayout container;

    /**
     * Both model fields stay null until the matching abstract setter is called; subclass
     * implementations assign them there.
     */
    protected ToggleViewModel toggleViewModel;
    protected ManualViewModel dataModel;

    protected CheckBoxFrameBinding(@NonNull Object _bindingComponent, @NonNull View _root,
                                   int _localFieldCount, @NonNull CheckBox checkBox,
                                   @NonNull FrameLayout container) {
        super(_bindingComponent, _root, _localFieldCount);

        this.checkBox = checkBox;
        // Both checkbox fields receive the same CheckBox, so either name reaches one view.
        this.aboutHandbookDontShowAgainCheckbox = checkBox;
        this.container = container;
    }

    public abstract void setDataModel(@Nullable ManualViewModel PdfViewModel);

    public abstract void setToggleViewModel(@Nullable ToggleViewModel ViewModel);
}

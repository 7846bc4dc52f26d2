/*
 * Abstract base binding with one FAQItemViewModel variable, which subclasses store in mFaqModel
 * through setFaqModel.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.sysalio.driversguide.ui.home.imprint.faq.FAQItemViewModel;

public abstract class FaqBinding extends ViewDataBinding {
    protected FAQItemViewModel mFaqModel;

    protected FaqBinding(Object component, View root, int i) {
        super(component, root, i);
    }

    public abstract void setFaqModel(FAQItemViewModel faqModel);
}

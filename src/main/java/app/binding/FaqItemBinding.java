/*
 * Binds one FAQItemViewModel to a single TextView that shows the question and opens the detail
 * when tapped. setFaqModel observes the model in slot 0. Its whole-object and question-text
 * notifications set dirty bits, and executeBindings then re-applies the text. The click listener
 * is attached only in the pass that has the init bit set. A tap goes through the ClickHandler into
 * faqModel.openDetail.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import click.ClickHandler;

import com.sysalio.driversguide.ui.home.imprint.faq.FAQItemViewModel;

public class FaqItemBinding extends FaqBinding  implements ClickHandler.ClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.TextView mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback0;
    // dirty flags, see the flag mapping below
    private long mDirtyFlags = -1L;

    public FaqItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 1 covers only the root TextView at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private FaqItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, index 0, used for the FAQ model.
        super(bindingComponent, root, 1);
        mboundView0 = (android.widget.TextView) bindings[0];
        mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback0 = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is the init bit. Because the 0x7 mask includes it, the first pass sets the text
            // and also attaches the click listener.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 163 is the variable id of the FAQ item model
        if (163 == variableId) {
            setFaqModel((FAQItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setFaqModel(@Nullable FAQItemViewModel FaqModel) {
        // Moves observation in slot 0 to the new model, so its later changes arrive in
        // onFieldChange. A null model stops observation.
        updateRegistration(0, FaqModel);
        this.mFaqModel = FaqModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(163);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeFaqModel((FAQItemViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeFaqModel(FAQItemViewModel FaqModel, int fieldId) {
        // field id 0 stands for the whole object
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 139) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock so that bits set during the update
            // are kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String androidTextFaqModelGetQuestionText = null;
        FAQItemViewModel faqModel = mFaqModel;

        // 0x7 covers every bit, so any change re-reads the question. With no model bound, null
        // text is set.
        if ((dirtyFlags & 0x7L) != 0) {

                if (faqModel != null) {
                    // read faqModel.questionText
                    androidTextFaqModelGetQuestionText = faqModel.getQuestionText();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView0, androidTextFaqModelGetQuestionText);
        }
        // Only the init bit attaches the listener. A question change (0x2 & 0x4 = 0) leaves the
        // listener as it is.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView0.setOnClickListener(mCallback0);
        }
    }
    // Listener Stub Implementations

    @Override
    public final void _internalCallbackOnClick(int callbackArg_0, android.view.View callbackArg_1) {
        // localize variables for thread safety
        // faqModel
        FAQItemViewModel faqModel = mFaqModel;
        // faqModel != null
        boolean faqModelJavaLangObjectNull = false;

        faqModelJavaLangObjectNull = (faqModel) != (null);
        // The model is read once into a local, so the null check and the openDetail call use the
        // same object. With no model bound, the tap is ignored.
        if (faqModelJavaLangObjectNull) {

            faqModel.openDetail();
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): faqModel
        flag 1 (0x2L): faqModel.questionText
        flag 2 (0x4L): null
    flag mapping end*/
}

/*
 * Binds a ManualViewModel onto a vertical panel of seven text views, two of which are clickable.
 * setModel registers the model in slot 0 and sets bit 0x1; onFieldChange maps five observed
 * property ids to bits 0x2 to 0x20, and invalidateAll sets 0x40. executeBindings takes and clears
 * the flags, calls only the getters whose masks match, and writes text and visibility. The brand,
 * disclaimer, legal and supported-content texts come from context lookups and are written only on
 * a full rebind.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import click.ClickHandler;
import app.portal.BrandStrings;
import app.home.viewmodel.ManualViewModel;

public class TextPanelBinding extends AbstractTitleBinding implements ClickHandler.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Bits: 0x1 is the model being replaced or a whole-object change, 0x2 to 0x20 are single
     * properties, and 0x40 is a full rebind. The initial -1 keeps everything pending until
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView subtitle;
    @NonNull
    private final TextView textButton;
    @NonNull
    private final TextView textDetails;
    @NonNull
    private final TextView textLinkButton;
    @NonNull
    private final TextView textValue;
    @NonNull
    private final TextView textSingle;
    @Nullable
    private final View.OnClickListener mCallback2;
    @Nullable
    private final View.OnClickListener mCallback1;

    public TextPanelBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight views are mapped with no includes: index 0 is the root LinearLayout and indices 1
        // to 7 are the text views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private TextPanelBinding(@Nullable DataBindingComponent bindingComponent, View root,
                             Object[] bindings) {
        // Index 1 is handed to the base as titleView; the remaining views are kept here privately.
        super(bindingComponent, root, 1
                , (TextView) bindings[1]
        );
        this.titleView.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.subtitle = (TextView) bindings[2];
        this.subtitle.setTag(null);
        this.textButton = (TextView) bindings[3];
        this.textButton.setTag(null);
        this.textDetails = (TextView) bindings[4];
        this.textDetails.setTag(null);
        this.textLinkButton = (TextView) bindings[5];
        this.textLinkButton.setTag(null);
        this.textValue = (TextView) bindings[6];
        this.textValue.setTag(null);
        this.textSingle = (TextView) bindings[7];
        this.textSingle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new ClickHandler(this, 2);
        // Source id 1 is attached to textButton and opens the PDF; id 2 is attached to
        // textLinkButton and opens the URL.
        mCallback1 = new ClickHandler(this, 1);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized (this) {
            // 0x40 is part of every mask tested in executeBindings, and it alone triggers the
            // context-derived texts and the click listeners.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 163 is accepted, as the model; other ids return false.
        if (163 == variableId) {
            setModel((ManualViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable ManualViewModel Model) {
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(163);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onModelModel((ManualViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onModelModel(ManualViewModel Model, int fieldId) {
        // fieldId 0 reuses the model bit 0x1. Each other listed id sets one bit, and unknown ids
        // return false so no rebind is requested.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 38) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 23) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 61) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 62) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 7) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ManualViewModel Model = mModel;
        // These defaults apply when the model is null: visibility 0 (VISIBLE) and null text. Each
        // is written only when its own mask matches.
        int modelIrrelevantVisibility = 0;
        int modelManualVisibility = 0;
        int modelUrlVisibility = 0;
        String modelManualTitle = null;
        String modelManualSubtitle = null;


        // 0x7f is every bit, so this block runs on any change. Each inner mask combines the model
        // bit, the full-rebind bit and one property bit, for example 0x49 = 0x40 | 0x8 | 0x1.
        if ((dirtyFlags & 0x7fL) != 0) {


            if (((dirtyFlags & 0x49L) != 0)) {

                if (Model != null) {
                    // read Model.irrelevantVisibility
                    modelIrrelevantVisibility = Model.getIrrelevantVisibility();
                }
            }
            if (((dirtyFlags & 0x61L) != 0)) {

                if (Model != null) {
                    // read Model.manualTitle
                    modelManualTitle = Model.getManualTitle();
                }
            }
            if (((dirtyFlags & 0x51L) != 0)) {

                if (Model != null) {
                    // read Model.urlVisibility
                    modelUrlVisibility = Model.getUrlVisibility();
                }
            }
            if (((dirtyFlags & 0x45L) != 0)) {

                if (Model != null) {
                    // read Model.manualVisibility
                    modelManualVisibility = Model.getManualVisibility();
                }
            }
            if (((dirtyFlags & 0x43L) != 0)) {

                if (Model != null) {
                    // read Model.manualSubtitle
                    modelManualSubtitle = Model.getManualSubtitle();
                }
            }
        }
        if ((dirtyFlags & 0x43L) != 0) {
            // titleView receives getManualSubtitle, while getManualTitle is written to textValue
            // further down.
            TextViewBindingAdapter.setText(this.titleView, modelManualSubtitle);
        }
        // These values do not depend on the model, so they are set only on a full rebind; a later
        // setModel, which sets only bit 0x1, does not refresh them.
        if ((dirtyFlags & 0x40L) != 0) {
            TextViewBindingAdapter.setText(this.subtitle, BrandStrings.getDisclaimerText(getRoot().getContext()));
            this.textButton.setOnClickListener(mCallback1);
            // The details text formats a string resource with the default brand name as its
            // argument.
            TextViewBindingAdapter.setText(this.textDetails, this.textDetails.getResources().getString(2131886604, app.brand.strings.BrandStrings.getDefaultBrandName(getRoot().getContext())));
            this.textLinkButton.setOnClickListener(mCallback2);
            TextViewBindingAdapter.setText(this.textLinkButton, BrandStrings.getLegalText(getRoot().getContext()));
            TextViewBindingAdapter.setText(this.textSingle, BrandStrings.getSupportedCarContent(getRoot().getContext()));
        }
        if ((dirtyFlags & 0x45L) != 0) {
            // The model's visibility ints go straight to setVisibility, so they have to be View
            // visibility constants.
            this.textButton.setVisibility(modelManualVisibility);
        }
        if ((dirtyFlags & 0x49L) != 0) {
            this.textDetails.setVisibility(modelIrrelevantVisibility);
        }
        if ((dirtyFlags & 0x51L) != 0) {
            this.textLinkButton.setVisibility(modelUrlVisibility);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            TextViewBindingAdapter.setText(this.textValue, modelManualTitle);
        }
    }

    /**
     * Dispatches on the ClickHandler source id; if no model is set, the click does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        switch (sourceId) {
            case 2: {
                ManualViewModel Model = mModel;

                // is Model != null
                boolean modelNotNull = false;

                modelNotNull = (Model) != (null);
                if (modelNotNull) {
                    Model.openUrl();
                }
                break;
            }
            case 1: {
                ManualViewModel Model = mModel;

                // is Model != null
                boolean modelNotNull = false;

                modelNotNull = (Model) != (null);
                if (modelNotNull) {
                    Model.openPdf();
                }
                break;
            }
        }
    }
}

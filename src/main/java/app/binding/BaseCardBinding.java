/*
 * Holds the views of a garage vehicle card as public final fields, filled once by the constructor
 * from the views a subclass passes in. The card's ManualDownloadViewModel is kept in a protected
 * field. Setting the model is abstract, so the subclass decides how it is stored and bound; this
 * class only reads it back.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import vehicle.manual.ManualDownloadViewModel;

/**
 * Binding of list_item_garage_vehicle: one vehicle card of the garage with its manual's state.
 * The view after the action container is only in layouts that have it, else null.
 */
public abstract class BaseCardBinding extends ViewDataBinding {

    @NonNull
    public final View mIcon;

    @NonNull
    public final TextView mActionText;

    @NonNull
    public final AppCompatImageView mActionButton;

    @NonNull
    public final TextView mActionContainer;

    @Nullable
    public final View mTabletDivider;

    @NonNull
    public final TextView mIntegrationText;

    @NonNull
    public final ImageButton mCardAction;

    @NonNull
    public final AppCompatImageView mEditButton;

    @NonNull
    public final TextView mDeleteButton;

    @NonNull
    public final TextView mTbidText;

    @NonNull
    public final ImageView mInfoIcon;

    @NonNull
    public final FrameLayout mCardFrame;

    @NonNull
    public final TextView mStatusText;

    @NonNull
    public final ImageView mBackgroundIcon;

    @NonNull
    public final ImageView mImageView;

    @NonNull
    public final TextView mTitleText;

    @NonNull
    public final TextView mVinText;

    /**
     * Null until a model is stored; getManualUpdateViewModel returns whatever is held here.
     */
    @Nullable
    protected ManualDownloadViewModel mManualUpdateViewModel;

    protected BaseCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
            View mIcon,
            TextView mActionText,
            AppCompatImageView mActionButton,
            TextView mActionContainer,
            View mTabletDivider,
            TextView mIntegrationText,
            ImageButton mCardAction,
            AppCompatImageView mEditButton,
            TextView mDeleteButton,
            TextView mTbidText,
            ImageView mInfoIcon,
            FrameLayout mCardFrame,
            TextView mStatusText,
            ImageView mBackgroundIcon,
            ImageView mImageView,
            TextView mTitleText,
            TextView mVinText) {
        // The binding component, root view and count of observed local fields go to
        // ViewDataBinding unchanged.
        super(_bindingComponent, _root, _localFieldCount);
        this.mIcon = mIcon;
        this.mActionText = mActionText;
        this.mActionButton = mActionButton;
        this.mActionContainer = mActionContainer;
        this.mTabletDivider = mTabletDivider;
        this.mIntegrationText = mIntegrationText;
        this.mCardAction = mCardAction;
        this.mEditButton = mEditButton;
        this.mDeleteButton = mDeleteButton;
        this.mTbidText = mTbidText;
        this.mInfoIcon = mInfoIcon;
        this.mCardFrame = mCardFrame;
        this.mStatusText = mStatusText;
        this.mBackgroundIcon = mBackgroundIcon;
        this.mImageView = mImageView;
        this.mTitleText = mTitleText;
        this.mVinText = mVinText;
    }

    /**
     * Nothing in this class writes mManualUpdateViewModel, so the getter reflects whatever the
     * subclass's implementation of this setter stores.
     */
    public abstract void setManualUpdateViewModel(@Nullable ManualDownloadViewModel manualUpdateViewModel);

    @Nullable
    public ManualDownloadViewModel getManualUpdateViewModel() {
        return mManualUpdateViewModel;
    }
}

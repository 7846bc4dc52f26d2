/*
 * Declares the views and bindable model slots of an onboarding layout: six non-null views plus an
 * illustration model and a list model. A subclass passes the views in through the constructor and
 * implements the two setters that take each model. The models are protected, so only subclass code
 * reads or assigns them.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sysalio.driversguide.ui.home.illustration.OnBoardAnimationView;
import com.sysalio.driversguide.ui.home.illustration.smartview.Smartview360ViewModel;
import app.home.viewmodel.SearchEntryViewModel;

public abstract class AbstractOnBoardBinding extends ViewDataBinding {
    @NonNull
    public final ImageView background;
    @NonNull
    public final FrameLayout panel;
    @NonNull
    public final OnBoardAnimationView animationView;
    @NonNull
    public final RecyclerView list;
    @NonNull
    public final RelativeLayout footer;
    @NonNull
    public final ImageView icon;
    /**
     * Protected with no getter here, so only subclass code assigns this model and reads it during
     * its binding pass.
     */
    @Bindable
    protected Smartview360ViewModel illustration;
    @Bindable
    protected SearchEntryViewModel listModel;

    /**
     * The first three arguments go straight to ViewDataBinding. The six views are stored exactly
     * as passed; nothing here checks them against the NonNull annotations.
     */
    protected AbstractOnBoardBinding(final Object _bindingComponent, final View _root,
            final int _localFieldCount, final ImageView background, final FrameLayout panel,
            final OnBoardAnimationView animationView, final RecyclerView list,
            final RelativeLayout footer, final ImageView icon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.background = background;
        this.panel = panel;
        this.animationView = animationView;
        this.list = list;
        this.footer = footer;
        this.icon = icon;
    }

    /**
     * Implementations take null, so a caller can detach either model by passing null.
     */
    public abstract void setListModel(@Nullable final SearchEntryViewModel ListModel);

    public abstract void setIllustration(@Nullable final Smartview360ViewModel Illustration);
}

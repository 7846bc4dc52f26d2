/*
 * Base binding for a single 360 hotspot view. It exposes the Exterior360HotspotImageView and the
 * Smartview360ViewModel slot that subclasses fill through setViewModel.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sysalio.driversguide.ui.home.illustration.smartview.Exterior360HotspotImageView;
import com.sysalio.driversguide.ui.home.illustration.smartview.Smartview360ViewModel;

public abstract class AbstractHotspotBinding extends ViewDataBinding {

    @NonNull
    public final Exterior360HotspotImageView hotspotView;

    protected AbstractHotspotBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Exterior360HotspotImageView hotspotView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.hotspotView = hotspotView;
    }

    public abstract void setViewModel(@Nullable Smartview360ViewModel viewModel);

    /**
     * Unlike the sibling bases, this field is named viewModel rather than mModel, so subclasses
     * must write to this name.
     */
    @Nullable
    protected Smartview360ViewModel viewModel;
}

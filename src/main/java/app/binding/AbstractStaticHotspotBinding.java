/*
 * Base binding for a static hotspot image, exposing the HotspotStaticImageView and a nullable
 * IllustrationViewModel field.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sysalio.driversguide.ui.home.illustration.HotspotStaticImageView;
import com.sysalio.driversguide.ui.home.illustration.IllustrationViewModel;

public abstract class AbstractStaticHotspotBinding extends ViewDataBinding {

    @NonNull
    public final HotspotStaticImageView hotspotView;

    protected AbstractStaticHotspotBinding(Object _bindingComponent, View _root, int _localFieldCount
        , HotspotStaticImageView hotspotView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.hotspotView = hotspotView;
    }

    /**
     * No abstract setter is declared here, so a subclass or same-package code has to assign this
     * field itself.
     */
    @Nullable
    protected IllustrationViewModel viewModel;
}

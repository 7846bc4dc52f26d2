package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sysalio.driversguide.ui.home.illustration.HotspotStaticImageView;
import com.sysalio.driversguide.ui.home.illustration.IllustrationViewModel;

/**
 * Base for layouts holding one HotspotStaticImageView. It declares no setter, so subclasses decide
 * how mViewModel gets assigned.
 */
public abstract class AbstractStaticHotspotBinding extends ViewDataBinding {

    @NonNull
    public final HotspotStaticImageView hotspot;

    protected AbstractStaticHotspotBinding(Object _bindingComponent, View _root, int _localFieldCount
        , HotspotStaticImageView hotspot) {
        super(_bindingComponent, _root, _localFieldCount);
        this.hotspot = hotspot;
    }

    @Nullable
    protected IllustrationViewModel mViewModel;
}

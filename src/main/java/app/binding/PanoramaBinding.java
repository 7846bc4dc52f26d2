/*
 * Declares the panorama container view and an InteriorPanoramaPresenter variable named controller.
 * Subclasses implement setController and store the value in mController, which getController
 * returns.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.sysalio.driversguide.ui.home.illustration.smartview.InteriorPanoramaPresenter;

/**
 * Binding of fragment_interior_panoramic_view: the container of the interior panorama.
 */
public abstract class PanoramaBinding extends ViewDataBinding {

    @NonNull
    public final RelativeLayout interiorPanoramaView;

    /**
     * Null until setController is called.
     */
    @Nullable
    protected InteriorPanoramaPresenter mController;

    protected PanoramaBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout interiorPanoramaView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.interiorPanoramaView = interiorPanoramaView;
    }

    public abstract void setController(@Nullable InteriorPanoramaPresenter controller);

    @Nullable
    public InteriorPanoramaPresenter getController() {
        return mController;
    }
}

/*
 * Declares the three views of the splash overlay layout and an inflate helper. The helper returns
 * the concrete binding that DataBindingUtil builds for that layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sysalio.driversguide.R;

/**
 * Binding of view_splash_overlay: the brand logo and texts over the splash screen.
 */
public abstract class OverlayBinding extends ViewDataBinding {

    @NonNull
    public final ImageView brandLogo;

    @NonNull
    public final TextView infoText;

    @NonNull
    public final TextView legalText;

    protected OverlayBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView brandLogo, TextView infoText, TextView legalText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.brandLogo = brandLogo;
        this.infoText = infoText;
        this.legalText = legalText;
    }

    @NonNull
    public static OverlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout parameters and the caller adds the
        // view; with true, the view is attached to root at once.
        return DataBindingUtil.inflate(inflater, R.layout.view_splash_overlay, root, attachToRoot);
    }
}

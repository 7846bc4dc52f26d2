/*
 * Backs the home header's bindings from one mutable field, the active manual: showManual sets it
 * and notifies, and every getter recomputes from it on each read. Two of the buttons start
 * activities from the given context, while the garage goes through the NavigationHost, which can
 * be swapped or left null. The app brand given at construction serves as the logo fallback.
 */
package app.home.state;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.databinding.BaseObservable;

import app.guide.NavigationHost;
import app.navigation.BrandResources;
import app.portal.FeatureToggles;

import com.squareup.picasso.RequestCreator;
import com.sysalio.driversguide.R;
import com.sysalio.driversguide.ui.account.manage.AccountManagementActivity;
import com.sysalio.driversguide.ui.account.policy.PolicyAcceptanceActivity;
import com.sysalio.driversguide.ui.garage.GarageFragment;
import com.sysalio.driversguide.ui.home.imprint.ImprintActivity;
import com.sysalio.driversguidecore.model.data.Brand;
import com.sysalio.driversguidecore.model.data.Manual;

/**
 * The header of the home screen: the selected manual's vehicle picture, name and brand logo, and
 * its three buttons (garage, account, imprint). The account button shows only with the account
 * feature on.
 */
public final class ContentState extends BaseObservable {
    private final Context context;
    private final Brand brand;
    /**
     * Not final, because setNavigator replaces it; while it is null, the garage button does
     * nothing.
     */
    private NavigationHost navigator;
    private Manual activeManual;

    public ContentState(Context context, Brand brand, NavigationHost navigator) {
        this.context = context;
        this.brand = brand;
        this.navigator = navigator;
    }

    public final void setNavigator(NavigationHost navigator) {
        this.navigator = navigator;
    }

    public final Manual getActiveManual() {
        return activeManual;
    }

    public final void showManual(Manual manual) {
        this.activeManual = manual;
        // notifyChange marks every property as changed, so all header bindings re-read their
        // getters.
        notifyChange();
    }

    /** The changed privacy policy is to be accepted again. */
    public final void showPrivacyPolicy() {
        context.startActivity(PolicyAcceptanceActivity.createIntent(context));
    }

    /** The vehicle picture of the selected manual, or null while none is selected. */
    public final RequestCreator getHeaderImageRequest() {
        if (activeManual == null) {
            return null;
        }
        // The requested picture size comes from the thumbnail width and height integer resources.
        return activeManual.loadImage(context, context.getResources().getInteger(R.integer.manual_image_thumbnail_width),
                context.getResources().getInteger(R.integer.manual_image_thumbnail_height));
    }

    /**
     * The menu and the header share the same picture request.
     */
    public final RequestCreator getMenuImageRequest() {
        return getHeaderImageRequest();
    }

    public final String getTitle() {
        return activeManual != null ? activeManual.getDescriptionText() : null;
    }

    /** The logo of the manual's brand, else of the app's brand. */
    public final Drawable getIconDrawable() {
        // Example: a MINI manual shows the MINI logo. No manual, or a manual without a brand,
        // falls back to the app brand. A null brand, or an icon id of -1, gives no drawable.
        Brand logoBrand = activeManual != null && activeManual.getBrand() != null ? activeManual.getBrand() : brand;
        int resId = logoBrand != null ? BrandResources.INSTANCE.getBrandIconRes(logoBrand) : -1;
        return resId != -1 ? ContextCompat.getDrawable(context, resId) : null;
    }

    /** The account button (0 VISIBLE, 8 GONE). */
    public final int getBackgroundImageVisibility() {
        return FeatureToggles.isEnabled() ? 0 : 8;
    }

    public final ImageView.ScaleType getScaleType() {
        return ImageView.ScaleType.FIT_CENTER;
    }

    /** Opens the garage. */
    public final void onFirstAction() {
        if (navigator != null) {
            // The new garage screen gets this same navigator.
            navigator.addFragment(GarageFragment.Companion.newInstance(navigator));
        }
    }

    /** Opens the account management. */
    public final void onSecondAction() {
        context.startActivity(AccountManagementActivity.Companion.createIntent(context));
    }

    /** Opens the imprint. */
    public final void onThirdAction() {
        context.startActivity(ImprintActivity.Companion.createIntent(context));
    }
}

/*
 * Renders the required-update screen from a view binding: createContentView inflates the layout,
 * rewrites the subtitle through BrandStrings and wires the button. A tap opens the store listing
 * for BrandStrings.getBasePackageName, pinned to the Play Store app only when Google Play services
 * report success. A long press is forwarded to longClickListener, which onCreate obtains by
 * injection from the app component. The binding is set only in createContentView, so the click
 * handlers and every read of binding depend on the view having been created first.
 */
package com.sysalio.driversguide.ui.requiredupdate;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.google.android.gms.common.GoogleApiAvailability;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.sysalio.driversguide.DriversGuideApplication;

import app.binding.ButtonImageTextBinding;
import app.guide.BaseFragment;
import app.home.viewmodel.TitleViewModel;
import app.portal.BrandStrings;

public final class RequiredUpdateFragment extends BaseFragment {

    public static final Companion Companion = new Companion(null);
    /**
     * Assigned in createContentView; every read checks it and throws an uninitialized-property
     * exception while it is still null.
     */
    private ButtonImageTextBinding binding;

    /**
     * Filled by the injection in onCreate and read through getLongClickListener, which throws if
     * injection has not happened.
     */
    public View.OnLongClickListener longClickListener;

    public static final class Companion {
        private Companion() {
        }

        public final RequiredUpdateFragment createInstance() {
            return new RequiredUpdateFragment();
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    private final boolean isGooglePlayAvailable() {
        // isGooglePlayServicesAvailable returns ConnectionResult.SUCCESS, which is 0, when
        // services are usable; any other result code counts as unavailable.
        int supported = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(requireContext());
        return supported == 0;
    }

    private static final void onPlayStoreClick(RequiredUpdateFragment requiredUpdateFragment, View view) {
        Intrinsics.checkNotNullParameter(requiredUpdateFragment, "this$0");
        requiredUpdateFragment.openPlayStore();
    }

    /**
     * Ignores the view it received, hands the binding's button to the injected listener instead,
     * and returns that listener's answer as whether the long click was consumed.
     */
    private static final boolean onPlayStoreLongClick(RequiredUpdateFragment requiredUpdateFragment, View view) {
        Intrinsics.checkNotNullParameter(requiredUpdateFragment, "this$0");
        View.OnLongClickListener onLongClickListener = requiredUpdateFragment.getLongClickListener();
        ButtonImageTextBinding view2 = requiredUpdateFragment.binding;
        if (view2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            view2 = null;
        }
        return onLongClickListener.onLongClick(view2.button);
    }

    private final void openPlayStore() {
        Intent intent = new Intent("android.intent.action.VIEW");
        // The target is the web store address for the base package name, so the intent can still
        // be handled by a browser when no store app is pinned.
        intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + BrandStrings.getBasePackageName()));
        // The package is pinned to the Play Store app only when Play services are available;
        // otherwise the system picks any app that handles the link.
        if (isGooglePlayAvailable()) {
            intent.setPackage("com.android.vending");
        }
        startActivity(intent);
    }

    @Override
    protected boolean hasToolbar() {
        return false;
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        ButtonImageTextBinding view = ButtonImageTextBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(view, "inflate(...)");
        this.binding = view;
        ButtonImageTextBinding view2 = null;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            view = null;
        }
        TextView textView = view.subtitleView;
        ButtonImageTextBinding view3 = this.binding;
        if (view3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            view3 = null;
        }
        // Takes the subtitle text the layout inflated with and replaces it with its
        // brand-formatted version, leaving the optional arguments at their defaults.
        textView.setText(BrandStrings.formatBrandTextWithDefaults(view3.subtitleView.getText().toString(), null, 1, null));
        ButtonImageTextBinding view4 = this.binding;
        if (view4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            view4 = null;
        }
        view4.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                onPlayStoreClick(RequiredUpdateFragment.this, view);
            }
        });
        ButtonImageTextBinding view5 = this.binding;
        if (view5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            view5 = null;
        }
        // Long clicks are enabled explicitly before the long-click listener is attached below.
        view5.button.setLongClickable(true);
        ButtonImageTextBinding view6 = this.binding;
        if (view6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            view2 = view6;
        }
        view2.button.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public final boolean onLongClick(View view) {
                boolean onPlayStoreLongClick;
                onPlayStoreLongClick = RequiredUpdateFragment.onPlayStoreLongClick(RequiredUpdateFragment.this, view);
                return onPlayStoreLongClick;
            }
        });
        ButtonImageTextBinding view7 = this.binding;
        if (view7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            view7 = null;
        }
        ConstraintLayout root = view7.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    @Override
    protected TitleViewModel createTitleViewModel() {
        Context requireContext = requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext(...)");
        // The toolbar is turned off by hasToolbar, and the title model gets an empty title.
        return new TitleViewModel(requireContext, "", null, 4, null);
    }

    public final View.OnLongClickListener getLongClickListener() {
        View.OnLongClickListener onLongClickListener = this.longClickListener;
        if (onLongClickListener != null) {
            return onLongClickListener;
        }
        // Reached only when injection has not assigned the field; the exception is thrown, so the
        // null return is never used.
        Intrinsics.throwUninitializedPropertyAccessException("mLongClickListener");
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection happens in onCreate, which the fragment lifecycle runs before the view exists,
        // so longClickListener is set by the time the button can be long-pressed.
        DriversGuideApplication.Companion.getAppComponent(getContext()).inject(this);
    }
}

/*
 * Fragment that inflates a data-bound layout, binds a PreferencesViewModel to it and navigates
 * back through a NavigationHost. onCreate asks the application to inject the preferences object
 * and settings reader. onCreateView inflates the layout and builds the view model from those
 * values. onViewCreated shows or hides the title according to the "SHOW TITLE" argument and wires
 * the back button. The companion's newInstance sets both the navigator and that argument.
 */
package ui.settings;

import app.binding.NavigationBinding;
import app.database.AppPreferences;
import app.guide.BaseFragment;
import app.guide.NavigationHost;
import app.session.SettingsReader;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sysalio.driversguide.DriversGuideApplication;

public final class NavigationFragment extends BaseFragment {

    public static final Companion Companion = new Companion(null);

    /**
     * Set by newInstance through setNavigator; getNavigator throws while it is still null.
     */
    public NavigationHost navigator;

    /**
     * Filled by injection in onCreate, which must happen before onCreateView reads it through
     * getPreferencesManager.
     */
    public AppPreferences preferencesManager;

    /**
     * No null check is made on this value; it is handed on as given.
     */
    private SettingsReader config;

    /**
     * Assigned in onCreateView; onViewCreated depends on that having run first.
     */
    private NavigationBinding binding;

    /**
     * Click target for the back button; goes through getNavigator, so a fragment with no navigator
     * throws on click.
     */
    private static final void onBackClicked(NavigationFragment this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.getNavigator().navigateBack();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        NavigationBinding binding = this.binding;
        // Mirrors lateinit access: throwUninitializedPropertyAccessException always throws, so the
        // null assignment after it is never reached.
        if(binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }

        View title = binding.title;

        Bundle arguments = getArguments();
        // A missing bundle or a missing key both hide the title; for example, newInstance(host,
        // true) makes it visible.
        title.setVisibility(arguments != null && arguments.getBoolean("SHOW TITLE") ? View.VISIBLE : View.GONE);
        NavigationBinding currentBinding = this.binding;
        if(currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            currentBinding = null;
        }

        currentBinding.backButton.setOnClickListener(clicked -> onBackClicked(this, clicked));

    }

    /**
     * Throws UninitializedPropertyAccessException rather than returning null; the return after it
     * is unreachable.
     */
    public final NavigationHost getNavigator() {
        NavigationHost navigator = this.navigator;
        if(navigator != null) {
            return navigator;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("navigator");
            return null;
        }
    }

    public final AppPreferences getPreferencesManager() {
        AppPreferences preferencesManager = this.preferencesManager;
        if(preferencesManager != null) {
            return preferencesManager;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("preferencesManager");
            return null;
        }
    }

    /**
     * Accepts null, unlike setNavigator.
     */
    public final void setConfig(SettingsReader config) {
        this.config = config;
    }

    public final void setNavigator(NavigationHost navigator) {
        Intrinsics.checkNotNullParameter(navigator, "<set-?>");
        this.navigator = navigator;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs here, before onCreateView reads preferencesManager and config.
        DriversGuideApplication.Companion.get(getContext()).inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflates without attaching to the container, because onCreateView must return a view
        // that is not yet attached.
        ViewDataBinding inflated = DataBindingUtil.inflate(inflater, 2131558476, container, false);
        Intrinsics.checkNotNullExpressionValue(inflated, "inflate(...)");
        NavigationBinding binding = (NavigationBinding) inflated;
        this.binding = binding;
        if(binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }

        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");

        AppPreferences preferences = getPreferencesManager();

        // config may be null; the view model and adapter pass it on without checking.
        SettingsReader config = this.config;
        binding.setViewModel(new PreferencesViewModel(context, preferences, config));

        NavigationBinding currentBinding = this.binding;
        if(currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            currentBinding = null;
        }

        View root = currentBinding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        private Companion() {
        }

        /**
         * Writes the title flag under the same "SHOW TITLE" key that onViewCreated reads.
         */
        public final NavigationFragment newInstance(NavigationHost navigator, boolean showTitle) {
            Intrinsics.checkNotNullParameter(navigator, "navigator");
            NavigationFragment fragment = new NavigationFragment();

            fragment.setNavigator(navigator);

            Bundle arguments = new Bundle();

            arguments.putBoolean("SHOW TITLE", showTitle);

            fragment.setArguments(arguments);
            return fragment;
        }
    }
}

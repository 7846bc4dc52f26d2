/*
 * Shows the about-the-handbook page: a data-bound layout with a checkbox that stores a "don't show
 * again" choice through a toggle view model backed by injected preferences. onCreate injects the
 * preferences. createContentView then inflates the binding, builds the toggle view model from
 * those preferences and attaches it and a ManualViewModel to the binding. onViewCreated runs after
 * that and hooks the checkbox listener onto the stored binding. The binding and toggle view model
 * fields are set only in createContentView, so any use of them before the view exists throws.
 */
package com.sysalio.driversguide.ui.home.imprint.about;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.binding.CheckBoxFrameBinding;
import app.database.AppPreferences;
import app.guide.BaseFragment;
import app.home.viewmodel.ManualViewModel;
import app.home.viewmodel.TitleViewModel;

import com.sysalio.driversguide.DriversGuideApplication;
import com.sysalio.driversguide.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.disclaimer.ToggleViewModel;

public final class AboutHandbookFragment extends BaseFragment {

    public static final Companion Companion = new Companion(null);

    /**
     * Set by the application injector in onCreate; getPreferencesManager throws if it is read
     * before then.
     */
    public AppPreferences mPreferencesManager;

    /**
     * Recreated on each createContentView call, so a rebuilt view gets a new toggle model built
     * from the same preferences.
     */
    private ToggleViewModel mViewModel;

    /**
     * Holds the current view's binding so that onViewCreated can reach the checkbox after
     * createContentView has returned.
     */
    private CheckBoxFrameBinding binding;

    /**
     * Receives each checkbox state change and passes the new checked value straight to the toggle
     * view model, with no debouncing or comparison against the previous value.
     */
    private static void onDontShowAgainChanged(AboutHandbookFragment aboutHandbookFragment, CompoundButton compoundButton, boolean bl) {
        ToggleViewModel toggleViewModel = aboutHandbookFragment.mViewModel;
        if (toggleViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
            toggleViewModel = null;
        }
        toggleViewModel.setDontShowAgain(bl);
    }

    /**
     * Relies on createContentView having already stored the binding; if it has not, the
     * uninitialized-property exception is thrown here.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        CheckBoxFrameBinding checkBoxFrameBinding = this.binding;
        if (checkBoxFrameBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            checkBoxFrameBinding = null;
        }
        // The lambda captures this fragment, so state changes always go to the current mViewModel
        // field, even if the view was rebuilt.
        checkBoxFrameBinding.checkBox.setOnCheckedChangeListener((button, bl) -> onDontShowAgainChanged(this, button, bl));
    }

    @Override
    protected boolean hasToolbar() {
        return true;
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup parent, Bundle bundle) {
        // The layout's generated binding must be a CheckBoxFrameBinding, or the cast below throws
        // ClassCastException.
        ViewDataBinding viewDataBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_about_handbook, parent, false);

        this.binding = (CheckBoxFrameBinding) viewDataBinding;
        // Needs the preferences that onCreate injected; calling this before injection throws from
        // getPreferencesManager.
        this.mViewModel = new ToggleViewModel(this.getPreferencesManager());

        CheckBoxFrameBinding checkBoxFrameBinding = this.binding;
        if (checkBoxFrameBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            checkBoxFrameBinding = null;
        }

        ToggleViewModel toggleViewModel = this.mViewModel;
        if (toggleViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
            toggleViewModel = null;
        }
        // Connects the layout to the toggle model so that it can read the stored choice; checkbox
        // writes go through the listener set in onViewCreated.
        checkBoxFrameBinding.setToggleViewModel(toggleViewModel);

        checkBoxFrameBinding = this.binding;
        if (checkBoxFrameBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            checkBoxFrameBinding = null;
        }
        // The manual data model gets the fragment's context, so the fragment must already be
        // attached.
        checkBoxFrameBinding.setDataModel(new ManualViewModel(this.requireContext()));

        checkBoxFrameBinding = this.binding;
        if (checkBoxFrameBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            checkBoxFrameBinding = null;
        }
        return checkBoxFrameBinding.getRoot();
    }

    @Override
    protected TitleViewModel createTitleViewModel() {
        return new TitleViewModel(this.requireContext(), null, null, 6, null);
    }

    /**
     * Returns the injected preferences, or throws UninitializedPropertyAccessException naming the
     * field; the null return is never reached.
     */
    public final AppPreferences getPreferencesManager() {
        AppPreferences appPreferences = this.mPreferencesManager;
        if (appPreferences != null) {
            return appPreferences;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mPreferencesManager");
        return null;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Has to run before createContentView, which builds the toggle model from the injected
        // preferences.
        DriversGuideApplication.Companion.from(this.requireContext()).inject(this);
    }

    public static final class Companion {
        public final AboutHandbookFragment newInstance() {
            return new AboutHandbookFragment();
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        private Companion() {
        }
    }
}

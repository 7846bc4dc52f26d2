/*
 * Builds the imprint screen content: a data-bound layout whose preferences view model is wired to
 * injected app preferences and an optional settings callback. On creation the fragment first has
 * the application inject its dependencies, then reports an imprint content-opened event. The view
 * is inflated later, and at that point it reads the injected preferences. Because of this order,
 * the preferences field must be filled by injection before the content view is built.
 */
package com.sysalio.driversguide.ui.home.imprint;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import databinding.ImprintBinding;
import app.database.AppPreferences;
import app.guide.BaseFragment;
import app.home.viewmodel.TitleViewModel;
import app.session.SettingsReader;

import analytics.event.ContentNavigationEvent;
import analytics.event.EventDispatcher;
import analytics.event.ManualSection;

import com.sysalio.driversguide.DriversGuideApplication;
import com.sysalio.driversguide.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import ui.settings.PreferencesViewModel;

public final class ImprintFragment extends BaseFragment {

    public static final Companion Companion = new Companion(null);

    /**
     * Filled by the application injector in onCreate; read through getPreferencesManager, which
     * fails if injection has not yet run.
     */
    public AppPreferences mPreferencesManager;

    /**
     * Stays null unless setCallbacks is called before the view is built, and it is handed to the
     * view model unchanged either way.
     */
    private SettingsReader callbacks;

    // Required public constructor
    public ImprintFragment() {
    }

    @Override // guide.SimpleFragment
    protected boolean hasToolbar() {
        return true;
    }

    @Override // guide.SimpleFragment
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Throws right away if the inflater is null, rather than failing later inside data
        // binding.
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        // Get the layout for this view
        ImprintBinding binding = (ImprintBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_imprint, container, false);

        // Set the settings view model
        binding.setPreferencesViewModel(new PreferencesViewModel(requireContext(), getPreferencesManager(), callbacks));
        return binding.getRoot();
    }

    @Override // guide.SimpleFragment
    protected TitleViewModel createTitleViewModel() {
        TitleViewModel viewModel = new TitleViewModel(requireContext(), getString(R.string.title_imprint), null, 4, null);
        viewModel.setMode(2);
        return viewModel;
    }

    /**
     * Returns the injected preferences, or throws UninitializedPropertyAccessException naming the
     * field if onCreate has not injected them yet; the null return after the throw is never
     * reached.
     */
    public final AppPreferences getPreferencesManager() {
        AppPreferences appPreferences = this.mPreferencesManager;
        if (appPreferences != null) {
            return appPreferences;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mPreferencesManager");
        return null;
    }

    /**
     * Only affects view models created afterwards, because createContentView reads the field once
     * when it builds the PreferencesViewModel.
     */
    public final void setCallbacks(SettingsReader settingsReader) {
        this.callbacks = settingsReader;
    }

    @Override // androidx.fragment.app.Fragment
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
                // Injection has to come before anything that calls getPreferencesManager, which
                // includes the content view built after onCreate.
                DriversGuideApplication.Companion.from(requireContext()).inject(this);

        // The event is sent on every onCreate, so a fragment recreated after a configuration
        // change reports the section as opened again.
        ContentNavigationEvent.ContentOpened contentOpened = new ContentNavigationEvent.ContentOpened(ManualSection.Imprint);
        EventDispatcher.instance.dispatch(contentOpened);
    }

    public static final class Companion {
        public final ImprintFragment newInstance() {
            return new ImprintFragment();
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        private Companion() {
        }
    }
}

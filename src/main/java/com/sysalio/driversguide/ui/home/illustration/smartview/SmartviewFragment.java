/*
 * Hosts a vehicle view with two child fragments in one container: an exterior picture fragment and
 * an interior panorama fragment, with one shown and the other hidden. onCreate must run first: it
 * sets the child fragment manager, gets injected dependencies and builds the shared
 * Smartview360ViewModel and search-button model. createContentView binds both models to the layout
 * and adds the exterior fragment. The mode listener then routes interior/exterior changes from the
 * view model to switchView. The expanded flag, exterior indices and interior camera angles and
 * zoom level are saved to the instance bundle, read back in onCreate and createContentView, and
 * used to rebuild both child fragments.
 */
package com.sysalio.driversguide.ui.home.illustration.smartview;

import app.account.ManualRepository;

import app.binding.AbstractOnBoardBinding;

import app.database.AppPreferences;

import app.guide.BaseFragment;

import app.home.viewmodel.SearchEntryViewModel;
import app.home.viewmodel.TitleViewModel;

import rotation.InteriorCameraState;

import logging.Logger;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.sysalio.driversguide.DriversGuideApplication;
import com.sysalio.driversguide.R;
import com.sysalio.driversguide.ui.home.illustration.OnBoardAnimationView;
import com.sysalio.driversguide.ui.home.illustration.HotspotLinkType;

import app.portal.DeviceUtils;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

/**
 * Both child fragments receive the same Smartview360ViewModel instance, so state set on it
 * (expanded flag, indices, listeners) is shared between this fragment and them.
 */
public final class SmartviewFragment extends BaseFragment {

    /**
     * Instances are meant to come from FACTORY.newInstance, which fills the argument bundle that
     * onCreate and createTitleViewModel read.
     */
    public static final Factory FACTORY = new Factory(null);
    /**
     * Child fragment manager of this fragment, assigned at the start of onCreate; every
     * transaction on the two child fragments goes through it.
     */
    private FragmentManager fragmentManager;
    private OnBoardAnimationView onBoardingView;
    /**
     * Created and added in createContentView only while null; onCreate resets it to null when
     * restoring so that a fresh one is added.
     */
    private SmartViewPictureFragment exteriorFragment;
    public ManualRepository mManualStore;
    /**
     * Created lazily by initializeInteriorFragment2, either on the first mode switch or during
     * restore, and reset to null by onCreate when restoring.
     */
    private PanoramaFragment interiorFragment;
    public AppPreferences preferencesManager;
    private SearchEntryViewModel searchFabViewModel;
    private Smartview360ViewModel viewModel;
    /**
     * The "subtitle" argument upper-cased with the default locale, or null when that argument is
     * absent; passed to the title model.
     */
    private String upperSubtitle;

    /**
     * The constructor that takes a DefaultConstructorMarker ignores its argument and delegates to
     * the private no-argument constructor.
     */
    public static final class Factory {

        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        private Factory() {
        }

        /**
         * Null targets are stored as empty strings, so createTitleViewModel's length check treats
         * a missing parent target like an empty one; title and subtitle are stored as given,
         * possibly null.
         */
        public final SmartviewFragment newInstance(String parentTarget, String pictureSearchEntryTarget, String title, String subtitle) {
            SmartviewFragment newSmartviewFragment = new SmartviewFragment();
            Bundle bundle = new Bundle();
            if (parentTarget == null) {
                parentTarget = "";
            }
            bundle.putString("parent_target", parentTarget);
            if (pictureSearchEntryTarget == null) {
                pictureSearchEntryTarget = "";
            }
            bundle.putString("picture_search_entry_target", pictureSearchEntryTarget);
            // The title is only read by createTitleViewModel, and only when the parent target's
            // second path segment has the illustration prefix.
            bundle.putString("title", title);
            bundle.putString("subtitle", subtitle);
            newSmartviewFragment.setArguments(bundle);
            return newSmartviewFragment;
        }
    }

    /**
     * Static forwarder that lets the anonymous mode listener in observeViewModel call the private
     * switchView.
     */
    public static final void handleInteriorChange(SmartviewFragment smartviewFragment, boolean interior) {
        smartviewFragment.switchView(interior);
    }

    /**
     * Requires getManualStore to be injected already, so onCreate calls this only after
     * inject(this).
     */
    private final SearchEntryViewModel createSearchFabViewModel() {
        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
        SearchEntryViewModel modelListItemViewModel = new SearchEntryViewModel(context, getManualStore());
        // The search entry starts in the non-highlighted state.
        modelListItemViewModel.setHighlighted(false);
        return modelListItemViewModel;
    }

    /**
     * The camera state and zoom level only matter when the panorama fragment is first created; if
     * it already exists, only its view model is set again and both arguments are ignored.
     */
    private final void initializeInteriorFragment2(InteriorCameraState cameraState, int zoomLevel) {
        PanoramaFragment panoramaFragment = this.interiorFragment;
        // Creation path: build the panorama, register it as the view model's favorite listener,
        // then add it to the shared container tagged with its class's simple name.
        if (panoramaFragment == null) {
            PanoramaFragment.Companion companion = PanoramaFragment.factory;
            Smartview360ViewModel viewModel2 = this.viewModel;
            FragmentManager fragmentManager2 = null;
            if (viewModel2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
                viewModel2 = null;
            }
            this.interiorFragment = companion.newInstance(viewModel2, cameraState, zoomLevel);
            Smartview360ViewModel viewModel3 = this.viewModel;
            if (viewModel3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
                viewModel3 = null;
            }
            // Registering right after creation means favorite callbacks go to this panorama
            // instance, including the one rebuilt after a restore.
            viewModel3.setFavoriteListener(this.interiorFragment);
            FragmentManager fragmentManager3 = this.fragmentManager;
            if (fragmentManager3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mFragmentManager");
            } else {
                fragmentManager2 = fragmentManager3;
            }
            FragmentTransaction beginTransaction = fragmentManager2.beginTransaction();
            Intrinsics.checkNotNullExpressionValue(beginTransaction, "beginTransaction(...)");
            if (this.interiorFragment != null) {
                // The panorama is added without hiding the exterior fragment; which of the two is
                // visible is decided by the show/hide in switchView.
                beginTransaction.add(R.id.guide_fragment_container, this.interiorFragment, PanoramaFragment.class.getSimpleName()).commit();
            } else {
                Logger.INSTANCE.error("initializeInteriorFragment(): mInteriorFragment is null");
            }
        } else if (panoramaFragment != null) {
            Smartview360ViewModel viewModel4 = this.viewModel;
            Smartview360ViewModel viewModel5 = null;
            if (viewModel4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
            } else {
                viewModel5 = viewModel4;
            }
            panoramaFragment.setViewModel(viewModel5);
        }
    }

    /**
     * Registers the listener through which the view model reports interior/exterior mode changes;
     * createContentView calls this after the exterior fragment is set up.
     */
    private final void observeViewModel() {
        Smartview360ViewModel smartview360ViewModel = this.viewModel;
        if (smartview360ViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
            smartview360ViewModel = null;
        }
        // Throwing helpers never return, so the null assignments after them are unreachable and
        // the listener is always set on a non-null model.
        smartview360ViewModel.setModeListener(new Smartview360ViewModel.ModeListener() {
            @Override
            public void onModeChanged(boolean interior) {
                handleInteriorChange(SmartviewFragment.this, interior);
            }
        });
    }

    /**
     * Shows the interior panorama when interior is true and the exterior picture when it is false, hiding
     * the other. The interior fragment is created first with no camera state and zoom -1, unless
     * it already exists. The show/hide transaction runs only when both fragments exist.
     */
    private final void switchView(boolean interior) {
        Fragment fragment;
        // Passing no camera state and zoom -1 only has an effect when no panorama exists yet; an
        // existing one keeps its own state.
        initializeInteriorFragment2(null, -1);
        PanoramaFragment panoramaFragment = this.interiorFragment;

        FragmentManager fragmentManager2 = null;
        if (panoramaFragment != null) {
            // The panorama is told the new mode before the show/hide transaction is committed.
            panoramaFragment.resumeRotation(interior);
        }
        FragmentManager fragmentManager3 = this.fragmentManager;
        if (fragmentManager3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mFragmentManager");
        } else {
            fragmentManager2 = fragmentManager3;
        }
        FragmentTransaction beginTransaction = fragmentManager2.beginTransaction();
        Intrinsics.checkNotNullExpressionValue(beginTransaction, "beginTransaction(...)");
        Fragment fragment2 = this.interiorFragment;
        // With interior true the panorama is shown and the exterior picture hidden; with false the
        // reverse. If either fragment is still null, nothing is shown or hidden.
        if (!(fragment2 == null || (fragment = this.exteriorFragment) == null)) {
            beginTransaction.show(interior ? fragment2 : fragment).hide(interior ? fragment : fragment2).commit();
            // Entering the interior view hides the onboarding animation view when it is visible
            // (visibility 0 is View.VISIBLE), so it doesn't remain shown over the panorama.
            if (interior) {
                View view = this.onBoardingView;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mOnBoardingView");
                    view = null;
                }
                if (view.getVisibility() == 0) {
                    View view2 = this.onBoardingView;
                    if (view2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mOnBoardingView");
                        view2 = null;
                    }
                    view2.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * isPortrait is true unless the orientation is landscape. For example, a phone in portrait
     * gives primary visible true, hidden true and the search view VISIBLE. A phone in landscape
     * gives false, false and GONE. A tablet gives the portrait result in either orientation.
     */
    private final void updateNavigationVisibility(boolean isPortrait) {
        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
        SearchEntryViewModel fabViewModel = this.searchFabViewModel;
        if (fabViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mSearchFabViewModel");
            fabViewModel = null;
        }
        boolean hidden = false;
        // The primary search button is shown in portrait, and always on tablets.
        fabViewModel.setPrimaryVisible(isPortrait || DeviceUtils.isTablet(context));
        Smartview360ViewModel smartview360ViewModel = this.viewModel;
        if (smartview360ViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
            smartview360ViewModel = null;
        }
        // The view model's hidden flag is set true under the same condition that shows the search
        // buttons, and false otherwise.
        if (isPortrait || DeviceUtils.isTablet(context)) {
            hidden = true;
        }
        smartview360ViewModel.setHidden(hidden);
        // The condition is true when isPortrait or the device is a tablet, giving VISIBLE; only a
        // non-tablet in landscape gets GONE.
        if (!(!isPortrait ? DeviceUtils.isTablet(context) : true)) {
            getSearchFabView().setVisibility(View.GONE);
        } else {
            getSearchFabView().setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns the field as it stands, possibly null before createContentView, which is why callers
     * check it before use.
     */
    public static final OnBoardAnimationView access$getMOnBoardingView$p(SmartviewFragment smartviewFragment) {
        return smartviewFragment.onBoardingView;
    }

    /**
     * Saves the state read back by onCreate (mode and exterior indices) and by createContentView
     * (interior camera and zoom).
     */
    @Override
    public void onSaveInstanceState(Bundle bundle) {
        boolean interior;
        Intrinsics.checkNotNullParameter(bundle, "outState");
        Smartview360ViewModel smartview360ViewModel = this.viewModel;
        Smartview360ViewModel smartview360ViewModel2 = null;
        if (smartview360ViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
            smartview360ViewModel = null;
        }
        // The expanded flag is stored as 1 or 0; onCreate restores it as expanded only when the
        // saved value equals 1.
        if (smartview360ViewModel.isExpanded()) {
            interior = true;
        } else {
            interior = false;
        }
        bundle.putInt("is_interior", interior ? 1 : 0);
        Smartview360ViewModel smartview360ViewModel3 = this.viewModel;
        if (smartview360ViewModel3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
            smartview360ViewModel3 = null;
        }
        // The exterior angle key holds the model's index, and the position key holds its previous
        // index.
        bundle.putInt("exterior_current_angle", smartview360ViewModel3.getIndex());
        Smartview360ViewModel smartview360ViewModel4 = this.viewModel;
        if (smartview360ViewModel4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
        } else {
            smartview360ViewModel2 = smartview360ViewModel4;
        }
        bundle.putInt("exterior_current_position", smartview360ViewModel2.getPreviousIndex());
        PanoramaFragment panoramaFragment = this.interiorFragment;
        // Interior values are only saved when a panorama exists; otherwise a restore reads zoom -1
        // and angles of 0f, the defaults for missing keys.
        if (panoramaFragment != null) {
            InteriorCameraState initialPosition = panoramaFragment.getInitialPosition();
            bundle.putInt("interior_zoom_level", panoramaFragment.getCurrentIndex());
            // The angles come from the panorama's initial position, and the zoom key holds its
            // current index.
            bundle.putFloat("interior_yaw", initialPosition.yaw);
            bundle.putFloat("interior_zpitch", initialPosition.pitch);
            bundle.putFloat("interior_roll", initialPosition.roll);
        }
    }

    /**
     * The search entry model gets the back press first; the base class handles it only when that
     * model reports it as not consumed.
     */
    @Override
    protected void onBackPressed() {
        SearchEntryViewModel searchFabViewModel2 = this.searchFabViewModel;
        if (searchFabViewModel2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mSearchFabViewModel");
            searchFabViewModel2 = null;
        }
        // A false result means the search entry did not consume the event.
        if (!searchFabViewModel2.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    protected boolean hasToolbar() {
        return true;
    }

    /**
     * Uses viewModel, searchFabViewModel and fragmentManager, all of which are assigned in
     * onCreate, so those must already be set when this runs.
     */
    @Override
    protected View createContentView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        AbstractOnBoardBinding inflate = (AbstractOnBoardBinding) DataBindingUtil.inflate(layoutInflater, R.layout.fragment_smartview_360, viewGroup, false);
        OnBoardAnimationView onBoardAnimationView = inflate.animationView;
        Intrinsics.checkNotNullExpressionValue(onBoardAnimationView, "onBoardAnimationView");
        // Stored before the close listener is registered because that listener and switchView read
        // this field.
        this.onBoardingView = onBoardAnimationView;
        Smartview360ViewModel smartview360ViewModel = this.viewModel;
        Smartview360ViewModel smartview360ViewModel2 = null;
        if (smartview360ViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
            smartview360ViewModel = null;
        }
        // On close, the animation's close is posted to the onboarding view's message queue, so it
        // runs on the view's thread after the current work, not inside the view model's callback.
        smartview360ViewModel.setCloseListener(new Smartview360ViewModel.CloseListener() {
            @Override
            public void onClose() {
                View view = access$getMOnBoardingView$p(SmartviewFragment.this);
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mOnBoardingView");
                    view = null;
                }
                SmartviewFragment smartviewFragment = SmartviewFragment.this;
                view.post(() -> {
                    OnBoardAnimationView animationView = access$getMOnBoardingView$p(smartviewFragment);
                    if (animationView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mOnBoardingView");
                        animationView = null;
                    }
                    animationView.close();
                });
            }
        });
        Smartview360ViewModel smartview360ViewModel3 = this.viewModel;
        if (smartview360ViewModel3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
            smartview360ViewModel3 = null;
        }
        // The layout binds the shared 360 view model as its illustration and the search entry
        // model as its list model.
        inflate.setIllustration(smartview360ViewModel3);
        SearchEntryViewModel searchEntryViewModel = this.searchFabViewModel;
        if (searchEntryViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mSearchFabViewModel");
            searchEntryViewModel = null;
        }
        inflate.setListModel(searchEntryViewModel);
        // On first creation, and after a restore (onCreate nulls the field), a new exterior
        // fragment is added. Otherwise the existing one is kept and not added twice.
        if (this.exteriorFragment == null) {
            SmartViewPictureFragment.Companion companion = SmartViewPictureFragment.factory;
            Smartview360ViewModel smartview360ViewModel4 = this.viewModel;
            if (smartview360ViewModel4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
                smartview360ViewModel4 = null;
            }
            this.exteriorFragment = companion.newInstance(smartview360ViewModel4);
            FragmentManager fragmentManager2 = this.fragmentManager;
            if (fragmentManager2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mFragmentManager");
                fragmentManager2 = null;
            }
            FragmentTransaction beginTransaction = fragmentManager2.beginTransaction();
            Intrinsics.checkNotNullExpressionValue(beginTransaction, "beginTransaction(...)");
            if (this.exteriorFragment != null) {
                // The tag is the class's simple name, matching how the panorama is tagged with its
                // own class name.
                beginTransaction.add(R.id.guide_fragment_container, this.exteriorFragment, SmartViewPictureFragment.class.getSimpleName()).commit();
            } else {
                Logger.INSTANCE.error("onCreateContentView: mExteriorFragment is null");
            }
        }
        // Must run after the exterior fragment exists, because mode changes call switchView, which
        // shows or hides both fragments.
        observeViewModel();
        // A non-null bundle means the view is being rebuilt from saved state; the mode and indices
        // were already restored into the model by onCreate.
        if (bundle != null) {
            InteriorCameraState interiorCameraState = new InteriorCameraState();
            // Defaults to -1 when no zoom level was saved, the same value switchView passes for an
            // unspecified zoom.
            int i2 = bundle.getInt("interior_zoom_level", -1);
            float f = bundle.getFloat("interior_zpitch");
            float f2 = bundle.getFloat("interior_yaw");
            // Arguments are passed as pitch, yaw, roll, read from the keys that
            // onSaveInstanceState wrote from the panorama's pitch, yaw and roll.
            interiorCameraState.setAngles(f, f2, bundle.getFloat("interior_roll"));
            // Creating the panorama here with the saved state comes before switchView, whose own
            // (null, -1) call then finds it existing and only rebinds the model.
            initializeInteriorFragment2(interiorCameraState, i2);
            Smartview360ViewModel smartview360ViewModel5 = this.viewModel;
            if (smartview360ViewModel5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
            } else {
                smartview360ViewModel2 = smartview360ViewModel5;
            }
            // Shows the panorama if the restored model is expanded, otherwise the exterior
            // picture.
            switchView(smartview360ViewModel2.isExpanded());
        }
        View root = inflate.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    /**
     * The search buttons are found in the screen's view, so their visibility is set once it exists.
     */
    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Orientation 2 is Configuration.ORIENTATION_LANDSCAPE, so any other value counts as
        // portrait.
        updateNavigationVisibility(getResources().getConfiguration().orientation != 2);
    }

    /**
     * The default title is the vehicle view string; it is replaced by the "title" argument only
     * for a parent target whose second segment starts with the illustration prefix.
     */
    @Override
    protected TitleViewModel createTitleViewModel() {
        String str;
        String string = getString(R.string.button_button_vehicle_view);
        Bundle arguments;
        String string2;
        if (getArguments() != null && (arguments = getArguments()) != null) {
            string2 = arguments.getString("parent_target");
        } else {
            string2 = null;
        }
        // A null or empty parent target keeps the default title; newInstance stores a null target
        // as "", so it takes this path too.
        if (string2 != null && string2.length() > 0) {
            // Kotlin's Regex.split with limit 0 keeps trailing empty strings: "a/b/" gives ["a",
            // "b", ""], which the block below trims to ["a", "b"].
            List<String> parts = new Regex("/").split(string2, 0);
            Collection<String> trimmedParts;
            // Drops the trailing empty segments of the path
            trim: {
                // Scans from the end for the last non-empty segment and keeps everything up to it.
                // "x//" becomes ["x"], and an all-empty list such as from "/" becomes empty.
                if (!parts.isEmpty()) {
                    ListIterator<String> iterator = parts.listIterator(parts.size());
                    while (iterator.hasPrevious()) {
                        if (iterator.previous().length() != 0) {
                            // nextIndex() after previous() is the index of the element just read,
                            // so adding one gives the count to keep.
                            trimmedParts = CollectionsKt.take(parts, iterator.nextIndex() + 1);
                            break trim;
                        }
                    }
                }
                trimmedParts = CollectionsKt.emptyList();
            }
            // Index 1 is the second segment. For "a/b" the check is whether "b" starts with the
            // prefix; a single-segment target such as "a" keeps the default title.
            if (trimmedParts.size() > 1 && StringsKt.startsWith(trimmedParts.toArray(new String[0])[1], HotspotLinkType.ILLUSTRATION.getPrefix(), false)) {
                Bundle arguments2 = getArguments();
                if (arguments2 != null) {
                    str = arguments2.getString("title");
                } else {
                    str = null;
                }
                // If the "title" argument is absent this becomes null and the title model receives
                // null.
                string = str;
            }
        }
        Context requireContext = requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext(...)");
        // The title model receives the upper-cased subtitle computed in onCreate.
        return new TitleViewModel(requireContext, string, this.upperSubtitle);
    }

    /**
     * Throws if called before injection, which happens in onCreate through the application's
     * inject(this).
     */
    public final ManualRepository getManualStore() {
        ManualRepository manualStore = this.mManualStore;
        if (manualStore != null) {
            return manualStore;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mManualStore");
        return null;
    }

    public final AppPreferences getPreferencesManager() {
        AppPreferences appPreferences = this.preferencesManager;
        if (appPreferences != null) {
            return appPreferences;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mPreferencesManager");
        return null;
    }

    /**
     * Returns the panorama as a touch dispatcher, or null until it has been created.
     */
    public final Smartview360Activity.TouchDispatcher getInteriorFragment() {
        return this.interiorFragment;
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        Intrinsics.checkNotNullParameter(configuration, "configuration");
        super.onConfigurationChanged(configuration);
        // Reapplies the search button and hidden-flag rules from updateNavigationVisibility when
        // the orientation changes.
        updateNavigationVisibility(configuration.orientation != 2);
    }

    /**
     * Order matters: the fragment manager is set first, injection comes before the view model and
     * search model that use injected values, and restore runs last because it writes into the new
     * model.
     */
    @Override
    public void onCreate(Bundle bundle) {
        String str;
        super.onCreate(bundle);
        FragmentManager childFragmentManager = getChildFragmentManager();
        Intrinsics.checkNotNullExpressionValue(childFragmentManager, "getChildFragmentManager(...)");
        // The child fragment manager is used, so both picture fragments are children of this
        // fragment.
        this.fragmentManager = childFragmentManager;
        Context requireContext = requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext(...)");
        // Fills mManualStore and preferencesManager via the application's inject(this); the
        // getters below throw if this has not run.
        DriversGuideApplication.Companion.get(requireContext).inject(this);
        Bundle bundle2 = getArguments();
        String str2 = null;
        if (bundle2 != null) {
            str = bundle2.getString("subtitle");
        } else {
            str = null;
        }
        // Upper-casing uses the device's default locale, so results can differ for
        // locale-sensitive letters.
        if (str != null) {
            Locale locale = Locale.getDefault();
            Intrinsics.checkNotNullExpressionValue(locale, "getDefault(...)");
            str2 = str.toUpperCase(locale);
            Intrinsics.checkNotNullExpressionValue(str2, "toUpperCase(...)");
        }
        this.upperSubtitle = str2;
        // A new view model is built on every onCreate; the restore branch below copies saved
        // values into it.
        this.viewModel = new Smartview360ViewModel(requireContext, getPreferencesManager());
        this.searchFabViewModel = createSearchFabViewModel();
        // On restore, all child fragments the manager brought back are removed, and the references
        // are cleared so createContentView and initializeInteriorFragment2 build new ones bound to
        // this new view model.
        if (bundle != null) {
            FragmentManager fragmentManager2 = this.fragmentManager;
            if (fragmentManager2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mFragmentManager");
                fragmentManager2 = null;
            }
            // A separate transaction is committed for each fragment in the list.
            Iterable<Fragment> iterable = fragmentManager2.getFragments();
            Iterator<Fragment> it = iterable.iterator();
            while (it.hasNext()) {
                Fragment next = it.next();
                FragmentManager fragmentManager4 = this.fragmentManager;
                if (fragmentManager4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mFragmentManager");
                    fragmentManager4 = null;
                }
                FragmentTransaction beginTransaction = fragmentManager4.beginTransaction();
                beginTransaction.remove(next).commit();
            }
            // Clearing both fields is what makes createContentView and initializeInteriorFragment2
            // take their creation paths.
            this.exteriorFragment = null;
            this.interiorFragment = null;
            Smartview360ViewModel smartview360ViewModel = this.viewModel;
            if (smartview360ViewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
                smartview360ViewModel = null;
            }
            // A missing key reads as 0, so the view is not expanded unless 1 was saved.
            smartview360ViewModel.setExpanded(bundle.getInt("is_interior", 0) == 1);
            Smartview360ViewModel smartview360ViewModel2 = this.viewModel;
            if (smartview360ViewModel2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
                smartview360ViewModel2 = null;
            }
            // Missing exterior keys read as -1 for both the current and the previous index.
            smartview360ViewModel2.setIndex(bundle.getInt("exterior_current_angle", -1));
            Smartview360ViewModel smartview360ViewModel3 = this.viewModel;
            Smartview360ViewModel smartview360ViewModel4 = null;
            if (smartview360ViewModel3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
            } else {
                smartview360ViewModel4 = smartview360ViewModel3;
            }
            smartview360ViewModel4.setPreviousIndex(bundle.getInt("exterior_current_position", -1));
        }
    }
}

/*
 * Holds the lifecycle plumbing the screens share. The view is built in onCreateView, the toolbar
 * reference lives from there to onDestroyView, and the back-press subscription lives from onStart
 * to onStop, so only started screens react to presses. The title model is created lazily and
 * survives view recreation, because onDestroyView clears only the toolbar. Subclasses shape the
 * screen through the protected hooks and decide back handling in consumeBackPress.
 */
package app.guide;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.binding.AbstractToolbarBinding;
import app.home.viewmodel.TitleViewModel;

import io.reactivex.disposables.Disposable;

import com.sysalio.driversguide.R;

/**
 * Base of the app's screens. A screen whose hasToolbar() is true gets the base toolbar frame with
 * the title model from createTitleViewModel(), and its createContentView() goes into the frame's
 * container; otherwise the content view is the whole screen. Back presses come from the host
 * activity (its ServerProvider subject, heard while the screen is started) and end in
 * NavigationHost.navigateBack() unless the screen consumes them.
 */
public abstract class BaseFragment extends Fragment {

    private TitleViewModel titleViewModel;
    private Toolbar toolbar;
    private Disposable backPresses;

    /** True for a screen that is the first of its activity. */
    public boolean isTopLevel() {
        return false;
    }

    /** The title model of the toolbar, created on first use. */
    public TitleViewModel getTitleViewModel() {
        if (titleViewModel == null) {
            titleViewModel = createTitleViewModel();
        }
        return titleViewModel;
    }

    /** The toolbar of the base frame; only there for a screen with a toolbar. */
    public Toolbar getToolbar() {
        return toolbar;
    }

    /** The screen's search buttons (the bar of the view_search_fab include), or null when it has none. */
    public View getSearchFabView() {
        return findSearchFabBar(getView());
    }

    /**
     * A depth-first search that returns the parent group of the first com.github.clans
     * FloatingActionButton it finds. Example: a root holding a FrameLayout that holds that button
     * returns the FrameLayout. A null or non-group view returns null.
     */
    private static View findSearchFabBar(View view) {
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (child instanceof com.github.clans.fab.FloatingActionButton) {
                    return group;
                }
                View bar = findSearchFabBar(child);
                if (bar != null) {
                    return bar;
                }
            }
        }
        return null;
    }

    protected boolean hasToolbar() {
        return false;
    }

    /**
     * Returns null by default; with no toolbar, that leaves the screen without a view.
     */
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    protected TitleViewModel createTitleViewModel() {
        return new TitleViewModel(requireContext(), "", null);
    }

    protected void onToolbarCreated(Toolbar toolbar) {
    }

    /** Returns true when the screen handled the back press itself. */
    protected boolean consumeBackPress() {
        return false;
    }

    /** Subclasses may switch their content off; the screen shows it by default. */
    protected boolean isFeatureEnabled() {
        return true;
    }

    /**
     * The order matters: the screen first, then the host's navigateBack, then finishing the
     * activity. A detached screen, whose activity is null, does nothing.
     */
    protected void onBackPressed() {
        if (consumeBackPress()) {
            return;
        }
        FragmentActivity activity = getActivity();
        if (activity instanceof NavigationHost) {
            ((NavigationHost) activity).navigateBack();
        } else if (activity != null) {
            activity.finish();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (!hasToolbar()) {
            return createContentView(inflater, container, savedInstanceState);
        }
        AbstractToolbarBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_base_toolbar, container, false);
        binding.setModel(getTitleViewModel());
        // The container is passed only as the layout parent. The returned view must not be
        // attached yet, because addView below attaches it.
        View content = createContentView(inflater, binding.container, savedInstanceState);
        if (content != null) {
            binding.container.addView(content);
        }
        // The root of the frame's toolbar include is cast to Toolbar, so that layout must have a
        // Toolbar at its root. It becomes the support action bar before onToolbarCreated runs.
        toolbar = (Toolbar) binding.toolbar.getRoot();
        if (getActivity() instanceof AppCompatActivity) {
            ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        }
        onToolbarCreated(toolbar);
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getActivity() instanceof ServerProvider) {
            backPresses = ((ServerProvider) getActivity()).getServer().subscribe(press -> onBackPressed());
        }
    }

    @Override
    public void onStop() {
        if (backPresses != null) {
            backPresses.dispose();
            // Cleared so that a second onStop does not dispose again and the next onStart
            // subscribes afresh.
            backPresses = null;
        }
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // After this, getToolbar returns null until the next onCreateView.
        toolbar = null;
        super.onDestroyView();
    }
}

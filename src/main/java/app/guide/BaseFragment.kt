package app.guide

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.binding.AbstractToolbarBinding
import app.home.viewmodel.TitleViewModel
import com.sysalio.driversguide.R

/**
 * Base of the app's screens. A screen whose [hasToolbar] is true gets the base toolbar frame with
 * the title model from [createTitleViewModel], and its [createContentView] goes into the frame's
 * container; otherwise the content view is the whole screen. Back presses come from the host
 * activity and end in [NavigationHost.navigateBack] unless the screen consumes them.
 */
abstract class BaseFragment : Fragment() {

    private var mTitleViewModel: TitleViewModel? = null
    private var mToolbar: Toolbar? = null

    /** True for a screen that is the first of its activity. */
    open val isTopLevel: Boolean
        get() = false

    /** The title model of the toolbar; created on first use when the screen has none yet. */
    val titleViewModel: TitleViewModel
        get() = mTitleViewModel ?: createTitleViewModel().also { mTitleViewModel = it }

    /** The toolbar of the base frame; only there for a screen with [hasToolbar]. */
    val toolbar: Toolbar
        get() = checkNotNull(mToolbar) { "The toolbar is created in onCreateView of a screen with a toolbar" }

    protected open fun hasToolbar(): Boolean = false

    protected open fun createContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = null

    protected open fun createTitleViewModel(): TitleViewModel = TitleViewModel(requireContext(), "", null)

    protected open fun onToolbarCreated(toolbar: Toolbar) {
    }

    /** Returns true when the screen handled the back press itself. */
    protected open fun consumeBackPress(): Boolean = false

    /** Subclasses may switch their content off; the screen shows it by default. */
    protected open fun isFeatureEnabled(): Boolean = true

    protected open fun onBackPressed() {
        if (!consumeBackPress()) {
            (activity as? NavigationHost)?.navigateBack() ?: activity?.finish()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (!hasToolbar()) {
            return createContentView(inflater, container, savedInstanceState)
        }
        val binding = DataBindingUtil.inflate<AbstractToolbarBinding>(inflater, R.layout.fragment_base_toolbar, container, false)
        binding.setModel(titleViewModel)
        createContentView(inflater, binding.container, savedInstanceState)?.let { binding.container.addView(it) }
        val toolbar = binding.toolbar.root as Toolbar
        mToolbar = toolbar
        (activity as? AppCompatActivity)?.setSupportActionBar(toolbar)
        onToolbarCreated(toolbar)
        return binding.root
    }

    override fun onDestroyView() {
        mToolbar = null
        super.onDestroyView()
    }
}

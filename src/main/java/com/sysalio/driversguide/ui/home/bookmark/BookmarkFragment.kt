/*
 * Shows the bookmarks for the selected manual, with an edit mode that changes the toolbar and
 * window colors. Injection in onCreate fills the two stores, and createContentView then binds a
 * SearchItemModel (bookmarks and edit mode) and a SearchEntryViewModel to the layout. Bookmarks
 * are loaded when the view is built, on every resume, and when editing is finished with Done. The
 * toolbar follows the model's edit-mode stream rather than the click handlers, so the menu items,
 * up indicator and colors always match the model's state.
 */
package com.sysalio.driversguide.ui.home.bookmark

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import app.account.DataStore
import app.account.ManualRepository
import app.binding.ContentBaseBinding
import app.search.SearchItemModel
import app.guide.AppBrand
import app.guide.BaseFragment
import app.home.viewmodel.SearchEntryViewModel
import app.home.viewmodel.TitleViewModel
import app.portal.DeviceUtils
import io.reactivex.Maybe
import com.sysalio.driversguide.DriversGuideApplication
import com.sysalio.driversguide.R
import com.sysalio.driversguidecore.model.data.Brand
import com.sysalio.driversguidecore.model.data.Manual
import timber.log.Timber
import javax.inject.Inject

class BookmarkFragment : BaseFragment() {

    companion object {
        fun createInstance() = BookmarkFragment()
    }

    @Inject lateinit var mManualStore: ManualRepository
    @Inject lateinit var mBookmarkStore: DataStore

    private lateinit var mBinding: ContentBaseBinding
    private lateinit var mViewModel: SearchItemModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fills the two lateinit stores; this must run before createContentView reads them, or
        // those reads throw UninitializedPropertyAccessException.
        DriversGuideApplication.get(requireContext()).inject(this)
    }

    override fun createContentView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?): View {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_bookmark, container, false)

        val context = requireContext()
        mViewModel = SearchItemModel(context, mBookmarkStore)
        val navigationViewModel = SearchEntryViewModel(context, mManualStore)
        // Each emission updates isHighlighted; an error is only logged, so the flag keeps whatever
        // value it already had.
        mManualStore.observeStartingPictureExists().subscribe(
            { navigationViewModel.isHighlighted = it },
            { Timber.Forest.e(it, "Error setting search by illustration availability") }
        )

        mBinding.setItem(mViewModel)
        mBinding.viewModel = navigationViewModel

        // onResume repeats this same load each time the fragment returns to the foreground.
        observeBookmarks()

        return mBinding.root
    }

    override fun hasToolbar() = true

    override fun createTitleViewModel() =
        TitleViewModel(requireContext(), getString(R.string.title_bookmarks))

    override fun onToolbarCreated(toolbar: Toolbar) {
        super.onToolbarCreated(toolbar)
        // The options menu is requested only once the toolbar exists, because updateToolbarMenu
        // reads its items from toolbar.menu.
        this.setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_bookmark, menu)
        // Every edit-mode emission reruns updateToolbarMenu, so starting or ending editing
        // anywhere in the model updates the toolbar.
        mViewModel.observeEditMode().subscribe(
            { updateToolbarMenu(it) },
            { Timber.Forest.e(it, "Error toggling bookmark edit mode") }
        )
    }

    /**
     * Exactly one of Edit and Done is visible. With editing true, Done shows, the up indicator
     * becomes the abort icon and the gray palette applies. With false, Edit shows, the indicator
     * is reset to the default (null) and the default colors return.
     */
    private fun updateToolbarMenu(editing: Boolean) {
        val menu = toolbar.menu

        val editItem = menu.findItem(R.id.menu_edit)
        val doneItem = menu.findItem(R.id.menu_done)

        editItem.isVisible = !editing
        doneItem.isVisible = editing

        (requireActivity() as AppCompatActivity).supportActionBar?.let {
            if (editing) it.setHomeAsUpIndicator(R.drawable.ic_abort)
            else it.setHomeAsUpIndicator(null)
        }

        // Only for these two brands is the light status bar flag toggled: it is on when not
        // editing and off while editing.
        if (AppBrand.brand == Brand.BMW || AppBrand.brand == Brand.BMWi) {
            DeviceUtils.setLightStatusBar(requireActivity().window, !editing)
        }

        if (editing) {
            applyThemeColors(R.color.gray_900, R.color.gray_800, R.color.gray_900_text)
        } else {
            applyThemeColors(R.color.default_primary_text, R.color.default_primary_variant, R.color.white)
        }
    }

    /**
     * Resolves the three color resources to color ints, then sends the text colors to the title
     * view model and the status bar color to the activity window.
     */
    private fun applyThemeColors(
        secondaryTextColorRes: Int,
        statusBarColorRes: Int,
        primaryTextColorRes: Int
    ) {
        val context = requireContext()
        val secondaryTextColor = ContextCompat.getColor(context, secondaryTextColorRes)
        val statusBarColor = ContextCompat.getColor(context, statusBarColorRes)
        val primaryTextColor = ContextCompat.getColor(context, primaryTextColorRes)

        titleViewModel.secondaryTextColor = secondaryTextColor
        titleViewModel.primaryTextColor = primaryTextColor
        requireActivity().window.statusBarColor = statusBarColor
    }

    override fun onBackPressed() {
        // The search view model gets the back press first; the base class only handles it when not consumed
        val searchViewModel = mBinding.viewModel
        // If the binding has no view model, neither the model nor the base class handles the
        // press. Otherwise the base class acts only when onBackPressed returns false.
        if (searchViewModel != null && !searchViewModel.onBackPressed()) {
            super.onBackPressed()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menu_edit -> {
                mViewModel.startEditing()
                true
            }
            R.id.menu_done -> {
                // Done ends editing and reloads the bookmarks for the selected manual.
                refreshBookmarks()
                true
            }
            // The home button shows the abort icon while editing, so it either cancels editing or
            // leaves the screen.
            android.R.id.home -> {
                handleHomeNavigation()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()

        observeBookmarks()
    }

    private fun observeBookmarks() {
        // With no selected manual, Maybe.empty() stands in for the bookmark lookup, so updateBookmarks
        // is not fed from a null manual.
        mManualStore.selectedManual
                .flatMap { manual: Manual? -> manual?.let { mBookmarkStore.firstBookmarkOf(it) } ?: Maybe.empty() }
                .subscribe(
                    { mViewModel.updateBookmarks(it) },
                    { Timber.Forest.e(it, "Failed to load bookmarks") })
    }

    private fun handleHomeNavigation() {
        // first(false) reads the current edit mode once, falling back to false if the stream
        // completes without a value. In that case, or on an error, the activity finishes.
        mViewModel.observeEditMode().first(false).subscribe(
            {
                if (it) mViewModel.setEditMode(false)
                else requireActivity().finish()
            },
            {
                Timber.Forest.e(it, "Error pressing home in bookmarks")
                requireActivity().finish()
            }
        )
    }

    private fun refreshBookmarks() {
        // Editing is ended before the reload, so the refreshed list is shown outside edit mode.
        mViewModel.finishEditing()
        observeBookmarks()
    }

}

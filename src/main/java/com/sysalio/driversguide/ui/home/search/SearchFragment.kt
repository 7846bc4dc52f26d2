/*
 * Shows a text search screen whose query lives in a BehaviorSubject shared by the fragment, its
 * SearchViewModel and the toolbar SearchView. onCreate seeds that subject from saved state or the
 * launching intent, so it must run before createContentView and onCreateOptionsMenu, which both
 * read it. Each edit in the SearchView is pushed into the subject for the view model to consume.
 * The view model's resultCount changes toggle the title view. A separate details entry is
 * highlighted from a repository stream whose subscription lives only as long as the fragment's
 * view.
 */
package com.sysalio.driversguide.ui.home.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.databinding.DataBindingUtil
import app.binding.TextItemBinding
import com.sysalio.driversguide.BR
import com.sysalio.driversguide.DriversGuideApplication
import com.sysalio.driversguide.R
import app.guide.BaseFragment
import io.github.inflationx.calligraphy3.CalligraphyUtils
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject
import app.account.ManualRepository
import search.SearchViewModel
import timber.log.Timber
import app.home.viewmodel.SearchEntryViewModel
import app.home.viewmodel.TitleViewModel

class SearchFragment : BaseFragment() {

    @Inject lateinit var mManualStore: ManualRepository

    private lateinit var mBinding: TextItemBinding
    /**
     * Its current value is always a non-null string (seeded with a default), which is what gets
     * saved to state and written back into the SearchView.
     */
    private lateinit var mSearchQuerySubject: BehaviorSubject<String>
    private lateinit var searchByTextViewModel: SearchViewModel
    /**
     * At most one live subscription exists: the old one is disposed before resubscribing and again
     * when the view is destroyed.
     */
    private var mStartingPictureDisposable: Disposable? = null

    private fun applySearchFont(view: SearchView) {
        // search_src_text is the SearchView's inner text field, so the font reaches the typed
        // query rather than the widget as a whole.
        val searchTextView = view.findViewById<TextView>(R.id.search_src_text)
        CalligraphyUtils.applyFontToTextView(
            requireContext(),
            searchTextView,
            getString(R.string.font_family_sans_serif)
        )
    }

    // Hidden as soon as the search has results
    private fun updateClearButtonVisibility() {
        // Example: resultCount 3 gives GONE; 0 gives VISIBLE.
        val hasResults = searchByTextViewModel.resultCount > 0
        mBinding.titleView.visibility = if (hasResults) View.GONE else View.VISIBLE
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stored under the same "query" key that onCreate reads back, so a recreated fragment
        // restores the typed text.
        outState.putString("query", mSearchQuerySubject.value)
    }

    override fun onBackPressed() {
        // The details model gets the first chance at back; only an explicit false falls through to
        // the base handling, and a null details also skips it.
        if (mBinding.details?.onBackPressed() == false) {
            super.onBackPressed()
        }
    }

    override fun hasToolbar(): Boolean {
        return true
    }

    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_search_by_text, container, false)
        val context = requireContext()

        // Needs mSearchQuerySubject from onCreate; the lateinit throws if this runs first.
        searchByTextViewModel = SearchViewModel(context, mSearchQuerySubject, mManualStore)
        mBinding.setItemModel(searchByTextViewModel)
        // Called once here because the callback below only fires on later changes.
        updateClearButtonVisibility()
        searchByTextViewModel.addOnPropertyChangedCallback(object :
            androidx.databinding.Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: androidx.databinding.Observable, propertyId: Int) {
                // Other property changes on the view model are ignored here.
                if (propertyId == BR.resultCount) {
                    updateClearButtonVisibility()
                }
            }
        })

        val searchEntryViewModel = SearchEntryViewModel(context, mManualStore)
        searchEntryViewModel.setEnabled(false)
        mBinding.details = searchEntryViewModel

        // Guards against a second createContentView leaving the previous subscription running.
        mStartingPictureDisposable?.dispose()
        mStartingPictureDisposable = mManualStore.observeStartingPictureExists()
            .subscribe({ searchEntryViewModel.setHighlighted(it) },
                { Timber.e(it, "Failed to find starting picture search entry") })

        return mBinding.root
    }

    override fun onDestroyView() {
        mStartingPictureDisposable?.dispose()
        mStartingPictureDisposable = null
        super.onDestroyView()
    }

    override fun createTitleViewModel(): TitleViewModel {
        val context = requireContext()
        return TitleViewModel(context, "")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        DriversGuideApplication.get(requireContext()).inject(this)

        setHasOptionsMenu(true)

        // Query handed over with the launching intent
        var query: String? = requireActivity().intent.getStringExtra("query")

        // If it's a configuration change or an unexpected activity restart use any retained query
        if (savedInstanceState != null) {
            // Saved state wins over the intent extra; a missing key yields an empty string.
            query = savedInstanceState.getString("query", "")
        } else if (query == null) {
            query = ""
        }

        mSearchQuerySubject = BehaviorSubject.createDefault(query)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        inflater.inflate(R.menu.menu_search, menu)

        val searchItem = menu.findItem(R.id.action_search)
        val searchView = searchItem.actionView as SearchView
        searchView.queryHint = getString(R.string.string_search_enter_system)

        // false writes the text without submitting it.
        searchView.setQuery(mSearchQuerySubject.value, false)
        applySearchFont(searchView)
        // Expanding the view at once shows the text field instead of only the search icon.
        searchView.isIconified = false

        searchView.requestFocus()

        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                // Returning false leaves submit handling to the SearchView itself.
                return false
            }

            override fun onQueryTextChange(newText: String): Boolean {
                // Every keystroke goes to the subject; being a BehaviorSubject, it replays the
                // latest text to later subscribers.
                mSearchQuerySubject.onNext(newText)
                return true
            }
        })
    }

    companion object {

        fun newInstance(): SearchFragment {
            return SearchFragment()
        }
    }
}

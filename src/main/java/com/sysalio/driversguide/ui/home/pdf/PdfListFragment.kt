/*
 * Shows a list screen backed by StatusViewModel, with a toolbar that switches between a normal
 * mode and an edit mode. Menu selections call setEditMode, which stores the mode in the view model
 * and subscribes to its edit-mode stream, so updateEditMode swaps the menu items, up indicator,
 * status bar style and colors. Every subscription goes into one CompositeDisposable that onPause
 * clears. createContentView reads the repository that onCreate injects.
 */
package com.sysalio.driversguide.ui.home.pdf

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import app.account.ManualRepository
import io.reactivex.disposables.CompositeDisposable
import app.binding.ListContainerBinding
import app.brand.strings.AnalyticsEvent
import app.guide.AppBrand
import app.guide.BaseFragment
import app.home.viewmodel.ErrorDialogFragment
import app.home.viewmodel.SearchEntryViewModel
import app.home.viewmodel.TitleViewModel
import app.portal.DeviceUtils
import app.status.StatusViewModel
import com.sysalio.driversguide.DriversGuideApplication
import com.sysalio.driversguide.R
import com.sysalio.driversguidecore.model.data.Brand
import javax.inject.Inject
import timber.log.Timber

class PdfListFragment : BaseFragment() {
    companion object {
        fun create(): PdfListFragment {
            return PdfListFragment()
        }
    }

    @Inject
    lateinit var mManualStore: ManualRepository

    private lateinit var binding: ListContainerBinding

    /**
     * Built on first access with whatever context the fragment has at that moment.
     */
    private val viewModel: StatusViewModel by lazy {
        StatusViewModel(context)
    }

    /**
     * clear() in onPause disposes current subscriptions but leaves the container open for later
     * adds.
     */
    private val disposables = CompositeDisposable()

    // Leaves edit mode if it is active, otherwise closes the screen.
    private fun handleBackOrExit() {
        // Reads the current state once. On error the screen still leaves edit mode and closes.
        disposables.add(
            viewModel.editModeState().take(1).subscribe(
                { editModeEnabled ->
                    if (editModeEnabled) {
                        setEditMode(false)
                    } else {
                        requireActivity().finish()
                    }
                },
                {
                    Timber.e(it)
                    setEditMode(false)
                    requireActivity().finish()
                }
            )
        )
    }

    /**
     * Each call adds another subscription. startWith(false) makes updateEditMode run with false at
     * once, then with each value the stream emits. For example, setEditMode(true) first renders
     * the normal mode, then edit mode once the stream delivers true.
     */
    private fun setEditMode(editModeEnabled: Boolean) {
        viewModel.setEditMode(editModeEnabled)
        disposables.add(
            viewModel.editModeState().startWith(false).subscribe(
                { updateEditMode(it) },
                { Timber.e(it) }
            )
        )
    }

    private fun applyThemeColors(toolbarTextColorRes: Int, statusbarColorRes: Int, editTextColorRes: Int) {
        // Does nothing while the fragment has no context. The first color goes to secondary text,
        // the third to primary text, and the second to the window status bar.
        context?.let {
            val toolbarTextColor = ContextCompat.getColor(it, toolbarTextColorRes)
            val statusbarColor = ContextCompat.getColor(it, statusbarColorRes)
            val editTextColor = ContextCompat.getColor(it, editTextColorRes)
            titleViewModel.setSecondaryTextColor(toolbarTextColor)
            titleViewModel.setPrimaryTextColor(editTextColor)
            activity?.window?.statusBarColor = statusbarColor
        }
    }

    private fun showErrorDialog(@StringRes messageId: Int, event: AnalyticsEvent) {
        val fragment = ErrorDialogFragment.Companion.`newInstanceForMessageId$default`(ErrorDialogFragment.companion, messageId, event, false, null, 8, null)
        // The "pdf_error" tag identifies the dialog in the child fragment manager.
        fragment.show(childFragmentManager, "pdf_error")
    }

    private fun updateEditMode(isEditMode: Boolean) {
        // Needs the menu inflated by onCreateOptionsMenu, because findItem returns null for an id
        // the menu lacks.
        val editItem = toolbar.menu.findItem(R.id.edit)
        val doneEditItem = toolbar.menu.findItem(R.id.done_edit)
        editItem.isVisible = !isEditMode
        doneEditItem.isVisible = isEditMode

        (activity as AppCompatActivity).supportActionBar?.run {
            if (isEditMode) {
                setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24dp)
            } else {
                // Passing null returns to the indicator from the theme.
                setHomeAsUpIndicator(null)
            }
        }

        when (AppBrand.brand) {
            // For these two brands, the status bar uses light mode outside edit mode and turns it
            // off in edit mode. Other brands keep their status bar style.
            Brand.BMW, Brand.BMWi -> DeviceUtils.setLightStatusBar((activity as AppCompatActivity).window, !isEditMode)
            else -> {
                // nothing to do
            }
        }

        // Edit mode uses the alternate background colors with inverse text. Normal mode uses gray
        // text on a black status bar.
        if (isEditMode) {
            applyThemeColors(
                R.color.bg_alt,
                R.color.bg_alt_dark,
                R.color.toolbar_text_inverse
            )
        } else {
            applyThemeColors(
                R.color.gray80,
                R.color.absolute_black,
                R.color.absolute_white
            )
        }
    }

    private fun resetEditing() {
        // The done item drops pending changes before leaving edit mode.
        viewModel.discardChanges()
        setEditMode(false)
    }

    private fun startEdit() {
        setEditMode(true)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the viewer only when the fragment is destroyed, not on pause.
        viewModel.pdfViewer().release()
    }

    override fun hasToolbar(): Boolean {
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The up button goes through handleBackOrExit, so it first leaves edit mode and closes
            // the screen only on a later press.
            android.R.id.home -> {
                handleBackOrExit()
                true
            }
            R.id.done_edit -> {
                resetEditing()
                true
            }
            R.id.edit -> {
                startEdit()
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.pdf_list_overflow_menu, menu)
    }

    override fun onPause() {
        super.onPause()
        // Subscriptions made in createContentView are disposed here too.
        disposables.clear()
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_pdf_list, container, false)

        // The search entry is highlighted whenever the repository reports that a starting picture
        // exists.
        val searchEntryViewModel = SearchEntryViewModel(requireContext(), mManualStore)
        disposables.add(
            mManualStore.observeStartingPictureExists().subscribe(
                { searchEntryViewModel.setHighlighted(it) },
                { Timber.e(it, "Error setting search by illustration availability") }
            )
        )
        binding.searchEntryViewModel = searchEntryViewModel

        binding.viewModel = viewModel
        // Any metadata emission opens the server error dialog, whatever the emitted value is.
        disposables.add(
            viewModel.observeMetadata().subscribe(
                { showErrorDialog(R.string.application_server_error, AnalyticsEvent.PdfListPdfDownload) },
                { Timber.e(it) }
            )
        )
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to happen here, before createContentView reads mManualStore, or the
        // lateinit access throws.
        DriversGuideApplication.get(context).inject(this)
        // The edit and done items of onCreateOptionsMenu.
        setHasOptionsMenu(true)
    }

    override fun createTitleViewModel(): TitleViewModel {
        // The title starts with the loading text for the list.
        return TitleViewModel(requireContext(), getString(R.string.loading_dialog_pdf))
    }
}

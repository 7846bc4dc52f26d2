/*
 * Hosts the screen for getting a new owner's manual, wiring injected repositories into a
 * ManualDownloadViewModel bound to the layout. onCreate injects dependencies and marks the
 * fragment initialized, and hasToolbar reports that flag. createContentView then builds the view
 * model with a demo vehicle model, the device language tag and the host activity as navigator.
 * onViewCreated enables auto-sizing on the VIN entry field.
 */
package com.sysalio.driversguide.ui.newownersmanual

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import account.AccountManager
import binding.NewOwnersManualBinding
import com.sysalio.driversguide.DriversGuideApplication
import com.sysalio.driversguide.R
import item.Item
import vin.DemoVehicleModel
import app.download2.ManualDownloadViewModel
import app.guide.BaseFragment
import app.guide.NavigationHost
import javax.inject.Inject
import app.account.ManualRepository
import metadata.MetadataDownloader
import app.portal.DeviceUtils
import app.portal.EditTextAutoSizer
import app.home.viewmodel.TitleViewModel

class NewOwnersManualFragment : BaseFragment() {

    @Inject lateinit var mMetadataDownloader: MetadataDownloader
    @Inject lateinit var mManualStore: ManualRepository
    @Inject lateinit var mAccountManager: AccountManager
    @Inject lateinit var mCounter: Item

    private lateinit var mBinding: NewOwnersManualBinding
    /**
     * Stays false until onCreate finishes, so hasToolbar answers false before that.
     */
    private var initialized: Boolean = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val vinEntry = mBinding.includeVin.vinInput.vinEntry
        // post defers auto-sizing to a later main-thread turn, after onViewCreated has returned.
        vinEntry.post({ EditTextAutoSizer.enableAutoSize(vinEntry) })
    }

    override fun hasToolbar(): Boolean {
        return initialized
    }

    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_new_owners_manual,
            container,
            false
        )
        val context = requireContext()
        // Reads the injected fields, so injection in onCreate must already have happened.
        val viewModel = ManualDownloadViewModel(
            context,
            parentFragmentManager,
            DemoVehicleModel(context, mCounter, parentFragmentManager),
            mMetadataDownloader,
            mManualStore,
            mAccountManager,
            DeviceUtils.getLanguageTag(),
            false,
            requireActivity() as NavigationHost,
        )
        mBinding.viewModel = viewModel
        return mBinding.root
    }

    override fun createTitleViewModel(): TitleViewModel {
        val context = requireContext()
        return TitleViewModel(context, getString(R.string.title_new_manual))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Fills every @Inject field; they are lateinit and throw if read before this call.
        DriversGuideApplication.get(requireContext()).inject(this)

        initialized = true
    }

    companion object {

        fun newInstance(): NewOwnersManualFragment {
            return NewOwnersManualFragment()
        }
    }
}

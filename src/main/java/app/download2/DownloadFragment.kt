/*
 * Builds the screen for downloading a manual and binds it to a ManualDownloadViewModel. onCreate
 * fills the four injected fields, and onCreateView then passes them into the view model. The flag
 * for the cancel key travels from newInstance to onCreateView through the fragment arguments,
 * under a key both places must spell the same way.
 */
package app.download2

import account.AccountManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.account.ManualRepository
import app.binding.DownloadFragmentBinding
import item.Item
import vin.DemoVehicleModel
import app.guide.BaseFragment
import app.guide.NavigationHost
import metadata.MetadataDownloader
import app.portal.DeviceUtils
import com.sysalio.driversguide.DriversGuideApplication
import com.sysalio.driversguide.R

class DownloadFragment : BaseFragment() {

    /**
     * These are set only by the inject call in onCreate; reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mMetadataDownloader: MetadataDownloader
    lateinit var mManualStore: ManualRepository
    lateinit var mCounter: Item
    lateinit var mAccountManager: AccountManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inject the dependencies from the application component
        val applicationComponent =
            DriversGuideApplication.appComponent(context)
        // This must run before onCreateView, which reads every injected field.
        applicationComponent.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        val binding = DataBindingUtil.inflate<DownloadFragmentBinding>(
            inflater, R.layout.fragment_new_owners_manual_fullscreen, container, false)

        // When this check is false, the layout is returned with no view model bound.
        if (isFeatureEnabled()) {
            // If the fragment was created without arguments, for example not through newInstance,
            // the flag falls back to false.
            val showCancelKey = arguments?.getBoolean("show cancel key", false) ?: false

            val vehicleModel = DemoVehicleModel(
                requireContext(),
                mCounter,
                parentFragmentManager
            )

            // The cast throws ClassCastException if the host activity does not implement
            // NavigationHost.
            binding.viewModel = ManualDownloadViewModel(
                requireContext(),
                parentFragmentManager,
                vehicleModel,
                mMetadataDownloader,
                mManualStore,
                mAccountManager,
                DeviceUtils.getLanguageTag(),
                showCancelKey,
                activity as NavigationHost
            )
        }

        return binding.root
    }

    companion object Factory {
        /**
         * Stores the flag in the arguments so that it survives fragment re-creation.
         */
        fun newInstance(showCancelKey: Boolean): DownloadFragment {
            val fragment = DownloadFragment()

            fragment.arguments = Bundle().apply {
                putBoolean("show cancel key", showCancelKey)
            }

            return fragment
        }
    }
}

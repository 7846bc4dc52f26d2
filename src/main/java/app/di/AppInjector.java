/*
 * Declares one inject overload per target class. The targets cover fragments, view models,
 * downloaders, the application, an activity base class, a worker and a view holder. Each method
 * takes an object that already exists, so the implementation works on the instance it is given
 * rather than building one. AppComponent extends this interface, so the whole set of targets is
 * reached through that type. A new target class needs an overload here with that exact class, or a
 * listed supertype, as its parameter type.
 */
package app.di;

import ui.settings.NavigationFragment;
import app.download2.DownloadFragment;
import garage.VehicleListViewModel;
import imprint.DebugViewHolder;
import app.login.LoginViewModel;
import app.vehicleselection.VehicleSelectionViewModel;
import app.status.StatusViewModel;
import app.home.viewmodel.DownloadProgressDialogFragment;
import vehicle.manual.ManualDownloadViewModel;
import app.feedback.FeedbackFragment;
import app.manuals.ManualLinkOpener;
import app.account.viewmodel.AccountDeletionViewModel;
import app.pdf.PdfViewModel;
import app.animation.ManualPdfDownloader;
import com.sysalio.driversguide.BaseActivity;
import com.sysalio.driversguide.DriversGuideApplication;
import com.sysalio.driversguide.service.ManualSetupWorker;
import com.sysalio.driversguide.ui.account.manage.AccountManagementFragment;
import com.sysalio.driversguide.ui.account.policy.PolicyAcceptanceFragment;
import com.sysalio.driversguide.ui.common.subentry.SubentriesFragment;
import com.sysalio.driversguide.ui.garage.GarageFragment;
import com.sysalio.driversguide.ui.home.HomeFragment;
import com.sysalio.driversguide.ui.home.article.ArticleViewerFragment;
import com.sysalio.driversguide.ui.home.bookmark.BookmarkFragment;
import com.sysalio.driversguide.ui.home.illustration.IllustrationFragment;
import com.sysalio.driversguide.ui.home.illustration.smartview.PanoramaFragment;
import com.sysalio.driversguide.ui.home.illustration.smartview.SmartViewPictureFragment;
import com.sysalio.driversguide.ui.home.illustration.smartview.SmartviewFragment;
import com.sysalio.driversguide.ui.home.imprint.ImprintFragment;
import com.sysalio.driversguide.ui.home.imprint.about.AboutHandbookFragment;
import com.sysalio.driversguide.ui.home.imprint.faq.FAQFragment;
import com.sysalio.driversguide.ui.home.imprint.faq.FAQListFragment;
import com.sysalio.driversguide.ui.home.pdf.PdfListFragment;
import com.sysalio.driversguide.ui.home.search.SearchFragment;
import com.sysalio.driversguide.ui.home.toc.ownersmanual.OwnersManualSubentriesFragment;
import com.sysalio.driversguide.ui.manualsetup.ManualSetupFragment;
import com.sysalio.driversguide.ui.newownersmanual.NewOwnersManualFragment;
import com.sysalio.driversguide.ui.requiredupdate.RequiredUpdateFragment;
import com.sysalio.driversguide.ui.splash.SplashFragment;
import app.account.viewmodel.ProfileViewModel;
import app.animation.AnimationDownloader;

/**
 * Java chooses among these overloads by the argument's compile-time type. An argument typed as a
 * subclass without its own overload picks the most specific listed supertype, and a type with no
 * listed supertype does not compile.
 */
public interface AppInjector {

    void inject(AboutHandbookFragment aboutHandbookFragment);

    void inject(ArticleViewerFragment articleFragment);

    void inject(FAQListFragment faqFragment);

    void inject(PdfListFragment pdfListFragment);

    void inject(SmartViewPictureFragment smartViewPictureFragment);

    void inject(FAQFragment faqFragment);

    void inject(PanoramaFragment panoramaFragment);

    void inject(ImprintFragment imprintFragment);

    void inject(SubentriesFragment subentriesFragment);

    void inject(GarageFragment garageFragment);

    void inject(OwnersManualSubentriesFragment ownersManualSubentriesFragment);

    void inject(BookmarkFragment bookmarkFragment);

    /**
     * The parameter name smartViewItem differs from its type SmartviewFragment; only the type
     * decides which calls reach this overload.
     */
    void inject(SmartviewFragment smartViewItem);

    void inject(DownloadProgressDialogFragment downloadProgressDialogFragment);

    void inject(IllustrationFragment illustrationFragment);

    void inject(AccountManagementFragment accountManagementFragment);

    void inject(NewOwnersManualFragment newOwnersManualFragment);

    void inject(SearchFragment searchFragment);

    void inject(ManualSetupFragment manualSetupFragment);

    void inject(RequiredUpdateFragment requiredUpdateFragment);

    void inject(FeedbackFragment feedbackFragment);

    void inject(NavigationFragment navigationFragment);

    void inject(SplashFragment splashFragment);

    void inject(PolicyAcceptanceFragment policyAcceptanceFragment);

    void inject(DriversGuideApplication driversGuideApplication);

    /**
     * View models are targets beside fragments; because the argument is the view model itself, it
     * can be injected on its own, apart from any fragment.
     */
    void inject(AccountDeletionViewModel accountDeletionViewModel);

    void inject(DownloadFragment downloadFragment);

    void inject(HomeFragment homeFragment);

    void inject(ManualPdfDownloader manualPdfDownloader);

    void inject(AnimationDownloader animationDownloader);

    void inject(VehicleSelectionViewModel vehicleSelectionViewModel);

    void inject(ManualDownloadViewModel manualDownloadViewModel);

    void inject(PdfViewModel pdfViewModel);

    void inject(VehicleListViewModel vehicleListViewModel);

    void inject(ProfileViewModel profileViewModel);

    void inject(ManualLinkOpener manualLinkOpener);

    void inject(StatusViewModel statusViewModel);

    void inject(LoginViewModel loginViewModel);

    void inject(DebugViewHolder debugViewHolder);

    /**
     * By the overload rule above, an activity subclass without its own overload resolves here, so
     * only members reachable through BaseActivity are within reach of this call.
     */
    void inject(BaseActivity baseActivity);

    void inject(ManualSetupWorker manualSetupWorker);
}

package app.di;

import A1.NavigationFragment;
import K1.DownloadFragment;
import K1.VehicleListViewModel;
import L1.ImprintViewModel;
import M1.LoginViewModel;
import M1.VehicleSelectionViewModel;
import N1.ButtonViewModel;
import O1.StatusViewModel;
import P1.DownloadProgressDialogFragment;
import Q1.ManualDownloadViewModel;
import S1.AnalyticsTracker;
import T1.FeedbackFragment;
import U1.FaqOverviewFragment;
import Y1.AccountDeletionViewModel;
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
 * Member injection entry points. Each method fills the dependencies of the instance passed in and
 * returns nothing. The parameter type, not the method name, decides which target is injected.
 * Injection has to happen before the target reads any injected member.
 */
public interface AppInjector {

    /**
     * Targets are not limited to Android screens; plain classes such as this tracker are injected
     * the same way.
     */
    void injectAnalyticsTracker(AnalyticsTracker analyticsTracker);

    void injectAboutScreen(AboutHandbookFragment aboutHandbookFragment);

    void injectArticleScreen(ArticleViewerFragment articleFragment);

    void injectImprintFaqScreen(FAQListFragment faqFragment);

    void injectPdfScreen(PdfListFragment pdfListFragment);

    void injectIllustrationScreen(SmartViewPictureFragment smartViewPictureFragment);

    void injectArticleListScreen(FAQFragment faqFragment);

    void injectSmartViewScreen(PanoramaFragment panoramaFragment);

    void injectImprintScreen(ImprintFragment imprintFragment);

    void injectSubentryScreen(SubentriesFragment subentriesFragment);

    void injectGarageListScreen(GarageFragment garageFragment);

    void injectOwnersManualScreen(OwnersManualSubentriesFragment ownersManualSubentriesFragment);

    void injectBookmarkScreen(BookmarkFragment bookmarkFragment);

    void injectSmartViewItem(SmartviewFragment smartViewItem);

    void injectHomeScreen(DownloadProgressDialogFragment downloadProgressDialogFragment);

    void injectIllustrationItem(IllustrationFragment illustrationFragment);

    void injectAccountScreen(AccountManagementFragment accountManagementFragment);

    void injectNewOwnersManualScreen(NewOwnersManualFragment newOwnersManualFragment);

    void injectSearchScreen(SearchFragment searchFragment);

    void injectManualSetupScreen(ManualSetupFragment manualSetupFragment);

    void injectRequiredUpdateScreen(RequiredUpdateFragment requiredUpdateFragment);

    void injectPolicyScreen(FeedbackFragment feedbackFragment);

    void injectGarageScreen(NavigationFragment navigationFragment);

    void injectSplashActivity(SplashFragment splashFragment);

    void injectSplashScreen(PolicyAcceptanceFragment policyAcceptanceFragment);

    /**
     * Injects the application object itself.
     */
    void injectApplicationScope(DriversGuideApplication driversGuideApplication);

    /**
     * From here on, several methods take view models, which get their members filled the same way
     * fragments do.
     */
    void injectDownloadWorker(AccountDeletionViewModel accountDeletionViewModel);

    void injectSetupScreen(ButtonViewModel buttonViewModel);

    void injectNotificationService(DownloadFragment downloadFragment);

    void injectHomeViewModel(HomeFragment homeFragment);

    /**
     * Downloader classes are also injected through this interface, not created with their
     * dependencies.
     */
    void injectSettingsStore(ManualPdfDownloader manualPdfDownloader);

    void injectUserStore(AnimationDownloader animationDownloader);

    void injectVehicleRepository(VehicleSelectionViewModel vehicleSelectionViewModel);

    void injectUpdateRepository(ManualDownloadViewModel manualDownloadViewModel);

    void injectSearchFilter(PdfViewModel pdfViewModel);

    void injectTocScreen(VehicleListViewModel vehicleListViewModel);

    void injectSearchResults(ProfileViewModel profileViewModel);

    void injectFaqScreen(FaqOverviewFragment faqOverviewFragment);

    void injectSyncWorker(StatusViewModel statusViewModel);

    void injectLinkHandler(LoginViewModel loginViewModel);

    void injectSettingsItem(ImprintViewModel imprintViewModel);

    /**
     * Takes BaseActivity as the declared type, so it accepts any activity of that type.
     */
    void injectApplication(BaseActivity baseActivity);

    /**
     * ManualSetupWorker is not a UI class, but its members are filled through this same call.
     */
    void injectManualSetupWorker(ManualSetupWorker manualSetupWorker);
}

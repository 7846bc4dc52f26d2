/*
 * Backs the manual download screen through data binding. It tracks whether the download controls
 * are shown, offers a demo manual download per brand and downloads a manual for an entered VIN.
 * Each request goes through checkManualDownloaded, then downloadManual, then handleMetadata or
 * handleDownloadError. A VIN that is already stored shows an error dialog. Otherwise the metadata
 * is fetched behind ManualDownloadProgressDialog, which is dismissed by tag when the stream ends.
 * A failure becomes a MetadataException handed to the VIN model, and dialogs appear only when a
 * FragmentManager is present.
 */
package app.download2;

import account.AccountManager;

import analytics.event.EventDispatcher;
import analytics.event.ManualEvent;
import analytics.event.MetadataParsingEvent;
import analytics.event.ServerErrorEvent;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.sysalio.driversguide.ui.manualsetup.ManualSetupActivity;
import com.sysalio.driversguidecore.model.data.Brand;
import com.sysalio.driversguidecore.model.data.ManualMetadata;
import com.sysalio.driversguidecore.model.parser.metadata.MetadataException;

import app.brand.strings.AnalyticsEvent;
import app.brand.strings.BrandStrings;
import app.brand.strings.ServerErrorCheck;

import app.portal.DeviceUtils;

import app.home.viewmodel.ErrorDialogFragment;

import app.guide.AppBrand;
import app.guide.NavigationHost;

import java.io.IOException;
import java.net.UnknownHostException;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import logging.Logger;

import app.account.ManualRepository;

import metadata.MetadataDownloader;

import io.reactivex.Observable;

import reporting.CrashReporter;

import retrofit2.HttpException;
import retrofit2.Response;

import ui.settings.NavigationFragment;

import org.reactivestreams.Subscription;

import vin.DemoVehicleModel;
import app.tracking.TrackingManager;

public final class ManualDownloadViewModel extends BaseObservable {
    public static final Companion Companion = new Companion();
    /**
     * Used for string and dimension lookups, for building dialogs and for starting the setup
     * activity.
     */
    private final Context context;
    private final boolean demo;
    /**
     * Starts equal to demo, and downloadVisibility reads it on every get.
     */
    private final ObservableBoolean demoAvailable;
    private final FragmentManager fragmentManager;
    /**
     * Cancelled at the start of each download when it is non-null.
     */
    private Subscription downloadProgress;
    private ObservableInt downloadVisibility;
    /**
     * Set from the startup demo-manual check: true when every demo manual is already stored.
     */
    private boolean inProgress;
    private final MetadataDownloader metadataDownloader;
    private final ManualRepository manualStore;
    /**
     * Sent with the VIN on every metadata request.
     */
    private final String deviceLocale;
    private final AccountManager accountManager;
    private final DemoVehicleModel vinViewModel;
    private final NavigationHost navigator;
    /**
     * Written only through setVisible, so bindings are notified on every change.
     */
    private boolean visible;
    public ManualDownloadViewModel(Context mContext, FragmentManager fragmentManager, DemoVehicleModel vinEntryViewModel,
                                   MetadataDownloader metadataDownloader, ManualRepository manualStore, AccountManager accountManager,
                                   String deviceLocale, boolean demo, NavigationHost navigator) {
        super();
        this.context = mContext;
        this.fragmentManager = fragmentManager;
        this.demoAvailable = new ObservableBoolean();
        // Passing demoAvailable as a dependency makes this field notify its observers whenever
        // demoAvailable changes. get is overridden so the value is recomputed from it: 0 when demo
        // manuals are available and 8 otherwise.
        this.downloadVisibility = new ObservableInt(this.demoAvailable) {
            @Override
            public int get() {
                return ManualDownloadViewModel.getDemoAvailable(ManualDownloadViewModel.this).get() ? 0 : 8;
            }
        };
        this.vinViewModel = vinEntryViewModel;
        this.metadataDownloader = metadataDownloader;
        this.manualStore = manualStore;
        this.accountManager = accountManager;
        this.deviceLocale = deviceLocale;
        this.demo = demo;
        this.navigator = navigator;
        this.demoAvailable.set(demo);
        // Later visibility events from the VIN model drive setVisible. A stream error is only
        // logged, and it ends these updates.
        vinEntryViewModel.visibilityChanges().subscribe(
                isAvailable -> setVisible((Boolean) isAvailable),
                throwable -> Logger.INSTANCE.error((Throwable) throwable, "Error setting download button visibility"));
        // A VIN of 17 characters, the full VIN length, shows the button at once. Otherwise a VIN
        // left pending by the tracking manager is adopted instead.
        if (vinEntryViewModel.getVin().length() == 17) {
            setVisible(true);
        } else {
            TrackingManager.Companion tracking = TrackingManager.Companion;
            if (tracking.getInstance().hasPendingVin()) {
                vinEntryViewModel.setVin(String.valueOf(tracking.getInstance().getPendingVin()));
                setVisible(true);
                // Cleared before any download starts, so a later view model does not adopt the
                // same pending VIN again.
                tracking.getInstance().clearPendingVin();
                // Downloads right away only when the pending VIN is complete. A shorter one just
                // fills the field and shows the button.
                if (vinEntryViewModel.getVin().length() == 17) {
                    this.downloadManualForVin();
                }
            }
        }
        Brand currentBrand = AppBrand.brand;
        if (currentBrand != Brand.BMW && currentBrand != Brand.BMWi) {
            Brand fallbackBrand = Brand.BMWM;
        }
        // Resource ids of the demo VINs; allDemoManualsPresent resolves each one to a string.
        List<Integer> demoVins = BrandStrings.getBrandResIds$default(null, null, 3, null);
        // No scheduler is set, so the callable runs on the subscribing thread inside this
        // constructor, and its blockingGet calls hold that thread until every lookup returns.
        Observable demoManualsPresent = Observable.fromCallable(() -> allDemoManualsPresent(demoVins, this));
        final class InProgressCallback extends Lambda implements Function1 {
            InProgressCallback() {
                super(1);
            }

            @Override
            public Object invoke(Object p1) {
                onResult((Boolean) p1);
                return Unit.INSTANCE;
            }

            /**
             * Copies a non-null result into inProgress through setInProgress, which also notifies
             * bindings.
             */
            public final void onResult(Boolean inProgress) {
                if (inProgress != null) {
                    setInProgress(inProgress.booleanValue());
                }
            }
        }
        Function1 inProgressCallback = new InProgressCallback();
        Function1 callback = DemoVisibilityErrorHandler.INSTANCE;
        // A true result means all demo manuals are stored. With no demo VINs the callable returns
        // null, which RxJava 2 turns into an error that DemoVisibilityErrorHandler logs, leaving
        // inProgress false.
        demoManualsPresent.subscribe(value -> invokeConsumer(inProgressCallback, value),
                value -> invokeErrorConsumer(callback, value));
    }

    // True only when every demo manual is already stored; null when there are no demo VINs.
    private static final Boolean allDemoManualsPresent(List demoVins, ManualDownloadViewModel viewModel) {
        Iterator iter = demoVins.iterator();
        Boolean theResult = null;
        while (iter.hasNext()) {
            Object item = iter.next();
            int vinResId = ((Number) item).intValue();
            Object resultCompare;
            if (theResult == null) {
                ManualRepository manualStore = viewModel.manualStore;
                String vin = viewModel.context.getString(vinResId);
                resultCompare = (Boolean) manualStore.hasManualWithVin(vin).blockingGet();
            } else {
                ManualRepository manualStore2 = viewModel.manualStore;
                String vin2 = viewModel.context.getString(vinResId);
                resultCompare = (Boolean) manualStore2.hasManualWithVin(vin2).blockingGet();
                // The lookup runs before the AND, so every VIN is queried even after a false
                // result. For example, stored, missing, stored gives true, then false, then false.
                boolean logicAnd = ((Boolean) resultCompare).booleanValue() && theResult.booleanValue();
                resultCompare = Boolean.valueOf(logicAnd);
            }
            theResult = (Boolean) resultCompare;
        }
        return theResult;
    }

    /**
     * Passes a stream value to a Kotlin function and discards its Unit result; invokeErrorConsumer
     * below does the same for errors.
     */
    private static final void invokeConsumer(Function1 function, Object value) {
        function.invoke(value);
    }

    private static final void invokeErrorConsumer(Function1 function, Object value) {
        function.invoke(value);
    }

    /**
     * Static accessor that the downloadVisibility override uses to reach demoAvailable on the
     * enclosing view model.
     */
    public static final ObservableBoolean getDemoAvailable(ManualDownloadViewModel viewModel) {
        return viewModel.demoAvailable;
    }

    /**
     * A stored manual shows an error dialog tagged vin_already_downloaded and nothing is
     * downloaded, while a missing one goes to downloadManual. Without a FragmentManager the dialog
     * is skipped silently, and a lookup error is only logged.
     */
    private final void checkManualDownloaded(String vin) {
        this.manualStore.hasManualWithVin(vin).subscribe(vinPresent -> {
            if ((Boolean) vinPresent) {
                DialogFragment dialog = ErrorDialogFragment.Companion.newInstanceForMessageId$default(ErrorDialogFragment.companion, 2131886538, AnalyticsEvent.NewManualDownloadIfNotPresent, false, null, 8, null);
                FragmentManager supportFragmentManager = this.fragmentManager;
                if (supportFragmentManager != null) {
                    dialog.show(supportFragmentManager, "vin_already_downloaded");
                }
            } else {
                this.downloadManual(vin);
            }
        }, throwable -> Logger.INSTANCE.error((Throwable) throwable, "Error downloading manual"));
    }

    private final void downloadManual(String vin) {
        EventDispatcher.instance.dispatch(ManualEvent.VehicleDownload.INSTANCE);
        // On subscribe, before any network result, a held downloadProgress subscription is
        // cancelled and the progress dialog is shown. doFinally removes the dialog after success,
        // error or disposal, so it does not outlive the request.
        this.metadataDownloader.download(vin, this.deviceLocale).doOnSubscribe(disposable -> {
            Subscription subscription = this.downloadProgress;
            if (subscription != null) {
                subscription.cancel();
            }
            ManualDownloadProgressDialog dialog = ManualDownloadProgressDialog.Companion.newInstance();
            FragmentManager supportFragmentManager = this.fragmentManager;
            if (supportFragmentManager != null) {
                dialog.show(supportFragmentManager, "metadata_download_progress");
            }
        }).doFinally(() -> dismissProgressDialog(this)).subscribe(
                manualMetadata -> this.handleMetadata(vin, (ManualMetadata) manualMetadata),
                throwable -> this.handleDownloadError((Throwable) throwable));
    }

    /**
     * Finds the dialog by the tag used in downloadManual. The instanceof test also covers a
     * missing FragmentManager or dialog, and in that case nothing happens.
     */
    private static final void dismissProgressDialog(ManualDownloadViewModel viewModel) {
        Fragment fragmentByTag = null;
        FragmentManager supportFragmentManager = viewModel.fragmentManager;
        if (supportFragmentManager != null) {
            fragmentByTag = supportFragmentManager.findFragmentByTag("metadata_download_progress");
        }
        if (fragmentByTag instanceof ManualDownloadProgressDialog) {
            ((ManualDownloadProgressDialog) fragmentByTag).dismiss();
        }
    }

    /**
     * Returns its argument unchanged; the caller does not use the result.
     */
    private final Object getExhaustive(Object value) {
        return value;
    }

    /**
     * Turns any download failure into a MetadataException with an error type and an analytics
     * source, then reports it and passes it to the VIN model. Example: an HttpException with the
     * network up, whose code ServerErrorCheck counts as a server error, gives
     * ERROR_BACKEND_FAILURE plus an HttpErrorEvent. The same exception with the network down gives
     * ERROR_INTERNET_CONNECTION.
     */
    private final void handleDownloadError(Throwable throwable) {
        MetadataException error;
        Logger.INSTANCE.log(throwable);
        // Must stay before the IOException branch: UnknownHostException is an IOException and
        // would otherwise be classed by connectivity.
        if (throwable instanceof UnknownHostException) {
            error = new MetadataException(MetadataException.MetadataErrorType.ERROR_INTERNET_CONNECTION, AnalyticsEvent.NewManualDownloadUnknownHost);
        } else if (throwable instanceof HttpException) {
            Logger.INSTANCE.error(throwable, "Failed to download metadata, IO error");
            if (DeviceUtils.isNetworkConnected(this.context)) {
                Response<?> response = ((HttpException) throwable).response();
                // Throws if the HttpException carries no response, and nothing in this method
                // catches that.
                Objects.requireNonNull(response);
                Integer code = response.code();
                if (ServerErrorCheck.instance.isServerError(code.intValue())) {
                    EventDispatcher.instance.dispatch(new ServerErrorEvent.HttpErrorEvent(code));
                    error = new MetadataException(MetadataException.MetadataErrorType.ERROR_BACKEND_FAILURE, AnalyticsEvent.NewManualDownloadHttpNetworkUp);
                } else {
                    error = new MetadataException(MetadataException.MetadataErrorType.ERROR_DOWNLOAD, AnalyticsEvent.NewManualDownloadHttpNetworkUp);
                }
            } else {
                error = new MetadataException(MetadataException.MetadataErrorType.ERROR_INTERNET_CONNECTION, AnalyticsEvent.NewManualDownloadHttpNetworkDown);
            }
        } else if (throwable instanceof IOException) {
            Logger.INSTANCE.error(throwable, "Failed to download metadata, http error");
            if (DeviceUtils.isNetworkConnected(this.context)) {
                error = new MetadataException(MetadataException.MetadataErrorType.ERROR_DOWNLOAD, AnalyticsEvent.NewManualDownloadIoNetworkUp);
            } else {
                error = new MetadataException(MetadataException.MetadataErrorType.ERROR_INTERNET_CONNECTION, AnalyticsEvent.NewManualDownloadIoNetworkDown);
            }
        } else if (throwable instanceof NullPointerException) {
            Logger.INSTANCE.error(throwable, "Failed to download metadata, unknown error");
            // Reported here and twice more below, so a NullPointerException gives three reports in
            // all.
            CrashReporter.INSTANCE.report(throwable, AnalyticsEvent.NewManualDownloadNullPointer);
            error = new MetadataException(MetadataException.MetadataErrorType.ERROR_UNKNOWN, AnalyticsEvent.NewManualDownloadNullPointer);
        } else if (throwable instanceof MetadataException) {
            // A MetadataException passes through unchanged; two of its types also dispatch a
            // parsing event.
            MetadataException error3 = (MetadataException) throwable;
            MetadataException.MetadataErrorType metadataErrorType = error3.getError();
            switch (metadataErrorType) {
                case ERROR_VEHICLE_NOT_FOUND:
                    EventDispatcher.instance.dispatch(MetadataParsingEvent.DgUnavailableForVin.INSTANCE);
                    getExhaustive(Unit.INSTANCE);
                    break;
                case ERROR_WRONG_VIN_FORMAT:
                    EventDispatcher.instance.dispatch(MetadataParsingEvent.VinInvalid.INSTANCE);
                    break;
                default:
                    break;
            }
            Logger.INSTANCE.error(throwable, "Metadata parsing failed with error: %s", metadataErrorType);
            error = error3;
        } else {
            Logger.INSTANCE.error(throwable, "Failed to download metadata, unknown error");
            error = new MetadataException(MetadataException.MetadataErrorType.ERROR_UNKNOWN, AnalyticsEvent.NewManualDownloadUnknown);
        }
        // Both the mapped error and the original throwable are reported before the mapped error
        // goes to the VIN model.
        CrashReporter.INSTANCE.report(error, error.getSourceInfo());
        CrashReporter.INSTANCE.report(throwable, AnalyticsEvent.NewManualVMDownloadErrorOriginal);
        this.vinViewModel.setError(error);
    }

    /**
     * Records the vehicle brand first, then acts on the localization match. DEVICE_EN shows a
     * dialog whose positive button opens setup and whose negative button only closes it. NONE
     * shows a brand-formatted message whose only button dismisses, so setup is not opened. Any
     * other match opens setup directly.
     */
    private final void handleMetadata(String vin, ManualMetadata manualMetadata) {
        Logger.INSTANCE.info("Manual metadata successful: %s", manualMetadata);
        this.accountManager.updateVehicleBrand(vin, manualMetadata);
        if (manualMetadata.getLocalizationMatch() == ManualMetadata.LocalizationMatch.DEVICE_EN) {
            AlertDialog warningDialog = new AlertDialog.Builder(this.context, 2131951618).setMessage(2131886547).setCancelable(true)
                    .setPositiveButton(2131886169, (dialogInterface, i) -> this.openManualSetup(vin, manualMetadata))
                    .setNegativeButton(2131886166, null).create();
            warningDialog.show();
        } else if (manualMetadata.getLocalizationMatch() == ManualMetadata.LocalizationMatch.NONE) {
            String message = BrandStrings.formatWithBrandLabel(this.context, 2131886548);
            AlertDialog fallbackDialog = new AlertDialog.Builder(this.context, 2131951618).setMessage(message).setCancelable(true)
                    .setPositiveButton(2131886169, (dialogInterface, i) -> onDismissDialog(dialogInterface, i)).create();
            fallbackDialog.show();
        } else {
            openManualSetup(vin, manualMetadata);
        }
    }

    private static final void onDismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Starts the setup activity, then dispatches VinValid with the code model. It also dispatches
     * DgAvailableForVin when BrandStrings.isBrandName is false for the VIN, and both events are
     * skipped when getCodeModel returns null.
     */
    private final void openManualSetup(String vin, ManualMetadata manualMetadata) {
        Intent startIntent = ManualSetupActivity.Companion.newIntent(this.context, vin, manualMetadata);
        this.context.startActivity(startIntent);
        MetadataParsingEvent.VinValid eventToDispatch = null;
        String vinNumber = manualMetadata.getCodeModel();
        if (vinNumber != null) {
            eventToDispatch = new MetadataParsingEvent.VinValid(vinNumber);
        }
        if (eventToDispatch != null) {
            EventDispatcher.instance.dispatch(eventToDispatch);
        }
        if (!BrandStrings.isBrandName(this.context, vin)) {
            MetadataParsingEvent.DgAvailableForVin eventToDispatch2 = null;
            String vinPart = manualMetadata.getCodeModel();
            if (vinPart != null) {
                eventToDispatch2 = new MetadataParsingEvent.DgAvailableForVin(vinPart);
            }
            if (eventToDispatch2 != null) {
                EventDispatcher.instance.dispatch(eventToDispatch2);
            }
        }
    }

    /**
     * Resolves the BMW demo VIN from brand resources and sends it through the same stored-manual
     * check as a typed VIN.
     */
    public final void downloadBmwManual() {
        String vin = this.context.getString(BrandStrings.getBrandResId$default(Brand.BMW, null, 2, null));
        EventDispatcher.instance.dispatch(ManualEvent.DemoVehicleDownload.INSTANCE);
        checkManualDownloaded(vin);
    }

    /**
     * Same as downloadBmwManual, but for the BMWi demo VIN.
     */
    public final void downloadBmwiManual() {
        String vin = this.context.getString(BrandStrings.getBrandResId$default(Brand.BMWi, null, 2, null));
        EventDispatcher.instance.dispatch(ManualEvent.DemoVehicleDownload.INSTANCE);
        checkManualDownloaded(vin);
    }

    /**
     * Same as downloadBmwManual, but for the BMWM demo VIN.
     */
    public final void downloadBmwMManual() {
        String vin = this.context.getString(BrandStrings.getBrandResId$default(Brand.BMWM, null, 2, null));
        EventDispatcher.instance.dispatch(ManualEvent.DemoVehicleDownload.INSTANCE);
        checkManualDownloaded(vin);
    }

    /**
     * Uses the VIN model's current text as it is, with no length check on this path.
     */
    public final void downloadManualForVin() {
        checkManualDownloaded(this.vinViewModel.getVin());
    }

    public final String getDemoTitle() {
        String string = this.context.getString(2131886260);
        return string;
    }

    public final String getDemoText() {
        String string = this.context.getString(2131886261);
        return string;
    }

    public final String getDemoLabel() {
        String string = this.context.getString(2131886262);
        return string;
    }

    public final int getDemoMarginStart() {
        // Picks one of two dimension resources by the demo flag; getDemoMarginEnd below does the
        // same for the end margin.
        return this.context.getResources().getDimensionPixelSize(demo ? 2131165270 : 2131165266);
    }

    public final int getDemoMarginEnd() {
        return this.context.getResources().getDimensionPixelSize(demo ? 2131165272 : 2131165267);
    }

    /**
     * Reads inProgress, which the constructor sets from the demo-manual check.
     */
    public final int getProgressVisibility() {
        return inProgress ? 8 : 0;
    }

    /**
     * Queries the repository synchronously on every call, blocking the calling thread until the
     * lookup ends. It gives 8 once the BMW demo manual is stored and 0 before that.
     */
    public final int getBmwDownloadVisibility() {
        String vin = this.context.getString(BrandStrings.getBrandResId$default(Brand.BMW, null, 2, null));
        Object resultCompare = this.manualStore.hasManualWithVin(vin).blockingGet();
        return ((Boolean) resultCompare).booleanValue() ? 8 : 0;
    }

    /**
     * Same blocking lookup as getBmwDownloadVisibility, for the BMWi demo VIN.
     */
    public final int getBmwiDownloadVisibility() {
        String vin = this.context.getString(BrandStrings.getBrandResId$default(Brand.BMWi, null, 2, null));
        Object resultCompare = this.manualStore.hasManualWithVin(vin).blockingGet();
        return ((Boolean) resultCompare).booleanValue() ? 8 : 0;
    }

    /**
     * Same blocking lookup as getBmwDownloadVisibility, for the BMWM demo VIN.
     */
    public final int getBmwMDownloadVisibility() {
        String vin = this.context.getString(BrandStrings.getBrandResId$default(Brand.BMWM, null, 2, null));
        Object resultCompare = this.manualStore.hasManualWithVin(vin).blockingGet();
        return ((Boolean) resultCompare).booleanValue() ? 8 : 0;
    }

    public final DemoVehicleModel getVinViewModel() {
        return this.vinViewModel;
    }

    public final ObservableInt getDownloadVisibility() {
        return this.downloadVisibility;
    }

    public final boolean isDemo() {
        return this.demo;
    }

    public final boolean isVisible() {
        return this.visible;
    }

    public final void setInProgress(boolean inProgress) {
        this.inProgress = inProgress;
        // Notifies bindings of data-binding id 35 after the change.
        notifyPropertyChanged(35);
    }

    public final void setVisible(boolean visible) {
        // Hiding clears the VIN model's error first, so an error is not kept on a hidden control.
        // Data-binding id 167 is then notified.
        if (!visible) {
            this.vinViewModel.setError(null);
        }
        this.visible = visible;
        notifyPropertyChanged(167);
    }

    public final void openManualDetails() {
        // Builds a NavigationFragment for this navigator, with false as its second argument, and
        // pushes it through the same navigator.
        NavigationFragment fragmentInstance = NavigationFragment.Companion.newInstance(navigator, false);
        this.navigator.addFragment(fragmentInstance);
    }

    public static final class Companion {
        private Companion() {
        }
    }
}

/*
 * Side-effect step run on each downloaded ManualMetadata. When the metadata's locale differs from
 * the label of the manual's current brand, it replaces the brand, saves the manual and passes the
 * new vehicle brand to the account manager.
 */
package app.animation;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import account.AccountManager;

import app.account.ManualRepository;

import com.sysalio.driversguidecore.model.data.Brand;
import com.sysalio.driversguidecore.model.data.Manual;
import com.sysalio.driversguidecore.model.data.ManualMetadata;

final class MetadataHandler extends Lambda implements Function1 {
    final Manual manual;

    final ManualRepository manualStore;

    final AccountManager accountManager;

    MetadataHandler(Manual manual, ManualRepository manualRepository, AccountManager accountManager) {
        super(1);
        this.manual = manual;
        this.manualStore = manualRepository;
        this.accountManager = accountManager;
    }

    @Override
    public Object invoke(Object p1) {
        handleMetadata((ManualMetadata) p1);
        return Unit.INSTANCE;
    }

    public final void handleMetadata(ManualMetadata manualMetadata) {
        String locale = manualMetadata.getLocale();
        // Metadata without a locale leaves the manual unchanged.
        if (locale == null) {
            return;
        } else {
            Brand brand = manual.getBrand();
            String label = brand == null ? null : brand.getLabel();
            // A manual with no brand has a null label, so any non-null locale triggers the update;
            // the brand is set before updateManual so the saved manual carries it.
            if (!Intrinsics.areEqual(locale, label)) {
                manual.setBrand(Brand.valueOf(locale));
                manualStore.updateManual(manual);
                accountManager.updateVehicleBrand(manual.getVin(), manualMetadata);
            }
        }
    }
}

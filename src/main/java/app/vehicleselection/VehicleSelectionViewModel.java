/*
 * Holds the selection screen's state and its account actions. The constructor injects its
 * AccountManager and ManualRepository, then, given VINs, loads their manuals into a
 * VehicleListAdapter. The adapter's checkboxes decide what is saved to the account and what is
 * deleted from the manual store. The add-vehicles state subject is fetched lazily from the account
 * manager and shared with the fragment.
 */
package app.vehicleselection;

import account.AccountManager;
import app.account.ManualRepository;
import app.brand.strings.BrandTextFormatter;

import android.content.Context;

import androidx.databinding.BaseObservable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.sysalio.driversguide.DriversGuideApplication;
import com.sysalio.driversguidecore.model.data.Manual;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class VehicleSelectionViewModel extends BaseObservable {
    private final VehicleListAdapter adapter;
    private final LinearLayoutManager layoutManager;
    private final String searchHint;
    private final io.reactivex.disposables.Disposable subscription;
    /**
     * Resolved on the first getVehicleCarouselState call, by which time injection has set
     * accountManager.
     */
    private final Lazy vehicleCarouselState;

    public AccountManager accountManager;

    public ManualRepository manualStore;

    public final AccountManager getAccountManager() {
        AccountManager accountManager = this.accountManager;
        if (accountManager == null)
            Intrinsics.throwUninitializedPropertyAccessException("accountManager");
        return accountManager;
    }

    private final Context context;

    public VehicleSelectionViewModel(Context context, List vins) {
        this.context = context;
        this.vehicleCarouselState = LazyKt.lazy(new Function0() {
            public final io.reactivex.subjects.PublishSubject invoke() {
                return VehicleSelectionViewModel.this.getAccountManager().getAddVehiclesState();
            }
        });
        this.adapter = new VehicleListAdapter();
        this.layoutManager = new LinearLayoutManager(context);
        String hintRaw;
        String searchHint;
        // Falls back to an empty hint when there is no context or either call yields null.
        if (context == null || (hintRaw = context.getString(2131886632)) == null
                || (searchHint = BrandTextFormatter.INSTANCE.normalizeLabel(hintRaw)) == null) {
            searchHint = "";
        }
        this.searchHint = searchHint;

        // Must come before the VIN lookup, because getManualStore throws until injection has set
        // manualStore.
        DriversGuideApplication.Companion.get(context).inject(this);

        if (vins != null) {
            io.reactivex.Single manualsSingle = getManualStore().findManualsByVins(vins);
            // The list stays empty until the manuals arrive; an empty VIN list still runs the
            // lookup.
            subscription = manualsSingle.subscribe(it -> {
                VehicleListAdapter adapter = getAdapter();
                adapter.setVehicles((List) it);
                VehicleSelectionViewModel.this.getAdapter().notifyDataSetChanged();
            });
        } else {
            // No VINs were given, so nothing is loaded and there is nothing for the fragment to
            // dispose.
            subscription = null;
        }
    }

    public final String getSearchHint() {
        return searchHint;
    }

    /**
     * Removes each manual from getAllVehicles. Without a context nothing is deleted; a message is
     * passed to timber.log.Timber.Forest.c for each manual instead.
     */
    public final void deleteSelectedVehicles() {
        // getAllVehicles returns only unchecked rows, so checked vehicles survive; with every row
        // checked, nothing is deleted.
        List<Manual> allVehicles = adapter.getAllVehicles();
        for (Manual manual : allVehicles) {
            if (context != null) {
                getManualStore().deleteManual(context, manual);
            } else {
                timber.log.Timber.Forest.e("null context when attempting to delete vehicles");
            }
        }
    }

    public final void saveSelectedVehicles() {
        List<Manual> selectedVehicles = adapter.getSelectedVehicles();
        // Passes only the checked manuals; the fragment waits for the outcome on the add-vehicles
        // state subject.
        getAccountManager().addVehicles(selectedVehicles);
    }

    public final boolean hasSavedVehicles() {
        // True when the account already lists at least one vehicle, which sends the fragment to
        // the garage rather than the download screen.
        return !getAccountManager().getVehicleList().isEmpty();
    }

    public final VehicleListAdapter getAdapter() {
        return adapter;
    }

    public final io.reactivex.subjects.Subject getVehicleCarouselState() {
        return (io.reactivex.subjects.Subject) vehicleCarouselState.getValue();
    }

    public final io.reactivex.disposables.Disposable getSubscription() {
        return subscription;
    }

    public final LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }

    public final ManualRepository getManualStore() {
        ManualRepository manualRepository = manualStore;
        if (manualRepository != null) {
            return manualRepository;
        }
        // Throws when injection has not set manualStore.
        Intrinsics.throwUninitializedPropertyAccessException("manualStore");
        return null;
    }

    public final List<Manual> getSelectedVehicles() {
        return adapter.getSelectedVehicles();
    }

    public final List<Manual> getAllVehicles() {
        return adapter.getAllVehicles();
    }
}

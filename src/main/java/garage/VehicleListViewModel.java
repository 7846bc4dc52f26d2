/*
 * Backs the garage screen's list of vehicle cards as a data-binding observable. setVehicleList
 * rebuilds the cards from a list of VINs and links each ManualDownloadViewModel to the shared
 * stores, the update request manager, and two function objects that call back into
 * onRemoveContentClicked and onDeleteVehicleClicked. Those handlers ask the host, through
 * onShowDeleteConfirmation, to confirm, and pass along an action that clears the card's manual
 * data or also calls activateVehicle. Separately, observeUpdates counts begin and end flags from
 * the update-in-progress subject; that count drives the header color, update status and whether
 * the owners manual opens. The edit-mode flag is pushed to the list adapter and to the selection
 * listener.
 */
package garage;

import account.AccountManager;

import app.guide.VehicleData;

import app.account.DataStore;
import app.account.ManualRepository;

import app.brand.strings.BrandStrings;

import kotlin.collections.CollectionsKt;

import app.core.CustomerRepository;

import app.download.DownloadManager;

import app.portal.FeatureToggles;

import metadata.MetadataDownloader;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.subjects.Subject;
import io.reactivex.subjects.BehaviorSubject;

import vehicle.manual.ListAdapter;
import vehicle.manual.ManualDownloadViewModel;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableArrayList;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sysalio.driversguide.DriversGuideApplication;
import com.sysalio.driversguide.R;
import com.sysalio.driversguide.ui.account.policy.PolicyAcceptanceActivity;
import com.sysalio.driversguide.ui.newownersmanual.NewOwnersManualActivity;
import com.sysalio.driversguidecore.model.api.account.Vehicle;
import com.sysalio.driversguidecore.model.data.Manual;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;

public final class VehicleListViewModel extends BaseObservable {

	private final AccountManager accountManager;
	private final Context context;
	private final ManualRepository manualStore;
	private final DataStore bookmarkStore;
	private final MetadataDownloader metadataDownloader;
	private final UpdateRequestManager updateRequestManager;
	private final DownloadManager downloadManager;
	private final CustomerRepository customerStore;
	/**
	 * Called with a title, a message and a Function0 that does the removal; running that function
	 * is left to the host.
	 */
	private final Function3 onShowDeleteConfirmation;
	/**
	 * Runs after accountManager.activateVehicle completes for a deleted vehicle.
	 */
	private final Function0 onVinsChanged;
	/**
	 * One subject is shared by every card as its active-manual selection.
	 */
	private final BehaviorSubject selectionSubject = BehaviorSubject.create();
	private final ListAdapter listState = new ListAdapter();
	/**
	 * Must be set, as LongClickListenerSetter does, before onLongClick runs, or
	 * getLongClickListener throws.
	 */
	public View.OnLongClickListener longClickListener;
	/**
	 * Holds VehicleData.BrandCode items that setVehicleList matches by VIN; set it first, or new
	 * cards get a null brand code.
	 */
	private List ownedVehicles = CollectionsKt.emptyList();
	private boolean expanded;
	private final ObservableArrayList<ManualDownloadViewModel> vehicles =
			new ObservableArrayList();
	private Function1 selectionListener;
	// Number of manual update requests currently in progress.
	private int activeRequestCount = 0;
	/**
	 * Set by markUpdatePending and cleared by onUpdateFinished only when no request is active.
	 */
	private boolean updatePending;

	public VehicleListViewModel(Context mContext,
			ManualRepository manualStore,
			DataStore bookmarkStore,
			MetadataDownloader metadataDownloader,
			UpdateRequestManager updateRequestManager,
			DownloadManager downloadManager,
			CustomerRepository customerStore,
			AccountManager accountManager,
			Function3 onShowDeleteConfirmation,
			Function0 onVinsChanged
	) {
		super();

		Intrinsics.checkNotNullParameter(mContext, "mContext");
		Intrinsics.checkNotNullParameter(manualStore, "manualStore");
		Intrinsics.checkNotNullParameter(bookmarkStore, "bookmarkStore");
		Intrinsics.checkNotNullParameter(metadataDownloader, "metadataDownloader");
		Intrinsics.checkNotNullParameter(updateRequestManager, "updateRequestManager");
		Intrinsics.checkNotNullParameter(downloadManager, "downloadManager");
		Intrinsics.checkNotNullParameter(customerStore, "customerStore");
		Intrinsics.checkNotNullParameter(accountManager, "accountManager");
		Intrinsics.checkNotNullParameter(onShowDeleteConfirmation, "onShowDeleteConfirmation");
		Intrinsics.checkNotNullParameter(onVinsChanged, "onVinsChanged");
		this.context = mContext;
		this.manualStore = manualStore;
		this.bookmarkStore = bookmarkStore;
		this.metadataDownloader = metadataDownloader;
		this.updateRequestManager = updateRequestManager;
		this.downloadManager = downloadManager;
		this.customerStore = customerStore;
		this.accountManager = accountManager;
		this.onShowDeleteConfirmation = onShowDeleteConfirmation;
		this.onVinsChanged = onVinsChanged;
		DriversGuideApplication.Companion.getComponent(mContext).inject(this);
		activeRequestCount = 0;
		// Subscribes during construction; since the subject is a BehaviorSubject, a flag posted
		// earlier is counted at once.
		observeUpdates();
	}

	private void deleteVehicleFor(ManualDownloadViewModel viewModel) {
		// The manual data is cleared synchronously before the account call starts.
		clearManualDataFor(viewModel);
		Vehicle vehicle = viewModel.getVehicle();
		if (vehicle != null) {
			// The result arrives on the main thread: success runs onVinsChanged and failure is
			// logged by UpdateCountErrorLogger.
			accountManager
					.activateVehicle(vehicle)
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(() -> notifyVinsChanged(this),
							error -> dispatchUpdateError(UpdateCountErrorLogger.INSTANCE, error));
		}
	}

	private void observeUpdates() {
		// Counts active requests from true (begin) and false (end) flags. For example, the flags
		// true, true, false, false give counts 1 (status true posted), 2 (nothing posted), 1, and
		// 0 (status false posted). A stray false at zero is clamped to 0 and posts false again.
		final class ActiveRequestCounter extends Lambda
				implements Function1 {
			ActiveRequestCounter() {
				super(1);
			}
			public Object invoke(Object aBoolean) {
				updateActiveCount((Boolean) aBoolean);
				return Unit.INSTANCE;
			}
			public final void updateActiveCount(boolean beginning) {
				activeRequestCount += beginning ? 1 : -1;
				if (activeRequestCount < 0) {
					activeRequestCount = 0;
				}
				if (activeRequestCount == 0) {
					updateRequestManager.setUpdateStatus(false);
				} else if (beginning && activeRequestCount == 1) {
					updateRequestManager.setUpdateStatus(true);
				}
				// Binding property id 3 is notified for every flag, even when the count did not
				// change.
				notifyPropertyChanged(3);
			}
		}

		Function1 callback = new ActiveRequestCounter();
		Observable update = updateRequestManager.getUpdateInProgress();
		Consumer consumer = (value) -> dispatchUpdateValue(callback, value);
		Function1 errorCallback = UpdateCountErrorLogger.INSTANCE;
		Consumer onError = (value) -> dispatchUpdateError(errorCallback, value);
		update.subscribe(consumer, onError);
	}

	private static final void dispatchUpdateValue(Function1 callback, Object value) {
		Intrinsics.checkNotNullParameter(callback, "$tmp0");
		callback.invoke(value);
	}

	private static final void dispatchUpdateError(Function1 errorCallback, Object value) {
		Intrinsics.checkNotNullParameter(errorCallback, "$tmp0");
		errorCallback.invoke(value);
	}

	private static final void notifyVinsChanged(VehicleListViewModel this$0) {
		Intrinsics.checkNotNullParameter(this$0, "this$0");
		this$0.onVinsChanged.invoke();
	}

	/**
	 * Removes only the first card with this VIN; returning right after the remove also keeps the
	 * for-each loop from going on over a changed list, which would throw
	 * ConcurrentModificationException.
	 */
	private final void removeVehicleByVin(String vin) {
		for (ManualDownloadViewModel vehicle : vehicles) {
			if (Intrinsics.areEqual(vehicle.getVin(), vin)) {
				vehicles.remove(vehicle);
				return;
			}
		}
	}

	private final void openOwnersManual() {
		context.startActivity(NewOwnersManualActivity.Companion.createIntent(context));
	}

	/**
	 * Falls back to a placeholder Vehicle that carries only the VIN and a false flag when any of
	 * these holds: the VIN equals the brand string resource, there is no customer, the feature
	 * toggle is off, or the store has no vehicle for that VIN. Otherwise it returns the store's
	 * vehicle.
	 */
	private final Vehicle findVehicle(String vin) {
		Vehicle vehicle = null;
		String brandCode = context.getString(BrandStrings.getBrandResId$default(null, null, 3, null));
		Intrinsics.checkNotNullExpressionValue(brandCode, "getString(...)");
		if (Intrinsics.areEqual(vin, brandCode)
				|| customerStore.getCustomer() == null
				|| !FeatureToggles.instance.isEnabled()
				|| customerStore.getVehicle(vin) == null) {
			vehicle = new Vehicle(null, null, vin, null, null, Boolean.FALSE, null, null);
		} else {
			vehicle = customerStore.getVehicle(vin);
		}
		return vehicle;
	}

	private final void clearManualDataFor(ManualDownloadViewModel viewModel) {
		String vin = viewModel.getVin();
		if (vin != null) {
			// Blocks the calling thread until the store answers; only a stored manual leads to
			// removing its bookmarks and then the manual itself.
			if (Intrinsics.areEqual(manualStore.hasManualWithVin(vin).blockingGet(), Boolean.TRUE)) {
				bookmarkStore.removeAllForVin(vin);
				manualStore.removeManualByVin(context, vin);
				// The card forgets the deleted manual, so that its update downloads the manual again.
				viewModel.loadManual();
			}
			// The card leaves the list only for a brand-name VIN or when the feature toggle is
			// off; otherwise it stays and shows no manual.
			if (BrandStrings.isBrandName(context, vin) || !FeatureToggles.instance.isEnabled()) {
				removeVehicleByVin(vin);
			}
		}
		// The adapter refreshes in every case, including a null VIN.
		getAdapterHelper().refresh();
	}

	public Subject<Object> getSelectionSubject() {
		return selectionSubject;
	}

	/** The add-manual button hides in edit mode (0 VISIBLE, 8 GONE; notified as 4). */
	public int getFabVisibility() {
		return expanded ? 8 : 0;
	}

	public int getBackgroundColor() {
		// The header turns to the updating color while any request is active.
		int id = hasActiveRequests() ? R.color.header_background_updating : R.color.white;
		return ContextCompat.getColor(context, id);
	}

	public View.OnLongClickListener getLongClickListener() {
		View.OnLongClickListener onLongClickListener = longClickListener;
		if (onLongClickListener != null) {
			return onLongClickListener;
		} else {
			// Throws an UninitializedPropertyAccessException when no listener is set, so the
			// return after it is never reached.
			Intrinsics.throwUninitializedPropertyAccessException("mLongClickListener");
			return null;
		}
	}

	public final ListAdapter getAdapterHelper() {
		return listState;
	}

	public ObservableArrayList getVehicles() {
		return vehicles;
	}

	public List getOwnedVehicles() {
		return ownedVehicles;
	}

	/**
	 * Returns whether there are active requests for manual updates.
	 */
	public boolean hasActiveRequests() {
		return activeRequestCount > 0;
	}

	/**
	 * Whether an update is pending.
	 */
	public boolean isUpdatePending() {
		return updatePending;
	}

	// Vehicle queries
	public boolean hasVehicles() {
		// The store reads all manuals when it is built, so there is no loading state to wait for.
		return !vehicles.isEmpty();
	}

	public boolean isEmptyState() {
		return vehicles.isEmpty();
	}

	public boolean isExpanded() {
		return expanded;
	}

	public int getLoadingVisibility() {
		// Follows the same rule as the add-manual button: gone in edit mode and visible otherwise.
		return expanded ? 8 : 0;
	}

	public final RecyclerView.LayoutManager createLayoutManager() {
		return new LinearLayoutManager(context);
	}

	// Callbacks / actions

	public final void openPolicyAcceptance() {
		context.startActivity(PolicyAcceptanceActivity.Companion.createIntent(context));
	}

	public final void onOwnersManualClicked() {
		// Taps are ignored while any update request is active.
		if (!hasActiveRequests()) {
			openOwnersManual();
		}
	}

	public final boolean onLongClick(View button) {
		Intrinsics.checkNotNullParameter(button, "button");
		View.OnLongClickListener longClickListener = getLongClickListener();
		return longClickListener.onLongClick(button);
	}

	public final void toggleExpanded() {
		setExpanded(!expanded);
	}

	public final void setExpanded(boolean value) {
		expanded = value;
		// The adapter takes the new state before property 4 is notified and the selection listener
		// is called with it.
		listState.setExpanded(expanded);
		listState.refresh();
		notifyPropertyChanged(4);
		Function1 callback = selectionListener;
		if (callback != null) {
			callback.invoke(expanded);
		}
	}

	public final void onDeleteVehicleClicked(ManualDownloadViewModel viewModel) {
		Intrinsics.checkNotNullParameter(viewModel, "viewModel");
		Function3 confirmationHandler = onShowDeleteConfirmation;
		String string = context.getString(R.string.vehicle_delete_dialog_title);
		Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
		final class DeleteVehicleAction extends Lambda
				implements Function0 {
			DeleteVehicleAction() {
				super(0);
			}
			public final void deleteVehicle() {
				deleteVehicleFor(viewModel);
			}
			public Object invoke() {
				deleteVehicle();
				return Unit.INSTANCE;
			}
		}

		// The delete-vehicle dialog gets an empty message; its action runs deleteVehicleFor for
		// this card.
		confirmationHandler.invoke(
				string, "",
				new DeleteVehicleAction()
		);
	}

	public final void onRemoveContentClicked(ManualDownloadViewModel viewModel) {
		Intrinsics.checkNotNullParameter(viewModel, "viewModel");
		boolean pendingDownload = viewModel.hasPendingDownload();
		String message;
		// A pending download makes the message the brand summary text; otherwise the message stays
		// empty.
		if (pendingDownload) {
			message = app.portal.BrandStrings.getBrandSummaryWithDefaults(context, null, 2, null);
		} else {
			if (pendingDownload) {
				throw new NoWhenBranchMatchedException();
			}
			message = "";
		}
		Function3 confirmationHandler = onShowDeleteConfirmation;
		String string = context.getString(R.string.manual_delete_dialog_title);
		Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
		final class RemoveContentAction extends Lambda
				implements Function0 {
			RemoveContentAction() {
				super(0);
			}
			public final void removeContent() {
				removeManualData(VehicleListViewModel.this, viewModel);
			}
			public Object invoke() {
				removeContent();
				return Unit.INSTANCE;
			}
		}
		confirmationHandler.invoke(
				string, message,
				new RemoveContentAction()
		);
	}

	public final void onUpdateFinished() {
		// Only when no request is active does this clear the pending flag and post one tick to
		// pendingUpdates; with requests still running nothing changes.
		if (activeRequestCount == 0) {
			updatePending = false;
			updateRequestManager.incrementPendingUpdates();
		}
	}

	public final void setSelectionListener( Function1<? super Boolean, Unit> value) {
		this.selectionListener = value;
	}

	public final void setOwnedVehicles(List vehicles) {
		Intrinsics.checkNotNullParameter(vehicles, "vehicles");
		// Stored by reference and read by the next setVehicleList.
		ownedVehicles = vehicles;
	}

	public final void setVehicleList(List manualVins) {
		Intrinsics.checkNotNullParameter(manualVins, "manualVins");
		// Old cards are detached before the list is cleared and new cards are built.
		for (ManualDownloadViewModel old : vehicles) {
			old.detach();
		}
		vehicles.clear();
		ArrayList m = new ArrayList();
		// Blocks until the store returns all manuals, and collects their VINs so that cards can be
		// ordered.
		for (Iterator iterator = ((List) manualStore.observeAllManuals().blockingGet()).iterator(); iterator.hasNext();) {
			Object element = iterator.next();
			m.add(((Manual) element).getVin());
		}

		ArrayList others = new ArrayList();
		ArrayList vehicleVM = new ArrayList();
		for (Iterator iterator2 = manualVins.iterator(); iterator2.hasNext() ;) {
			String vin = (String) iterator2.next();

			// A linear search that returns the first owned vehicle with this VIN, or null; each
			// element is cast to VehicleData.BrandCode.
			Iterator iterator = ownedVehicles.iterator();
			Object found;
			while (true) {
				if (!iterator.hasNext()) {
					found = null;
					break;
				}
				found = iterator.next();
				if (Intrinsics.areEqual(((VehicleData.BrandCode) found).getVin(),
						vin)) {
					break;
				}
			}
			VehicleData.BrandCode vehicle = (VehicleData.BrandCode) found;
			ManualDownloadViewModel manualDownloadViewModel =
					new ManualDownloadViewModel(
							context,
							accountManager,
							new RemoveContentClickBinding(this),
							new DeleteVehicleClickBinding(this)
			);
			manualDownloadViewModel.setManualStore(manualStore);
			manualDownloadViewModel.setVin(vin);
			manualDownloadViewModel.setBrandCode(vehicle);
			manualDownloadViewModel.setActiveManualSelection(selectionSubject);
			manualDownloadViewModel.setMetadataDownloader(metadataDownloader);
			manualDownloadViewModel.attachUpdateRequestManager(updateRequestManager);
			manualDownloadViewModel.setDownloadManager(downloadManager);
			manualDownloadViewModel.setVehicle(findVehicle(vin));
			// Cards whose VIN has a stored manual come first, each group in input order. For
			// example, VINs A, B, C with a stored manual only for C give C, A, B. A VIN given
			// twice yields two cards.
			if (m.contains(vin)) {
				vehicleVM.add(manualDownloadViewModel);
			} else {
				others.add(manualDownloadViewModel);
			}
		}
		vehicles.addAll(vehicleVM);
		vehicles.addAll(others);
		// The adapter receives the same observable list instance, so it sees later changes to
		// vehicles.
		getAdapterHelper().setItems(vehicles);
		this.listState.refresh();

	}

	/*
	 * Stores a flag signaling an update is needed.
	 */
	public final void markUpdatePending() {
		updatePending = true;
	}

	public static final void removeManualData(VehicleListViewModel listViewModel, ManualDownloadViewModel viewModel) {
		listViewModel.clearManualDataFor(viewModel);
	}

	public static final void deleteVehicle(VehicleListViewModel listViewModel, ManualDownloadViewModel viewModel) {
		listViewModel.deleteVehicleFor(viewModel);
	}

	public static final int getActiveRequestCount(VehicleListViewModel listViewModel) {
		return listViewModel.activeRequestCount;
	}

	public static final UpdateRequestManager getUpdateRequestManager(VehicleListViewModel vehicleListViewModel) {
		return vehicleListViewModel.updateRequestManager;
	}

	public static final void setActiveRequestCount(VehicleListViewModel viewModel, int i) {
		// Sets the count directly, without the clamping or status posts that the counter in
		// observeUpdates performs.
		viewModel.activeRequestCount = i;
	}

}

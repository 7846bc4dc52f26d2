/*
 * Screen where the user picks which vehicles to keep and adds them to the account. newInstance
 * puts the manuals' VINs into the arguments and sets the navigator, and the lazily built
 * VehicleSelectionViewModel reads those VINs on first use to fill the list. The action button
 * either saves the checked vehicles or first asks to delete the unchecked ones. Saving shows a
 * loading dialog, and the view model's add-vehicles state subject then decides whether to go home
 * after a short delay or just close that dialog. The view-level subscription is disposed in
 * onDestroyView and the view model's in onDestroy.
 */
package app.vehicleselection;

import app.binding.CardListBindingBase;
import s2.DialogResult;
import app.download2.DownloadFragment;
import app.guide.BaseFragment;
import app.guide.NavigationHost;
import app.home.viewmodel.LoadingDialogFragment;

import com.sysalio.driversguide.ui.garage.GarageActivity;
import com.sysalio.driversguidecore.model.data.Manual;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class VehicleSelectionFragment extends BaseFragment {

    /**
     * Static holder for the newInstance factory.
     */
    public static final VehicleSelectionFragment.Companion Companion = new VehicleSelectionFragment.Companion((DefaultConstructorMarker)null);


    /**
     * Set in onCreateView; reading it before then throws an uninitialized-property exception.
     */
    private CardListBindingBase binding;

    /**
     * Set only through newInstance or setNavigator and not kept in the arguments, so an instance
     * built any other way throws from getNavigator.
     */
    public NavigationHost navigator;

    /**
     * Subscription to the add-vehicles state, made in onViewCreated and disposed in onDestroyView.
     */
    private io.reactivex.disposables.Disposable subscription;

    private final Lazy viewModel;


    public VehicleSelectionFragment() {
        // Built on the first getViewModel call, which first happens in onCreateView. The arguments
        // must be set by then, or vins is null and no manuals are looked up.
        this.viewModel = LazyKt.lazy(new Function0() {
            public final VehicleSelectionViewModel invoke() {
                Bundle arguments = VehicleSelectionFragment.this.getArguments();
                ArrayList vins = arguments != null?arguments.getStringArrayList("vins key"):null;
                return new VehicleSelectionViewModel(VehicleSelectionFragment.this.getContext(), vins);
            }
        });
    }

    // Accessor used by HomeRedirectHandler
    public static final void dismissLoading(VehicleSelectionFragment fragment) {
        fragment.dismissLoadingDialog();
    }

    private final void onActionButtonClick() {
        // getAllVehicles holds the unchecked rows: if any exist, the user confirms deleting them
        // first; with every row checked, saving starts straight away.
        if (!this.getViewModel().getAllVehicles().isEmpty()) {
            this.showDeleteConfirmationDialog();
        } else {
            this.showLoadingDialog();
            this.getViewModel().saveSelectedVehicles();
        }
    }

    private final void showDeleteConfirmationDialog() {
        Context context = this.getContext();
        Dialog dialog;
        if (context != null) {
            dialog = new AlertDialog.Builder(context, 2131951618).setMessage(2131886233)
                    .setPositiveButton(2131886169, (dialogInterface, which) -> onDeleteConfirmed())
                    .setNegativeButton(2131886177, (dialogInterface, which) -> dialogInterface.dismiss())
                    .create();
        } else {
            // With no context there is no dialog, and the click has no effect.
            dialog = null;
        }
        if (dialog != null) {
            dialog.show();
        }
    }

    private final void onDeleteConfirmed() {
        // Nothing checked: delete every vehicle in the list, then go to the garage if the account
        // already has vehicles, or to a fresh download screen if not.
        if (this.getViewModel().getSelectedVehicles().isEmpty()) {
            this.getViewModel().deleteSelectedVehicles();
            if (this.getViewModel().hasSavedVehicles()) {
                this.startActivity(GarageActivity.Companion.createIntent(this.getContext()));
                Activity activity = this.getActivity();
                if (activity != null) {
                    // Finishing the host activity keeps the back button from returning to this
                    // screen.
                    activity.finish();
                }
            } else {
                DownloadFragment downloadFragment = DownloadFragment.Factory.newInstance(true);
                this.getNavigator().addFragment(downloadFragment);
            }
        } else {
            // Some rows checked: save them. The unchecked ones are deleted later by
            // HomeRedirectHandler once a positive result arrives.
            this.showLoadingDialog();
            this.getViewModel().saveSelectedVehicles();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This fragment's subscription may be null: it exists only after onViewCreated.
        io.reactivex.disposables.Disposable stateSubscription = this.subscription;
        if(stateSubscription != null) {
            stateSubscription.dispose();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The view model's subscription may be null: it has none when no VINs were given.
        io.reactivex.disposables.Disposable viewModelSubscription = this.getViewModel().getSubscription();
        if(viewModelSubscription != null) {
            viewModelSubscription.dispose();
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        CardListBindingBase binding = this.binding;
        if(binding == null)
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        binding.actionButton.setOnClickListener(clickedView -> onActionButtonClick());
        io.reactivex.disposables.Disposable previousSubscription = this.subscription;
        if(previousSubscription != null && previousSubscription.isDisposed()) {
            previousSubscription.dispose();
        }

        io.reactivex.Observable carouselState = this.getViewModel().getVehicleCarouselState();
        Function1 stateHandler = new Function1() {
            public Object invoke(Object result) {
                this.invoke((DialogResult)result);
                return Unit.INSTANCE;
            }

            public final void invoke(DialogResult it) {
                // Positive result: wait 800 ms on an io thread, then run HomeRedirectHandler on
                // the main thread, which deletes the unchecked vehicles and restarts home.
                if(it.isPositive()) {
                    io.reactivex.Observable timer = io.reactivex.Observable.timer(800L, TimeUnit.MILLISECONDS).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
                    Function1 redirect = new HomeRedirectHandler(VehicleSelectionFragment.this);
                    timer.subscribe(value -> redirect.invoke(value));
                } else if(it.isNegative()) {
                    VehicleSelectionFragment.dismissLoading(VehicleSelectionFragment.this);
                }

            }
        };
        // Overwrites the field each time the view is created again.
        this.subscription = carouselState.subscribe(value -> stateHandler.invoke(value));
    }

    private final void showLoadingDialog() {
        // The dialog receives the same state subject; dismissLoadingDialog finds it by the tag
        // given here.
        LoadingDialogFragment.companion.newInstance(2131886115, 2131886623,
                this.getViewModel().getVehicleCarouselState()).show(this.getParentFragmentManager(), "loading tag");
    }

    private final void dismissLoadingDialog() {
        Fragment fragment = this.getParentFragmentManager().findFragmentByTag("loading tag");
        DialogFragment loadingDialog;
        // A missing tag or a fragment of another type is left alone.
        if(fragment instanceof LoadingDialogFragment) {
            loadingDialog = (LoadingDialogFragment) fragment;
        } else {
            loadingDialog = null;
        }

        if(loadingDialog != null) {
            loadingDialog.dismiss();
        }

    }

    public final NavigationHost getNavigator() {
        NavigationHost navigator = this.navigator;
        if (navigator == null)
            Intrinsics.throwUninitializedPropertyAccessException("navigator");
        return navigator;
    }

    public final VehicleSelectionViewModel getViewModel() {
        // The first call creates the view model, and later calls return the same instance for this
        // fragment's life.
        return (VehicleSelectionViewModel)viewModel.getValue();
    }

    public final void setNavigator(NavigationHost navigator) {
        Intrinsics.checkNotNullParameter(navigator, "<set-?>");
        this.navigator = navigator;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        ViewDataBinding inflated = DataBindingUtil.inflate(inflater, 2131558496, container, false);
        Intrinsics.checkNotNullExpressionValue(inflated, "inflate(...)");
        this.binding = (CardListBindingBase)inflated;
        CardListBindingBase binding = this.binding;
        if(binding == null)
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        // This call creates the lazy view model, and the layout binds to it.
        binding.setCardListModel(this.getViewModel());
        CardListBindingBase binding2 = this.binding;
        if(binding2 == null)
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        return binding2.getRoot();
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }

        /**
         * Maps each manual to its VIN, in order, into the "vins key" argument the lazy view model
         * reads. An empty list gives an empty VIN list, not null, so a lookup still runs.
         */
        public final VehicleSelectionFragment newInstance(List manualsNotInAccount, NavigationHost navigator) {
            Intrinsics.checkNotNullParameter(manualsNotInAccount, "manualsNotInAccount");
            Intrinsics.checkNotNullParameter(navigator, "navigator");
            VehicleSelectionFragment fragment = new VehicleSelectionFragment();
            Bundle bundle = new Bundle();
            ArrayList vins = new ArrayList();

            for (Object element : manualsNotInAccount) {
                Manual manual = (Manual) element;
                String vin = manual.getVin();
                vins.add(vin);
            }

            bundle.putStringArrayList("vins key", vins);
            fragment.setArguments(bundle);
            fragment.setNavigator(navigator);
            return fragment;
        }
    }

}

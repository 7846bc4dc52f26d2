/*
 * Inflates the exterior 360 layout bound to the view model and, when a view model is present,
 * starts two separate loads from the injected manual store. The first manual's entry becomes the
 * view model's entry, and the animations entry becomes its alternate entry. Each load logs a
 * failure instead of passing it on. The view model has to be bound through the Companion factory
 * before onCreateView, and onCreate must inject the store first, since getManualStore throws
 * without it.
 */
package com.sysalio.driversguide.ui.home.illustration.smartview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import io.reactivex.Single;

import app.binding.AbstractHotspotBinding;

import io.reactivex.functions.Consumer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.account.ManualRepository;

import timber.log.Timber;

import com.sysalio.driversguide.DriversGuideApplication;
import com.sysalio.driversguide.R;
import com.sysalio.driversguidecore.model.data.PictureSearchEntry;

/**
 * A fragment showing the smartview picture. Picture search entries loaded from the manual store
 * are passed on to the view model.
 */
public final class SmartViewPictureFragment extends Fragment {

	/**
	 * Factory that binds the view model before the fragment is attached.
	 */
	public static final Companion factory = new Companion(null);

	/**
	 * Public so the injector can assign it.
	 */
	public ManualRepository mManualStore;
	private Smartview360ViewModel mViewModel;

	/**
	 * Static route to the private setter, used by Companion.newInstance.
	 */
	public static final void bindViewModel(SmartViewPictureFragment receiver,
			Smartview360ViewModel viewModel) {
		receiver.setViewModel(viewModel);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Injects before onCreateView, which reads the store.
		DriversGuideApplication.Companion.from(requireContext()).inject(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle data) {
		Intrinsics.checkNotNullParameter(inflater, "inflater");
		AbstractHotspotBinding binding = DataBindingUtil.inflate(
				inflater, R.layout.fragment_exterior_360_view, container, false);
		// The binding receives the view model even when it is null, but both loads below run only
		// when it is set.
		binding.setViewModel(mViewModel);
		Smartview360ViewModel viewModel = mViewModel;
		if (viewModel != null) {
			// Its result goes to setEntry; a failure is only logged.
			Single firstManuals = getManualStore().loadFirstManual();
			Function1 onEntry = new Function1<PictureSearchEntry, Unit>() {
				@Override
				public Unit invoke(PictureSearchEntry entry) {
					viewModel.setEntry(entry);
					return Unit.INSTANCE;
				}
			};
			Consumer firstConsumer = (x) -> forwardFirstResult(onEntry, x);
			Function1 logError = new Function1<Throwable, Unit>() {
				@Override
				public Unit invoke(Throwable error) {
					Timber.Forest.e(error, "Failed to find picture search entry");
					return Unit.INSTANCE;
				}
			};
			firstManuals.subscribe(firstConsumer, (x) -> forwardSecondResult(logError, x));
			// Loaded separately from the first manual; its entry goes to setAltEntry, with its own
			// error logger.
			Single panoramas = getManualStore().loadAnimations();
			Function1 onAlternate = new Function1<PictureSearchEntry, Unit>() {
				@Override
				public Unit invoke(PictureSearchEntry entry) {
					viewModel.setAltEntry(entry);
					return Unit.INSTANCE;
				}
			};
			Consumer alternateConsumer = (x) -> forwardThirdResult(onAlternate, x);
			Function1 alternateLogError = new Function1<Throwable, Unit>() {
				@Override
				public Unit invoke(Throwable error) {
					Timber.Forest.e(error, "Failed to find picture search entry");
					return Unit.INSTANCE;
				}
			};
			panoramas.subscribe(alternateConsumer, (x) -> forwardFourthResult(alternateLogError, x));
		}
		return binding.getRoot();
	}

	/**
	 * These four forwarders only unwrap the Kotlin function, so a Function1 can be passed where an
	 * Consumer or error handler is expected.
	 */
	private static final void forwardFirstResult(Function1 callback, Object o) {
		Intrinsics.checkNotNullParameter(callback, "$tmp0");
		callback.invoke(o);
	}

	private static final void forwardSecondResult(Function1 callback, Object o) {
		Intrinsics.checkNotNullParameter(callback, "$tmp0");
		callback.invoke(o);
	}

	private static final void forwardThirdResult(Function1 callback, Object o) {
		Intrinsics.checkNotNullParameter(callback, "$tmp0");
		callback.invoke(o);
	}

	private static final void forwardFourthResult(Function1 callback, Object o) {
		Intrinsics.checkNotNullParameter(callback, "$tmp0");
		callback.invoke(o);
	}

	/**
	 * Returns the injected store; the exception call always throws, so null is never returned.
	 */
	public final ManualRepository getManualStore() {
		ManualRepository manualStore = mManualStore;
		if (manualStore != null) {
			return manualStore;
		}
		Intrinsics.throwUninitializedPropertyAccessException("mManualStore");
		return null;
	}

	private final void setViewModel(Smartview360ViewModel viewModel) {
		mViewModel = viewModel;
	}

	public static final class Companion {
		public Companion(DefaultConstructorMarker marker) {
			this();
		}

		private Companion() {
		}

		/**
		 * Rejects a null view model with an exception; the arguments bundle stays empty and the
		 * view model is held only in the field.
		 */
		public final SmartViewPictureFragment newInstance(Smartview360ViewModel viewModel) {
			Intrinsics.checkNotNullParameter(viewModel, "viewModel");
			SmartViewPictureFragment fragment = new SmartViewPictureFragment();
			fragment.setArguments(new Bundle());
			SmartViewPictureFragment.bindViewModel(fragment, viewModel);
			return fragment;
		}
	}
}

/*
 * Hosts the interior panorama. onCreate injects dependencies and builds the PanoramaController and
 * InteriorPanoramaPresenter, onCreateView binds the presenter into the layout, and the first
 * layout pass with a non-zero size configures the controller and loads a picture search entry for
 * both the presenter and the view model. The view model, start position and start index are read
 * in onCreate, so they must be set beforehand, as the Companion factory does. Resume, pause and
 * destroy map onto the controller's resume, pause and release, and touches from the activity go to
 * it unchanged.
 */
package com.sysalio.driversguide.ui.home.illustration.smartview;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import io.reactivex.Single;
import io.reactivex.SingleSource;

import rotation.InteriorCameraState;

import app.binding.PanoramaBinding;

import io.reactivex.disposables.Disposable;

import io.reactivex.functions.Consumer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.account.ManualRepository;

import panorama.PanoramaController;

import timber.log.Timber;

import com.sysalio.driversguide.DriversGuideApplication;
import com.sysalio.driversguide.R;
import com.sysalio.driversguidecore.model.data.PictureSearchEntry;
import com.sysalio.driversguidecore.model.data.PictureSearchHotspot;

/**
 * A Fragment containing the interior panorama of the car and its hotspots. Touch events are passed on to the
 * panorama manager, and hotspot interactions are forwarded to the view model.
 */
public final class PanoramaFragment extends Fragment
		implements Smartview360Activity.TouchDispatcher, Smartview360ViewModel.FavoriteListener {

	/**
	 * Factory holding the newInstance overloads that set the view model and optional start state
	 * before the fragment is attached.
	 */
	public static final Companion factory = new Companion(null);

	/**
	 * Kept after onCreateView so onViewCreated can reach the panorama container.
	 */
	private PanoramaBinding binding;
	/**
	 * Created in onCreate; every later use asserts it is non-null, so calls before onCreate throw.
	 */
	private PanoramaController plManager;
	private Smartview360ViewModel viewModel;
	private InteriorPanoramaPresenter controller;
	/**
	 * When null, onCreate uses the presenter constructor without start state, and startIndex is
	 * then ignored.
	 */
	private InteriorCameraState initialPosition;
	private int startIndex = -1;
	/**
	 * Subscription of the entry load started on first layout, disposed in onDestroyView so the
	 * entry callback stops once the view is gone.
	 */
	private Disposable disposable;
	/**
	 * Public so the injector can assign it; read through getManualStore.
	 */
	public ManualRepository mManualStore;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Context context = requireContext();
		Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
		// Injection runs first so mManualStore is set before the layout listener later reads it.
		DriversGuideApplication.Companion.from(context).inject(this);
		Context theContext = requireContext();
		this.plManager = new PanoramaController(theContext);
		Smartview360ViewModel model = viewModel;
		// Without a view model the presenter starts as not favorite.
		boolean favorite = model != null && model.isFavorite();
		InteriorPanoramaPresenter presenter;
		if (this.initialPosition != null) {
			PanoramaController panoramaController = plManager;
			Intrinsics.checkNotNull(panoramaController);
			InteriorCameraState position = this.initialPosition;
			presenter = new InteriorPanoramaPresenter(
					context, panoramaController, favorite, position, this.startIndex);
		} else {
			PanoramaController panoramaController = plManager;
			Intrinsics.checkNotNull(panoramaController);
			presenter = new InteriorPanoramaPresenter(context, panoramaController, favorite);
		}
		this.controller = presenter;
		// Registers the presenter as the view model's hotspot listener; without a view model this
		// link is skipped.
		if (viewModel != null) {
			Smartview360ViewModel model2 = viewModel;
			Intrinsics.checkNotNull(model2);
			model2.setHotspotListener(controller);
		}

		InteriorPanoramaPresenter presenterModel = controller;
		if (presenterModel != null) {
			// Clicks are forwarded only for a non-null hotspot, while focus changes are forwarded
			// with whatever hotspot arrives, null included; both read the view model at call time.
			presenterModel.setListener(
					new InteriorPanoramaPresenter.HotspotListener() {
						@Override
						public void onHotspotClicked(PictureSearchHotspot hotspot) {
							if (hotspot != null) {
								Smartview360ViewModel viewModel = PanoramaFragment.viewModelOf(PanoramaFragment.this);
								if (viewModel != null) {
									viewModel.openHotspot(hotspot);
								}
							}

						}

						@Override
						public void onHotspotFocusChanged(boolean focused, PictureSearchHotspot hotspot) {
							Smartview360ViewModel viewModel = PanoramaFragment.viewModelOf(PanoramaFragment.this);
							if (viewModel != null) {
								viewModel.updateHotspotState(focused, hotspot);
							}
						}
					});
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle data) {
		Intrinsics.checkNotNullParameter(inflater, "inflater");
		// Stored in the field because onViewCreated reads the panorama container from it.
		PanoramaBinding binding = this.binding = DataBindingUtil.inflate(
				inflater, R.layout.fragment_interior_panoramic_view, container, false);
		binding.setController(this.controller);
		View root = binding.getRoot();
		Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
		return root;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		Intrinsics.checkNotNullParameter(view, "view");
		RelativeLayout layout = binding.interiorPanoramaView;
		Intrinsics.checkNotNullExpressionValue(layout, "interiorPanoramaView");
		PanoramaLayoutListener listener = new PanoramaLayoutListener(layout, this);
		// Setup waits for a measured container, since applyLayout passes its measured width and
		// height to the presenter.
		layout.getViewTreeObserver().addOnGlobalLayoutListener(listener);
	}

	@Override
	public void onResume() {
		super.onResume();
		PanoramaController panoramaController = this.plManager;
		Intrinsics.checkNotNull(panoramaController);
		panoramaController.resume();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		Disposable disposable = this.disposable;
		if (disposable != null && !disposable.isDisposed()) {
			// Disposing here stops a pending entry load from reaching the presenter and view model
			// after the view is destroyed.
			disposable.dispose();
		}

	}

	@Override
	public void onPause() {
		PanoramaController panoramaController = this.plManager;
		Intrinsics.checkNotNull(panoramaController);
		panoramaController.pause();
		super.onPause();
	}

	@Override
	public void onDestroy() {
		PanoramaController panoramaController = this.plManager;
		Intrinsics.checkNotNull(panoramaController);
		panoramaController.release();
		super.onDestroy();
	}

	/**
	 * Landscape puts the presenter in compact mode. Sizes go to the presenter before the
	 * controller is attached to the same container, prepared, locked against rotation and zoom,
	 * and made active.
	 */
	private final void applyLayout(ViewGroup container) {
		InteriorPanoramaPresenter model = this.controller;
		if (model != null) {
			model.setCompact(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE);
		}

		model = this.controller;
		if (model != null) {
			model.setImageWidth(container.getMeasuredWidth());
		}

		model = this.controller;
		if (model != null) {
			model.setImageHeight(container.getMeasuredHeight());
		}

		PanoramaController panoramaController = this.plManager;
		Intrinsics.checkNotNull(panoramaController);
		panoramaController.attachTo(container);
		panoramaController = this.plManager;
		Intrinsics.checkNotNull(panoramaController);
		panoramaController.prepare();
		panoramaController = this.plManager;
		Intrinsics.checkNotNull(panoramaController);
		panoramaController.setRotatable(false);
		panoramaController = this.plManager;
		Intrinsics.checkNotNull(panoramaController);
		panoramaController.setZoomable(false);
		panoramaController = this.plManager;
		Intrinsics.checkNotNull(panoramaController);
		panoramaController.setActive(true);
	}

	/**
	 * Never null: falls back to a camera state of (0, 0, 0) when there is no presenter or it has
	 * no look-at.
	 */
	public final InteriorCameraState getInitialPosition() {
		InteriorCameraState state;
		InteriorPanoramaPresenter model = this.controller;
		if (model != null) {
			state = model.getLookAt();
		} else {
			state = null;
		}

		if (state == null) {
			state = new InteriorCameraState(0.0F, 0.0F, 0.0F);
		}

		return state;
	}

	/**
	 * Returns the presenter's zoom, or 1 when no presenter exists.
	 */
	public final int getCurrentIndex() {
		int value;
		InteriorPanoramaPresenter model = this.controller;
		if (model != null) {
			value = model.getZoom();
		} else {
			value = 1;
		}

		return value;
	}

	/**
	 * throwUninitializedPropertyAccessException always throws, so the null return is never
	 * reached; callers get the injected store or an exception.
	 */
	public final ManualRepository getManualStore() {
		ManualRepository manualStore = mManualStore;
		if (manualStore != null) {
			return manualStore;
		}
		Intrinsics.throwUninitializedPropertyAccessException("mManualStore");
		return null;
	}

	/**
	 * Enabling starts the presenter's rotation and disabling pauses it; without a presenter
	 * nothing happens.
	 */
	@Override
	public void onFavoriteChanged(boolean enabled) {
		InteriorPanoramaPresenter controller;
		if (enabled) {
			controller = this.controller;
			if (controller != null) {
				controller.startRotation();
			}
		} else {
			controller = this.controller;
			if (controller != null) {
				controller.pause();
			}
		}
	}

	/**
	 * Read only in onCreate, so setting it after onCreate has no effect.
	 */
	public final void setInitialPosition(InteriorCameraState position) {
		this.initialPosition = position;
	}

	/**
	 * Passed to the presenter only together with a non-null initial position.
	 */
	public final void setStartIndex(int index) {
		this.startIndex = index;
	}

	/**
	 * Read in onCreate for the favorite flag and listener link, and again by the hotspot and entry
	 * callbacks each time they run.
	 */
	public final void setViewModel(Smartview360ViewModel viewModel) {
		this.viewModel = viewModel;
	}

	/**
	 * Returns the controller's result as is; throws if onCreate has not created the controller
	 * yet.
	 */
	@Override
	public boolean dispatchTouch(MotionEvent motionEvent) {
		PanoramaController panoramaController = this.plManager;
		Intrinsics.checkNotNull(panoramaController);
		return panoramaController.handleTouch(motionEvent);
	}

	/**
	 * Resets the camera only when reset is true; with false nothing happens.
	 */
	public final void resumeRotation(boolean reset) {
		if (reset) {
			InteriorPanoramaPresenter model = this.controller;
			if (model != null) {
				model.resetCamera();
			}
		}

	}

	public static final class Companion {
		public Companion(DefaultConstructorMarker marker) {
			this();
		}

		private Companion() {
		}

		/**
		 * Arguments stay an empty bundle; the view model is held only in the field.
		 */
		public final PanoramaFragment newInstance(Smartview360ViewModel viewModel) {
			PanoramaFragment fragment = new PanoramaFragment();
			fragment.setArguments(new Bundle());
			fragment.setViewModel(viewModel);
			return fragment;
		}

		/**
		 * Builds on the first overload, then adds the start position and index that onCreate hands
		 * to the presenter.
		 */
		public final PanoramaFragment newInstance(
				Smartview360ViewModel viewModel, InteriorCameraState initialPosition, int index) {
			PanoramaFragment fragment = newInstance(viewModel);
			fragment.setInitialPosition(initialPosition);
			fragment.setStartIndex(index);
			return fragment;
		}
	}

	/**
	 * Static accessors that let the nested listener classes reach the fragment's private state.
	 */
	public static final Smartview360ViewModel viewModelOf(PanoramaFragment fragment) {
		return fragment.viewModel;
	}

	public static final InteriorPanoramaPresenter controllerOf(PanoramaFragment fragment) {
		return fragment.controller;
	}

	public static final void setDisposable(PanoramaFragment fragment, Disposable disposable) {
		fragment.disposable = disposable;
	}

	public static final void applyLayoutFor(PanoramaFragment fragment, ViewGroup container) {
		fragment.applyLayout(container);
	}

	/**
	 * Runs the one-time setup once the container has a size, then removes itself.
	 */
	public static final class PanoramaLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
		final ViewGroup group;
		final PanoramaFragment fragment;

		PanoramaLayoutListener(ViewGroup group, PanoramaFragment fragment) {
			this.group = group;
			this.fragment = fragment;
		}

		@Override
		public void onGlobalLayout() {
			int height = group.getMeasuredHeight();
			int width = group.getMeasuredWidth();
			// Set up the panorama once, as soon as the container has been measured
			if (height > 0 && width > 0) {
				PanoramaFragment.applyLayoutFor(this.fragment, group);
				PanoramaFragment panoramaFragment = this.fragment;
				// The listener itself is only a seed value: flatMap ignores it and switches to the
				// manual store's reload.
				Single source = Single.just(this);
				Function1 obtainManuals = new Function1<ViewTreeObserver.OnGlobalLayoutListener, SingleSource>() {
					@Override
					public SingleSource invoke(ViewTreeObserver.OnGlobalLayoutListener it) {
						return fragment.getManualStore().reloadManuals();
					}
				};
				Single panoramas = source.flatMap(
						(x) -> mapEvent(obtainManuals, x));
				// Each loaded entry goes to the presenter first, then becomes the view model's
				// selected entry.
				Function1 toEntry = new Function1<PictureSearchEntry, Unit>() {
					@Override
					public Unit invoke(PictureSearchEntry entry) {
						InteriorPanoramaPresenter controller = PanoramaFragment.controllerOf(fragment);
						if (controller != null) {
							controller.setEntry(entry);
						}

						Smartview360ViewModel model = PanoramaFragment.viewModelOf(fragment);
						if (model != null) {
							model.setSelectedEntry(entry);
						}
						return Unit.INSTANCE;
					}
				};
				Consumer entryConsumer = (x) -> forwardEntry(toEntry, x);
				Function1 logError = new Function1<Throwable, Unit>() {
					@Override
					public Unit invoke(Throwable error) {
						Timber.Forest.e(error, "Failed to find picture search entry");
						return Unit.INSTANCE;
					}
				};
				// The subscription is stored on the fragment so onDestroyView can dispose it.
				PanoramaFragment.setDisposable(panoramaFragment, panoramas.subscribe(
						entryConsumer, (x) -> forwardError(logError, x)));
				// Removal happens only inside the size check, so a pass with zero width or height
				// leaves the listener in place for the next layout.
				this.group.getViewTreeObserver().removeOnGlobalLayoutListener(this);
			}
		}

		/**
		 * Adapts a Kotlin function to the flatMap mapper by invoking it and casting its result to
		 * a SingleSource.
		 */
		private static SingleSource mapEvent(Function1 callback, Object p0) {
			Intrinsics.checkNotNullParameter(callback, "$tmp0");
			Intrinsics.checkNotNullParameter(p0, "p0");
			return (SingleSource) callback.invoke(p0);
		}

		/**
		 * These two adapt Kotlin functions to the RxJava success and error callbacks.
		 */
		private static void forwardEntry(Function1 callback, Object value) {
			Intrinsics.checkNotNullParameter(callback, "$tmp0");
			callback.invoke(value);
		}

		private static void forwardError(Function1 callback, Object value) {
			Intrinsics.checkNotNullParameter(callback, "$tmp0");
			callback.invoke(value);
		}
	}
}

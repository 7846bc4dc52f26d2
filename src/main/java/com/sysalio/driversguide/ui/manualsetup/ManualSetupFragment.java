/*
 * Runs a manual download on screen. On first creation it registers a download id with the download
 * manager, enqueues setup work for it, and keeps that id across recreation through saved state.
 * While started, it subscribes to the id's progress on the main thread and feeds a
 * ManualSetupProgress bound to the layout; the subscription is disposed in onStop and made again
 * in onStart. At progress 1000 it records the finish, releases the id, may add the vehicle's
 * manual to the account, and restarts at the home screen. On error it releases the id, shows a
 * retry dialog and reports the failure.
 */
package com.sysalio.driversguide.ui.manualsetup;

import account.AccountManager;

import analytics.event.EventDispatcher;
import analytics.event.ManualEvent;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;

import app.guide.BaseFragment;

import binding.ManualSetupBinding;

import com.sysalio.driversguide.DriversGuideApplication;
import com.sysalio.driversguide.ui.home.HomeActivity;
import com.sysalio.driversguidecore.model.data.ManualMetadata;
import com.sysalio.driversguidecore.util.OkHttpResponseException;

import app.brand.strings.AnalyticsEvent;
import app.brand.strings.BrandStrings;

import app.home.viewmodel.ErrorDialogFragment;

import app.download.DownloadManager;

import io.reactivex.disposables.Disposable;

import io.reactivex.functions.Consumer;

import idling.IdlingResourceCounter;

import java.io.Serializable;
import java.text.DateFormat;
import java.util.Date;
import java.util.UUID;

import javax.inject.Inject;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import logging.Logger;

import org.joda.time.base.BaseDateTime;

import app.account.ManualRepository;

import app.portal.FeatureToggles;

import viewmodel.ManualSetupProgress;

import app.animation.ManualSetupScheduler;

public final class ManualSetupFragment extends BaseFragment {
   /**
    * Read from the arguments in onCreate. When true, metadata may be null, the enqueued work gets
    * no vin or metadata, and download analytics are skipped.
    */
   private boolean migration;
   /**
    * Subscription to the current progress stream. It is disposed in onStop and cancelDownload but
    * never cleared, and each successful observeProgress replaces it.
    */
   private Disposable disposable;
   private ManualMetadata manualMetadata;
   @Inject
   public AccountManager accountManager;
   @Inject
   public DownloadManager downloadManager;
   /**
    * Id returned by DownloadManager.register for the running download. It is null before
    * registration, after cancelDownload, or when register returned null, and observeProgress does
    * nothing while it is null.
    */
   private UUID downloadUuid;
   /**
    * Set in onCreate from the arguments. A missing vin is stored as an empty string, so later null
    * checks on it do not fire after onCreate.
    */
   private String vin;
   @Inject
   public ManualSetupScheduler manualSetupWorkManager;
   @Inject
   public ManualRepository manualStore;
   /**
    * Created in onCreateView, so it is still null during the enqueue in onCreate. Every user
    * checks it for null first.
    */
   private ManualSetupProgress progressView;
   @Inject
   public IdlingResourceCounter idlingResourceCounter;
   public static final ManualSetupFragment.Companion Companion = new ManualSetupFragment.Companion((DefaultConstructorMarker)null);

   public ManualSetupFragment() {
      super();
   }

   /**
    * Returns the injected instance, or throws the uninitialized-property exception if injection in
    * onCreate has not run. The trailing return null is never reached; the getters below follow the
    * same pattern.
    */
   public final AccountManager getAccountManager() {
      AccountManager manager = this.accountManager;
      if (manager != null) {
         return manager;
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("accountManager");
         return null;
      }
   }

   public final DownloadManager getDownloadManager() {
      DownloadManager manager = this.downloadManager;
      if (manager != null) {
         return manager;
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("mDownloadManager");
         return null;
      }
   }

   public final IdlingResourceCounter getIdlingResourceCounter() {
      IdlingResourceCounter counter = this.idlingResourceCounter;
      if (counter != null) {
         return counter;
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("mIdlingResourceCounter");
         return null;
      }
   }

   public final ManualSetupScheduler getManualSetupWorkManager() {
      ManualSetupScheduler scheduler = this.manualSetupWorkManager;
      if (scheduler != null) {
         return scheduler;
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("mManualSetupWorkManager");
         return null;
      }
   }

   public final ManualRepository getManualStore() {
      ManualRepository store = this.manualStore;
      if (store != null) {
         return store;
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("mManualStore");
         return null;
      }
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Injection must come before enqueueDownload below, which reads the download manager and the
      // scheduler.
      DriversGuideApplication.Companion.get(this.requireContext()).inject(this);
      String argumentVin = this.requireArguments().getString("ManualSetupFragment.vin");
      this.vin = argumentVin == null ? "" : argumentVin;
      Bundle arguments = this.requireArguments();
      Intrinsics.checkNotNullExpressionValue(arguments, "requireArguments(...)");
      Serializable metadata;
      // API 33 and later use the typed lookup. Older versions drop any value that is not a
      // ManualMetadata, so a value of the wrong type ends as null.
      if (Build.VERSION.SDK_INT >= 33) {
         metadata = arguments.getSerializable("ManualSetupFragment.manualMetadata", ManualMetadata.class);
      } else {
         metadata = arguments.getSerializable("ManualSetupFragment.manualMetadata");
         if (!(metadata instanceof ManualMetadata)) {
            metadata = null;
         }
      }

      // Outside migration, metadata is required: a null throws here at once rather than later in
      // enqueueDownload or onCreateView.
      if (!this.requireArguments().getBoolean("ManualSetupFragment.migration", false)) {
         Intrinsics.checkNotNull(metadata);
      }
      this.manualMetadata = (ManualMetadata)metadata;
      this.migration = this.requireArguments().getBoolean("ManualSetupFragment.migration", false);
      // A fresh fragment starts a new download. A recreated one reuses the saved id instead of
      // registering again, so recreation does not start a second download.
      if (savedInstanceState == null) {
         this.enqueueDownload();
      } else {
         Serializable savedUuid;
         if (Build.VERSION.SDK_INT >= 33) {
            savedUuid = savedInstanceState.getSerializable("STATE_UUID", UUID.class);
         } else {
            savedUuid = savedInstanceState.getSerializable("STATE_UUID");
            if (!(savedUuid instanceof UUID)) {
               savedUuid = null;
            }
         }

         // If the saved state holds no id, downloadUuid stays null and onStart observes nothing.
         this.downloadUuid = (UUID)savedUuid;
      }

   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      ManualSetupBinding binding = (ManualSetupBinding)DataBindingUtil.inflate(inflater, 2131558479, container, false);
      Drawable fallbackImage = ContextCompat.getDrawable(this.requireContext(), 2131231094);
      DownloadManager manager = this.getDownloadManager();
      UUID uuid = this.downloadUuid;
      FragmentActivity activity = this.requireActivity();
      Intrinsics.checkNotNullExpressionValue(activity, "requireActivity(...)");
      Intrinsics.checkNotNull(fallbackImage);
      ManualMetadata metadata = this.manualMetadata;
      // Null metadata is accepted only in migration mode; otherwise this throws.
      if (metadata == null && !this.migration) {
         Intrinsics.throwUninitializedPropertyAccessException("mManualMetadata");
         metadata = null;
      }

      boolean isMigration = this.migration;
      // The progress model receives the id known at this point. On first creation that is the id
      // enqueued in onCreate, because progressView was still null when enqueueDownload ran.
      binding.setProgress(this.progressView = new ManualSetupProgress(manager, uuid, activity, fallbackImage, metadata, isMigration));
      View root = binding.getRoot();
      Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
      // A new listener is attached for each created view, so every new view gets one initial
      // scroll.
      root.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutListener(binding, root));
      return root;
   }

   @Override
   public void onSaveInstanceState(Bundle outState) {
      Intrinsics.checkNotNullParameter(outState, "outState");
      super.onSaveInstanceState(outState);
      // Saved so a recreated fragment can resume observing the same download. A null id is saved
      // as null.
      outState.putSerializable("STATE_UUID", (Serializable)this.downloadUuid);
   }

   @Override
   public void onStart() {
      super.onStart();
      // Subscribing here and disposing in onStop keeps progress updates from reaching the views
      // while the fragment is stopped.
      this.observeProgress();
   }

   @Override
   public void onStop() {
      super.onStop();
      // The disposable is not cleared here. The next onStart replaces it if an id still exists.
      Disposable currentDisposable = this.disposable;
      if (currentDisposable != null) {
         currentDisposable.dispose();
      }

   }

   /**
    * Ends the screen's hold on the current download: it stops observing, releases the id from the
    * manager, and clears the id both here and in the progress model. Each step is skipped when its
    * value is null.
    */
   private final void cancelDownload() {
      Disposable currentDisposable = this.disposable;
      if (currentDisposable != null) {
         currentDisposable.dispose();
      }

      UUID uuid = this.downloadUuid;
      if (uuid != null) {
         this.getDownloadManager().releaseFromUi(uuid);
      }

      this.downloadUuid = null;
      ManualSetupProgress progress = this.progressView;
      if (progress != null) {
         progress.setUuid((UUID)null);
      }

   }

   /**
    * Subscribes to the current id's progress. With no id, or no stream from the manager for that
    * id, no subscription is made and disposable keeps its previous value.
    */
   private final void observeProgress() {
      UUID uuid = this.downloadUuid;
      if (uuid != null) {
         Observable progressUpdates = this.getDownloadManager().getProgressObservable(uuid);
         if (progressUpdates != null) {
            // The callbacks update views, so delivery is moved to the main thread.
            Observable observedUpdates = progressUpdates.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());

            final class OnProgress extends Lambda implements Function1 {
               OnProgress() {
                  super(1);
               }

               @Override
               public Object invoke(Object value) {
                  this.onProgress(((Number)value).intValue());
                  return Unit.INSTANCE;
               }

               /**
                * Every value is shown first. Only the value 1000 triggers the completion steps
                * below.
                */
               public final void onProgress(int value) {
                  ManualSetupProgress progress = ManualSetupFragment.this.progressView;
                  if (progress != null) {
                     progress.updateProgress(value);
                  }

                  // a progress of 1000 marks the finished setup
                  if (value == 1000) {
                     // Must run before cancelDownload, because cancelDownload clears downloadUuid
                     // and trackDownloadFinished needs that id to look up the start time.
                     ManualSetupFragment.this.trackDownloadFinished();
                     ManualSetupFragment.this.cancelDownload();
                     ManualSetupFragment.this.getIdlingResourceCounter().release();
                     Context context = ManualSetupFragment.this.requireContext();
                     Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
                     String currentVin = ManualSetupFragment.this.vin;
                     String manualVin = null;
                     if (currentVin == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mVin");
                        currentVin = null;
                     }

                     // The vehicle is added to the account only when the vin is not a brand name
                     // and the feature toggle is enabled. Otherwise the manual lookup is skipped.
                     if (!BrandStrings.isBrandName(context, currentVin) && FeatureToggles.isEnabled()) {
                        ManualRepository store = ManualSetupFragment.this.getManualStore();
                        String storedVin = ManualSetupFragment.this.vin;
                        if (storedVin == null) {
                           Intrinsics.throwUninitializedPropertyAccessException("mVin");
                        } else {
                           manualVin = storedVin;
                        }

                        // The lookup runs asynchronously: a found manual goes to
                        // AddVehicleCallback and a failure goes to LogErrorCallback. The
                        // subscription is not kept, so the finish below does not wait for it.
                        Single manual = store.findManualByVin(manualVin);
                        Function1 addVehicle = new AddVehicleCallback(ManualSetupFragment.this);
                        Consumer onManual = o -> addVehicle.invoke(o);
                        Function1 logError = LogErrorCallback.INSTANCE;
                        manual.subscribe(onManual, o -> logError.invoke(o));
                     }

                     // Closes every activity of this task before home is opened.
                     ManualSetupFragment.this.requireActivity().finishAffinity();
                     Fragment fragment = ManualSetupFragment.this;
                     // a new task: the start's routing runs again and opens the new manual's home
                     fragment.startActivity(HomeActivity.Companion.createIntent(fragment.requireContext()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                  }

               }
            }

            Function1 onProgressCallback = new OnProgress();
            Consumer onNext = o -> onProgressCallback.invoke(o);

            final class OnError extends Lambda implements Function1 {
               OnError() {
                  super(1);
               }

               @Override
               public Object invoke(Object error) {
                  this.onError((Throwable)error);
                  return Unit.INSTANCE;
               }

               /**
                * Handles a failed progress stream. After an error the stream delivers nothing
                * more, so only a retry from the dialog subscribes again.
                */
               public final void onError(Throwable error) {
                  UUID failedUuid = ManualSetupFragment.this.downloadUuid;
                  // The start time is read before cancelDownload clears downloadUuid. With no id
                  // it falls back to 0.
                  long startTime = failedUuid != null ? ManualSetupFragment.this.getDownloadManager().getStartTime(failedUuid) : 0L;
                  ManualSetupFragment.this.cancelDownload();
                  Logger.INSTANCE.logError(error, "Error setting up manual");
                  // The dialog reports the user's choice through the parent fragment manager under
                  // the request key registered next, which routes it to onErrorDialogResult.
                  DialogFragment dialog = ErrorDialogFragment.companion.newInstanceForMessageId(2131886543, AnalyticsEvent.ManualSetupObserveProgress, true, "manual_setup_fragment_request_code");
                  FragmentManager manager = ManualSetupFragment.this.getParentFragmentManager();
                  ManualSetupFragment fragment = ManualSetupFragment.this;
                  manager.setFragmentResultListener("manual_setup_fragment_request_code", fragment, (requestKey, bundle) -> fragment.onErrorDialogResult(requestKey, bundle));
                  dialog.show(ManualSetupFragment.this.getParentFragmentManager(), "download_error");
                  // Failure analytics carry the elapsed milliseconds since the start, the current
                  // local date-time text, and the HTTP code as text for an
                  // OkHttpResponseException, such as "404". Any other error sends an empty code.
                  if (!ManualSetupFragment.this.migration) {
                     long duration = System.currentTimeMillis() - startTime;
                     String errorCode = error instanceof OkHttpResponseException ? String.valueOf(((OkHttpResponseException)error).getCode()) : "";
                     String timestamp = DateFormat.getDateTimeInstance().format(new Date());
                     Intrinsics.checkNotNull(timestamp);
                     EventDispatcher.instance.dispatch(new ManualEvent.ManualDownloadFailed(duration, timestamp, errorCode));
                  }

               }
            }

            Function1 onErrorCallback = new OnError();
            // Both handlers run on the main thread. Supplying an error handler keeps stream errors
            // out of the global error path.
            this.disposable = observedUpdates.subscribe(onNext, o -> onErrorCallback.invoke(o));
         }
      }

   }

   private final void onErrorDialogResult(String requestKey, Bundle bundle) {
      Intrinsics.checkNotNullParameter(requestKey, "requestKey");
      Intrinsics.checkNotNullParameter(bundle, "bundle");
      // Only results for this fragment's request key are handled, and any result code other than
      // -1 returns without action.
      if ("manual_setup_fragment_request_code".equals(requestKey)) {
         if (bundle.getInt("alert_dialog_result_code_key") != -1) {
            return;
         }

         // When retry is set, the bar is reset to 0 and a new download is registered and observed.
         // When it is not, the activity finishes.
         if (bundle.getBoolean("retry", false)) {
            ManualSetupProgress progress = this.progressView;
            if (progress != null) {
               progress.updateProgress(0);
            }

            this.enqueueDownload();
            this.observeProgress();
         } else {
            this.requireActivity().finish();
         }
      }

   }

   /**
    * Registers a new download id and enqueues setup work for it. If register returns null,
    * downloadUuid stays null and nothing is enqueued or observed.
    */
   private final void enqueueDownload() {
      UUID uuid = this.getDownloadManager().register();
      this.downloadUuid = uuid;
      if (uuid == null) {
         return;
      }

      // Migration work gets a null vin, null metadata and true as its last argument. Normal work
      // gets the vin and metadata with false.
      if (this.migration) {
         this.getManualSetupWorkManager().enqueue(uuid, (String)null, (ManualMetadata)null, true);
      } else {
         ManualSetupScheduler scheduler = this.getManualSetupWorkManager();
         String currentVin = this.vin;
         ManualEvent.ManualDownloadStarted started = null;
         if (currentVin == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mVin");
            currentVin = null;
         }

         ManualMetadata metadata = this.manualMetadata;
         if (metadata == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mManualMetadata");
            metadata = null;
         }

         scheduler.enqueue(uuid, currentVin, metadata, false);
         ManualMetadata releaseMetadata = this.manualMetadata;
         if (releaseMetadata == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mManualMetadata");
            releaseMetadata = null;
         }

         // ManualDownloadStarted is sent only when the metadata has both a release date and a code
         // model. The release date's epoch milliseconds become a java.util.Date.
         BaseDateTime releaseTime = releaseMetadata.getReleaseDate();
         if (releaseTime != null) {
            Date releaseDate = new Date(releaseTime.getMillis());
            ManualMetadata codeMetadata = this.manualMetadata;
            if (codeMetadata == null) {
               Intrinsics.throwUninitializedPropertyAccessException("mManualMetadata");
               codeMetadata = null;
            }

            String codeModel = codeMetadata.getCodeModel();
            if (codeModel != null) {
               started = new ManualEvent.ManualDownloadStarted(codeModel, releaseDate);
            }

            if (started != null) {
               EventDispatcher.instance.dispatch(started);
            }
         }
      }

      // During onCreate the view does not exist yet, so this returns early and the id reaches the
      // progress model through its constructor. On a retry, the existing model is updated here.
      ManualSetupProgress progress = this.progressView;
      if (progress == null) {
         return;
      }

      progress.setUuid(uuid);
   }

   /**
    * Skipped in migration mode. Otherwise it measures the time since the download started, for
    * example now 25,000 minus start 10,000 gives 15,000 ms. Once the selected manual loads, it
    * sends ManualDownloadFinished with that manual's description. An empty Maybe sends nothing,
    * and an error is only logged.
    */
   private final void trackDownloadFinished() {
      if (this.migration) {
         return;
      }

      long now = System.currentTimeMillis();
      UUID uuid = this.downloadUuid;
      long duration = now - (uuid != null ? this.getDownloadManager().getStartTime(uuid) : 0L);
      Maybe manual = this.getManualStore().getSelectedManual();
      Function1 describe = DescriptionMapper.INSTANCE;
      Maybe description = manual.map(o -> (String)describe.invoke(o));
      Function1 track = new DownloadTrackingCallback(duration);
      Consumer onDescription = o -> track.invoke(o);
      Function1 logError = TrackingErrorCallback.INSTANCE;
      description.subscribe(onDescription, o -> logError.invoke(o));
   }

   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }

      /**
       * Stores the vin and metadata under the keys onCreate reads. The metadata must be non-null
       * here, or onCreate throws.
       */
      public final ManualSetupFragment newInstance(String vin, ManualMetadata manualMetadata) {
         ManualSetupFragment fragment = new ManualSetupFragment();
         Bundle arguments = new Bundle();
         arguments.putString("ManualSetupFragment.vin", vin);
         arguments.putSerializable("ManualSetupFragment.manualMetadata", (Serializable)manualMetadata);
         fragment.setArguments(arguments);
         return fragment;
      }

      /**
       * Sets only the migration flag, so onCreate stores an empty vin and null metadata.
       */
      public final ManualSetupFragment newMigrationInstance() {
         ManualSetupFragment fragment = new ManualSetupFragment();
         Bundle arguments = new Bundle();
         arguments.putBoolean("ManualSetupFragment.migration", true);
         fragment.setArguments(arguments);
         return fragment;
      }
   }
}

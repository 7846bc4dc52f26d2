/*
 * Shows the subentries of one owners-manual entry, with a search entry above them. When the view
 * is created, it reads the entry uid and link target from its arguments and loads the entry, then
 * the link, through the injected repository into one holder. showSubentries then builds the list
 * and search view models, sets the title and subtitle, and binds both into the layout. The load
 * subscription is kept in a field so it can be disposed when the view is rebuilt or destroyed.
 * Activities started from the list go through the launcher registered in onCreate.
 */
package com.sysalio.driversguide.ui.home.toc.ownersmanual;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import app.binding.OwnersManualSubentriesBinding;

import app.account.ManualRepository;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.home.viewmodel.SearchEntryViewModel;
import app.home.viewmodel.TitleViewModel;

import ui.subentry.ActivityStarter;
import ui.subentry.SubentryListViewModel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.reactivex.Single;
import io.reactivex.SingleSource;

import com.sysalio.driversguide.DriversGuideApplication;
import com.sysalio.driversguidecore.model.data.ManualEntry;
import com.sysalio.driversguidecore.model.data.ManualLink;
import com.sysalio.driversguidecore.model.data.ManualEntryItem;

import com.sysalio.driversguidecore.ui.TableOfContentsItemType;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import okhttp3.OkHttpClient;

import app.guide.BaseFragment;

public final class OwnersManualSubentriesFragment extends BaseFragment {
   public static final OwnersManualSubentriesFragment.Factory FACTORY = new OwnersManualSubentriesFragment.Factory((DefaultConstructorMarker)null);
   @Inject
   public OkHttpClient viewModel;
   /**
    * Set in createContentView; every later read throws if it is still unset, so anything using it
    * must run after the view exists.
    */
   private OwnersManualSubentriesBinding binding;
   /**
    * Registered in onCreate and used by the ActivityStarter built in showSubentries.
    */
   private ActivityResultLauncher<Intent> resultLauncher;
   @Inject
   public ManualRepository mManualStore;
   /**
    * Request code of the last launch, -1 until one happens; it is only read when the result is
    * logged.
    */
   private int pendingRequestCode = -1;
   /**
    * The live entry-and-link load; it is disposed before it is replaced and when the view is
    * destroyed.
    */
   private Disposable subentriesSubscription;

   @Override
   protected boolean hasToolbar() {
      return true;
   }

   @Override
   protected void onBackPressed() {
      OwnersManualSubentriesBinding currentBinding = this.binding;
      if (currentBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("mBinding");
         currentBinding = null;
      }

      // The search entry gets the back press first; the default handling runs only if it declined it
      SearchEntryViewModel searchEntryViewModel = currentBinding.getSearchEntryViewModel();
      if (searchEntryViewModel == null || !searchEntryViewModel.onBackPressed()) {
         super.onBackPressed();
      }
   }

   @Override
   protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      // Keeps the typed binding so showSubentries can later set view models on it.
      ViewDataBinding inflated = DataBindingUtil.inflate(inflater, 2131558483, container, false);
      Intrinsics.checkNotNullExpressionValue(inflated, "inflate(...)");
      this.binding = (OwnersManualSubentriesBinding)inflated;
      // These are the arguments set by Factory.newInstance; a missing uid reads as 0 here, not -1.
      final String linkTarget = this.requireArguments().getString("manual_link_target");
      int entryUid = this.requireArguments().getInt("manual_entry_uid");
      // Loads the entry, then the link for the target, and shows both together
      Single entryStream = this.getManualStore().getManualAt(entryUid);
      final Function1 toSubentryData = new Function1<ManualEntry, SubentryManualData>() {
         @Override
         public SubentryManualData invoke(ManualEntry it) {
            // Each emitted entry gets a new holder; the link is added later by LinkBinder.
            SubentryManualData data = OwnersManualSubentriesFragment.this.new SubentryManualData();
            data.setEntry(it);
            return data;
         }
      };
      Single dataStream = entryStream.map(o -> toSubentryData.invoke(o));
      final Function1 findLink = new Function1<SubentryManualData, SingleSource>() {
         @Override
         public SingleSource invoke(SubentryManualData subEntryManualData) {
            Intrinsics.checkNotNullParameter(subEntryManualData, "subEntryManualData");
            // A null target is searched as an empty string, so the lookup still runs.
            Single linkStream = OwnersManualSubentriesFragment.this.getManualStore().findManualByTarget(linkTarget == null ? "" : linkTarget);
            final Function1 bindLink = new LinkBinder(subEntryManualData);
            return linkStream.map(o -> bindLink.invoke(o));
         }
      };
      // flatMap starts the link lookup only after the entry loads; if either step fails, the error
      // handler logs and showSubentries is not called.
      Single combinedStream = dataStream.flatMap(o -> findLink.invoke(o));
      final Function1 deliver = new Function1<SubentryManualData, Unit>() {
         @Override
         public Unit invoke(SubentryManualData subentryManualData) {
            Intrinsics.checkNotNullParameter(subentryManualData, "subentryManualData");
            OwnersManualSubentriesFragment.this.showSubentries(subentryManualData);
            return Unit.INSTANCE;
         }
      };
      Consumer onData = o -> deliver.invoke(o);
      final Function1 onError = ManualArticleErrorHandler.INSTANCE;
      // Disposing the previous load first keeps a rebuilt view from getting two deliveries into
      // the same binding.
      if (this.subentriesSubscription != null) {
         this.subentriesSubscription.dispose();
      }
      this.subentriesSubscription = combinedStream.subscribe(onData, o -> onError.invoke(o));
      ViewDataBinding currentBinding = this.binding;
      if (currentBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("mBinding");
         currentBinding = null;
      }

      View root = currentBinding.getRoot();
      Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
      return root;
   }

   private final void showSubentries(SubentryManualData subentryManualData) {
      ManualEntry entry = subentryManualData.getEntry();
      ManualLink link = subentryManualData.getLink();
      Context context = this.requireContext();
      Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
      // With a null entry nothing is bound: the list and search entry view models stay unset.
      if (entry != null) {
         ActivityStarter starter = new ActivityStarter() {
            @Override
            public void startActivityForResult(Intent intent, int requestCode) {
               // The result contract does not carry a request code, so it is stored here for the
               // callback registered in onCreate to log.
               OwnersManualSubentriesFragment.this.pendingRequestCode = requestCode;
               ActivityResultLauncher<Intent> launcher = OwnersManualSubentriesFragment.this.resultLauncher;
               if (launcher == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("resultLauncher");
                  launcher = null;
               }

               launcher.launch(intent);
            }
         };
         SubentryListViewModel subentryListViewModel = new SubentryListViewModel(context, starter);
         List subentries;
         // With no link, or if create returns null, an empty list is bound instead of null.
         if (link == null || (subentries = ManualEntryItem.Companion.create(entry.getSubEntries(), TableOfContentsItemType.OWNERS_MANUAL, link)) == null) {
            subentries = CollectionsKt.emptyList();
         }

         subentryListViewModel.setSubentries(subentries);
         SearchEntryViewModel searchEntryViewModel = new SearchEntryViewModel(context, this.getManualStore());
         // The search entry is highlighted when the repository reports that a starting picture
         // exists; failures are only logged.
         Single pictureStream = this.getManualStore().observeStartingPictureExists();
         final Function1 visibilityObserver = new VisibilityObserver(searchEntryViewModel);
         Consumer onVisibility = o -> visibilityObserver.invoke(o);
         final Function1 visibilityErrorHandler = VisibilityErrorHandler.INSTANCE;
         pictureStream.subscribe(onVisibility, o -> visibilityErrorHandler.invoke(o));
         TitleViewModel titleViewModel = this.getTitleViewModel();
         String subtitle = "";
         String title;
         // With no link or no link title, the title is empty.
         if (link == null || (title = link.getTitle()) == null) {
            title = "";
         }

         titleViewModel.setTitle(title);
         TitleViewModel subtitleViewModel = this.getTitleViewModel();
         // The subtitle is the entry name upper-cased in the default locale, so "Brakes" becomes
         // "BRAKES"; a null name leaves the subtitle empty.
         String name = entry.getName();
         if (name != null) {
            Locale locale = Locale.getDefault();
            Intrinsics.checkNotNullExpressionValue(locale, "getDefault(...)");
            String upperName = name.toUpperCase(locale);
            Intrinsics.checkNotNullExpressionValue(upperName, "toUpperCase(...)");
            if (upperName != null) {
               subtitle = upperName;
            }
         }

         subtitleViewModel.setSubtitle(subtitle);
         OwnersManualSubentriesBinding listBinding = this.binding;
         if (listBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            listBinding = null;
         }

         // Until the search entry view model is set below, onBackPressed finds it null and falls
         // back to the default back handling.
         listBinding.setSubentryListViewModel(subentryListViewModel);
         OwnersManualSubentriesBinding searchBinding = this.binding;
         if (searchBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            searchBinding = null;
         }

         searchBinding.setSearchEntryViewModel(searchEntryViewModel);
      }

   }

   @Override
   protected TitleViewModel createTitleViewModel() {
      Context context = this.requireContext();
      Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
      return new TitleViewModel(context, null, null, 6, null);
   }

   @Override
   public void onDestroyView() {
      // Stops the load so showSubentries cannot run against a destroyed view; clearing the field
      // lets the next createContentView start fresh.
      if (this.subentriesSubscription != null) {
         this.subentriesSubscription.dispose();
         this.subentriesSubscription = null;
      }
      super.onDestroyView();
   }

   /**
    * Every repository call goes through here; it throws if injection in onCreate has not run yet.
    */
   public final ManualRepository getManualStore() {
      ManualRepository manualStore = this.mManualStore;
      if (manualStore != null) {
         return manualStore;
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("mManualStore");
         return null;
      }
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Injection runs here, before createContentView first uses the repository.
      DriversGuideApplication.Companion.getComponent(this.requireContext()).inject(this);
      // The activity result API requires registration before the fragment is started, which is why
      // it happens in onCreate; the callback only logs the stored request code and the result
      // code.
      ActivityResultLauncher<Intent> launcher = this.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
         timber.log.Timber.Forest.d("[OwnersManualSubentriesFragment] StartActivityForResult callback: requestCodeFromAdapter: " + this.pendingRequestCode + " resultCode= " + result.getResultCode());
      });
      Intrinsics.checkNotNullExpressionValue(launcher, "registerForActivityResult(...)");
      this.resultLauncher = launcher;
   }

   public static final class Factory {
      private Factory() {
      }

      public Factory(DefaultConstructorMarker $constructor_marker) {
         this();
      }

      /**
       * Stores the target and uid under the keys createContentView reads; a null target is
       * accepted and later searched as an empty string.
       */
      public final OwnersManualSubentriesFragment newInstance(String target, int uid) {
         OwnersManualSubentriesFragment fragment = new OwnersManualSubentriesFragment();
         Bundle arguments = new Bundle();
         arguments.putString("manual_link_target", target);
         arguments.putInt("manual_entry_uid", uid);
         fragment.setArguments(arguments);
         return fragment;
      }
   }

   /**
    * Mutable holder filled in two steps, first the entry and then the link; as an inner class,
    * each instance holds a reference to its fragment.
    */
   public final class SubentryManualData {
      private ManualEntry entry;
      private ManualLink link;

      public final ManualEntry getEntry() {
         return this.entry;
      }

      public final void setEntry(ManualEntry entry) {
         this.entry = entry;
      }

      public final ManualLink getLink() {
         return this.link;
      }

      public final void setLink(ManualLink link) {
         this.link = link;
      }
   }
}

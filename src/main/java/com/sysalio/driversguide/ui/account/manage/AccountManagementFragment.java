/*
 * Shows the user's first and last name, a home row and an account deletion entry, all backed by
 * one lazily built ProfileViewModel. Tapping a name row opens EditDialogFragment with that field's
 * current value. The dialog posts its answer through the parent fragment manager under the key
 * "edit_first_last_name", and onEditResult passes the new text to the view model's first-name or
 * last-name editor. The view model is refreshed in onStart and disposed in onStop. Name-row and
 * home-row taps are ignored while its editing flag is set.
 */
package com.sysalio.driversguide.ui.account.manage;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.account.viewmodel.NameField;
import app.account.viewmodel.ProfileViewModel;
import binding.AccountManagementBinding;
import app.brand.strings.BrandTextFormatter;
import app.guide.BaseFragment;
import app.guide.NavigationHost;
import app.home.viewmodel.TitleViewModel;
import app.portal.BrandStrings;
import logging.Logger;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentResultListener;

import com.sysalio.driversguide.DriversGuideApplication;
import com.sysalio.driversguide.ui.home.HomeActivity;

import java.io.Serializable;

import kotlin.NoWhenBranchMatchedException;

public final class AccountManagementFragment extends BaseFragment {

   /**
    * Disposed in onStop when non-null, before the view model itself is disposed.
    */
   private io.reactivex.disposables.Disposable firstNameDisposable;
   private io.reactivex.disposables.Disposable lastNameDisposable;
   /**
    * Set in createContentView. Every later read throws UninitializedPropertyAccessException if
    * that has not run yet.
    */
   private AccountManagementBinding binding;
   /**
    * Built once, on the first getViewModel call, from whatever context the fragment has at that
    * moment. Every later call returns the same instance.
    */
   private final Lazy viewModel$delegate = LazyKt.lazy(new Function0() {
      public final ProfileViewModel invoke() {
         return new ProfileViewModel(AccountManagementFragment.this.getContext());
      }
   });

   public static final AccountManagementFragment.Companion Companion = new AccountManagementFragment.Companion(null);
   /**
    * Set through setNavigator, as newInstance does. getNavigator throws while it is still null.
    */
   public NavigationHost navigator;

   /**
    * Does nothing when the fragment is no longer attached to an activity.
    */
   private final void closeScreen() {
      Activity activity = this.getActivity();
      if(activity != null) {
         activity.finish();
      }

   }

   /**
    * Targets for the click listeners wired in onViewCreated. Each takes the fragment explicitly
    * and forwards to one private action.
    */
   private static final void onFirstNameClicked(AccountManagementFragment fragment, View view) {
      Intrinsics.checkNotNullParameter(fragment, "this$0");
      fragment.showEditDialog(NameField.FIRST_NAME);
   }

   private static final void onLastNameClicked(AccountManagementFragment fragment, View view) {
      Intrinsics.checkNotNullParameter(fragment, "this$0");
      fragment.showEditDialog(NameField.LAST_NAME);
   }

   private static final void onHomeClicked(AccountManagementFragment fragment, View view) {
      Intrinsics.checkNotNullParameter(fragment, "this$0");
      fragment.navigateHome();
   }

   private static final void onDeleteAccountClicked(AccountManagementFragment fragment, View view) {
      Intrinsics.checkNotNullParameter(fragment, "this$0");
      fragment.navigateToDeleteAccount();
   }

   /**
    * Pushes a fresh deletion screen through the navigator, so it fails with
    * UninitializedPropertyAccessException if no navigator was set.
    */
   private final void navigateToDeleteAccount() {
      AccountDeletionFragment deletionFragment = AccountDeletionFragment.Companion.newInstance();
      this.getNavigator().addFragment(deletionFragment);
   }

   private final void showEditDialog(NameField editType) {
      // While the view model reports an edit in progress, a tap opens no dialog at all.
      if(!this.getViewModel().getEditingFlag().get()) {
         // string resource used as the dialog title
         int titleRes;
         // The mapping turns the enum ordinal into 1 for FIRST_NAME or 2 for LAST_NAME. A constant
         // without a slot reads 0 and throws.
         switch(AccountManagementFragment.WhenMappings.$EnumSwitchMapping$0[editType.ordinal()]) {
         case 1:
            titleRes = 2131886380;
            break;
         case 2:
            titleRes = 2131886431;
            break;
         default:
            throw new NoWhenBranchMatchedException();
         }

         String fieldValue;
         // Reads the current value of the field being edited, so the dialog opens prefilled.
         switch(AccountManagementFragment.WhenMappings.$EnumSwitchMapping$0[editType.ordinal()]) {
         case 1:
            fieldValue = (String)this.getViewModel().getFirstNameField().get();
            break;
         case 2:
            fieldValue = (String)this.getViewModel().getLastNameField().get();
            break;
         default:
            throw new NoWhenBranchMatchedException();
         }

         String currentValue = fieldValue;
         // A field not yet loaded (null) is passed on as an empty string, because the dialog
         // factory rejects null. An unset first name therefore opens the dialog with an empty
         // input.
         if(fieldValue == null) {
            currentValue = "";
         }

         // The dialog carries the title resource, the field and its current value in its
         // arguments.
         DialogFragment dialog = EditDialogFragment.Companion.newInstance(titleRes, editType, currentValue);
         final AccountManagementFragment fragment = this;
         // Registered before the dialog is shown and tied to this fragment's lifecycle. A later
         // tap registering again for the same key replaces the earlier listener rather than adding
         // a second one.
         this.getParentFragmentManager().setFragmentResultListener("edit_first_last_name", this, new FragmentResultListener() {
            public final void onFragmentResult(String requestKey, Bundle result) {
               AccountManagementFragment.onEditResult(fragment, requestKey, result);
            }
         });
         dialog.show(this.getParentFragmentManager(), "TagEditDialog");
      }

   }

   /**
    * Receives the bundle built by EditDialogFragment.submitValue, which holds the trimmed text
    * under KeyDialogNewValue and the NameField under KeyEditType.
    */
   private static final void onEditResult(AccountManagementFragment fragment, String requestKey, Bundle bundle) {
      Intrinsics.checkNotNullParameter(fragment, "this$0");
      Intrinsics.checkNotNullParameter(requestKey, "requestKey");
      Intrinsics.checkNotNullParameter(bundle, "bundle");
      // The hash test is a quick filter and equals decides. Any other request key is ignored.
      if(requestKey.hashCode() == 1321299856 && requestKey.equals("edit_first_last_name")) {
         String newValue = bundle.getString("KeyDialogNewValue");
         // No new text means nothing to apply, so the result is dropped without logging.
         if(newValue == null) {
            return;
         }

         NameField editType;
         // On API 33 and later the typed overload is used. Older versions read an untyped value
         // and treat anything that is not a NameField as null.
         if(Build.VERSION.SDK_INT >= 33) {
            editType = (NameField)bundle.getSerializable("KeyEditType", NameField.class);
         } else {
            Serializable serializable = bundle.getSerializable("KeyEditType");
            if(!(serializable instanceof NameField)) {
               serializable = null;
            }

            editType = (NameField)serializable;
         }

         // A missing or wrongly typed edit type is logged and the new text is discarded.
         if(editType == null) {
            Logger.INSTANCE.error("[AccountManagementFragment][showEditDialog] editTypeBundle Enum type is null");
            return;
         }

         // The default branch does nothing here, unlike the throwing switches in showEditDialog.
         switch(AccountManagementFragment.WhenMappings.$EnumSwitchMapping$0[editType.ordinal()]) {
         case 1:
            fragment.getViewModel().editFirstName(newValue);
            return;
         case 2:
            fragment.getViewModel().editLastName(newValue);
            return;
         default:
         }
      }

   }

   /**
    * Saves the profile, then starts HomeActivity and finishes this activity and those below it
    * that share its affinity, so back does not return here. The whole step is skipped while an
    * edit is in progress.
    */
   private final void navigateHome() {
      if(!this.getViewModel().getEditingFlag().get()) {
         this.getViewModel().save();
         Intent intent = HomeActivity.Companion.createIntent(this.getContext());
         // new task, clear top and clear task
         intent.addFlags(335577088);
         Context context = this.getContext();
         // With no context the start is skipped, but the activity is still finished below.
         if(context != null) {
            context.startActivity(intent);
         }

         Activity activity = this.getActivity();
         if(activity != null) {
            activity.finishAffinity();
         }
      }

   }

   @Override
   public boolean onOptionsItemSelected(MenuItem item) {
      Intrinsics.checkNotNullParameter(item, "item");
      boolean handled;
      // android.R.id.home
      if(item.getItemId() == 16908332) {
         // The up arrow closes only this screen, unlike the home row, which also clears the task.
         // Returning true marks the item as handled.
         this.closeScreen();
         handled = true;
      } else {
         handled = super.onOptionsItemSelected(item);
      }

      return handled;
   }

   @Override
   public void onStart() {
      super.onStart();
      // Reloads profile data each time the screen becomes visible, pairing with the dispose calls
      // in onStop.
      this.getViewModel().refresh();
   }

   @Override
   public void onStop() {
      super.onStop();
      // Each subscription is disposed only if it exists, so a stop before any subscription was
      // made does not fail.
      io.reactivex.disposables.Disposable disposable = this.firstNameDisposable;
      if(disposable != null) {
         disposable.dispose();
      }

      disposable = this.lastNameDisposable;
      if(disposable != null) {
         disposable.dispose();
      }

      // The view model is disposed last, after both name subscriptions. onStart calls refresh on
      // it again when the screen returns.
      this.getViewModel().dispose();
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(view, "view");
      super.onViewCreated(view, savedInstanceState);
      // Relies on createContentView having stored the binding, otherwise access throws.
      AccountManagementBinding binding = this.binding;
      if(binding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         binding = null;
      }

      final AccountManagementFragment fragment = this;
      binding.firstNameRow.setOnClickListener(new OnClickListener() {
         public final void onClick(View clicked) {
            AccountManagementFragment.onFirstNameClicked(fragment, clicked);
         }
      });
      binding.lastNameRow.setOnClickListener(new OnClickListener() {
         public final void onClick(View clicked) {
            AccountManagementFragment.onLastNameClicked(fragment, clicked);
         }
      });
      binding.homeRow.setOnClickListener(new OnClickListener() {
         public final void onClick(View clicked) {
            AccountManagementFragment.onHomeClicked(fragment, clicked);
         }
      });
      // The delete entry is not gated by the editing flag, unlike the name rows and the home row.
      binding.deleteAccountView.setOnClickListener(new OnClickListener() {
         public final void onClick(View clicked) {
            AccountManagementFragment.onDeleteAccountClicked(fragment, clicked);
         }
      });
      // Headline and delete-entry texts come from branded strings built with the current context,
      // not from fixed resources.
      TextView textView = binding.headlineView;
      Context context = this.requireContext();
      Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
      textView.setText(BrandStrings.getBrandedHeadlineWithDefaults(context, null, 2, null));
      textView = binding.deleteAccountView;
      context = this.requireContext();
      Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
      textView.setText(BrandStrings.getBrandedAppTitleWithDefaults(context, null, 2, null));
   }

   @Override
   protected boolean hasToolbar() {
      return true;
   }

   @Override
   protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      // Inflates the layout through data binding and keeps the binding for onViewCreated. It then
      // attaches the view model so layout expressions can read its fields.
      ViewDataBinding inflated = DataBindingUtil.inflate(inflater, 2131558462, container, false);
      Intrinsics.checkNotNullExpressionValue(inflated, "inflate(...)");
      AccountManagementBinding binding = (AccountManagementBinding)inflated;
      this.binding = binding;
      if(binding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         binding = null;
      }

      binding.setViewModel(this.getViewModel());
      binding = this.binding;
      if(binding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         binding = null;
      }

      View root = binding.getRoot();
      Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
      return root;
   }

   @Override
   protected TitleViewModel createTitleViewModel() {
      Context context = this.requireContext();
      Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
      BrandTextFormatter formatter = BrandTextFormatter.INSTANCE;
      String title = this.getString(2131886107);
      Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
      // The toolbar title is a fixed string passed through the brand formatter's normalizeLabel
      // before it reaches TitleViewModel.
      return new TitleViewModel(context, formatter.normalizeLabel(title), null, 4, null);
   }

   /**
    * Returns the navigator set by newInstance or setNavigator. Throws
    * UninitializedPropertyAccessException while none is set.
    */
   public final NavigationHost getNavigator() {
      NavigationHost navigator = this.navigator;
      if(navigator != null) {
         return navigator;
      }

      Intrinsics.throwUninitializedPropertyAccessException("navigator");
      return null;
   }

   public final ProfileViewModel getViewModel() {
      return (ProfileViewModel)this.viewModel$delegate.getValue();
   }

   public final void setNavigator(NavigationHost navigator) {
      Intrinsics.checkNotNullParameter(navigator, "<set-?>");
      this.navigator = navigator;
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Injects dependencies from the application into this fragment right after the base
      // onCreate.
      DriversGuideApplication.Companion.from(this.getContext()).inject(this);
   }

   public static final class Companion {
      private Companion() {
      }

      /**
       * The navigator is kept only in a field, not in the arguments Bundle, so it does not travel
       * with saved fragment state.
       */
      public final Fragment newInstance(NavigationHost navigator) {
         Intrinsics.checkNotNullParameter(navigator, "navigator");
         AccountManagementFragment fragment = new AccountManagementFragment();
         fragment.setNavigator(navigator);
         return fragment;
      }

      public Companion(DefaultConstructorMarker constructorMarker) {
         this();
      }
   }

   /**
    * Maps each NameField ordinal to a switch case number. The NoSuchFieldError guards let a
    * constant that no longer exists leave its slot at 0, which every switch here sends to its
    * default branch.
    */
   public abstract static class WhenMappings {
      public static final int[] $EnumSwitchMapping$0;

      static {
         int[] mapping = new int[NameField.values().length];
         try {
            mapping[NameField.FIRST_NAME.ordinal()] = 1;
         } catch (NoSuchFieldError e) {
         }

         try {
            mapping[NameField.LAST_NAME.ordinal()] = 2;
         } catch (NoSuchFieldError e) {
         }

         $EnumSwitchMapping$0 = mapping;
      }
   }
}

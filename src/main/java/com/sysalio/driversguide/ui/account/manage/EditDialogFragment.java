/*
 * Shows a small dialog for editing one name field; its arguments carry a title resource, the
 * current value and which NameField is being edited. The input starts with the old value and the
 * cursor at its end. The confirm button is enabled and recolored only while the text is not blank,
 * rechecked on every change. Confirming posts the trimmed text and the field type to the parent
 * fragment manager under "edit_first_last_name" and dismisses, while cancelling only dismisses and
 * posts nothing.
 */
package com.sysalio.driversguide.ui.account.manage;

import app.account.viewmodel.NameField;
import app.account.viewmodel.StringUtilsKt;
import app.binding.TextFieldsItemBinding;

import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class EditDialogFragment extends DialogFragment {

   /**
    * Set in onCreateView. Every access after that throws UninitializedPropertyAccessException if
    * it is still null.
    */
   private TextFieldsItemBinding binding;
   public static final EditDialogFragment.Companion Companion = new EditDialogFragment.Companion(null);

   /**
    * Called by the text watcher on each edit with the current text, or an empty string when the
    * editable is null.
    */
   public static final void onEditTextChanged(EditDialogFragment dialog, String text) {
      dialog.updateConfirmButtonState(text);
   }

   private static final void onConfirmClicked(EditDialogFragment dialog, View view) {
      Intrinsics.checkNotNullParameter(dialog, "this$0");
      dialog.submitValue();
   }

   private static final void onCancelClicked(EditDialogFragment dialog, View view) {
      Intrinsics.checkNotNullParameter(dialog, "this$0");
      dialog.dismiss();
   }

   /**
    * The result keys and the request key must match those read by
    * AccountManagementFragment.onEditResult, or the edit is lost.
    */
   private final void submitValue() {
      Bundle result = new Bundle();
      TextFieldsItemBinding binding = this.binding;
      if(binding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         binding = null;
      }

      result.putString("KeyDialogNewValue", StringUtilsKt.trimText(binding.inputField.getText().toString()));
      Bundle arguments = this.getArguments();
      // Without arguments the edit type stays null, which the receiver logs and ignores.
      NameField editType = null;
      if(arguments != null) {
         Intrinsics.checkNotNull(arguments);
         // API 33 and later use the typed lookup. Earlier versions drop any stored value that is
         // not a NameField.
         if(Build.VERSION.SDK_INT >= 33) {
            editType = (NameField)arguments.getSerializable("KeyEditType", NameField.class);
         } else {
            Serializable serializable = arguments.getSerializable("KeyEditType");
            if(!(serializable instanceof NameField)) {
               serializable = null;
            }

            editType = (NameField)serializable;
         }
      }

      result.putSerializable("KeyEditType", editType);
      // Posts to the same parent fragment manager the opener registered its listener on, and the
      // dialog closes right after.
      this.getParentFragmentManager().setFragmentResult("edit_first_last_name", result);
      this.dismiss();
   }

   private final void updateConfirmButtonState(String text) {
      // Both the enabled state and the color come from this one blank check, so the button's look
      // always matches whether it can be pressed.
      boolean notBlank = StringUtilsKt.isNotBlank(text);
      // color resource for the enabled or disabled confirm button
      int colorRes;
      if(notBlank) {
         colorRes = 2131099694;
      } else {
         colorRes = 2131099780;
      }

      TextFieldsItemBinding binding = this.binding;
      if(binding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         binding = null;
      }

      binding.confirmButton.setEnabled(notBlank);
      binding = this.binding;
      if(binding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         binding = null;
      }

      binding.confirmButton.setTextColor(this.getResources().getColor(colorRes, null));
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(view, "view");
      super.onViewCreated(view, savedInstanceState);
      TextFieldsItemBinding binding;
      Bundle arguments = this.getArguments();
      if(arguments != null) {
         int titleRes = arguments.getInt("KeyDialogTitle");
         binding = this.binding;
         if(binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
         }

         binding.titleView.setText(titleRes);
      }

      arguments = this.getArguments();
      if(arguments != null) {
         String oldValue = arguments.getString("OldValue");
         if(oldValue != null) {
            binding = this.binding;
            if(binding == null) {
               Intrinsics.throwUninitializedPropertyAccessException("binding");
               binding = null;
            }

            // Prefills the input with the old value and moves the cursor to its end. For "Anna"
            // the selection index is 4.
            binding.inputField.setText(oldValue);
            binding = this.binding;
            if(binding == null) {
               Intrinsics.throwUninitializedPropertyAccessException("binding");
               binding = null;
            }

            binding.inputField.setSelection(oldValue.length());
         }
      }

      binding = this.binding;
      if(binding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         binding = null;
      }

      // The initial button state is computed here because text set before the watcher is added
      // triggers no watcher callback. A prefilled non-blank name therefore starts with confirm
      // enabled.
      String currentText = binding.inputField.getText().toString();
      this.updateConfirmButtonState(currentText);
      binding = this.binding;
      if(binding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         binding = null;
      }

      TextView inputField = binding.inputField;
      Intrinsics.checkNotNullExpressionValue(inputField, "editDialogEntry");
      inputField.addTextChangedListener(new TextWatcher() {
         @Override
         public void afterTextChanged(Editable editable) {
            EditDialogFragment dialog = EditDialogFragment.this;
            String text;
            // A null editable is mapped to an empty string, so the button check always receives
            // text.
            if(editable != null) {
               text = editable.toString();
            } else {
               text = null;
            }

            if(text == null) {
               text = "";
            }

            EditDialogFragment.onEditTextChanged(dialog, text);
         }

         @Override
         public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
         }

         @Override
         public void onTextChanged(CharSequence sequence, int start, int before, int count) {
         }
      });
      binding = this.binding;
      if(binding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         binding = null;
      }

      final EditDialogFragment dialog = this;
      // Confirm submits and dismisses. Cancel only dismisses, so the opener's listener receives
      // nothing.
      binding.confirmButton.setOnClickListener(new OnClickListener() {
         public final void onClick(View clicked) {
            EditDialogFragment.onConfirmClicked(dialog, clicked);
         }
      });
      binding = this.binding;
      if(binding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         binding = null;
      }

      binding.cancelButton.setOnClickListener(new OnClickListener() {
         public final void onClick(View clicked) {
            EditDialogFragment.onCancelClicked(dialog, clicked);
         }
      });
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      // Inflates the dialog layout and stores the binding before onViewCreated, which reads it
      // throughout.
      TextFieldsItemBinding inflated = TextFieldsItemBinding.inflate(inflater, container, false);
      Intrinsics.checkNotNullExpressionValue(inflated, "inflate(...)");
      this.binding = inflated;
      if(inflated == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         inflated = null;
      }

      return inflated.getRoot();
   }

   public static final class Companion {
      private Companion() {
      }

      /**
       * Packs the title resource, current value and edit type into the arguments. onViewCreated
       * and submitValue read them back from there, including after the dialog is recreated.
       */
      public final EditDialogFragment newInstance(int titleRes, NameField editType, String currentValue) {
         Intrinsics.checkNotNullParameter(editType, "editType");
         Intrinsics.checkNotNullParameter(currentValue, "currentValue");
         Bundle arguments = new Bundle();
         arguments.putInt("KeyDialogTitle", titleRes);
         arguments.putString("OldValue", currentValue);
         arguments.putSerializable("KeyEditType", editType);
         arguments.putString("OldValue", currentValue);
         EditDialogFragment dialog = new EditDialogFragment();
         dialog.setArguments(arguments);
         return dialog;
      }

      public Companion(DefaultConstructorMarker constructorMarker) {
         this();
      }
   }
}

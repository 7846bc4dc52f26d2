/*
 * Binds a layout of three buttons. The constructor collects the root ConstraintLayout and the
 * buttons into an array, passes the buttons to ButtonBarBindingBase, and marks every field dirty.
 * A LoginViewModel can be set through setVariable or setViewModel. executeBindings only clears the
 * dirty flags and never writes to a view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.login.LoginViewModel;
import com.sysalio.driversguide.R;

public class ButtonBarBinding extends ButtonBarBindingBase {

  private static final IncludedLayouts includedLayouts = null;

  /**
   * Maps button ids to slots in the array that mapBindings fills: slot 1 holds the first button,
   * slot 2 the third and slot 3 the second.
   */
  private static final SparseIntArray viewsWithIds;

  static {
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.button_first, 1);
    viewsWithIds.put(R.id.button_third, 2);
    viewsWithIds.put(R.id.button_second, 3);
  }

  private final ConstraintLayout rootLayout;

  /**
   * Starts at -1, which has all bits set. The invalidateAll call at the end of the constructor
   * replaces it with 0x2.
   */
  private long dirtyFlags = -1;

  public ButtonBarBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // The array has four slots: index 0 is the root layout and indexes 1 to 3 are the buttons
    // listed in viewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewsWithIds));
  }

  private ButtonBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The buttons are passed as bindings[1], [3], [2] so each one lands in the matching
    // firstButton, secondButton and thirdButton field. This layout has no guidelines, so both are
    // null.
    super(bindingComponent, root, 1
        , null
        , null
        , (Button) bindings[1]
        , (Button) bindings[3]
        , (Button) bindings[2]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Overwrites the flags instead of ORing them in, leaving only the invalidate-all bit.
      // hasPendingBindings reports true until executeBindings resets the flags to 0.
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
      // Only variable id 163 is accepted. Any other id returns false.
      if (163 == variableId) {
        setViewModel((LoginViewModel) variable);
      }
      else {
        variableSet = false;
      }
        return variableSet;
  }

  @Override
  public void setViewModel(@Nullable LoginViewModel ViewModel) {
    // Stores the model without registering an observer or setting a dirty bit, so this setter
    // requests no rebind.
    this.viewModel = ViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0:
        return markViewModelDirty((LoginViewModel) object, fieldId);
    }
      return false;
  }
  private boolean markViewModelDirty(LoginViewModel ViewModel, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Resetting the flags is the whole binding pass, so hasPendingBindings is false afterwards.
      dirtyFlags = 0;
    }
  }
  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): android.databinding.multiFieldDirty.invalidateAll
    flag mapping end*/
}

/*
 * Binds the three-button bar in the layout variant that also has two Guidelines. The constructor
 * maps the root, the buttons and the guidelines into an array and hands the typed views to
 * ButtonBarBindingBase. Then it marks every field dirty. As in the plain button bar, setting the
 * LoginViewModel writes only the field, and executeBindings only clears the dirty flags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;

import app.login.LoginViewModel;
import com.sysalio.driversguide.R;

public class ButtonBarGuidelineBinding extends ButtonBarBindingBase {

  private static final IncludedLayouts includedLayouts = null;

  private static final SparseIntArray viewsWithIds;

  static {
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.button_first, 1);
    viewsWithIds.put(R.id.button_third, 2);
    viewsWithIds.put(R.id.button_second, 3);
    // The last two keys are numeric resource values. Their slots, 4 and 5, are cast to Guideline
    // in the constructor and become startGuideline and endGuideline.
    viewsWithIds.put(2131362128, 4);
    viewsWithIds.put(2131362129, 5);
  }

  private final ConstraintLayout rootLayout;

  private long dirtyFlags = -1;

  public ButtonBarGuidelineBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // The array has six slots: the root at 0, three buttons at 1 to 3 and the guidelines at 4 and
    // 5.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includedLayouts, viewsWithIds));
  }

  private ButtonBarGuidelineBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots 4 and 5 go first as the start and end guidelines. The buttons follow in the order 1,
    // 3, 2 so they match firstButton, secondButton and thirdButton.
    super(bindingComponent, root, 1
        , (Guideline) bindings[4]
        , (Guideline) bindings[5]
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
      // Only the invalidate-all bit is left set. This keeps hasPendingBindings true until the next
      // executeBindings.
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
      // Variable id 163 is the only id handled. Other ids return false.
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
    // Stores the model without registering it or marking it dirty, so no rebind follows from this
    // call.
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
    // Only field id 0 sets bit 0x1. Every other field id returns false.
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
      // Resetting the flags is all the pass does. No view is updated.
      dirtyFlags = 0;
    }
  }
  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): android.databinding.multiFieldDirty.invalidateAll
    flag mapping end*/
}

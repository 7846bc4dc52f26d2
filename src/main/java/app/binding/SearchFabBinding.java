/*
 * Binds a layout holding a results RecyclerView and two included child bindings, a scrim and a
 * search FAB. It observes a SubentryListViewModel (viewState) and a SearchEntryViewModel
 * (listModel). viewState supplies the list's adapter and grid spacing, and listModel is forwarded
 * to both child bindings. Invalidation, pending checks, lifecycle owner and each binding pass are
 * all extended to the two children, so parent and children update together.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.brand.strings.RecyclerViewBindings;
import app.home.viewmodel.SearchEntryViewModel;
import ui.subentry.SubentryListViewModel;
import com.sysalio.driversguide.R;

public class SearchFabBinding extends SearchFabBindingBase {

  /**
   * The array has four slots, shared by the root views and the two includes.
   */
  private static final IncludedLayouts includedLayouts = new IncludedLayouts(4);

  static {
    // The root, slot 0, includes view_fab_scrim at slot 2 and view_search_fab at slot 3. Each
    // becomes a child binding object in the array.
    includedLayouts.setIncludes(
        0, new String[]{"view_fab_scrim", "view_search_fab"},
        new int[]{2, 3}, new int[]{R.layout.view_fab_scrim,
            R.layout.view_search_fab});
  }

  private static final SparseIntArray viewsWithIds = null;

  private final ConstraintLayout rootLayout;

  private final SetterBaseBinding fabScrimBinding;

  private final FabBarBinding searchFabBinding;

  private final RecyclerView resultsList;

  private long dirtyFlags = -1;

  public SearchFabBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Slot 1 is the results RecyclerView and slots 2 and 3 are the included bindings.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewsWithIds));
  }

  private SearchFabBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Two local fields: 0 is viewState and 1 is listModel.
    super(bindingComponent, root, 2);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.fabScrimBinding = (SetterBaseBinding) bindings[2];
    // Registers the child with this binding so it is treated as part of this binding.
    setContainedBinding(this.fabScrimBinding);
    this.searchFabBinding = (FabBarBinding) bindings[3];
    setContainedBinding(this.searchFabBinding);
    this.resultsList = (RecyclerView) bindings[1];
    this.resultsList.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Only bit 0x10 stays set. Both children are invalidated as well, so a full refresh also
      // rewrites the included layouts.
      dirtyFlags = 0x10L;
    }
    fabScrimBinding.invalidateAll();
    searchFabBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    // Reports pending work if either child has any, even when this binding's own flags are clear.
    if (fabScrimBinding.hasPendingBindings()) {
      return true;
    }
    if (searchFabBinding.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
      // Id 163 selects viewState and id 52 selects listModel. Anything else returns false.
      if (163 == variableId) {
        setViewState((SubentryListViewModel) variable);
      }
      else if (52 == variableId) {
        setListModel((SearchEntryViewModel) variable);
      }
      else {
        variableSet = false;
      }
        return variableSet;
  }

  @Override
  public void setViewState(@Nullable SubentryListViewModel ViewState) {
    // Observed as local field 0. Bit 0x1 is part of both the adapter and the spacing masks.
    updateRegistration(0, ViewState);
    this.viewState = ViewState;
    synchronized (this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(163);
    super.requestRebind();
  }
  @Override
  public void setListModel(@Nullable SearchEntryViewModel ListModel) {
    // Observed as local field 1. Bit 0x2 only reaches the 0x12 mask that feeds the child bindings.
    updateRegistration(1, ListModel);
    this.listModel = ListModel;
    synchronized (this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(52);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The children get the same owner, so all three bindings share one lifecycle.
    fabScrimBinding.setLifecycleOwner(lifecycleOwner);
    searchFabBinding.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0:
        return markViewStateDirty((SubentryListViewModel) object, fieldId);
      case 1:
        return markListModelDirty((SearchEntryViewModel) object, fieldId);
    }
      return false;
  }
  private boolean markViewStateDirty(SubentryListViewModel ViewState, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    // Field id 128 sets 0x4 and only the adapter is re-read. Field id 126 sets 0x8 and only the
    // spacing is re-read.
    if (fieldId == 128) {
      synchronized (this) {
        dirtyFlags |= 0x4L;
      }
      return true;
    }
    if (fieldId == 126) {
      synchronized (this) {
        dirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  private boolean markListModelDirty(SearchEntryViewModel ListModel, int fieldId) {
    // Only field id 0 marks listModel. Its other properties do not cause a rebind.
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    SubentryListViewModel viewState = this.viewState;
    SearchEntryViewModel listModel = this.listModel;
    RecyclerView.Adapter viewStateAdapter = null;
    int viewStateSpacing = 0;

    // 0x1d omits bit 0x2 because a listModel change needs no viewState read.
    if ((dirtyFlags & 0x1dL) != 0) {

        if ((dirtyFlags & 0x15L) != 0) {
            if (viewState != null) {
                // read viewState.adapter
                viewStateAdapter = viewState.getAdapter();
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {
            if (viewState != null) {
                // read viewState.spacing
                viewStateSpacing = viewState.getSpacing();
            }
        }
    }

    // The same listModel, possibly null, goes to both children, through setPdfViewModel on the
    // scrim and setHeaderState on the FAB.
    if ((dirtyFlags & 0x12L) != 0) {
            this.fabScrimBinding.setPdfViewModel(listModel);
            this.searchFabBinding.setHeaderState(listModel);
    }
    if ((dirtyFlags & 0x15L) != 0) {
        RecyclerViewBindings.setAdapter(this.resultsList, viewStateAdapter);
    }
    if ((dirtyFlags & 0x19L) != 0) {
        // The spacing value is passed to setGridColumns.
        RecyclerViewBindings.setGridColumns(this.resultsList, viewStateSpacing);
    }
    // The children run their bindings after the parent has handed them listModel, so they bind the
    // new value in this same pass.
    executeBindingsOn(fabScrimBinding);
    executeBindingsOn(searchFabBinding);
  }
  /* flag mapping
      flag 0 (0x1L): viewState
      flag 1 (0x2L): listModel
      flag 2 (0x4L): viewState.adapter
      flag 3 (0x8L): viewState.spacing
      flag 4 (0x10L): android.databinding.multiFieldDirty.invalidateAll
    flag mapping end*/
}

/*
 * Binds an FAQListViewModel to a RecyclerView inside a FrameLayout. The model is observed as local
 * field 0. A change to one of its three observed properties sets one dirty bit, and
 * executeBindings re-reads only that property. The layout manager, adapter and item decoration are
 * applied through the RecyclerViewBindings helpers.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import app.brand.strings.RecyclerViewBindings;
import com.sysalio.driversguide.ui.home.imprint.faq.FAQListViewModel;

public class FaqItemBinding2 extends FaqItemBindingBase {

  private static final IncludedLayouts includedLayouts = null;

  private static final SparseIntArray viewsWithIds = null;

  private final FrameLayout container;

  private final RecyclerView faqList;

  private long dirtyFlags = -1;

  public FaqItemBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // The array has two slots: the FrameLayout at 0 and the RecyclerView at 1.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includedLayouts, viewsWithIds));
  }

  private FaqItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1);
    this.container = (FrameLayout) bindings[0];
    this.container.setTag(null);
    this.faqList = (RecyclerView) bindings[1];
    this.faqList.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x10 is the invalidate-all bit, which all three apply masks include.
      dirtyFlags = 0x10L;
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
      if (163 == variableId) {
        setFaqItem((FAQListViewModel) variable);
      }
      else {
        variableSet = false;
      }
        return variableSet;
  }

  @Override
  public void setFaqItem(@Nullable FAQListViewModel FaqItem) {
    // Registers the model so its changes reach markFaqItemDirty. Bit 0x1 is in every mask, so a
    // new model re-applies the layout manager, the adapter and the decoration.
    updateRegistration(0, FaqItem);
    this.faqItem = FaqItem;
    synchronized (this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(163);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0:
        return markFaqItemDirty((FAQListViewModel) object, fieldId);
    }
      return false;
  }
  private boolean markFaqItemDirty(FAQListViewModel FaqItem, int fieldId) {
    // Field id 0 marks the whole model dirty.
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    // Field id 86 sets 0x2, which only the 0x13 mask contains. Only createLayoutManager is called
    // again, and setLayoutManager is applied.
    if (fieldId == 86) {
      synchronized (this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    if (fieldId == 53) {
      synchronized (this) {
        dirtyFlags |= 0x4L;
      }
      return true;
    }
    if (fieldId == 81) {
      synchronized (this) {
        dirtyFlags |= 0x8L;
      }
      return true;
    }
    // Any other field id is ignored and returns false.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copies and clears the flags under the lock, so a change made during the pass sets bits for
    // another pass.
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    RecyclerView.Adapter adapter = null;
    RecyclerView.LayoutManager faqItemCreateLayoutManager = null;
    androidx.recyclerview.widget.DividerItemDecoration faqItemCreateItemDecoration = null;
    FAQListViewModel faqItem = this.faqItem;

    // 0x1f covers bits 0 to 4. A null faqItem leaves each value null, and that null is still
    // passed to the helpers.
    if ((dirtyFlags & 0x1fL) != 0) {

        if ((dirtyFlags & 0x13L) != 0) {
            if (faqItem != null) {
                // read faqItem.createLayoutManager()
                faqItemCreateLayoutManager = faqItem.createLayoutManager();
            }
        }
        if ((dirtyFlags & 0x15L) != 0) {
            if (faqItem != null) {
                // read faqItem.adapter
                adapter = faqItem.getAdapter();
            }
        }
        // createItemDecoration runs on every matching pass. Its result goes to addItemDecoration,
        // so each such pass passes one more decoration.
        if ((dirtyFlags & 0x19L) != 0) {
            if (faqItem != null) {
                // read faqItem.createItemDecoration()
                faqItemCreateItemDecoration = faqItem.createItemDecoration();
            }
        }
    }

    if ((dirtyFlags & 0x13L) != 0) {
        RecyclerViewBindings.setLayoutManager(this.faqList, faqItemCreateLayoutManager);
    }
    if ((dirtyFlags & 0x15L) != 0) {
        RecyclerViewBindings.setAdapter(this.faqList, adapter);
    }
    if ((dirtyFlags & 0x19L) != 0) {
        RecyclerViewBindings.addItemDecoration(this.faqList, faqItemCreateItemDecoration);
    }
  }
  /* flag mapping
      flag 0 (0x1L): faqItem
      flag 1 (0x2L): faqItem.layoutManager
      flag 2 (0x4L): faqItem.adapter
      flag 3 (0x8L): faqItem.itemDecoration
      flag 4 (0x10L): android.databinding.multiFieldDirty.invalidateAll
    flag mapping end*/
}

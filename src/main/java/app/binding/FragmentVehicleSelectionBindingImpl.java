/*
 * Binds the vehicle selection layout. Its LinearLayout root holds a card with a title and
 * subtitle, a RecyclerView list, a container and an action button, all observed through one
 * VehicleSelectionViewModel. Setting or changing the model sets a dirty bit and requests a rebind.
 * executeBindings then gives the list the model's layout manager and adapter. The texts, card,
 * container and button are only handed to the base and untagged; no expression here writes to
 * them.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import app.brand.strings.RecyclerViewBindings;
import app.vehicleselection.VehicleSelectionViewModel;

/**
 * Binds fragment_vehicle_selection to the VehicleSelectionViewModel.
 */
public class FragmentVehicleSelectionBindingImpl extends CardListBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Dirty bits: 0x1 cardListModel, 0x2 a full rebind. Starts with every bit set.
     */
    private long mDirtyFlags = -1;

    public FragmentVehicleSelectionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: 0 is the root, 1 the card, 2 and 3 the texts, 4 the list, 5 the container
        // and 6 the button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private FragmentVehicleSelectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, slot 0, holds the model. The views follow the base constructor's
        // parameter order, not the slot order, so the button in slot 6 comes first.
        super(bindingComponent, root, 1, (Button) bindings[6], (LinearLayout) bindings[5], (CardView) bindings[1], (TextView) bindings[2], (TextView) bindings[3], (RecyclerView) bindings[4]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.card.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.itemList.setTag(null);
        this.container.setTag(null);
        this.actionButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 alone is enough, because the single mask in executeBindings, 0x3, contains it.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 163 is accepted; any other id returns false.
        if (163 == variableId) {
            setCardListModel((VehicleSelectionViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setCardListModel(@Nullable VehicleSelectionViewModel cardListModel) {
        // Moves the slot 0 observer to the new model, so its whole-object changes reach
        // onChangeCardListModel.
        updateRegistration(0, cardListModel);
        // Stored in the base's viewModel field, which is the field executeBindings reads.
        this.viewModel = cardListModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(163);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeCardListModel((VehicleSelectionViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * A whole-object change (0) re-reads what this layout shows of the cardListModel.
     */
    private boolean onChangeCardListModel(VehicleSelectionViewModel cardListModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // Changes to single properties are ignored and request no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under the lock, so a change arriving during binding gets its own
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        VehicleSelectionViewModel cardListModel = viewModel;
        // The list is the view model's: its adapter holds the manuals to keep.
        if ((dirtyFlags & 0x3L) != 0 && cardListModel != null) {
            // With a null model the block is skipped entirely, and the list keeps its previous
            // layout manager and adapter.
            RecyclerViewBindings.setLayoutManager(this.itemList, cardListModel.getLayoutManager());
            RecyclerViewBindings.setAdapter(this.itemList, cardListModel.getAdapter());
        }
    }
}

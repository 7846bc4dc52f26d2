/*
 * Abstract base binding for a layout with a frame container, a floating action button and a
 * guideline; subclasses implement setFloatingModel and keep that model in mFloatingModel, next to
 * an mUiState slot.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import garage.VehicleListViewModel;
import app.home.viewmodel.TitleViewModel;

public abstract class FabContainerBinding extends ViewDataBinding {
    public final FrameLayout container;
    public final FloatingActionButton fab;
    public final Guideline guideline;
    protected TitleViewModel mUiState;
    protected VehicleListViewModel mFloatingModel;

    /**
     * Only stores views the subclass has already mapped; localFieldCount goes to ViewDataBinding
     * as the number of observed fields.
     */
    protected FabContainerBinding(Object component, View root, int localFieldCount, FrameLayout container, FloatingActionButton fab, Guideline guideline) {
        super(component, root, localFieldCount);
        this.container = container;
        this.fab = fab;
        this.guideline = guideline;
    }

    public abstract void setFloatingModel(VehicleListViewModel floatingModel);
}

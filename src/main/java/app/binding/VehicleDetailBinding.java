/*
 * Binds a vehicle-detail screen to a ManualDownloadViewModel: a VIN entry include, an icon, an
 * action button, a label, a progress card and three demo-download cards built from one repeated
 * include. Model notifications become dirty bits in onChangeVehicleModel and its siblings;
 * executeBindings rereads only the values those bits select, applies them to views and includes,
 * and then binds the includes. Two nested objects, the VIN demo model and a download-visibility
 * ObservableInt, are observed apart from the model, so their own notifications rebind just their
 * views. Clicks on five views go through one callback that forwards each to a model action.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.sysalio.driversguide.R;

import app.brand.strings.BrandStrings;
import app.brand.strings.ViewSizing;
import click.ClickHandler;
import app.download2.ManualDownloadViewModel;
import androidx.appcompat.content.res.AppCompatResources;
import vin.DemoVehicleModel;

public class VehicleDetailBinding extends DetailBinding implements ClickHandler.ClickCallback {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Twelve slots: the VIN include sits inside the view at slot 2 and takes slot 8, and the
        // view at slot 7 holds three copies of the same demo button layout at slots 9, 10 and 11.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(2, new String[] {"view_vin_entry"}, new int[] {8}, new int[] {R.layout.view_vin_entry});
        sIncludes.setIncludes(7, new String[] {"button_download_demo_vehicle", "button_download_demo_vehicle", "button_download_demo_vehicle"}, new int[] {9, 10, 11}, new int[] {R.layout.button_download_demo_vehicle, R.layout.button_download_demo_vehicle, R.layout.button_download_demo_vehicle});
        sViewsWithIds = null;
    }

    private final ScrollView scrollView;
    private final LinearLayout firstSection;



    private final LinearLayout secondSection;



    private final ImageView icon;



    private final TextView label;



    private final Button actionButton;



    private final CardView card;



    private final LinearLayout thirdSection;



    // callback
    private final View.OnClickListener firstDemoClickListener;
    private final View.OnClickListener iconClickListener;
    private final View.OnClickListener thirdDemoClickListener;
    private final View.OnClickListener actionClickListener;
    private final View.OnClickListener secondDemoClickListener;
    /**
     * Bits: 0x1 VIN demo model (its notification or model field 165), 0x2 VIN include, 0x4
     * download visibility (its notification or model field 75), 0x8 model replaced, 0x10 field 24,
     * 0x20 field 25, 0x40 field 167, 0x80 field 35, 0x100 full rebind. Starts with every bit set
     * until the constructor's invalidateAll sets 0x100.
     */
    private long mDirtyFlags = -1;

    private final CardBaseBinding demoButtonFirst;
    private final CardBaseBinding demoButtonSecond;
    private final CardBaseBinding demoButtonThird;

    private VehicleDetailBinding(DataBindingComponent component, View root, Object[] bindings) {
        // Four observed local fields: 0 VIN demo model, 1 VIN include, 2 download visibility, 3
        // the vehicle model. Slot 8 is passed up as the VIN include.
        super(component, root, 4, (VinEntryBinding) bindings[8]
        );
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.firstSection = (LinearLayout) bindings[1];
        this.firstSection.setTag(null);
        this.secondSection = (LinearLayout) bindings[2];
        this.secondSection.setTag(null);
        this.icon = (ImageView) bindings[3];
        this.icon.setTag(null);
        this.label = (TextView) bindings[4];
        this.label.setTag(null);
        this.actionButton = (Button) bindings[5];
        this.actionButton.setTag(null);
        this.card = (CardView) bindings[6];
        this.card.setTag(null);
        this.thirdSection = (LinearLayout) bindings[7];
        this.thirdSection.setTag(null);
        this.demoButtonFirst = (CardBaseBinding) bindings[9];
        setContainedBinding(this.demoButtonFirst);
        this.demoButtonSecond = (CardBaseBinding) bindings[10];
        setContainedBinding(this.demoButtonSecond);
        this.demoButtonThird = (CardBaseBinding) bindings[11];
        setContainedBinding(this.demoButtonThird);
        setContainedBinding(this.vinEntry);
        setRootTag(root);
        // listeners
        this.firstDemoClickListener = new ClickHandler(this, 3);
        this.iconClickListener = new ClickHandler(this, 1);
        this.thirdDemoClickListener = new ClickHandler(this, 5);
        this.actionClickListener = new ClickHandler(this, 2);
        this.secondDemoClickListener = new ClickHandler(this, 4);
        // Replaces the all-set start value with the full-rebind bit and schedules the first bind.
        invalidateAll();
    }

    public VehicleDetailBinding(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 12, sIncludes, sViewsWithIds));
    }

    /**
     * Each model field id sets its own bit so only the matching view is touched. For example,
     * field 25 sets 0x20: it passes the 0x1fd guard but matches only the 0x128 mask, so
     * demoMarginEnd is reread and the first section's top padding updated while every other read
     * is skipped.
     */
    private boolean onChangeVehicleModel(ManualDownloadViewModel vehicleModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 24) {
            synchronized (this) {
                this.mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 25) {
            synchronized (this) {
                this.mDirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == 75) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 165) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 167) {
            synchronized (this) {
                this.mDirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == 35) {
            synchronized (this) {
                this.mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Shares bit 0x4 with model field 75, so either one rereads the icon's visibility.
     */
    private boolean onChangeCounter(ObservableInt counter, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVinViewModel(DemoVehicleModel vinViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVinEntry(VinEntryBinding vinEntry, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under the lock, so a notification during the pass sets bits
        // for the next one.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // These defaults hold when the model is null: isDemo false, visibilities 0 (View.VISIBLE),
        // texts null.
        boolean isDemo = false;
        int bmwiDownloadVisibility = 0;
        int bmwMDownloadVisibility = 0;
        int bmwDownloadVisibility = 0;
        String demoLabel = null;
        String demoTitle = null;
        String demoText = null;
        int backgroundColor = 0;
        int demoMarginStart = 0;
        DemoVehicleModel vehicleModelVinViewModel = null;
        boolean vehicleModelVisible = false;
        ObservableInt downloadVisibility = null;
        int downloadVisibilityValue = 0;
        int demoMarginEnd = 0;
        int progressVisibility = 0;
        ManualDownloadViewModel vehicleModel = this.vehicleModel;

        // 0x1fd is every bit except 0x2, so a change in the VIN include alone skips all model
        // reads.
        if ((dirtyFlags & 0x1fdL) != 0) {
            // A replaced model or a full rebind rereads the three demo cards' visibility and text
            // and the demo flag that picks the background.
            if ((dirtyFlags & 0x108L) != 0) {

                if (vehicleModel != null) {
                    bmwiDownloadVisibility = vehicleModel.getBmwiDownloadVisibility();
                    bmwMDownloadVisibility = vehicleModel.getBmwMDownloadVisibility();
                    bmwDownloadVisibility = vehicleModel.getBmwDownloadVisibility();
                    demoLabel = vehicleModel.getDemoLabel();
                    demoTitle = vehicleModel.getDemoTitle();
                    demoText = vehicleModel.getDemoText();
                    isDemo = vehicleModel.isDemo();
                }
                if ((dirtyFlags & 0x108L) != 0) {
                    if (isDemo) {
                        dirtyFlags |= 0x400L;
                    }
                    else {
                        dirtyFlags |= 0x200L;
                    }
                }


                // demo vehicles get a transparent background
                backgroundColor = ViewDataBinding.getColorFromResource(scrollView, isDemo ? android.R.color.transparent : 2131099677);
            }
            if ((dirtyFlags & 0x118L) != 0) {

                if (vehicleModel != null) {
                    demoMarginStart = vehicleModel.getDemoMarginStart();
                }
            }
            // The VIN demo model is reread and registered at local field 0; with a null model
            // nothing stays registered there.
            if ((dirtyFlags & 0x109L) != 0) {

                if (vehicleModel != null) {
                    // read vehicleModel.vinViewModel
                    vehicleModelVinViewModel = vehicleModel.getVinViewModel();
                }
                updateRegistration(0, vehicleModelVinViewModel);
            }
            if ((dirtyFlags & 0x148L) != 0) {

                if (vehicleModel != null) {
                    vehicleModelVisible = vehicleModel.isVisible();
                }
            }
            // Bit 0x4 rereads both the ObservableInt and its value; the register call moves the
            // listener to whichever object the model now returns.
            if ((dirtyFlags & 0x10cL) != 0) {

                if (vehicleModel != null) {
                    downloadVisibility = vehicleModel.getDownloadVisibility();
                }
                updateRegistration(2, downloadVisibility);


                if (downloadVisibility != null) {
                    downloadVisibilityValue = downloadVisibility.get();
                }
            }
            if ((dirtyFlags & 0x128L) != 0) {

                if (vehicleModel != null) {
                    // read vehicleModel.demoMarginEnd
                    demoMarginEnd = vehicleModel.getDemoMarginEnd();
                }
            }
            if ((dirtyFlags & 0x188L) != 0) {

                if (vehicleModel != null) {
                    // read vehicleModel.progressVisibility
                    progressVisibility = vehicleModel.getProgressVisibility();
                }
            }
        }
        if ((dirtyFlags & 0x118L) != 0) {
            // Reached by model field 24 (bit 0x10), a model change or a full rebind.
            ViewSizing.setBottomMargin(this.scrollView, demoMarginStart);
        }
        if ((dirtyFlags & 0x108L) != 0) {
            // The transparent or resource color picked above becomes the background drawable, and
            // each demo card gets its visibility and text together.
            ViewBindingAdapter.setBackground(this.scrollView, Converters.convertColorToDrawable(backgroundColor));
            this.demoButtonFirst.getRoot().setVisibility(bmwDownloadVisibility);
            this.demoButtonFirst.setText(demoTitle);
            this.demoButtonSecond.getRoot().setVisibility(bmwiDownloadVisibility);
            this.demoButtonSecond.setText(demoText);
            this.demoButtonThird.getRoot().setVisibility(bmwMDownloadVisibility);
            this.demoButtonThird.setText(demoLabel);
        }
        if ((dirtyFlags & 0x128L) != 0) {
            ViewBindingAdapter.setPaddingTop(this.firstSection, demoMarginEnd);
        }
        // Runs only on a full rebind, since listeners, the label and the card icons do not depend
        // on the model.
        if ((dirtyFlags & 0x100L) != 0) {
            this.icon.setOnClickListener(this.iconClickListener);
            // The label is a string resource formatted with the default brand label for this
            // context.
            TextViewBindingAdapter.setText(this.label, this.label.getResources().getString(2131886636, BrandStrings.getDefaultBrandLabel(this.getRoot().getContext())));
            this.actionButton.setOnClickListener(this.actionClickListener);
            this.demoButtonFirst.getRoot().setOnClickListener(this.firstDemoClickListener);
            this.demoButtonFirst.setDrawable(AppCompatResources.getDrawable(this.getRoot().getContext(), 2131231008));
            this.demoButtonSecond.getRoot().setOnClickListener(this.secondDemoClickListener);
            this.demoButtonSecond.setDrawable(AppCompatResources.getDrawable(this.getRoot().getContext(), 2131231007));
            this.demoButtonThird.getRoot().setOnClickListener(this.thirdDemoClickListener);
            this.demoButtonThird.setDrawable(AppCompatResources.getDrawable(this.getRoot().getContext(), 2131231009));
        }
        if ((dirtyFlags & 0x10cL) != 0) {
            // A model replacement, a download-visibility change or a full rebind all pass 0x10c.
            this.icon.setVisibility(downloadVisibilityValue);
        }
        if ((dirtyFlags & 0x148L) != 0) {
            // Driven by model field 167 (bit 0x40).
            this.actionButton.setEnabled(vehicleModelVisible);
        }
        if ((dirtyFlags & 0x188L) != 0) {
            this.card.setVisibility(progressVisibility);
        }
        if ((dirtyFlags & 0x109L) != 0) {
            // The VIN include gets the demo model before its own bindings run below.
            this.vinEntry.setDemoModel(vehicleModelVinViewModel);
        }
        // Includes bind last so they use the variables set above in this pass.
        ViewDataBinding.executeBindingsOn(vinEntry);
        ViewDataBinding.executeBindingsOn(demoButtonFirst);
        ViewDataBinding.executeBindingsOn(demoButtonSecond);
        ViewDataBinding.executeBindingsOn(demoButtonThird);
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending if this binding or any of its four includes has dirty bits.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (vinEntry.hasPendingBindings()) {
            return true;
        }
        if (demoButtonFirst.hasPendingBindings()) {
            return true;
        }
        if (demoButtonSecond.hasPendingBindings()) {
            return true;
        }
        if (demoButtonThird.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x100 alone lies in every mask of executeBindings, so a full rebind updates
            // everything; the includes are invalidated as well.
            mDirtyFlags = 0x100L;
        }
        vinEntry.invalidateAll();
        demoButtonFirst.invalidateAll();
        demoButtonSecond.invalidateAll();
        demoButtonThird.invalidateAll();
        requestRebind();
    }

    @Override
    public final void _internalCallbackOnClick(int flag, View instance) {
        // Each case reads vehicleModel at click time, so with no model a click does nothing. Flag
        // 1 on the icon opens the manual details, 2 on the action button downloads by VIN, and 3
        // to 5 on the first to third demo cards start that card's own download.
        switch(flag) {
            case 1: {
                ManualDownloadViewModel handler = vehicleModel;
                if (handler != null) {
                    handler.openManualDetails();
                }
                break;
            }
            case 2: {
                ManualDownloadViewModel handler = vehicleModel;
                if (handler != null) {
                    handler.downloadManualForVin();
                }
                break;
            }
            case 3: {
                ManualDownloadViewModel handler = vehicleModel;
                if (handler != null) {
                    handler.downloadBmwManual();
                }
                break;
            }
            case 4: {
                ManualDownloadViewModel handler = vehicleModel;
                if (handler != null) {
                    handler.downloadBmwiManual();
                }
                break;
            }
            case 5: {
                ManualDownloadViewModel handler = vehicleModel;
                if (handler != null) {
                    handler.downloadBmwMManual();
                }
                break;
            }
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids follow the updateRegistration calls; an unknown id returns false.
        switch (localFieldId) {
        case 0:
            return onChangeVinViewModel((DemoVehicleModel) object, fieldId);
        case 1:
            return onChangeVinEntry((VinEntryBinding) object, fieldId);
        case 2:
            return onChangeCounter((ObservableInt) object, fieldId);
        case 3:
            return onChangeVehicleModel((ManualDownloadViewModel) object, fieldId);
        }
        return false;
    }

    @Override
    public void setVehicleModel(ManualDownloadViewModel VehicleModel) {
        // Moves the listener at local field 3 to the new model; bit 0x8 lies in every read mask,
        // so each model-backed value is reread.
        updateRegistration(3, VehicleModel);
        this.vehicleModel = VehicleModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        // Uses id 163, the same id setVariable routes here.
        notifyPropertyChanged(163);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The owner goes to all four includes as well.
        super.setLifecycleOwner(lifecycleOwner);
        vinEntry.setLifecycleOwner(lifecycleOwner);
        demoButtonFirst.setLifecycleOwner(lifecycleOwner);
        demoButtonSecond.setLifecycleOwner(lifecycleOwner);
        demoButtonThird.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 163 is handled; any other id returns false.
        if (163 == variableId) {
            setVehicleModel((ManualDownloadViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}

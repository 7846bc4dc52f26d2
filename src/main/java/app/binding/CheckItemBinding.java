/*
 * Binds a ManualItemViewModel to a checkable row: its image goes through ImageLoader, and its
 * subtitle and name fields fill the two text views. A dirty mask records what changed: bit 0x1 for
 * the image, 0x2 for the model, 0x4 for the subtitle, 0x8 for the title and 0x10 for a full
 * refresh. Setters and change callbacks only set bits. executeBindings later takes and clears the
 * mask, re-reads the affected fields and writes just the matching views.
 */
package app.binding;

import com.sysalio.driversguide.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.brand.strings.ImageLoader;
import app.vehicleselection.ManualItemViewModel;

public class CheckItemBinding extends CheckItemBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Every bit is set, so hasPendingBindings reports true until the constructor's invalidateAll
     * replaces the mask with the full-refresh bit.
     */
    private long dirtyFlags = -1;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the check box is found by id, into slot 4 of the five-entry bindings array. The
        // constructor takes the root from slot 0, the image from 1, the title from 2 and the
        // subtitle from 3.
        sViewsWithIds.put(R.id.checkBox, 4);
    }

    private CheckItemBinding( DataBindingComponent bindingComponent, @NonNull View root,
            Object[] bindings) {
        // Local field count 4 matches the four slots in onFieldChange: image field, model,
        // subtitle field and title field.
        super(bindingComponent, root, 4, (CheckBox) bindings[4], (ImageView) bindings[1],
                (TextView) bindings[2], (TextView) bindings[3]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.imageView.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public CheckItemBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x10 is in every mask executeBindings tests, so any
                // bits it overwrites are refreshed anyway.
                dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 82, the id setViewModel notifies, is the only one accepted. Other ids return false,
        // and a value of the wrong type fails the cast.
        if (82 == variableId) {
            setViewModel((ManualItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ManualItemViewModel ViewModel) {
        // Watches the new model as local field 1 so its property changes reach onChangeViewModel.
        // Bit 0x2 makes all three views re-read on the next pass.
        updateRegistration(1, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(82);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeImage((ObservableField<com.squareup.picasso.RequestCreator>) object, fieldId);
            case 1 :
                return onChangeViewModel((ManualItemViewModel) object, fieldId);
            case 2 :
                return onChangeSubtitle((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeTitle((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeImage(ObservableField<com.squareup.picasso.RequestCreator> Image, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(ManualItemViewModel ViewModel, int fieldId) {
        // Id 0, a whole-model change, marks 0x2. Ids 153, 155 and 159 mark only the image,
        // subtitle or title bit, so one property change refreshes one view.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 153) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 155) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 159) {
            synchronized(this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSubtitle(ObservableField<String> Subtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitle(ObservableField<String> Title, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the mask under the lock, so a change arriving during this pass sets
        // fresh bits for the next one.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String viewModelTitleGet = null;
        ManualItemViewModel viewModel = this.viewModel;
        com.squareup.picasso.RequestCreator viewModelImageGet = null;
        ObservableField<String> viewModelSubtitle = null;
        ObservableField<com.squareup.picasso.RequestCreator> viewModelImage = null;
        String viewModelSubtitleGet = null;
        ObservableField<String> viewModelTitle = null;

        // Each inner mask joins one view's bit with 0x2 and 0x10. A subtitle change sets only 0x4:
        // 0x4 & 0x16 is nonzero, but 0x4 & 0x13 and 0x4 & 0x1a are zero, so only the subtitle is
        // re-read and written.
        if ((dirtyFlags & 0x1fL) != 0) {


                if ((dirtyFlags & 0x13L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.image
                            viewModelImage = viewModel.getImage();
                        }
                        // Moves local field 0 onto whatever image field the model now holds. This
                        // runs even with no model, passing null.
                        updateRegistration(0, viewModelImage);


                        if (viewModelImage != null) {
                            // read viewModel.image.get()
                            viewModelImageGet = viewModelImage.get();
                        }
                }
                if ((dirtyFlags & 0x16L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.subtitle
                            viewModelSubtitle = viewModel.getSubtitle();
                        }
                        updateRegistration(2, viewModelSubtitle);


                        if (viewModelSubtitle != null) {
                            // read viewModel.subtitle.get()
                            viewModelSubtitleGet = viewModelSubtitle.get();
                        }
                }
                if ((dirtyFlags & 0x1aL) != 0) {
                        if (viewModel != null) {
                            // read viewModel.name
                            viewModelTitle = viewModel.getName();
                        }
                        updateRegistration(3, viewModelTitle);


                        if (viewModelTitle != null) {
                            // read viewModel.name.get()
                            viewModelTitleGet = viewModelTitle.get();
                        }
                }
        }
        // Writes use the same masks as the reads, so a view is touched only when its value was
        // recomputed. With no model it receives null.
        if ((dirtyFlags & 0x13L) != 0) {
            ImageLoader.loadImage(this.imageView, viewModelImageGet);
        }
        if ((dirtyFlags & 0x16L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleView, viewModelSubtitleGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            TextViewBindingAdapter.setText(this.titleView, viewModelTitleGet);
        }
    }
}

/*
 * Backs one checklist row: setManual stores a Manual in manualField, and the name, subtitle and
 * image fields each list manualField as their dependency. Setting a manual therefore makes data
 * binding refresh all three, and each computes its value from the current manual on every get().
 */
package app.vehicleselection;

import android.content.Context;

import androidx.databinding.BaseObservable;
import androidx.databinding.Observable;
import androidx.databinding.ObservableField;

import com.sysalio.driversguidecore.model.data.Manual;

import kotlin.jvm.internal.Intrinsics;

public final class ManualItemViewModel extends BaseObservable {
    private final ObservableField manualField;
    private final ObservableField imageField;
    private final ObservableField subtitleField;
    private final ObservableField nameField;

    public ManualItemViewModel(final Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        manualField = new ObservableField();
        nameField = new ObservableField(new Observable[]{manualField}) {
            @Override
            public String get() {
                Object manual = ((ObservableField) getManualField(ManualItemViewModel.this)).get();
                // No manual yet yields a null name; otherwise the name is the manual's VIN.
                return manual != null ? ((Manual) manual).getVin() : null;
            }
        };
        subtitleField = new ObservableField(new Observable[]{manualField}) {
            @Override
            public String get() {
                Object manual = ((ObservableField) getManualField(ManualItemViewModel.this)).get();
                // String.valueOf turns a missing manual or description into the text "null", so
                // the subtitle is never a null String.
                return String.valueOf(manual != null ? ((Manual) manual).getDescriptionText() : null);
            }
        };
        imageField = new ManualImageField(context, this, new Observable[]{manualField});
    }

    /**
     * Static accessor so ManualImageField, a separate class, can read the private manual field.
     */
    public static final ObservableField getManualField(ManualItemViewModel viewModel) {
        return viewModel.manualField;
    }

    public final ObservableField getImage() {
        return imageField;
    }

    public final ObservableField getSubtitle() {
        return subtitleField;
    }

    public final ObservableField getName() {
        return nameField;
    }

    public final void setManual(Manual manual) {
        // A null manual throws here, so a row is never set back to having no manual.
        Intrinsics.checkNotNullParameter(manual, "manual");
        manualField.set(manual);
    }
}

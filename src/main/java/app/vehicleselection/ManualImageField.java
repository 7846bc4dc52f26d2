/*
 * Builds a Picasso image request for the manual held by a ManualItemViewModel. It is built with
 * that model's manual field as a dependency, so data binding re-reads get() when the manual
 * changes.
 */
package app.vehicleselection;

import android.content.Context;
import android.content.res.Resources;

import androidx.databinding.Observable;
import androidx.databinding.ObservableField;

import com.sysalio.driversguidecore.model.data.Manual;
import com.squareup.picasso.RequestCreator;

public final class ManualImageField extends ObservableField {
    final Context context;
    final ManualItemViewModel owner;

    ManualImageField(final Context context, ManualItemViewModel owner, final Observable[] observables) {
        super(observables);
        this.context = context;
        this.owner = owner;
    }

    @Override
    public RequestCreator get() {
        Resources res = context.getResources();
        // A null Resources makes that side 0.
        int width = res != null ? res.getInteger(2131427334) : 0;
        Resources res1 = context.getResources();
        int height = res1 != null ? res1.getInteger(2131427335) : 0;
        Manual manual = (Manual) ManualItemViewModel.getManualField(owner).get();
        // This stays null until a manual is set, so there is nothing to load.
        return manual != null ? manual.loadImage(context, width, height) : null;
    }
}

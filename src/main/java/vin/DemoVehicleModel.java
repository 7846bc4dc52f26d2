/*
 * Keeps the typed VIN and the shown error for binding. On each VIN change it publishes whether the
 * VIN has 17 characters.
 */
package vin;

import android.content.Context;

import androidx.databinding.BaseObservable;
import androidx.fragment.app.FragmentManager;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

import item.Item;

/**
 * The VIN entry of the download screens: the typed VIN, the error shown under it, and whether the
 * download button may show, which is the case once the VIN has its full 17 characters.
 */
public final class DemoVehicleModel extends BaseObservable {
    private final Context context;
    private final Item counter;
    private final FragmentManager fragmentManager;
    /**
     * A BehaviorSubject replays the latest value to new subscribers, but nothing is emitted before
     * the first setVin.
     */
    private final BehaviorSubject<Boolean> visibility = BehaviorSubject.create();
    private String vin = "";
    private Throwable error;

    public DemoVehicleModel(Context context, Item counter, FragmentManager fragmentManager) {
        this.context = context;
        this.counter = counter;
        this.fragmentManager = fragmentManager;
    }

    public final Observable<Boolean> visibilityChanges() {
        return visibility;
    }

    public final String getVin() {
        return vin;
    }

    public final void setVin(String vin) {
        // Null becomes an empty string and surrounding whitespace is trimmed. A 17-character VIN
        // padded with spaces therefore emits true, and null emits false.
        this.vin = vin == null ? "" : vin.trim();
        // Emits on every call, even when the value is unchanged.
        visibility.onNext(this.vin.length() == 17);
        notifyChange();
    }

    public final Throwable getError() {
        return error;
    }

    public final void setError(Throwable error) {
        this.error = error;
        notifyChange();
    }
}

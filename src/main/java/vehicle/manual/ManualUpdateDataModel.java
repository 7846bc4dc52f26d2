/*
 * Holds an observable progress counter for binding and a subject that passes stop requests on to
 * subscribers.
 */
package vehicle.manual;

import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableInt;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * The progress of a manual update shown on a garage card (0 to 1000), and the user's request to
 * stop it (a tap on the card's image while it runs).
 */
public class ManualUpdateDataModel extends BaseObservable {
    private final ObservableInt counter = new ObservableInt(0);
    /**
     * A PublishSubject does not replay, so only subscribers present when requestUpdate runs see
     * the event.
     */
    private final PublishSubject<Boolean> cancelEvents = PublishSubject.create();

    public ObservableInt getCounter() {
        return counter;
    }

    public void setProgress(int progress) {
        // Values are stored as given; nothing limits them to the range 0 to 1000.
        counter.set(progress);
    }

    /** Emits true each time the user asks to stop the update. */
    public Observable<Boolean> cancelEvents() {
        return cancelEvents;
    }

    public void requestUpdate() {
        cancelEvents.onNext(true);
    }
}

/*
 * Links the code that runs manual updates with the code that observes them, through one
 * BehaviorSubject per kind of event. The events are metadata errors, other errors, completed
 * refreshes, the refreshing state, update status, in-progress flags, VIN update requests, update
 * completion and pending-update ticks. Because each subject is a BehaviorSubject, a new subscriber
 * first receives the latest value posted, if there is one. The three methods that end a refresh (a
 * metadata error, any other error, or manuals refreshed) each post false to refreshing after their
 * result. VehicleListViewModel turns the in-progress flags into a count that drives update status.
 */
package garage;

import com.sysalio.driversguidecore.model.parser.metadata.MetadataException;

import java.util.List;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

/*
 * Holds the subjects through which manual update requests and their results are posted.
 */
public class UpdateRequestManager {

	/**
	 * The fields are raw Subjects; the getters give most of them their element types.
	 */
	private final Subject metadataErrors;
	private final Subject updateStatus;
	private final Subject manualsRefreshed;
	private final Subject vinUpdates;
	private final Subject updateDone;
	private final Subject throwables;
	private final Subject refreshing;
	private final Subject updateInProgress;
	/**
	 * Carries only Unit ticks, so any counting is left to the subscribers of
	 * getPendingUpdateCount.
	 */
	private final Subject pendingUpdates;


	/**
	 * Every subject starts with no value, so a subscriber receives nothing until the first onNext.
	 */
	public UpdateRequestManager() {
		BehaviorSubject subject = BehaviorSubject.create();
		Intrinsics.checkNotNullExpressionValue(subject, "create(...)");
		this.vinUpdates = subject;
		subject = BehaviorSubject.create();
		Intrinsics.checkNotNullExpressionValue(subject, "create(...)");
		this.updateDone = subject;
		subject = BehaviorSubject.create();
		Intrinsics.checkNotNullExpressionValue(subject, "create(...)");
		this.metadataErrors = subject;
		subject = BehaviorSubject.create();
		Intrinsics.checkNotNullExpressionValue(subject, "create(...)");
		this.manualsRefreshed = subject;
		subject = BehaviorSubject.create();
		Intrinsics.checkNotNullExpressionValue(subject, "create(...)");
		this.throwables = subject;
		subject = BehaviorSubject.create();
		Intrinsics.checkNotNullExpressionValue(subject, "create(...)");
		this.updateInProgress = subject;
		subject = BehaviorSubject.create();
		Intrinsics.checkNotNullExpressionValue(subject, "create(...)");
		this.updateStatus = subject;
		subject = BehaviorSubject.create();
		Intrinsics.checkNotNullExpressionValue(subject, "create(...)");
		this.refreshing = subject;
		subject = BehaviorSubject.create();
		Intrinsics.checkNotNullExpressionValue(subject, "create(...)");
		this.pendingUpdates = subject;

	}
	public final Subject<MetadataException> getMetadataErrors() {
		return this.metadataErrors;
	}
	public final Subject<Boolean> getUpdateStatus() {
		return this.updateStatus;
	}

	public final Subject getManualsRefreshed() {
		return this.manualsRefreshed;
	}

	public final Subject<List<String>> getVinUpdates() {
		return vinUpdates;
	}

	public final Subject<Unit> getUpdateDone() {
		return updateDone;
	}
	public final Subject<Throwable> getThrowables() {
		return this.throwables;
	}
	public final Subject<Boolean> getRefreshing() {
		return this.refreshing;
	}
	public Subject getUpdateInProgress() {
		return updateInProgress;
	}

	public final Subject<Unit> getPendingUpdateCount() {
		return this.pendingUpdates;
	}


	public final void reportMetadataError( MetadataException metadataException) {
    	Intrinsics.checkNotNullParameter(metadataException, "metadataException");
		// The error goes out before refreshing turns false, so a refreshing observer can already
		// see the error when the refresh stops.
		this.metadataErrors.onNext(metadataException);
		setRefreshing(false);
	}
	public final void setUpdateStatus(boolean updating) {
		this.updateStatus.onNext(updating);

	}

	public final void notifyManualsRefreshed() {
		this.manualsRefreshed.onNext(Unit.INSTANCE);
		this.setRefreshing(false);
	}
	public final void reportError( Throwable throwable) {
    	Intrinsics.checkNotNullParameter(throwable, "throwable");
    	this.throwables.onNext(throwable);
    	this.setRefreshing(false);
	}
	public final void setRefreshing(boolean value) {
    	this.refreshing.onNext(value);
	}

	public final void setUpdateInProgress(boolean inProgress) {
		// Goes through the overridable getter rather than the field, so a subclass that overrides
		// getUpdateInProgress changes where these flags go.
		getUpdateInProgress().onNext(inProgress);
	}

	public final void incrementPendingUpdates() {
		// Each call adds one Unit event; no count is kept here.
		this.pendingUpdates.onNext(Unit.INSTANCE);
	}
	public final void requestVinUpdates(List vinsToUpdate) {
		Intrinsics.checkNotNullParameter(vinsToUpdate, "vinsToUpdate");
		this.vinUpdates.onNext(vinsToUpdate);
	}

	public final void notifyUpdateDone() {
		this.updateDone.onNext(Unit.INSTANCE);
	}

}

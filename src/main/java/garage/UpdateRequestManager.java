package garage;

import com.sysalio.driversguidecore.model.parser.metadata.MetadataException;

import java.util.List;

import lang.Unit;

import runtime.Intrinsics;

import subjects.BehaviorSubject;
import subjects.DownloadFailedSubject;

/*
 * Holds the subjects through which manual update requests and their results are posted.
 */
public class UpdateRequestManager {

	/**
	 * Every field gets its own BehaviorSubject in the constructor. Each getter returns that same
	 * instance on every call.
	 */
	private final DownloadFailedSubject metadataErrors;
	private final DownloadFailedSubject updateStatus;
	private final DownloadFailedSubject manualsRefreshed;
	private final DownloadFailedSubject vinUpdates;
	private final DownloadFailedSubject updateDone;
	private final DownloadFailedSubject throwables;
	private final DownloadFailedSubject refreshing;
	private final DownloadFailedSubject updateInProgress;
	private final DownloadFailedSubject pendingUpdates;


	public UpdateRequestManager() {
		BehaviorSubject subject = BehaviorSubject.create();
		Intrinsics.checkValueNotNull(subject, "create(...)");
		this.vinUpdates = subject;
		subject = BehaviorSubject.create();
		Intrinsics.checkValueNotNull(subject, "create(...)");
		this.updateDone = subject;
		subject = BehaviorSubject.create();
		Intrinsics.checkValueNotNull(subject, "create(...)");
		this.metadataErrors = subject;
		subject = BehaviorSubject.create();
		Intrinsics.checkValueNotNull(subject, "create(...)");
		this.manualsRefreshed = subject;
		subject = BehaviorSubject.create();
		Intrinsics.checkValueNotNull(subject, "create(...)");
		this.throwables = subject;
		subject = BehaviorSubject.create();
		Intrinsics.checkValueNotNull(subject, "create(...)");
		this.updateInProgress = subject;
		subject = BehaviorSubject.create();
		Intrinsics.checkValueNotNull(subject, "create(...)");
		this.updateStatus = subject;
		subject = BehaviorSubject.create();
		Intrinsics.checkValueNotNull(subject, "create(...)");
		this.refreshing = subject;
		subject = BehaviorSubject.create();
		Intrinsics.checkValueNotNull(subject, "create(...)");
		this.pendingUpdates = subject;

	}
	public final DownloadFailedSubject getMetadataErrors() {
		return this.metadataErrors;
	}
	public final DownloadFailedSubject getUpdateStatus() {
		return this.updateStatus;
	}

	public final DownloadFailedSubject getManualsRefreshed() {
		return this.manualsRefreshed;
	}

	public final DownloadFailedSubject getVinUpdates() {
		return vinUpdates;
	}

	public final DownloadFailedSubject getUpdateDone() {
		return updateDone;
	}
	public final DownloadFailedSubject getThrowables() {
		return this.throwables;
	}
	public final DownloadFailedSubject getRefreshing() {
		return this.refreshing;
	}
	/**
	 * Unlike the other getters this one is not final. setUpdateInProgress reads through it, so an
	 * override changes where values are posted.
	 */
	public DownloadFailedSubject getUpdateInProgress() {
		return updateInProgress;
	}

	public final DownloadFailedSubject getPendingUpdateCount() {
		return this.pendingUpdates;
	}


	/**
	 * Posts the error and then ends refreshing. notifyManualsRefreshed and reportError do the
	 * same, so every outcome clears the refreshing state.
	 */
	public final void reportMetadataError( MetadataException metadataException) {
    	Intrinsics.checkParameterNotNull(metadataException, "metadataException");
		this.metadataErrors.onNext(metadataException);
		setRefreshing(false);
	}
	/**
	 * VehicleListViewModel posts true on its first active request and false whenever none remain.
	 */
	public final void setUpdateStatus(boolean updating) {
		this.updateStatus.onNext(updating);

	}

	public final void notifyManualsRefreshed() {
		this.manualsRefreshed.onNext(Unit.INSTANCE);
		this.setRefreshing(false);
	}
	public final void reportError( Throwable throwable) {
    	Intrinsics.checkParameterNotNull(throwable, "throwable");
    	this.throwables.onNext(throwable);
    	this.setRefreshing(false);
	}
	public final void setRefreshing(boolean value) {
    	this.refreshing.onNext(value);
	}

	public final void setUpdateInProgress(boolean inProgress) {
		getUpdateInProgress().onNext(inProgress);
	}

	/**
	 * Posts an event with no payload and no count; subscribers do any counting.
	 */
	public final void incrementPendingUpdates() {
		this.pendingUpdates.onNext(Unit.INSTANCE);
	}
	/**
	 * A null list is rejected; an empty list is posted like any other.
	 */
	public final void requestVinUpdates(List vinsToUpdate) {
		Intrinsics.checkParameterNotNull(vinsToUpdate, "vinsToUpdate");
		this.vinUpdates.onNext(vinsToUpdate);
	}

	/**
	 * Posts an event with no payload.
	 */
	public final void notifyUpdateDone() {
		this.updateDone.onNext(Unit.INSTANCE);
	}

}

/*
 * Models animation download, delete and playback events as a closed family of nested subclasses
 * under one abstract base. The base methods branch on the runtime subclass to pick the event name
 * and to fill the property map. Each event object keeps its own map, which getProperties writes
 * into and returns, so repeated calls overwrite the same keys rather than building a fresh map.
 * The two data-free events are shared single instances.
 */
package analytics.event;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import kotlin.NoWhenBranchMatchedException;

import org.joda.time.DateTime;

import analytics.vendor.AnalyticsEventListener;
import analytics.vendor.EventParam;
import analytics.vendor.LoggingCategory;

public abstract class AnimationEvent implements AnalyticsEvent {

	/**
	 * Belongs to one event object, not to the class; every call to getProperties puts into this
	 * same map and returns it, so callers get a live reference rather than a snapshot.
	 */
	final private HashMap<String, Object> properties = new HashMap<>();

    /**
     * Private, so only classes nested here can extend the base, which lets the instanceof chains
     * below treat the nested classes as the full set of subtypes.
     */
    private AnimationEvent() {
	}

    public LoggingCategory getLoggingType() {
        return LoggingCategory.AnimationLogging;
    }

    public List<AnalyticsEventListener> getVendors() {
        return AnalyticsEvent.VendorDefaults.getDefaultVendors(this);
    }

	@Override
	public HashMap<String, Object> getProperties() {

		if (this instanceof DownloadConfirmedWithDetails) {
			// A new formatter is built on each call, in the device default locale, writing
			// four-digit year, month and day joined by hyphens; the Joda DateTime is turned into a
			// java.util.Date first because SimpleDateFormat only formats that type.
			final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
			// A null date, model or description each become an empty string, so none of these
			// three keys ever maps to null.
			properties.put(EventParam.LastUpdate.getKey(), ((DownloadConfirmedWithDetails) this).getDate() == null ? "" : sdf.format(((DownloadConfirmedWithDetails) this).getDate().toDate()));
    		properties.put(EventParam.Model.getKey(), ((DownloadConfirmedWithDetails) this).getModel() == null ? "" : ((DownloadConfirmedWithDetails) this).getModel());
    		properties.put(EventParam.Description.getKey(), ((DownloadConfirmedWithDetails) this).getDescription() == null ? "" : ((DownloadConfirmedWithDetails) this).getDescription());

    		return properties;
    	}
    	else if (this instanceof DownloadConfirmed) {
    		// no details for this event
    		return new HashMap<>();
    	}
		else if (this instanceof DeleteConfirmed) {
			// no details for this event
			return new HashMap<>();
		}
		else if (this instanceof PlaybackStarted) {
			// A null playback name is logged as an empty string.
			properties.put(EventParam.Name.getKey(), (((PlaybackStarted) this).getName() == null) ? "" : ((PlaybackStarted) this).getName());

			return properties;
		}
		else if (this instanceof PlaybackEnded) {
			properties.put(EventParam.Name.getKey(), (((PlaybackEnded) this).getName() == null) ? "" : ((PlaybackEnded) this).getName());
			// A null percentage is stored as an empty string, so the value under this key may be
			// either a Double or a String.
			properties.put(EventParam.PlaybackPercentage.getKey(), (((PlaybackEnded) this).getPlaybackPercentage() == null) ? "" : ((PlaybackEnded) this).getPlaybackPercentage());

			return properties;
		}
		else if (this instanceof DownloadFailed) {
			// Duration is a primitive double, boxed into a Double, so no null check is needed.
			properties.put(EventParam.Duration.getKey(), ((DownloadFailed) this).getDuration());

			return properties;
		}
		else if (this instanceof DownloadFinished) {
			properties.put(EventParam.Duration.getKey(), ((DownloadFinished) this).getDuration());

			return properties;
		}

		// Any subtype not matched above gets the map back unchanged; getEventName throws in the
		// same case instead.
		return properties;
	}

	@Override
	public String getEventName() {
		String event = null;

		if (this instanceof DownloadConfirmedWithDetails) {
    		// Both download-confirmed variants log the same name, so the only difference consumers
    		// see is whether the date, model and description properties are present.
    		event = "downloadConfirmed";
		}
		else if (this instanceof DownloadConfirmed) {
			event = "downloadConfirmed";
		}
		else if (this instanceof DownloadFailed) {
			event = "downloadFailed";
		}
		else if (this instanceof DownloadFinished) {
			event = "downloadFinished";
		}
		else if (this instanceof DeleteConfirmed) {
			event = "deleteConfirmed";
		}
		else if (this instanceof PlaybackStarted) {
			event = "playbackStarted";
		}
		else if (this instanceof PlaybackEnded) {
			event = "playbackEnded";
		}

		// Stands in for an exhaustive Kotlin when: a subtype with no branch throws rather than
		// producing a null name.
		if (event == null) {
			throw new NoWhenBranchMatchedException();
		}

		// Adds the category prefix, so PlaybackStarted yields "animation.playbackStarted".
		return "animation." + event;
	}

	/**
	 * Carries the optional date, model and description logged for a confirmed download; any of
	 * them may be null.
	 */
	public static final class DownloadConfirmedWithDetails extends AnimationEvent {
		private final DateTime date;
		private final String model;
		private final String description;

		public DownloadConfirmedWithDetails(final DateTime date, final String model, final String description) {
			this.date = date;
			this.model = model;
			this.description = description;
		}

		public String getDescription() {
			return description;
		}

		public DateTime getDate() {
			return date;
		}

		public String getModel() {
			return model;
		}
	}

	public static final class DownloadConfirmed extends AnimationEvent {
		/**
		 * The event carries no data, so one shared instance serves every dispatch; the private
		 * constructor prevents any other instance.
		 */
		public final static DownloadConfirmed instance = new DownloadConfirmed();

		private DownloadConfirmed() {
		}
	}

	public static final class DownloadFailed extends AnimationEvent {
		final private double duration;
		public DownloadFailed(final double duration) {
			this.duration = duration;
		}
		final public double getDuration() {
			return duration;
		}
	}

	public static final class DownloadFinished extends AnimationEvent {
		final private double duration;
		public DownloadFinished(final double duration) {
			this.duration = duration;
		}
		final public double getDuration() {
			return duration;
		}
	}

	public static final class DeleteConfirmed extends AnimationEvent {
		/**
		 * Same single-instance pattern as DownloadConfirmed, since a delete carries no details.
		 */
		public final static DeleteConfirmed instance = new DeleteConfirmed();

		private DeleteConfirmed() {
		}
	}

	public static final class PlaybackStarted extends AnimationEvent {

		final private String name;

		public PlaybackStarted(final String name) {
			this.name = name;
		}

		public String getName() {
			return name;
		}
	}

	public static final class PlaybackEnded extends AnimationEvent {

		private final String name;
		/**
		 * Boxed so that a missing percentage can be passed as null.
		 */
		private final Double playbackPercentage;

		public PlaybackEnded(final String name, final Double playbackPercentage) {
			this.name = name;
			this.playbackPercentage = playbackPercentage;
		}

		public String getName() {
			return name;
		}

		public Double getPlaybackPercentage() {
			return playbackPercentage;
		}
	}

}

/*
 * Describes manual-download analytics events as a closed family of nested subclasses under one
 * abstract base. The base's private constructor lets only those nested classes extend it. The base
 * answers every AnalyticsEvent query itself by testing which subclass `this` is: the category is
 * always ManualLogging, vendors come from the shared defaults, the name is "manual." plus a
 * per-subclass action, and properties are copied from subclass getters into a map the instance
 * keeps. Events without data are singletons reached through INSTANCE; the others are built per
 * occurrence and carry a one-entry CorrId tag list.
 */
package analytics.event;

import androidx.annotation.NonNull;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import analytics.vendor.EventParam;
import analytics.vendor.LoggingCategory;

public abstract class ManualEvent implements AnalyticsEvent {
/**
 * Created empty with the event and returned itself by getProperties, so callers get this live map;
 * calling getProperties again rewrites the same keys with the same values instead of adding
 * entries.
 */
private final HashMap<String, Object> params = new HashMap<>();

/**
 * Private, so no class outside this file can add a subclass that the instanceof chains below would
 * not recognise.
 */
private ManualEvent() {

}

@NonNull
@Override
public LoggingCategory getLoggingType() {
  return LoggingCategory.ManualLogging;
}

@NonNull
@Override
public List getVendors() {
  return AnalyticsEvent.VendorDefaults.getDefaultVendors(this);
}

@NonNull
@Override
public HashMap<String, Object> getProperties() {
  // Keys depend on the runtime subclass; the three data-less events fall through every branch and
  // return an empty map.
  if (this instanceof ManualEvent.VehicleDownload) {
    // No data
  }

  if (this instanceof ManualEvent.DemoVehicleDownload) {
    // No data
  }

  if (this instanceof ManualEvent.ManualDownloadFailed) {
    params.put(EventParam.HttpStatusCode.getKey(), ((ManualEvent.ManualDownloadFailed) this).getStatusCode());
    params.put(EventParam.Timestamp.getKey(), ((ManualEvent.ManualDownloadFailed) this).getTimeStamp());
  }

  if (this instanceof ManualEvent.ManualDownloadFinished) {
    // A null model is reported as an empty string: new ManualDownloadFinished(null, 1200) yields
    // model "" and duration 1200.
    params.put(EventParam.Model.getKey(), ((ManualEvent.ManualDownloadFinished) this).getModel() != null ? ((ManualEvent.ManualDownloadFinished) this).getModel() : "");
    params.put(EventParam.Duration.getKey(), ((ManualEvent.ManualDownloadFinished) this).getDuration());
  }

  if (this instanceof ManualEvent.ManualDownloadStarted) {
    // No null substitution here, and lastUpdate goes in as the Date object itself.
    params.put(EventParam.Model.getKey(), ((ManualEvent.ManualDownloadStarted) this).getModel());
    params.put(EventParam.LastUpdate.getKey(), ((ManualEvent.ManualDownloadStarted) this).getLastUpdate());
  }

  if (this instanceof ManualEvent.ManualDownloadCancelled) {
    // No data
  }
  return params;
}

@NonNull
@Override
public String getEventName() {
  String action;
  // Each subclass maps to one action, e.g. a ManualDownloadStarted event is named
  // "manual.manualDownloadStarted".
  if (this instanceof ManualEvent.VehicleDownload) {
    action = "downloadVehicle";
  } else if (this instanceof ManualEvent.DemoVehicleDownload) {
    action = "downloadDemoVehicle";
  } else if (this instanceof ManualEvent.ManualDownloadFailed) {
    action = "manualDownloadFailed";
  } else if (this instanceof ManualEvent.ManualDownloadFinished) {
    action = "manualDownloadFinished";
  } else if (this instanceof ManualEvent.ManualDownloadStarted) {
    action = "manualDownloadStarted";
  } else if (this instanceof ManualEvent.ManualDownloadCancelled) {
    action = "manualDownloadCancelled";
  } else {
    // Reached only by a ManualEvent that is none of the six nested types, which the private
    // constructor confines to this file.
    throw new NoWhenBranchMatchedException();
  }

  return "manual."+action;
}


public static final class VehicleDownload extends ManualEvent {
/**
 * Shared singleton: every use of the event is this one object, which works because getProperties
 * never writes to its map.
 */
public static final ManualEvent.VehicleDownload INSTANCE = new ManualEvent.VehicleDownload();

private VehicleDownload() {
  super();
}
}

public static final class DemoVehicleDownload extends ManualEvent {
public static final ManualEvent.DemoVehicleDownload INSTANCE = new ManualEvent.DemoVehicleDownload();

private DemoVehicleDownload() {
  super();
}
}

public static final class ManualDownloadFailed extends ManualEvent {
private final long durationMs;
private final String timeStamp;
private final String statusCode;
@NonNull
private final List tags;

/**
 * timeStamp and statusCode are reported as the strings given here, not parsed or formatted.
 */
public ManualDownloadFailed(long durationMs, @NonNull String timeStamp, @NonNull String statusCode) {
  super();
  this.durationMs = durationMs;
  this.timeStamp = timeStamp;
  this.statusCode = statusCode;
  // The parameters the event is tagged with, built once per event; getVendors stays the default.
  this.tags = kotlin.collections.CollectionsKt.listOf(EventParam.CorrId);
}

@NonNull
public List getTags() {
  return this.tags;
}

@NonNull
public final String getStatusCode() {
  return this.statusCode;
}

@NonNull
public final String getTimeStamp() {
  return this.timeStamp;
}
}


public static final class ManualDownloadFinished extends ManualEvent {
private final String model;
private final long duration;
@NonNull
private final List tags;

/**
 * model may be null here, unlike ManualDownloadStarted; getProperties turns a null into an empty
 * string.
 */
public ManualDownloadFinished(String model, long durationMs) {
  super();
  this.model = model;
  this.duration = durationMs;
  this.tags = kotlin.collections.CollectionsKt.listOf(EventParam.CorrId);
}

@NonNull
public List getTags() {
  return this.tags;
}

public final long getDuration() {
  return this.duration;
}

public final String getModel() {
  return this.model;
}
}


public static final class ManualDownloadStarted extends ManualEvent {
@NonNull
private final String model;
@NonNull
private final java.util.Date lastUpdate;
@NonNull
private final List tags;

public ManualDownloadStarted(@NonNull String model, @NonNull Date lastUpdate) {
  super();
  this.model = model;
  this.lastUpdate = lastUpdate;
  this.tags = kotlin.collections.CollectionsKt.listOf(EventParam.CorrId);
}

@NonNull
public List getTags() {
  return this.tags;
}

@NonNull
public final Date getLastUpdate() {
  return this.lastUpdate;
}

@NonNull
public final String getModel() {
  return this.model;
}
}

public static final class ManualDownloadCancelled extends ManualEvent {
  private final double durationMs;
  @NonNull
  private final List tags;

  public ManualDownloadCancelled(double durationMs) {
    super();
    this.durationMs = durationMs;
    this.tags = kotlin.collections.CollectionsKt.listOf(EventParam.CorrId);
  }

  @NonNull
  public List getTags() {
    return this.tags;
  }
}
}

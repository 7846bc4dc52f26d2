/*
 * Models the outcomes of VIN and metadata parsing as four nested event types under a base whose
 * private constructor closes the set. Each event is named "parsing.metadata." plus an action
 * chosen by its subclass, and is logged under MetadataParsingLogging with the default vendors.
 * DgAvailableForVin and VinValid report their model under the Model key; the two singletons,
 * DgUnavailableForVin and VinInvalid, report nothing.
 */
package analytics.event;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import analytics.vendor.EventParam;
import analytics.vendor.LoggingCategory;

public abstract class MetadataParsingEvent implements AnalyticsEvent {
/**
 * Raw map kept per event and handed out directly by getProperties; repeated calls overwrite the
 * Model entry with the same value.
 */
private final HashMap params = new HashMap();

private MetadataParsingEvent() {
}

@NonNull
public LoggingCategory getLoggingType() {
  return LoggingCategory.MetadataParsingLogging;
}

@NonNull
public List getVendors() {
  return AnalyticsEvent.VendorDefaults.getDefaultVendors(this);
}

@NonNull
public HashMap getProperties() {
  // Example: new VinValid("A1") gives properties {Model key: "A1"} and the name
  // "parsing.metadata.vinIsValid".
  if (this instanceof MetadataParsingEvent.DgAvailableForVin) {
    this.params.put(EventParam.Model.getKey(), ((MetadataParsingEvent.DgAvailableForVin) this).getModel());
  }
  if (this instanceof MetadataParsingEvent.VinValid) {
    this.params.put(EventParam.Model.getKey(), ((MetadataParsingEvent.VinValid) this).getModel());
  }
  return this.params;
}

@NonNull
public String getEventName() {
  String action;
  if (this instanceof MetadataParsingEvent.DgAvailableForVin) {
    action = "dgIsAvailableForVin";
  } else if (this instanceof MetadataParsingEvent.DgUnavailableForVin) {
    action = "dgIsUnavailableForVin";
  } else if (this instanceof MetadataParsingEvent.VinInvalid) {
    action = "vinIsInvalid";
  } else if (this instanceof MetadataParsingEvent.VinValid) {
    action = "vinIsValid";
  } else {
    // Only hit by a subclass outside the four, which the private constructor keeps within this
    // file.
    throw new NoWhenBranchMatchedException();
  }
  return "parsing.metadata."+action;
}

public static final class DgUnavailableForVin extends MetadataParsingEvent {
  public static final MetadataParsingEvent.DgUnavailableForVin INSTANCE = new MetadataParsingEvent.DgUnavailableForVin();

  private DgUnavailableForVin() {
    super();
  }
}

public static final class DgAvailableForVin extends MetadataParsingEvent {
  private final String model;

  public DgAvailableForVin(@NonNull String model) {
    super();
    this.model = model;
  }

  @NonNull
  public final String getModel() {
    return this.model;
  }
}

public static final class VinInvalid extends MetadataParsingEvent {
  public static final MetadataParsingEvent.VinInvalid INSTANCE = new MetadataParsingEvent.VinInvalid();

  private VinInvalid() {
    super();
  }
}

public static final class VinValid extends MetadataParsingEvent {
  private final String model;

  public VinValid(@NonNull String model) {
    super();
    this.model = model;
  }

  @NonNull
  public final String getModel() {
    return this.model;
  }
}
}

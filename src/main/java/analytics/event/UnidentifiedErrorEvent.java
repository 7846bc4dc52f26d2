/*
 * Wraps an arbitrary error report as an analytics event. The caller supplies the name, property
 * map and log level, or only the map, in which case the name is "Unidentified Error" and the level
 * is ERROR.
 */
package analytics.event;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.List;

import analytics.vendor.LoggingCategory;

public final class UnidentifiedErrorEvent implements AnalyticsEvent {

private final String eventName;
private final HashMap<String, Object> data;
private final LogLevel level;

public UnidentifiedErrorEvent(@NonNull String eventName, @NonNull HashMap<String, Object> data, @NonNull LogLevel level) {
    this.eventName = eventName;
    this.data = data;
    this.level = level;
}

public UnidentifiedErrorEvent(@NonNull HashMap<String, Object> data) {
    this("Unidentified Error", data, LogLevel.ERROR);
}

@NonNull
@Override
public LoggingCategory getLoggingType() {
    return LoggingCategory.UnidentifiedErrorLogging;
}

@NonNull
@Override
public List getVendors() {
    return AnalyticsEvent.VendorDefaults.getDefaultVendors(this);
}

@NonNull
@Override
public HashMap<String, Object> getProperties() {
    // Returns the caller's map itself, so changes the caller makes after construction show up in
    // the logged properties.
    return this.data;
}

@NonNull
@Override
public String getEventName() {
    return this.eventName;
}
}

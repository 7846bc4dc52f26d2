/*
 * Represents a data-migration analytics event with one concrete type, CosyImageMigration, named
 * "migration.cosy360ImageMetadata". It is logged under the ManualLogging category shared with
 * ManualEvent, uses the default vendors and reports no properties.
 */
package analytics.event;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import analytics.vendor.LoggingCategory;

public abstract class MigrationEvent implements AnalyticsEvent {

private final HashMap params = new HashMap<>();

private MigrationEvent() {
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
    // Nothing writes to this private map, so every migration event reports an empty property map.
    return this.params;
}

@NonNull
@Override
public String getEventName() {
    if (this instanceof CosyImageMigration) {
        return "migration." + "cosy360ImageMetadata";
    }
    throw new NoWhenBranchMatchedException();
}

public static final class CosyImageMigration extends MigrationEvent {
}

}

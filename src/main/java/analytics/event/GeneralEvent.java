/*
 * Models app-level events: startup, login and register screens, legal info views, incomplete image
 * downloads and deeplink opens. The base chooses the full event name from the runtime subclass,
 * with the prefix written into each name. It puts at most one property into a map kept per event
 * object, so data-free subtypes get that map back empty; getEventName throws for any subtype it
 * does not list.
 */
package analytics.event;

import java.util.HashMap;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;

import analytics.vendor.AnalyticsEventListener;
import analytics.vendor.EventParam;
import analytics.vendor.LoggingCategory;

public abstract class GeneralEvent implements AnalyticsEvent {

    final private HashMap<String, Object> properties = new HashMap<>();

    private GeneralEvent() {
    }

    public LoggingCategory getLoggingType() {
        return LoggingCategory.GeneralLogging;
    }

    public List<AnalyticsEventListener> getVendors() {
        return AnalyticsEvent.VendorDefaults.getDefaultVendors(this);
    }

    @Override
    public HashMap<String, Object> getProperties() {

        if (this instanceof AppInitialized) {
            // The login flag is boxed, so the map holds a Boolean, not a string.
            properties.put(EventParam.IsLoggedIn.getKey(), ((AppInitialized) this).isLoggedIn());
        } else if (this instanceof IncompleteCosyImageDownload) {
            // The image count is boxed into an Integer.
            properties.put(EventParam.CosyImageCount.getKey(), ((IncompleteCosyImageDownload) this).getCosyImageCount());
        } else if (this instanceof DeeplinkOpened) {
            // Stores the enum's logged string rather than its constant name, so
            // DeeplinkEventType.OpenApp becomes "openApp"; a null event type throws here because
            // getValue is called on it.
            properties.put(EventParam.DeeplinkEventType.getKey(), (((DeeplinkOpened) this).getEventType().getValue()));
        }

        // LoginViewShown, LoginEvent, RegisterEvent and LegalInfoViewed reach this point with
        // nothing added.
        return properties;
    }

    @Override
    public String getEventName() {
        String event = null;

        if (this instanceof AppInitialized) {
            event = "general.initial";
        } else if (this instanceof LoginViewShown) {
            event = "general.loginViewShown";
        } else if (this instanceof LoginEvent) {
            event = "general.login";
        } else if (this instanceof RegisterEvent) {
            event = "general.register";
        } else if (this instanceof LegalInfoViewed) {
            event = "general.legalInfo";
        } else if (this instanceof IncompleteCosyImageDownload) {
            event = "general.incompleteCosyImageDownload";
        } else if (this instanceof DeeplinkOpened) {
            event = "general.deeplink";
        }

        if (event == null) {
            throw new NoWhenBranchMatchedException();
        }

        // Returned as is, since each branch already includes the general prefix.
        return event;
    }

    public static final class AppInitialized extends GeneralEvent {
        final private boolean logedin;

        public AppInitialized(final boolean logedin) {
            this.logedin = logedin;
        }

        final public boolean isLoggedIn() {
            return logedin;
        }
    }

    /**
     * Unlike the singleton events in the other families, these data-free events get public default
     * constructors, so each use may create a new object.
     */
    public static final class LoginViewShown extends GeneralEvent {
    }

    public static final class LoginEvent extends GeneralEvent {
    }

    public static final class RegisterEvent extends GeneralEvent {
    }

    public static final class LegalInfoViewed extends GeneralEvent {
    }

    public static final class IncompleteCosyImageDownload extends GeneralEvent {
        final private int imageCount;

        public IncompleteCosyImageDownload(final int imageCount) {
            this.imageCount = imageCount;
        }

        final public int getCosyImageCount() {
            return imageCount;
        }
    }

    public static final class DeeplinkOpened extends GeneralEvent {
        private final DeeplinkEventType eventType;

        public DeeplinkOpened(final DeeplinkEventType eventType) {
            this.eventType = eventType;
        }

        public DeeplinkEventType getEventType() {
            return eventType;
        }
    }
}

/*
 * Turns a throwable into a map of fields and dispatches it as an unidentified error event through
 * the shared dispatcher. Metadata parsing failures also carry their error and a sanitized,
 * truncated copy of the metadata XML.
 */
package reporting;

import app.brand.strings.AnalyticsEvent;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import kotlin.ExceptionsKt;

import analytics.event.EventDispatcher;
import analytics.event.MetadataSanitizer;
import analytics.event.UnidentifiedErrorEvent;

import com.sysalio.driversguidecore.model.parser.metadata.MetadataException;

import java.util.HashMap;

public final class CrashReporter {
    public static final CrashReporter INSTANCE = new CrashReporter();

    private CrashReporter() {
    }

    /**
     * analyticsEvent may be null, in which case the raw message is sent; otherwise its
     * withErrorCode result replaces the message.
     */
    public final void report(Throwable throwable, AnalyticsEvent analyticsEvent) {
        Intrinsics.checkNotNullParameter(throwable, "throwable");
        String message = throwable.getMessage();
        if (analyticsEvent != null) {
            message = analyticsEvent.withErrorCode(message);
        }

        HashMap hashMap = new HashMap();
        // Class.toString includes the word class, for example class java.io.IOException.
        String className = throwable.getClass().toString();
        Intrinsics.checkNotNullExpressionValue(className, "toString(...)");
        hashMap.put("ClassName", className);
        hashMap.put("message", message == null ? "" : message);
        Throwable throwable2 = throwable.getCause();
        // The cause is stored as the Throwable itself, not as text; with no cause an empty string
        // is stored.
        hashMap.put("cause", throwable2 == null ? "" : throwable2);
        boolean isMetadataException = throwable instanceof MetadataException;
        if (isMetadataException) {
            hashMap.put("error", "Metadata parsing failed with error: " + ((MetadataException) throwable).getError());
        }

        hashMap.put("stackTrace", ExceptionsKt.stackTraceToString(throwable));
        if (isMetadataException) {
            String xml = null;
            String metadata = ((MetadataException) throwable).getExtraInfo();
            if (metadata != null) {
                xml = MetadataSanitizer.sanitizeMetadata(metadata);
            }

            if (xml == null) {
                xml = "no metadata xml available";
            }

            // Sanitized XML is cut to at most 1024 chars. When the exception has no extra info or
            // sanitizing yields null, the placeholder text is sent instead.
            hashMap.put("xml", StringsKt.take(xml, 1024));
        }

        UnidentifiedErrorEvent event = new UnidentifiedErrorEvent(hashMap);
        EventDispatcher.instance.dispatch(event);
    }

}

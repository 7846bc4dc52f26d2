/*
 * Content row entry that supplies its display strings and click actions from resource ids resolved
 * against a Context on each call. getText prefers a preset text, then formats a resource according
 * to its TextKind using brand and portal strings. getTextResource returns the plain text resource.
 * getIntent yields an explicit activity intent or a view intent for a URL resource, and
 * createEmailIntent builds a feedback email wrapped in a chooser. A resource id of 0 means absent
 * and makes the matching getter return null.
 */
package imprint;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.text.Spanned;

import app.brand.strings.BrandStrings;
import app.portal.DeviceUtils;
import app.portal.PortalStrings;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public class TextEntry extends EntryBase {
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    /**
     * When non-null, this text wins over every resource in getText.
     */
    private String text;
    /**
     * String resource holding a URL; 0 means none, and it is read only when targetActivity is
     * null.
     */
    private int urlResId;
    /**
     * Activity class for an explicit intent; it takes precedence over urlResId.
     */
    private Class targetActivity;
    private int textResId;
    /**
     * Resource formatted by getText; 0 makes getText return null unless text is set.
     */
    private int formattedResId;
    /**
     * Picks which arguments getText passes to the format resource; null means none.
     */
    private TextKind textKind;

    @Override
    public EntryType getEntryType() {
        return EntryType.CONTENT_TYPE;
    }

    /**
     * Sets only the plain text resource, so formattedResId stays 0 and textKind null, and getText
     * returns null unless text is set.
     */
    public TextEntry(int textResId2) {
        this.textResId = textResId2;
    }

    public TextEntry(int textResId2, int formattedTextResId, TextKind textKind2) {
        this.textResId = textResId2;
        this.formattedResId = formattedTextResId;
        this.textKind = textKind2;
    }

    public final String getText(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        String str = this.text;
        if (str != null) {
            return str;
        }
        if (this.formattedResId == 0) {
            return null;
        }
        TextKind textKind2 = this.textKind;
        // The null check is needed because a Java switch on a null enum throws
        // NullPointerException. Each of the four kinds returns inside the switch, so the line
        // after it is reached only when textKind is null.
        if (textKind2 != null) {
            switch (textKind2) {
                case PRODUCT:
                    // Three arguments in order: brand name, app name and product label; their
                    // order must match the resource's positional placeholders.
                    Object[] objArr = {app.portal.BrandStrings.getBrandNameWithDefaults(context, null, 2, null), BrandStrings.getAppName(context, null, null, 6, null), PortalStrings.getProductLabel(context, null, null, 6, null)};
                    return context.getString(this.formattedResId, objArr);
                case LIABILITY_BRAND_TITLE:
                    return context.getString(this.formattedResId, PortalStrings.getLiabilityBrandTitle(context, null, 2, null));
                case LEGAL_ENTITY:
                    return context.getString(this.formattedResId, BrandStrings.getLegalEntity(context, null, null, 6, null));
                case IMPRINT_CONTACT_INFO:
                    // Unless the contact resource is this one particular resource, the format
                    // string is returned with no arguments. Only for that resource are company,
                    // address and contact filled in.
                    if (PortalStrings.getImprintContactResId(null, null, 3, null) != 2131886450) {
                        return context.getString(this.formattedResId);
                    }
                    Object[] objArr2 = {BrandStrings.getImprintCompany(context, null, null, 6, null), BrandStrings.getImprintAddress(context, null, 2, null), BrandStrings.getImprintContact(context, null, 2, null)};
                    return context.getString(this.formattedResId, objArr2);
            }
        }
        // Plain lookup of formattedResId with no format arguments.
        return context.getResources().getString(this.formattedResId);
    }

    public final Intent createEmailIntent(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // SENDTO with a bare mailto: URI limits handlers to email apps, while the recipient,
        // subject and body travel as extras.
        Intent intent = new Intent("android.intent.action.SENDTO");
        intent.setData(Uri.parse("mailto:"));
        intent.putExtra("android.intent.extra.EMAIL", new String[]{PortalStrings.getFeedbackEmail(null, null, 3, null)});
        intent.putExtra("android.intent.extra.SUBJECT", buildEmailSubject(context));
        // Flag 0 is the legacy HTML mode; the body is passed as styled Spanned text rather than as
        // a raw HTML string.
        Spanned fromHtml = Html.fromHtml(buildEmailBody(context), 0);
        Intrinsics.checkNotNullExpressionValue(fromHtml, "fromHtml(...)");
        intent.putExtra("android.intent.extra.TEXT", fromHtml);
        // Wrapping in a chooser lets the user pick the mail app each time, under a title taken
        // from a string resource.
        Intent createChooser = Intent.createChooser(intent, context.getString(2131886439));
        Intrinsics.checkNotNullExpressionValue(createChooser, "createChooser(...)");
        return createChooser;
    }

    private final String buildEmailBody(Context context) {
        String companionApp = app.portal.BrandStrings.getBrandNameWithDefaults(context, null, 2, null) + " " + BrandStrings.getAppName(context, null, null, 6, null);
        DeviceUtils deviceUtils = DeviceUtils.INSTANCE;
        // Positional order (brand-and-app name, device name, fixed version, Android version name,
        // language tag) must match the body format resource.
        Object[] objArr = {companionApp, deviceUtils.getDeviceName(), "2.8.5", deviceUtils.getAndroidVersionName(), deviceUtils.getLanguageTag()};
        String string = context.getString(2131886211, objArr);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        return string;
    }

    private final String buildEmailSubject(Context context) {
        // The third subject argument is the fixed platform name Android, after brand name and app
        // name.
        Object[] objArr = {app.portal.BrandStrings.getBrandNameWithDefaults(context, null, 2, null), BrandStrings.getAppName(context, null, null, 6, null), "Android"};
        String string = context.getString(2131886212, objArr);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        return string;
    }

    public final String getTextResource(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        if (this.textResId == 0) {
            return null;
        }
        return context.getResources().getString(this.textResId);
    }

    public final Intent getIntent(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // An explicit activity target wins, and the URL resource is consulted only when no target
        // class is set; with neither, getIntent returns null.
        if (this.targetActivity != null) {
            return new Intent(context, this.targetActivity);
        }
        if (this.urlResId == 0) {
            return null;
        }
        String string = context.getResources().getString(this.urlResId);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        // Opens the URL with ACTION_VIEW; the string is parsed as-is, so it must be a complete
        // URI.
        return new Intent("android.intent.action.VIEW", Uri.parse(string));
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }
}

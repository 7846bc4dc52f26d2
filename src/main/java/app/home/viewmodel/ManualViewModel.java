/*
 * Supplies text, visibility values and click actions for a manual screen bound through data
 * binding. Strings come from resources formatted with the brand label. Visibility depends on the
 * China environment flag, on a resource string's content and on the notice text. The open actions
 * start a PDF viewer or a browser only when some activity can handle the intent.
 */
package app.home.viewmodel;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.databinding.BaseObservable;

import app.brand.strings.BrandStrings;
import app.brand.strings.BrandTextFormatter;
import app.guide.AppBrand;
import app.portal.AppEnvironment;

import com.sysalio.driversguide.ui.home.pdf.PdfViewerActivity;
import com.sysalio.driversguidecore.model.data.Brand;

import kotlin.jvm.internal.Intrinsics;

public final class ManualViewModel extends BaseObservable {
    private final Context context;

    public ManualViewModel(Context mContext) {
        Intrinsics.checkNotNullParameter(mContext, "mContext");
        this.context = mContext;
    }

    /**
     * MINI brand text is normalized instead of title-cased, and a null result from toTitleCase
     * becomes an empty string.
     */
    public final String getManualTitle() {
        String it = BrandStrings.formatWithBrandLabel(this.context, 2131886621);
        String title;
        if (AppBrand.brand == Brand.MINI) {
            title = BrandTextFormatter.normalizeBrand(it);
        } else {
            title = BrandTextFormatter.INSTANCE.toTitleCase(it);
            if (title == null) {
                title = "";
            }
        }
        return title;
    }

    public final int getManualVisibility() {
        // 0 and 8 are View.VISIBLE and View.GONE, so the manual row shows only in the China
        // environment.
        return AppEnvironment.Companion.isChina() ? 0 : 8;
    }

    public final String getManualSubtitle() {
        // China gets a fixed resource string with no brand formatting.
        if (AppEnvironment.Companion.isChina()) {
            String string = this.context.getString(2131886181);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            return string;
        }
        String it = BrandStrings.formatWithBrandLabel(this.context, 2131886614);
        String subtitle;
        if (AppBrand.brand == Brand.MINI) {
            subtitle = BrandTextFormatter.normalizeBrand(it);
        } else {
            subtitle = BrandTextFormatter.INSTANCE.toTitleCase(it);
            if (subtitle == null) {
                subtitle = "";
            }
        }
        return subtitle;
    }

    public final int getIrrelevantVisibility() {
        String string = this.context.getString(2131886604);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        // The check is case-sensitive: resource text containing IRRELEVANT hides the view, and any
        // other text shows it.
        return kotlin.text.StringsKt.contains(string, "IRRELEVANT", false) ? 8 : 0;
    }

    public final int getUrlVisibility() {
        String noticeText = app.portal.BrandStrings.getNoticeTextWithDefaults(this.context, null, null, 6, null);
        // An empty notice text hides the link; openUrl parses the same text as the link address.
        boolean isEmpty = noticeText.length() == 0;
        return isEmpty ? 8 : 0;
    }

    public final void openPdf() {
        String pdf = this.context.getString(2131886559);
        Intrinsics.checkNotNullExpressionValue(pdf, "getString(...)");
        Intent intent = PdfViewerActivity.Companion.createIntentForResId(this.context, 2131820544, pdf);
        // resolveActivity guards against starting an intent that no installed activity handles,
        // which would throw ActivityNotFoundException.
        if (intent.resolveActivity(this.context.getPackageManager()) != null) {
            this.context.startActivity(intent);
        }
    }

    public final void openUrl() {
        Uri webPage = Uri.parse(app.portal.BrandStrings.getNoticeTextWithDefaults(this.context, null, null, 6, null));
        Intent launchBrowser = new Intent("android.intent.action.VIEW", webPage);
        if (launchBrowser.resolveActivity(this.context.getPackageManager()) != null) {
            this.context.startActivity(launchBrowser);
        }
    }
}

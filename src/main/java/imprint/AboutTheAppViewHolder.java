/*
 * Fills an info row with a title and a details text built from string resources and the context
 * captured at construction. The details start with a label and a fixed version text, and in some
 * environments three more label-value lines follow.
 */
package imprint;

import app.binding.ImprintInfoEntryBinding;

import android.content.Context;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import ui.settings.PreferenceViewHolder;
import app.portal.AppEnvironment;

public final class AboutTheAppViewHolder extends PreferenceViewHolder {
    private final ImprintInfoEntryBinding binding;
    private final Context context;

    /**
     * Static so the null checks run and the root view is fetched before super is called, since
     * that call must be the constructor's first statement.
     */
    private static View rootOf(ImprintInfoEntryBinding binding, Context context) {
        Intrinsics.checkNotNullParameter(binding, "binding");
        Intrinsics.checkNotNullParameter(context, "context");
        View root = binding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    public AboutTheAppViewHolder(ImprintInfoEntryBinding binding, Context context) {
        super(rootOf(binding, context));
        this.binding = binding;
        this.context = context;
    }

    @Override
    public void bind(ImprintEntry imprintEntry) {
        // Every bind rebuilds both texts from scratch with the stored context.
        this.binding.title.setText(this.context.getString(2131886461));
        // The details start with a label resource followed by a fixed version text.
        String string = this.context.getString(2131886464) + " 2.8.5 (20000527)";
        StringBuilder sb = new StringBuilder();
        sb.append(string);
        // Extra environment details are only shown in some environments.
        if (AppEnvironment.Companion.isChina()) {
            // Each of the two value resources has an alternative that is picked when isEmea also
            // reports true.
            int licenseKey = 2131886187;
            if (AppEnvironment.Companion.isEmea()) {
                licenseKey = 2131886186;
            }
            int n = 2131886190;
            if (AppEnvironment.Companion.isEmea()) {
                n = 2131886189;
            }
            sb.append("\n");
            // trimIndent strips the shared leading spaces and drops the blank first and last
            // lines. That leaves three lines of label, space and value after the newline appended
            // above.
            sb.append(StringsKt.trimIndent("\n                " + this.context.getString(2131886185) + " " + this.context.getString(licenseKey) + "\n                " + this.context.getString(2131886188) + " " + this.context.getString(n) + "\n                " + this.context.getString(2131886191) + " " + this.context.getString(2131886192) + " \n            "));
        }
        this.binding.details.setText(sb.toString());
    }
}

/*
 * Static binding helper that hands an imprint entry to an EntryLinkLayout as its body.
 */
package imprint;

import com.sysalio.driversguide.ui.home.imprint.entry.EntryLinkLayout;

import kotlin.jvm.internal.Intrinsics;

public final class EntryLinkBindings {
    public static final EntryLinkBindings INSTANCE = new EntryLinkBindings();

    private EntryLinkBindings() {
    }

    public static final void bindBody(EntryLinkLayout entryLinkLayout, ImprintEntry imprintEntry) {
        Intrinsics.checkNotNullParameter(entryLinkLayout, "view");
        // A null entry leaves the view's current body as it is; a null view is already rejected by
        // the check above.
        if (imprintEntry != null) {
            entryLinkLayout.setBody(imprintEntry);
        }
    }
}

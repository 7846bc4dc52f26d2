/*
 * Text entry that also carries a list, stored as given and returned by the same reference from
 * getBodyList.
 */
package imprint;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class ListTextEntry extends TextEntry {
    private final ArrayList bodyList;

    public ListTextEntry(int contentsResId, ArrayList bodyListResId) {
        super(contentsResId);
        // A null list is rejected here; an empty list is accepted and kept.
        Intrinsics.checkNotNullParameter(bodyListResId, "bodyListResId");
        this.bodyList = bodyListResId;
    }

    public final ArrayList getBodyList() {
        return this.bodyList;
    }
}

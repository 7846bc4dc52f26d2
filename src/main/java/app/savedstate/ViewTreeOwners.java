/*
 * Stores a saved-state owner on a view as a tag keyed by ViewIds.viewTagKey.
 */
package app.savedstate;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public abstract class ViewTreeOwners {
    public static final void setViewTreeOwner(View view, SavedStateOwner savedStateOwner) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        view.setTag(ViewIds.viewTagKey, savedStateOwner);
    }
}

/*
 * A lifecycle owner that also exposes a SavedStateRegistry; SavedStateController takes one as its
 * owner.
 */
package app.savedstate;

import androidx.lifecycle.LifecycleOwner;
import androidx.savedstate.SavedStateRegistry;

public interface SavedStateOwner extends LifecycleOwner {
    SavedStateRegistry getSavedStateRegistry();
}

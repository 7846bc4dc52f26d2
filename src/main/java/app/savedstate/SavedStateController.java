/*
 * Owns a SavedStateRegistry for a lifecycle owner and drives its attach, restore and save steps.
 * Attach must happen while the owner is still INITIALIZED. Restore attaches first if needed and
 * must come before the owner reaches STARTED. Save writes the registry into the outgoing bundle.
 */
package app.savedstate;

import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.savedstate.Recreator;
import androidx.savedstate.SavedStateRegistry;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SavedStateController {
    public static final Companion companion = new Companion(null);
    private final SavedStateOwner owner;
    private final SavedStateRegistry registry;
    /**
     * Becomes true in performAttach; performRestore reads it so that attachment happens only once.
     */
    private boolean restored;

    public SavedStateController(SavedStateOwner owner, DefaultConstructorMarker x) {
        this(owner);
    }

    private SavedStateController(SavedStateOwner owner) {
        this.owner = owner;
        this.registry = new SavedStateRegistry();
    }

    public static final SavedStateController create(SavedStateOwner owner) {
        return companion.create(owner);
    }

    public final SavedStateRegistry getSavedStateRegistry() {
        return this.registry;
    }

    public final void performAttach() {
        Lifecycle lifecycle = this.owner.getLifecycle();
        // Example: if the owner is already CREATED, this throws; the Recreator observer and the
        // registry are attached only at INITIALIZED.
        if (lifecycle.getCurrentState() != Lifecycle.State.INITIALIZED) {
            throw new IllegalStateException("Restarter must be created only during owner's initialization stage".toString());
        }
        lifecycle.addObserver(new Recreator(this.owner));
        this.registry.performAttach(lifecycle);
        this.restored = true;
    }

    public final void performRestore(Bundle bundle) {
        if (!this.restored) {
            // When not yet attached, this call throws unless the owner is still INITIALIZED.
            performAttach();
        }
        Lifecycle lifecycle = this.owner.getLifecycle();
        Lifecycle.State current = lifecycle.getCurrentState();
        // Restoring is allowed at INITIALIZED or CREATED, while STARTED or RESUMED throws with the
        // current state in the message.
        if (!current.isAtLeast(Lifecycle.State.STARTED)) {
            this.registry.performRestore(bundle);
            return;
        }
        throw new IllegalStateException(("performRestore cannot be called when owner is " + current).toString());
    }

    public final void saveState(Bundle outBundle) {
        Intrinsics.checkNotNullParameter(outBundle, "outBundle");
        this.registry.performSave(outBundle);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker x) {
            this();
        }

        private Companion() {
        }

        public final SavedStateController create(SavedStateOwner owner) {
            Intrinsics.checkNotNullParameter(owner, "owner");
            return new SavedStateController(owner, null);
        }
    }
}

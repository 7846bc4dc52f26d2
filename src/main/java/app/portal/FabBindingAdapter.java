/*
 * Exposes the opened state of a FloatingActionMenu as a getter, a setter and a change listener,
 * the trio that two-way data binding with InverseBindingListener uses. setMenuOpenedListener
 * installs a toggle listener that forwards to an optional caller listener and then notifies
 * binding, which can then read isMenuOpened. setMenuOpened changes the state without animation.
 * All members are static, and the private constructor limits the class to its one instance field.
 */
package app.portal;

import androidx.databinding.InverseBindingListener;

import com.github.clans.fab.FloatingActionMenu;

import kotlin.jvm.internal.Intrinsics;

public final class FabBindingAdapter {
    public static final FabBindingAdapter instance = new FabBindingAdapter();

    public static final boolean isMenuOpened(FloatingActionMenu floatingActionMenu) {
        Intrinsics.checkNotNullParameter(floatingActionMenu, "floatingActionMenu");
        return floatingActionMenu.isOpened();
    }

    public static final void setMenuIconResource(FloatingActionMenu floatingActionMenu, int resourceId) {
        Intrinsics.checkNotNullParameter(floatingActionMenu, "floatingActionMenu");
        // Sets the image on the menu's icon view, not on the menu itself.
        floatingActionMenu.getMenuIconView().setImageResource(resourceId);
    }

    public static final void setMenuOpenedListener(FloatingActionMenu floatingActionMenu, FloatingActionMenu.OnMenuToggleListener toggleListener, InverseBindingListener listener) {
        Intrinsics.checkNotNullParameter(floatingActionMenu, "floatingActionMenu");
        // Without an InverseBindingListener, the caller's toggleListener, possibly null, is
        // installed directly. Otherwise a wrapper calls both listeners, so neither one silently
        // replaces the other.
        floatingActionMenu.setOnMenuToggleListener(listener != null ? (isOpened) -> notifyMenuToggle(toggleListener, listener, isOpened) : toggleListener);
    }

    private static final void notifyMenuToggle(FloatingActionMenu.OnMenuToggleListener toggleListener, InverseBindingListener listener, boolean isOpened) {
        // The caller's listener runs first and onChange last, so binding reads the opened state
        // after the caller has reacted.
        if (toggleListener != null) {
            toggleListener.onMenuToggle(isOpened);
        }
        listener.onChange();
    }

    public static final void setMenuOpened(FloatingActionMenu floatingActionMenu, boolean isOpened) {
        Intrinsics.checkNotNullParameter(floatingActionMenu, "floatingActionMenu");
        // The false argument opens or closes the menu without animation.
        if (isOpened) {
            floatingActionMenu.open(false);
        } else {
            floatingActionMenu.close(false);
        }
    }

    private FabBindingAdapter() {
    }
}

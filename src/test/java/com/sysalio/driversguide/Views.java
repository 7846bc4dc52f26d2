/*
 * Finds views in a tree by a recursive depth-first search in child order. withText and ofType test
 * the view itself before its children, and both use each to stop at the first hit. So the first
 * match in layout order wins, and null means nothing matched in the whole subtree.
 */
package com.sysalio.driversguide;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;

/** Looks up what a screen shows. */
public final class Views {
    private Views() {
    }

    /** The text view that shows exactly this text, or null. */
    public static TextView withText(View view, String text) {
        // The comparison is exact on toString, so " Lee" or a text with different case does not
        // match.
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return (TextView) view;
        }
        return view instanceof ViewGroup ? each((ViewGroup) view, child -> withText(child, text)) : null;
    }

    /** The first view of this type, or null. */
    public static <T extends View> T ofType(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        return view instanceof ViewGroup ? each((ViewGroup) view, child -> ofType(child, type)) : null;
    }

    /** The search button with this label, or null. */
    public static View fab(View root, String label) {
        // Only the first FloatingActionMenu in the tree is searched, and only its direct children.
        FloatingActionMenu fabs = ofType(root, FloatingActionMenu.class);
        for (int i = 0; fabs != null && i < fabs.getChildCount(); i++) {
            View child = fabs.getChildAt(i);
            if (child instanceof FloatingActionButton && label.equals(((FloatingActionButton) child).getLabelText())) {
                return child;
            }
        }
        return null;
    }

    private static <T> T each(ViewGroup group, java.util.function.Function<View, T> lookup) {
        for (int i = 0; i < group.getChildCount(); i++) {
            T found = lookup.apply(group.getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}

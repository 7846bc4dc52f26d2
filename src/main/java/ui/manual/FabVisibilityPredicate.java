/*
 * Maps the FAB-menu-open flag to the value ManualViewModel stores in fabOpen. The result is true
 * only when the menu is open and the layout, captured once at construction, is not a tablet
 * layout.
 */
package ui.manual;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

final class FabVisibilityPredicate extends Lambda implements Function1 {
    final boolean $isTabletLayout;

    FabVisibilityPredicate(boolean isTabletLayout) {
        super(1);
        this.$isTabletLayout = isTabletLayout;
    }

    @Override
    public Object invoke(Object value) {
        return invoke(((Boolean) value).booleanValue());
    }

    public final Boolean invoke(boolean menuOpen) {
        return Boolean.valueOf(menuOpen && !this.$isTabletLayout);
    }
}

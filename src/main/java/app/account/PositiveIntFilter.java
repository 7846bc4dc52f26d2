/*
 * A shared predicate over numbers that is true only above zero.
 */
package app.account;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

final class PositiveIntFilter extends Lambda implements Function1 {
    public static final PositiveIntFilter INSTANCE = new PositiveIntFilter();

    PositiveIntFilter() {
        super(1);
    }

    @Override
    public Object invoke(Object p1) {
        // Any Number is narrowed with intValue first: 2.9 becomes 2 and passes, while 0.5 becomes
        // 0 and fails.
        return isPositive(((Number) p1).intValue());
    }

    public final Boolean isPositive(int i) {
        return i > 0;
    }
}

/*
 * Predicate that compares each string with the value captured at construction for exact,
 * case-sensitive equality. A null input is compared as "", so it matches only an empty captured
 * value.
 */
package app.account;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.text.StringsKt;

final class PrefixMatchFilter extends Lambda implements Function1 {
    final String prefix;

    PrefixMatchFilter(String str) {
        super(1);
        this.prefix = str;
    }

    @Override
    public Object invoke(Object o) {
        return invoke((String) o);
    }

    public final Boolean invoke(String str) {
        return StringsKt.equals(this.prefix, str == null ? "" : str, false);
    }
}

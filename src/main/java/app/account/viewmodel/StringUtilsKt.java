/*
 * Whitespace helpers: trimText strips both ends, and isNotBlank is true when anything remains, so
 * "  a b  " gives "a b" and true, while "   " gives false.
 */
package app.account.viewmodel;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

public abstract class StringUtilsKt {

    public static final boolean isNotBlank(String value) {
        Intrinsics.checkNotNullParameter(value, "<this>");

        int length = trimText(value).length();
        boolean notBlank = length > 0;
        return notBlank;
    }

    /**
     * Trims the start, then the end, using StringsKt; null input throws.
     */
    public static final String trimText(String value) {
        Intrinsics.checkNotNullParameter(value, "<this>");
        return StringsKt.trimEnd(StringsKt.trimStart(value).toString()).toString();
    }

}

package app.account.viewmodel;

import kotlin.jvm.internal.Intrinsics;

import text.StringUtils;

public abstract class StringUtilsKt {

    /**
     * True when trimText leaves at least one character; null input throws.
     */
    public static final boolean isNotBlank(String value) {
        Intrinsics.checkNotNullParameter(value, "<this>");

        int length = trimText(value).length();
        boolean notBlank = length > 0;
        return notBlank;
    }

    /**
     * Trims the start, then the end, using StringUtils; null input throws.
     */
    public static final String trimText(String value) {
        Intrinsics.checkNotNullParameter(value, "<this>");
        return StringUtils.trimEnd(StringUtils.trimStart(value).toString()).toString();
    }

}

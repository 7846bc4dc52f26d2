/*
 * Percent-encodes a string for URLs by converting it to UTF-8 bytes and emitting each byte either
 * as its ASCII character, when unreserved, or as %XX with two uppercase hex digits.
 */
package app.encoding;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.CharsKt;

import kotlin.text.StringsKt;

import java.util.Locale;

/**
 * Percent-encodes the UTF-8 bytes of a string, leaving only unreserved characters
 * (A-Z, a-z, 0-9, '-', '.', '_', '~') as they are.
 */
public abstract class UrlEncoder {
    private static final boolean isUnreserved(int code) {
        return (code >= 97 && code < 123) // a-z
                || (code >= 65 && code < 91) // A-Z
                || (code >= 48 && code < 58) // 0-9
                || (code == 45 || code == 46 || code == 95 || code == 126); // - . _ ~
    }

    /**
     * Integer.toString gives lowercase hex with no padding, so the result is uppercased and
     * padded. For example, 10 becomes "a", then "A", then "%0A"; 233 becomes "%E9".
     */
    private static final String toPercentHex(int code) {
        String hex = Integer.toString(code,CharsKt.checkRadix(16));
        Intrinsics.checkNotNullExpressionValue(hex,"toString(...)");
        String upper = hex.toUpperCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(upper,"toUpperCase(...)");
        if(upper.length() == 1) {
            upper = "0" + upper;
        }
        return "%" + upper;
    }

    public static final String encode(String str) {
        Intrinsics.checkNotNullParameter(str,"<this>");
        StringBuilder sb = new StringBuilder();
        for(byte val : StringsKt.encodeToByteArray(str)) {
            // Masking turns signed bytes into 0..255. For example, é encodes as 0xC3 0xA9, read as
            // -61 and -87, which become 195 and 169 and yield "%C3%A9".
            int code = val & 0xFF;

            if(isUnreserved(code)) {
                sb.append((char)code);
            } else {
                sb.append(toPercentHex(code));
            }
        }
        String res = sb.toString();
        Intrinsics.checkNotNullExpressionValue(res,"toString(...)");
        return res;
    }
}

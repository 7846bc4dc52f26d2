package app.portal;

import kotlin.text.CharsKt;

/** Small helpers for VIN values. */
public abstract class VinUtils {

    /**
     * Checks a VIN for white space characters.
     * @return true if the string is not empty and contains no white space characters
     */
    private static final boolean hasNoWhitespace(String from) {
        // Null and empty count as invalid.
        if (from == null || from.length() == 0) return false;

        StringBuilder result = new StringBuilder();
        for (int i = 0; i < from.length(); i++)
            if (!CharsKt.isWhitespace(from.charAt(i))) {
                result.append(from.charAt(i));
            }

        String resultString = result.toString();
        // Equal lengths mean no character was dropped: "AB C" keeps 3 of 4, so false. Length is
        // not checked here, unlike the 17 in distinctByVin.
        return from.length() == resultString.length(); // No white space found
    }

    /**
     * Check that the given VIN is not empty and contains no white space.
     */
    public static final boolean isValidVin(String vin) {
        return hasNoWhitespace(vin);
    }
}

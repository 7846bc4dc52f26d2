/*
 * Lists the status strings the backend returns in a manuals element's status attribute, and maps
 * them back to constants. Each constant's server value equals its own name.
 */
package com.sysalio.driversguidecore.model.parser.metadata;

public enum ParseStatus {
    OK("OK"),
    VEHICLE_NOT_FOUND("VEHICLE_NOT_FOUND"),
    WRONG_VIN_FORMAT("WRONG_VIN_FORMAT"),
    MISSING_PARAMETER_VIN("MISSING_PARAMETER_VIN"),
    MANUAL_NOT_FOUND("MANUAL_NOT_FOUND"),
    SERVICE_NOT_AVAILABLE("SERVICE_NOT_AVAILABLE"),
    UNSUPPORTED_INTERFACE_VERSION("UNSUPPORTED_INTERFACE_VERSION");
    public static final ParseStatus.Companion Companion = new ParseStatus.Companion();
    private final String serverValue;

    /**
     * Static accessor for the private field; fromServerValue uses it.
     */
    public static final String getServerValue(ParseStatus status) {
        return status.serverValue;
    }

    private ParseStatus(String serverValue) {
        this.serverValue = serverValue;
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Linear scan over values() with an exact, case-sensitive match. Null or any unrecognized
         * string returns VEHICLE_NOT_FOUND rather than null, so parseManuals always gets a
         * constant to switch on.
         */
        public final ParseStatus fromServerValue(String serverValue) {
            ParseStatus[] statuses = ParseStatus.values();
            int index = 0;

            for(int count = statuses.length; index < count; ++index) {
                ParseStatus status = statuses[index];
                if (ParseStatus.getServerValue(status).equals(serverValue)) {
                    return status;
                }
            }

            return ParseStatus.VEHICLE_NOT_FOUND;
        }
    }
}

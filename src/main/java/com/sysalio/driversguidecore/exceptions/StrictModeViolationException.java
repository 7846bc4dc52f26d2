/*
 * Unchecked exception that wraps a cause together with a message.
 */
package com.sysalio.driversguidecore.exceptions;

public final class StrictModeViolationException extends RuntimeException {

    public StrictModeViolationException(String message, Throwable cause) {
        super(message, cause);
    }
}

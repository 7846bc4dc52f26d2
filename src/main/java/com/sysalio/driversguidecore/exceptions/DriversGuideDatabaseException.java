/*
 * Unchecked exception whose message must be non-null; a null message makes the Kotlin check throw.
 */
package com.sysalio.driversguidecore.exceptions;

import kotlin.jvm.internal.Intrinsics;

public final class DriversGuideDatabaseException extends RuntimeException {

    public DriversGuideDatabaseException(String message) {
        super(message);
        Intrinsics.checkNotNullParameter(message, "message");
    }
}

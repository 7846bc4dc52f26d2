/*
 * Unchecked exception base with three nested subclasses, each carrying no message or cause. Each
 * subclass passes null to the marker constructor, which forwards to the private no-argument
 * constructor. Callers can catch the base type to handle all three cases at once, or catch a
 * single subclass.
 */
package com.sysalio.driversguidecore.exceptions;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class GCDMAccountException extends RuntimeException {
    /**
     * The marker argument is never read; it only picks this overload so subclasses can reach the
     * private constructor below.
     */
    public /* synthetic */ GCDMAccountException(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }

    private GCDMAccountException() {
    }

    public static final class MissingUserAccountException extends GCDMAccountException {
        public MissingUserAccountException() {
            super(null);
        }
    }

    public static final class MissingGcidException extends GCDMAccountException {
        public MissingGcidException() {
            super(null);
        }
    }

    public static final class MissingBusinessPartnerException extends GCDMAccountException {
        public MissingBusinessPartnerException() {
            super(null);
        }
    }
}

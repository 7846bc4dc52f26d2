/*
 * Wraps a list of PolicyConsent objects with value semantics: two wrappers are equal when their
 * lists are equal element by element in order, using PolicyConsent.equals. A null list is allowed
 * and hashes to 0.
 */
package app.privacy;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class PolicyConsentsWrapper {
    private final List<PolicyConsent> consents;

    /**
     * The list is stored as given, without a null check or a copy, so later changes to it show
     * through getConsents, equals and hashCode.
     */
    public PolicyConsentsWrapper(List list) {
        consents = list;
    }

    public final List getConsents() {
        return consents;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PolicyConsentsWrapper)) {
            return false;
        }
        return Intrinsics.areEqual(consents, ((PolicyConsentsWrapper) obj).consents);
    }

    public int hashCode() {
        List list = consents;
        if (list == null) {
            return 0;
        }
        return list.hashCode();
    }

    public String toString() {
        return "PolicyConsentsWrapper(consents=" + consents + ")";
    }
}

/*
 * Value object for a successful subscription result, holding an expiry timestamp and a string
 * named isTrial, with field-based equality, hashing and text form.
 */
package app.ui;

import kotlin.jvm.internal.Intrinsics;

public final class SubscriptionSuccess extends ResultState {
    public final long expiryTs;
    public final String isTrial;

    public SubscriptionSuccess(long expiryTs, String isTrial) {
        this.expiryTs = expiryTs;
        this.isTrial = isTrial;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SubscriptionSuccess)) {
            return false;
        }
        // Timestamps are compared first as primitives; isTrial is then compared through
        // Intrinsics.areEqual, which treats two nulls as equal.
        if (this.expiryTs != ((SubscriptionSuccess) other).expiryTs) {
            return false;
        }
        if (!Intrinsics.areEqual(this.isTrial, ((SubscriptionSuccess) other).isTrial)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines both fields with the usual 31 multiplier so that objects equal under equals
        // hash alike.
        return (Long.hashCode(this.expiryTs) * 31) + this.isTrial.hashCode();
    }

    @Override
    public final String toString() {
        // Example: expiryTs 100 and isTrial "yes" print as Success(expiryTs=100, isTrial=yes).
        return new StringBuilder("Success(expiryTs=").append(this.expiryTs).append(", isTrial=").append(this.isTrial).append(')').toString();
    }
}

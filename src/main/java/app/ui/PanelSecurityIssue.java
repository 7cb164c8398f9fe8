/*
 * Carries an issue message; equality compares only the message, and toString always reports the
 * issue as fatal.
 */
package app.ui;

import kotlin.jvm.internal.Intrinsics;

public final class PanelSecurityIssue {
    public final String message;

    public PanelSecurityIssue(String str) {
        this.message = str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PanelSecurityIssue) || !Intrinsics.areEqual(this.message, ((PanelSecurityIssue) obj).message)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // 1231 is Boolean.hashCode(true), matching the fixed fatal=true in toString; a null
        // message makes this throw, though equals accepts it.
        return this.message.hashCode() * 31 + 1231;
    }

    @Override
    public final String toString() {
        StringBuilder sb2 = new StringBuilder("PanelSecurityIssue(message=");
        sb2.append(this.message);
        sb2.append(", fatal=true)");
        return sb2.toString();
    }
}

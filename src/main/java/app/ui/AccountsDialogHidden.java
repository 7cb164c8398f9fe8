/*
 * Stateless event: every instance equals every other, all share one hash code, and each prints as
 * a hidden accounts dialog.
 */
package app.ui;

public final class AccountsDialogHidden extends LoginEvent {
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AccountsDialogHidden)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Boolean.hashCode(false) is a constant, which keeps hashing consistent with that
        // all-equal equals.
        return Boolean.hashCode(false);
    }

    @Override
    public final String toString() {
        return "ShowAccountsDialog(show=false)";
    }
}

/*
 * Immutable pairing of a string key with a navigation argument.
 */
package app.ui;

import androidx.navigation.NavArgument;

public final class NamedEntry {
    public final String key;
    public final NavArgument value;

    public NamedEntry(String key, NavArgument value) {
        this.key = key;
        this.value = value;
    }
}

package app.ui;

/**
 * Key and value are stored as given. Neither is checked for null.
 */
public final class NamedEntry {
    public final String key;
    public final EntryValue value;

    public NamedEntry(String key, EntryValue value) {
        this.key = key;
        this.value = value;
    }
}

/*
 * Immutable value holding a name, an int size and a path, with no checks on them.
 */
package app.ui;

public final class NamedEntry2 {
    public final String name;
    public final int size;
    public final String path;

    public NamedEntry2(String name, int size, String path) {
        this.name = name;
        this.size = size;
        this.path = path;
    }
}

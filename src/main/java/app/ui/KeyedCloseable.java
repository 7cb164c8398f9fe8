/*
 * Abstract base type for keyed elements that can also be closed as a Closeable.
 */
package app.ui;

import java.io.Closeable;

public abstract class KeyedCloseable extends KeyedElement implements Closeable {
    static {
        ElementKey key = KeyedElement.Key;
        if (key != null) {
            BaseElementKey baseKey = key.baseKey;
        }
    }
}

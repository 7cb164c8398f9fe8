/*
 * Checked I/O exception type that carries only a message string.
 */
package app.ui;

import java.io.IOException;

public final class DataException extends IOException {
    public DataException(String message) {
        super(message);
    }
}

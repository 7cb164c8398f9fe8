/*
 * Coil Keyer that keys a File by its path, adding its last-modified time when includeModified is
 * set.
 */
package app.ui;

import coil.key.Keyer;
import coil.request.Options;

import java.io.File;

public final class FileKeyFactory implements Keyer {
    public final boolean includeModified;

    public FileKeyFactory(boolean z) {
        this.includeModified = z;
    }

    @Override
    public final String key(Object obj, Options options) {
        File file = (File) obj;
        if (this.includeModified) {
            // For path img.png modified at 1500 ms this gives "img.png:1500", so a rewritten file
            // gets a new key.
            return file.getPath() + ":" + file.lastModified();
        }
        return file.getPath();
    }
}

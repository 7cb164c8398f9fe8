/*
 * Contract for a sink that writes byteCount bytes from an okio Buffer, with close and flush
 * declared without checked exceptions.
 */
package app.ui;

import java.io.Closeable;
import java.io.Flushable;

import okio.Buffer;
import okio.Timeout;

public interface ByteSink extends Closeable, Flushable {
    @Override
    void close();

    @Override
    void flush();

    void write(Buffer source, long byteCount);

    Timeout timeout();
}

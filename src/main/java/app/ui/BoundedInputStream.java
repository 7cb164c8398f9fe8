/*
 * Wraps another InputStream and forwards reads, skips and close to it unchanged. available()
 * reports a fixed large count until any read returns -1, and 0 after that. Reads are never limited
 * by that count; it only changes what available() reports.
 */
package app.ui;

import java.io.IOException;
import java.io.InputStream;

public final class BoundedInputStream extends InputStream {
   public final InputStream stream;
   // Reported by available() until the wrapped stream reaches its end.
   public int remaining;

   public BoundedInputStream(InputStream stream) {
      this.stream = stream;
      // The starting count is a fixed constant and does not come from the wrapped stream.
      this.remaining = 1073741824;
   }

   @Override
   public int available() {
      return this.remaining;
   }

   @Override
   public void close() throws IOException {
      this.stream.close();
   }

   @Override
   public long skip(long count) throws IOException {
      // Skipping never updates remaining, so skipping to the end keeps available() nonzero until a
      // read returns -1.
      return this.stream.skip(count);
   }

   @Override
   public int read() throws IOException {
      InputStream source = this.stream;
      int value = source.read();
      // Only -1 marks the end. A read that returns 0 leaves remaining unchanged.
      if (value == -1) {
         this.remaining = 0;
      }

      return value;
   }

   @Override
   public int read(byte[] buffer) throws IOException {
      int count = this.stream.read(buffer);
      if (count == -1) {
         this.remaining = 0;
      }

      return count;
   }

   @Override
   public int read(byte[] buffer, int offset, int length) throws IOException {
      int count = this.stream.read(buffer, offset, length);
      if (count == -1) {
         this.remaining = 0;
      }

      return count;
   }
}

/*
 * A Coil fetcher that serves a local file from disk. It wraps the file's path in a FileImageSource
 * on the system file system and labels the result with a MIME type.
 */
package app.ui;

import android.webkit.MimeTypeMap;

import coil.decode.DataSource;
import coil.decode.FileImageSource;
import coil.fetch.Fetcher;
import coil.fetch.SourceResult;

import java.io.File;

import kotlin.coroutines.Continuation;
import kotlin.text.StringsKt;

import okio.FileSystem;
import okio.Path;

public final class FileMimeTypeFetcher implements Fetcher {
   public final File file;

   public FileMimeTypeFetcher(File file) {
      this.file = file;
   }

   @Override
   public final Object fetch(Continuation continuation) {
      File file = this.file;
      Path path = Path.get(file);
      FileSystem fileSystem = FileSystem.SYSTEM;
      FileImageSource source = new FileImageSource(path, fileSystem, null, null, null);
      // The MIME type is taken from the file name's extension.
      String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(StringsKt.substringAfterLast(file.getName(), '.', ""));
      // Only the text after the last dot is looked up, so cover.large.png uses png. A name with no
      // dot looks up the empty string.
      return new SourceResult(source, mimeType, DataSource.DISK);
   }
}

package app.ui;

import android.webkit.MimeTypeMap;

import java.io.File;

import kotlin.coroutines.Continuation;

/**
 * Produces a file-backed image source, with a MIME type guessed from the file name.
 */
public final class FileMimeTypeFetcher implements SuspendAction {
   public final File file;

   public FileMimeTypeFetcher(File file) {
      this.file = file;
   }

   @Override
   public final Object awaitCompletion(Continuation continuation) {
      File file = this.file;
      FilePath path = FilePaths.of(file);
      FileSystemHandle fileSystem = FileSystems.SYSTEM;
      FileImageSource source = new FileImageSource(path, fileSystem, null, null);
      // The MIME type is taken from the file name's extension.
      String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(StringExtensions.substringAfterLast(file.getName(), '.', ""));
      // mimeType can be null, because a name without a dot yields an empty extension and
      // MimeTypeMap returns null for unknown extensions.
      return new SourceFetchResult(source, mimeType, 3);
   }
}

/*
 * Static helpers: one returns the given extractor unchanged, and the other returns an empty
 * immutable list whatever extractor is passed.
 */
package app.ui;

import androidx.media3.extractor.Extractor;

import com.google.common.collect.ImmutableList;

import java.util.List;

public abstract class ExtractorUtil {
   public static Extractor unwrapExtractor(Extractor extractor) {
      return extractor;
   }

   public static List getEmptyProperties(Extractor extractor) {
      return ImmutableList.of();
   }
}

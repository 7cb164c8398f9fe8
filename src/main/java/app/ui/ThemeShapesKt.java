/*
 * Turns a shape token into a Material 3 shape taken from the Shapes of the current composition.
 * LocalShapes supplies a default Shapes when no value is provided. getShapes reads it through the
 * composer and picks a shape by the token's ordinal. Some ordinals use variants whose corners are
 * partly zeroed.
 */
package app.ui;

import androidx.compose.foundation.shape.CornerBasedShape;
import androidx.compose.foundation.shape.CornerSize;
import androidx.compose.foundation.shape.CornerSizeKt;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.material3.Shapes;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.graphics.Shape;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function0;

public abstract class ThemeShapesKt {
   /**
    * A static composition local with a new Shapes() as its default. Changing the provided value
    * recomposes the whole subtree under the provider instead of tracking individual readers.
    */
   public static final ProvidableCompositionLocal LocalShapes = CompositionLocalKt.staticCompositionLocalOf((Function0) () -> new Shapes());

   /**
    * copy takes topStart, topEnd, bottomEnd and bottomStart in that order, so the top corners are
    * kept and both bottom corners become zero.
    */
   public static final CornerBasedShape zeroCorners(CornerBasedShape shape) {
      float zero = (float) 0.0;
      CornerSize cornerSize = CornerSizeKt.getZeroCornerSize();
      return shape.copy(shape.getTopStart(), shape.getTopEnd(), CornerSizeKt.getZeroCornerSize(), cornerSize);
   }

   /**
    * key is turned into an ordinal by EnumIndex.ordinalOf. Ordinals 0 to 10 select a shape, and
    * any other value throws NoWhenBranchMatchedException.
    */
   public static final Shape getShapes(Composer composer, int key) {
      if (ComposerKt.isTraceInProgress()) {
         // Two trace sections are opened. The inner one ends after consume, and the outer one ends
         // just before the return.
         ComposerKt.traceEventStart(1629172543, 6, -1, "androidx.compose.material3.<get-value> (Shapes.kt:192)");
      }

      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventStart(419509830, 6, -1, "androidx.compose.material3.MaterialTheme.<get-shapes> (MaterialTheme.kt:102)");
      }

      // consume reads the LocalShapes value provided nearest to this point of the composition.
      Shapes shapes = (Shapes) composer.consume(LocalShapes);
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventEnd();
      }

      Shape shape;
      switch (EnumIndex.ordinalOf(key)) {
      case 0:
         shape = shapes.getLarge();
         break;
      case 1:
         // Cases 1, 3 and 7 use the top-rounded-only variant of large, extra large and medium.
         shape = zeroCorners(shapes.getLarge());
         break;
      case 2:
         shape = shapes.getExtraLarge();
         break;
      case 3:
         shape = zeroCorners(shapes.getExtraLarge());
         break;
      case 4:
         // Cases 4 and 9 ignore the theme and return a fully rounded circle and a plain rectangle.
         shape = RoundedCornerShapeKt.getCircleShape();
         break;
      case 5:
         shape = shapes.getMedium();
         break;
      case 6: {
         CornerBasedShape medium = shapes.getMedium();
         float zero = (float) 0.0;
         // Case 6 zeroes the start side instead. Top start and bottom start become zero, while top
         // end and bottom end keep the medium radii.
         shape = medium.copy(CornerSizeKt.getZeroCornerSize(), medium.getTopEnd(), medium.getBottomEnd(), CornerSizeKt.getZeroCornerSize());
         break;
      }
      case 7:
         shape = zeroCorners(shapes.getMedium());
         break;
      case 8:
         shape = shapes.getSmall();
         break;
      case 9:
         shape = RectangleShapeKt.getRectangleShape();
         break;
      case 10:
         shape = shapes.getExtraSmall();
         break;
      default:
         throw new NoWhenBranchMatchedException();
      }

      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventEnd();
      }

      return shape;
   }
}

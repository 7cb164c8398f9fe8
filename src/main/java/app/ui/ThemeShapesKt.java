package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

public abstract class ThemeShapesKt {
   /**
    * The local is static, so providing a new value recomposes the whole subtree below the
    * provider.
    */
   public static final ProvidableCompositionLocal LocalShapes = CompositionLocalKt.staticCompositionLocalOf(ThemeDefaults.SHAPES_FACTORY);

   /**
    * Returns a copy of shape with the corners passed here set to 0 dp.
    */
   public static final RoundedShape zeroCorners(RoundedShape shape) {
      float zero = (float) 0.0;
      DpCornerSize cornerSize = new DpCornerSize(zero);
      return RoundedShape.copy(shape, null, new DpCornerSize(zero), cornerSize, 3);
   }

   /**
    * The key is first mapped to an ordinal. Ordinals 0 to 10 pick a theme shape or a variant of
    * one, and any other ordinal throws.
    */
   public static final ShapeValue getShapes(Composer composer, int key) {
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventStart(1629172543, 6, -1, "androidx.compose.material3.<get-value> (Shapes.kt:192)");
      }

      // There are two nested trace sections. The inner one closes right after consume and the
      // outer one closes before return.
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventStart(419509830, 6, -1, "androidx.compose.material3.MaterialTheme.<get-shapes> (MaterialTheme.kt:102)");
      }

      // The value is read from the composition, so this must run inside composition.
      ShapeSet shapes = (ShapeSet) composer.consume(LocalShapes);
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventEnd();
      }

      ShapeValue shape;
      switch (EnumIndex.ordinalOf(key)) {
      case 0:
         shape = shapes.large;
         break;
      case 1:
         shape = zeroCorners(shapes.large);
         break;
      case 2:
         shape = shapes.extraLarge;
         break;
      case 3:
         shape = zeroCorners(shapes.extraLarge);
         break;
      case 4:
         shape = DpUtils.SHAPE;
         break;
      case 5:
         shape = shapes.medium;
         break;
      case 6: {
         RoundedShape medium = shapes.medium;
         float zero = (float) 0.0;
         // This zeroes a different set of corners than zeroCorners does, so it builds its own
         // copy.
         shape = RoundedShape.copy(medium, new DpCornerSize(zero), null, new DpCornerSize(zero), 6);
         break;
      }
      case 7:
         shape = zeroCorners(shapes.medium);
         break;
      case 8:
         shape = shapes.small;
         break;
      case 9:
         shape = PackingUtils.SHAPE;
         break;
      case 10:
         shape = shapes.extraSmall;
         break;
      default:
         throw new UnmatchedBranchException(0);
      }

      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventEnd();
      }

      return shape;
   }
}

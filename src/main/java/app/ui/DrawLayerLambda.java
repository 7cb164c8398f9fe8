/*
 * Draw callback that draws the node's content and then a rounded rectangle with the stored brush
 * on top of it. The long field offset is passed as the corner radius. There are three paths: with
 * clip set, it draws with the full radius; otherwise, if the radius's x is below cornerRadius, it
 * clips to a rect inset by elevation on all four sides and draws inside it; otherwise it draws at
 * topLeft and size with the radius passed through RadiusUtil.shrink and the stroke style.
 */
package app.ui;

public final class DrawLayerLambda extends ArityLambda implements Function1 {
   public final boolean clip;
   public final DrawBrush shape;
   public final long offset;
   public final float cornerRadius;
   public final float elevation;
   public final long topLeft;
   public final long size;
   public final StrokeStyle shadowColor;

   public DrawLayerLambda(boolean clip, BorderBrush shape, long offset, float cornerRadius, float elevation, long topLeft, long size, StrokeStyle shadowColor) {
      super(1);
      this.clip = clip;
      this.shape = shape;
      this.offset = offset;
      this.cornerRadius = cornerRadius;
      this.elevation = elevation;
      this.topLeft = topLeft;
      this.size = size;
      this.shadowColor = shadowColor;
   }

   @Override
   public final Object invoke(Object value) {
      LayoutDrawScope scope = (LayoutDrawScope)value;
      // Content is drawn first, so the rectangle is painted over it.
      scope.drawContent();
      CanvasScope canvasScope = scope.canvasScope;
      if (this.clip) {
         UiHelpers.drawRoundRect(scope, this.shape, 0L, 0L, this.offset, null, 246);
      } else {
         long radius = this.offset;
         float radiusX = CornerRadiusUtil.getX(radius);
         float threshold = this.cornerRadius;
         // Example with cornerRadius 8: a radius x of 4 takes the clipped path, and a radius x of
         // 10 takes the path that uses RadiusUtil.shrink with 8.
         if (radiusX < threshold) {
            float width = SizeUtil.getWidth(canvasScope.drawContext.getSize());
            float inset = this.elevation;
            // The inset trims every edge. With width 100, height 50 and elevation 4, the clip rect
            // is (4, 4, 96, 46).
            float bottom = SizeUtil.getHeight(canvasScope.drawContext.getSize()) - inset;
            DrawContextImpl context = canvasScope.drawContext;
            long savedSize = context.getSize();
            // Clip to the inset rect, draw, then restore the canvas and size.
            context.getCanvas().save();
            float clipInset;
            ((DrawContextImpl)((ContextTransform)context.transform).context).getCanvas().clipRect(clipInset = this.elevation, clipInset, width - inset, bottom, 0);
            UiHelpers.drawRoundRect(scope, this.shape, 0L, 0L, this.offset, null, 246);
            context.getCanvas().restore();
            // Writes back the size read before the clip, so later drawing in this scope sees the
            // original size.
            context.setSize(savedSize);
         } else {
            long shrunk = RadiusUtil.shrink(radius, threshold);
            StrokeStyle stroke = this.shadowColor;
            UiHelpers.drawRoundRect(scope, this.shape, this.topLeft, this.size, shrunk, stroke, 208);
         }
      }

      return UnitValue.INSTANCE;
   }
}

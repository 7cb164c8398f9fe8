/*
 * Coordinates view over a LookaheadNode. The size is the node's measured width and height packed
 * into one long, and attachment, bounding boxes and transforms come from the node's coordinator.
 * Position conversions combine the coordinator's own conversions with positionInRoot, the gap
 * between the node's lookahead position and its coordinator position. localPositionOf resolves
 * another wrapper through lookahead positions and any other Coordinates through the lookahead
 * root. Packed offsets keep x in the high 32 bits and y in the low 32 bits.
 */
package app.ui;

public final class LayoutCoordinatesWrapper implements Coordinates {
   public final LookaheadNode wrapped;

   public LayoutCoordinatesWrapper(LookaheadNode wrapped) {
      this.wrapped = wrapped;
   }

   @Override
   public BoundsRect boundingBoxIn(Coordinates source, boolean clipBounds) {
      return this.wrapped.coordinator.boundingBoxIn(source, clipBounds);
   }

   @Override
   public long getSize() {
      MeasuredNode node = this.wrapped;
      // The size comes from the lookahead measurement held on the node, not from the coordinator.
      return PackingUtils.pack(node.measuredWidth, node.measuredHeight);
   }

   @Override
   public Coordinates getParent() {
      // Throws IllegalStateException when the wrapper is detached.
      if (this.isAttached()) {
         // Walks to the coordinator that wraps the layout node's outer coordinator. It returns
         // null when there is no such coordinator or when that coordinator has no lookahead
         // delegate.
         LayoutCoordinator parent = this.wrapped.coordinator.layoutNode.nodes.outerCoordinator.wrappedBy;
         if (parent != null) {
            LookaheadNode delegate = parent.getLookaheadDelegate();
            if (delegate != null) {
               return delegate.coordinates;
            }
         }

         return null;
      } else {
         throw new IllegalStateException("LayoutCoordinate operations are only valid when isAttached is true");
      }
   }

   @Override
   public boolean isAttached() {
      return this.wrapped.coordinator.isAttached();
   }

   @Override
   public long localPositionOf(Coordinates source, long relativeToSource) {
      boolean sameKind = source instanceof LayoutCoordinatesWrapper;
      LookaheadNode self = this.wrapped;
      if (sameKind) {
         LookaheadNode other = ((LayoutCoordinatesWrapper)source).wrapped;
         LayoutCoordinator otherCoordinator = other.coordinator;
         otherCoordinator.markUsed();
         // Prefer the lookahead delegate of the common ancestor; otherwise go through both lookahead roots.
         LookaheadNode common = self.coordinator.findCommonAncestor(otherCoordinator).getLookaheadDelegate();
         if (common != null) {
            long otherPosition = other.positionIn(common);
            // The source offset is rounded to whole ints before it is added, so this path drops
            // fractional positions.
            long rounded = ScopeGuard.packOffset(DashboardUtils.roundFloatToInt(OffsetMath.getX(relativeToSource)), DashboardUtils.roundFloatToInt(OffsetMath.getY(relativeToSource)));
            // Each packed long is split into x (the high 32 bits) and y (the low 32 bits), and the
            // parts are added one by one before packing again.
            long sum = ScopeGuard.packOffset((int)(otherPosition >> 32) + (int)(rounded >> 32), (int)(otherPosition & 4294967295L) + (int)(rounded & 4294967295L));
            long selfPosition = self.positionIn(common);
            long difference = ScopeGuard.packOffset((int)(sum >> 32) - (int)(selfPosition >> 32), (int)(sum & 4294967295L) - (int)(selfPosition & 4294967295L));
            return MathUtils.toOffset((int)(difference >> 32), (int)(difference & 4294967295L));
         }

         // Without a common lookahead delegate, each node's position is taken in its own lookahead
         // root plus that root's own position. The remaining gap is then converted by the
         // coordinators that wrap the two roots.
         LookaheadNode otherRoot = LookaheadUtil.rootDelegate(other);
         long otherPosition = other.positionIn(otherRoot);
         long otherRootPosition = otherRoot.position;
         long otherInRoot = ScopeGuard.packOffset((int)(otherPosition >> 32) + (int)(otherRootPosition >> 32), (int)(otherPosition & 4294967295L) + (int)(otherRootPosition & 4294967295L));
         long rounded = ScopeGuard.packOffset(DashboardUtils.roundFloatToInt(OffsetMath.getX(relativeToSource)), DashboardUtils.roundFloatToInt(OffsetMath.getY(relativeToSource)));
         long sourceInRoot = ScopeGuard.packOffset((int)(otherInRoot >> 32) + (int)(rounded >> 32), (int)(otherInRoot & 4294967295L) + (int)(rounded & 4294967295L));
         long selfPosition = self.positionIn(LookaheadUtil.rootDelegate(self));
         long selfRootPosition = LookaheadUtil.rootDelegate(self).position;
         long selfInRoot = ScopeGuard.packOffset((int)(selfPosition >> 32) + (int)(selfRootPosition >> 32), (int)(selfPosition & 4294967295L) + (int)(selfRootPosition & 4294967295L));
         long difference = ScopeGuard.packOffset((int)(sourceInRoot >> 32) - (int)(selfInRoot >> 32), (int)(sourceInRoot & 4294967295L) - (int)(selfInRoot & 4294967295L));
         // The difference in root space is passed through the wrapping coordinators'
         // localPositionOf, which adds the placement between the two roots.
         return LookaheadUtil.rootDelegate(self).coordinator.wrappedBy.localPositionOf(otherRoot.coordinator.wrappedBy, MathUtils.toOffset((int)(difference >> 32), (int)(difference & 4294967295L)));
      }

      // For any other kind of source, relativeToSource is first mapped as if it were in the
      // lookahead root's coordinates. Then the source origin's offset from the root coordinator is
      // added. The recursive call takes the wrapper branch, because the root's coordinates are a
      // LayoutCoordinatesWrapper.
      LookaheadNode root = LookaheadUtil.rootDelegate(self);
      long position = this.localPositionOf(root.coordinates, relativeToSource);
      LayoutCoordinator rootCoordinator = root.coordinator;
      return OffsetMath.plus(position, rootCoordinator.localPositionOf(source, OffsetMath.ZERO));
   }

   @Override
   public long localToRoot(long relativeToLocal) {
      // positionInRoot is added before the coordinator converts the point.
      return this.wrapped.coordinator.localToRoot(OffsetMath.plus(relativeToLocal, this.positionInRoot()));
   }

   @Override
   public void transformFrom(Coordinates source, float[] matrix) {
      this.wrapped.coordinator.transformFrom(source, matrix);
   }

   public long positionInRoot() {
      LookaheadNode node = this.wrapped;
      LookaheadNode root = LookaheadUtil.rootDelegate(node);
      LayoutCoordinatesWrapper rootCoordinates = root.coordinates;
      int stability = OffsetMath.STABILITY;
      long zero = OffsetMath.ZERO;
      // The lookahead position relative to the root's coordinates minus the coordinator's position
      // relative to the root coordinator. Example: (30,40) minus (25,40) gives (5,0).
      return OffsetMath.minus(this.localPositionOf(rootCoordinates, zero), node.coordinator.localPositionOf(root.coordinator, zero));
   }

   @Override
   public long rootToLocal(long position) {
      return this.wrapped.coordinator.rootToLocal(OffsetMath.plus(position, this.positionInRoot()));
   }

   @Override
   public long windowToLocal(long relativeToWindow) {
      // Unlike localToRoot and rootToLocal, which add positionInRoot before converting, this adds
      // it after the window conversion.
      return OffsetMath.plus(this.wrapped.coordinator.windowToLocal(relativeToWindow), this.positionInRoot());
   }
}

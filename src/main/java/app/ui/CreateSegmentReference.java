/*
 * Function reference whose invoke builds a new SemaphoreSegment from a long id and the previous
 * segment.
 */
package app.ui;

public final class CreateSegmentReference extends FunctionRefBase implements BinaryFunction {
   /**
    * Single shared instance. Arity 2 matches the two arguments that invoke takes.
    */
   public static final CreateSegmentReference CREATE_SEGMENT = new CreateSegmentReference(2, SemaphoreSupport.class, "createSegment", "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;", 1);

   public CreateSegmentReference(int arity, Class owner, String name, String signature, int flags) {
      super(arity, owner, name, signature, flags);
   }

   @Override
   public final Object invoke(Object id, Object previous) {
      // The id may arrive as any boxed Number and is narrowed to long. The new segment gets the
      // previous segment and a third argument of 0.
      long segmentId = ((Number)id).longValue();
      SemaphoreSegment prev = (SemaphoreSegment)previous;
      int segmentSize = SemaphoreSupport.SEGMENT_SIZE;
      return new SemaphoreSegment(segmentId, prev, 0);
   }
}

/*
 * Holds the suspend block for pointer input together with its owner, scope and pointer context.
 */
package app.ui;

public final class PointerInputNode extends InputNodeBase {
   public final PointerContext pointer;
   public final NodeScope scope;
   public final SuspendLambdaBase node;
   public final NodeOwner owner;

   public PointerInputNode(BinaryFunction block, NodeOwner owner, NodeScope scope, PointerContext pointer) {
      // block must be a SuspendLambdaBase; otherwise the constructor throws ClassCastException.
      this.node = (SuspendLambdaBase)block;
      this.owner = owner;
      this.scope = scope;
      this.pointer = pointer;
   }
}

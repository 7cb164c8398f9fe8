/*
 * A one-argument callback that releases a SuspendMutex and ignores its Throwable argument; the
 * variant given at construction decides whether the mutex's OWNER slot is reset to null before
 * unlock(null).
 */
package app.ui;

public final class CancelHandlerLambda extends ArityLambda implements Function1 {
    public final int variant;
    public final SuspendMutex this$0;

    public CancelHandlerLambda(SuspendMutex mutex, LockWaiter waiter, int i) {
        super(1);
        this.variant = i;
        this.this$0 = mutex;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.variant;
        SuspendMutex mutex = this.this$0;
        Throwable th = (Throwable) obj;
        switch (i) {
            case 0:
                mutex.unlock(null);
                return UnitValue.INSTANCE;
            default:
                // Variant 0 leaves OWNER as it is; every other variant nulls it before unlocking.
                SuspendMutex.OWNER.set(mutex, null);
                mutex.unlock(null);
                return UnitValue.INSTANCE;
        }
    }
}

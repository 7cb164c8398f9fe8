/*
 * Tracks how many of a fixed array of Deferred children have not yet completed, starting at the
 * array length, with a static field updater that changes that count atomically.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import kotlinx.coroutines.Deferred;

public final class AllOfCounter {
    /**
     * Bound to the field by the string notCompletedCount, so renaming that field makes class
     * initialization fail.
     */
    public static final AtomicIntegerFieldUpdater notCompletedUpdater;
    public final Deferred[] children;

    static {
        notCompletedUpdater = AtomicIntegerFieldUpdater.newUpdater(AllOfCounter.class, "notCompletedCount");
    }
    private volatile int notCompletedCount;
    public AllOfCounter(Deferred[] children) {
        this.children = children;
        this.notCompletedCount = children.length;
    }
}

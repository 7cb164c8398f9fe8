/*
 * Computes a value on first request and keeps it. getValue runs the initializer, publishes the
 * result with a compare-and-set on field c, then drops the initializer. Callers compare c against
 * UNINITIALIZED_VALUE to tell whether a value exists yet.
 */
package app.ui;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;
import kotlin.Lazy;
import kotlin.UNINITIALIZED_VALUE;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SynchronizedLazy implements Lazy, Serializable {
    public static final AtomicReferenceFieldUpdater valueUpdater;
    // Looked up by the name "c" through valueUpdater
    public volatile Object c = UNINITIALIZED_VALUE.INSTANCE;
    public volatile Lambda initializer;

    static {
        valueUpdater = AtomicReferenceFieldUpdater.newUpdater(SynchronizedLazy.class, Object.class, "c");
    }

    /**
     * Several threads that arrive before the value is set may each run the initializer. The first
     * successful compareAndSet wins, and the other callers return the value stored in c.
     */
    @Override
    public final Object getValue() {
        Object value = this.c;
        Object uninitialized = UNINITIALIZED_VALUE.INSTANCE;
        if (value != uninitialized) {
            return value;
        }
        Lambda init = this.initializer;
        if (init != null) {
            Object newValue = ((Function0) init).invoke();
            AtomicReferenceFieldUpdater updater = valueUpdater;
            do {
                if (updater.compareAndSet(this, uninitialized, newValue)) {
                    // Clearing the initializer lets it be collected; a later caller that finds it
                    // null returns c.
                    this.initializer = null;
                    return newValue;
                }
            } while (updater.get(this) == uninitialized);
        }
        return this.c;
    }

    @Override
    public final boolean isInitialized() {
        return c != UNINITIALIZED_VALUE.INSTANCE;
    }

    @Override
    public final String toString() {
        // getValue is called only after a value exists, so toString never runs the initializer.
        return c != UNINITIALIZED_VALUE.INSTANCE ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
    }
}

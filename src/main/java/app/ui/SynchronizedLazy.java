package app.ui;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class SynchronizedLazy implements LazyValue, Serializable {
    public static final AtomicReferenceFieldUpdater valueUpdater;
    // Looked up by the name "c" through valueUpdater
    public volatile Object c;
    public volatile ArityLambda initializer;

    static {
        valueUpdater = AtomicReferenceFieldUpdater.newUpdater(SynchronizedLazy.class, Object.class, "c");
    }

    @Override
    public final Object getValue() {
        Object value = this.c;
        SentinelValues uninitialized = SentinelValues.UNINITIALIZED;
        if (value != uninitialized) {
            return value;
        }
        ArityLambda init = this.initializer;
        if (init != null) {
            // Several threads may each run the initializer, but only the first compareAndSet
            // publishes its value.
            Object newValue = ((NullaryFunction) init).invoke();
            AtomicReferenceFieldUpdater updater = valueUpdater;
            do {
                if (updater.compareAndSet(this, uninitialized, newValue)) {
                    // Dropping the initializer lets it and whatever it captures be collected.
                    this.initializer = null;
                    return newValue;
                }
            } while (updater.get(this) == uninitialized);
        }
        return this.c;
    }

    @Override
    public final String toString() {
        // Reads the field directly, so printing never forces initialization.
        return c != SentinelValues.UNINITIALIZED ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
    }
}

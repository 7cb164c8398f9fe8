/*
 * Static bridges between a Compose MutableLongState and callers that work with either primitive
 * longs or boxed values; each one is a single read or write on the state.
 */
package app.ui;

import androidx.compose.runtime.MutableLongState;

public abstract class MutableLongStateHelpers {
    public static long readLong(MutableLongState mutableLongState) {
        // Reads through the boxed getter and unboxes the Long.
        return readLongBoxed(mutableLongState);
    }

    public static Object readValueBoxed(MutableLongState mutableLongState) {
        return mutableLongState.getValue();
    }

    public static void writeLong(MutableLongState mutableLongState, long j) {
        mutableLongState.setLongValue(j);
    }

    public static void writeBoxed(MutableLongState mutableLongState, Object obj) {
        // obj must be a Number; any Number subtype is narrowed with longValue, so 2.9 becomes 2.
        mutableLongState.setValue(((Number) obj).longValue());
    }

    public static void storeLong(MutableLongState mutableLongState, long j) {
        writeLong(mutableLongState, j);
    }

    public static Long readLongBoxed(MutableLongState mutableLongState) {
        return mutableLongState.getLongValue();
    }
}

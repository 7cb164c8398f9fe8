/*
 * Wraps a Function1 so that two wrappers around the same function compare equal and hash alike,
 * and exposes that function through FunctionAdapter.
 */
package app.ui;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class FunctionKeyWrapper implements FunctionAdapter {
    public final Function1 function;

    public FunctionKeyWrapper(Function1 function) {
        this.function = function;
    }

    @Override
    public final boolean equals(Object other) {
        // Only another FunctionKeyWrapper can be equal. Its delegate is compared with this
        // wrapper's function, and nulls are allowed on either side.
        if (other instanceof FunctionKeyWrapper) {
            return Intrinsics.areEqual(this.function, ((FunctionAdapter) other).getFunctionDelegate());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.function.hashCode();
    }

    @Override
    public final Function getFunctionDelegate() {
        return this.function;
    }
}

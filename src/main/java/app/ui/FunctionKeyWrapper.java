package app.ui;

public final class FunctionKeyWrapper implements FunctionProvider {
    public final Function1 function;

    public FunctionKeyWrapper(Function1 function) {
        this.function = function;
    }

    @Override
    public final boolean equals(Object other) {
        // Equality compares the wrapped functions. hashCode uses the same function, so equal
        // wrappers hash alike.
        if (other instanceof FunctionKeyWrapper) {
            return ObjectsUtil.equals(this.function, ((FunctionProvider) other).getFunction());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.function.hashCode();
    }

    @Override
    public final FunctionKey getFunction() {
        return this.function;
    }
}

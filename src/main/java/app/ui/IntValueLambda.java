package app.ui;

/**
 * Index 0 returns current and index 1 returns total, both as Float. Indices 2 and 3 return Boolean
 * checks.
 */
public final class IntValueLambda extends ArityLambda implements ClickHandler {
    public final int index;
    public final StepState stepState;

    public IntValueLambda(StepState stepState, int i10) {
        super(0);
        this.index = i10;
        this.stepState = stepState;
    }

    @Override
    public final Object invoke() {
        StepState stepState = this.stepState;
        switch (this.index) {
            case 0:
                return Float.valueOf((float) stepState.current.getIntValue());
            case 1:
                return Float.valueOf((float) stepState.total.getIntValue());
            case 2:
                return Boolean.valueOf(stepState.current.getIntValue() > 0);
            default:
                // Index 3, and any higher index, reports whether current is still below total.
                return Boolean.valueOf(stepState.current.getIntValue() < stepState.total.getIntValue());
        }
    }
}

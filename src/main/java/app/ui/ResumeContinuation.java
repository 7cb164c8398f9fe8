/*
 * Resumes a suspended task by storing the value it is resumed with in result and re-entering the
 * owning task's run with itself.
 */
package app.ui;

public final class ResumeContinuation extends ContinuationBase {
    public int label;
    public ResumableTask nextStep;
    public Object result;
    public final ResumableTask owner;

    public ResumeContinuation(ResumableTask task, ContinuationBase completion) {
        super(completion);
        this.owner = task;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this call to run as a resumption.
        this.label |= Integer.MIN_VALUE;
        return this.owner.run(null, this);
    }
}

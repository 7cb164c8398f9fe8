package app.ui;

import kotlin.coroutines.Continuation;

/**
 * Owner of the suspend execute call that OwnerSuspendContinuation resumes.
 */
public interface StateMachineOwner {
    Object execute(Object argument, Continuation continuation);
}

/*
 * A single awaitCompletion operation in Kotlin's continuation-passing form: the caller supplies
 * the Continuation to resume.
 */
package app.ui;

import kotlin.coroutines.Continuation;

public interface SuspendAction {
    Object awaitCompletion(Continuation continuation);
}

package app.ui;

import kotlin.coroutines.Continuation;

/** The owner of the suspend function DelegatingContinuation resumes; nothing public stands for it. */
public interface PlayerDriver {
    Object await(Continuation<?> continuation);
}

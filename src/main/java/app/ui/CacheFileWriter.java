package app.ui;

import kotlin.coroutines.Continuation;

/** The owner of the suspend function FileWriteContinuation resumes; nothing public stands for it. */
public interface CacheFileWriter {
    Object write(Object value, Continuation<?> continuation);
}

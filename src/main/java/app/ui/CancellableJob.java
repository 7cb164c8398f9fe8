/*
 * Coroutine context element that can be cancelled with an exception and queried for activity.
 */
package app.ui;

import java.util.concurrent.CancellationException;

import kotlin.coroutines.CoroutineContext;

public interface CancellableJob extends CoroutineContext.Element {
    void cancel(CancellationException cancellationException);

    boolean isActive();
}

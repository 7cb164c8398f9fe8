/*
 * Resume state for FavoritesRepository.hasMigrationBeenRefused. When the suspended call resumes,
 * invokeSuspend saves the result, flags the label and calls the method again with this object as
 * its continuation.
 */
package app.ui;

import com.torbevio.cbplayer.core.favorites.FavoritesRepository;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MigrationRefusalContinuation extends ContinuationImpl {
    public final FavoritesRepository repository;
    public int label;
    /**
     * Holds the value delivered on the latest resume, stored before the repository call is
     * re-entered.
     */
    public Object result;
    public String tag;
    public String reason;

    public MigrationRefusalContinuation(
            FavoritesRepository repository,
            Continuation continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks this continuation as resumed before re-entering the call.
        this.label |= Integer.MIN_VALUE;
        return this.repository.hasMigrationBeenRefused(null, null, this);
    }
}

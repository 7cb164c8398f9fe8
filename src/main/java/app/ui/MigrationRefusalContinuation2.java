/*
 * Holds the suspension state for FavoritesRepository.saveMigrationRefusal. On resume,
 * invokeSuspend stores the incoming result, sets the sign bit of stateFlags, and calls
 * saveMigrationRefusal again with null arguments and this object as its continuation.
 */
package app.ui;

import com.torbevio.cbplayer.core.favorites.FavoritesRepository;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MigrationRefusalContinuation2 extends ContinuationImpl {

    public final FavoritesRepository repository;
    public int stateFlags;
    public Object result;

    public MigrationRefusalContinuation2(FavoritesRepository repository,
                                  Continuation completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.stateFlags |= Integer.MIN_VALUE;
        return repository.saveMigrationRefusal(null, null, this);
    }
}

/*
 * Continuation state for a suspended FavoritesRepository.removeFavorite call: each resume saves
 * the result, sets the sign bit of stateFlags and calls removeFavorite again with this object.
 */
package app.ui;

import com.torbevio.cbplayer.core.favorites.FavoritesRepository;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FavoritesRemoveContinuation extends ContinuationImpl {
    public String lastKey;

    public final FavoritesRepository repository;
    public int stateFlags;
    public Object lastResult;
    public FavoritesRepository savedRepository;

    public FavoritesRemoveContinuation(FavoritesRepository favoritesRepository, Continuation continuation) {
        super(continuation);
        this.repository = favoritesRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.lastResult = obj;
        // OR with Integer.MIN_VALUE sets only the top bit; the lower 31 bits of stateFlags stay as
        // they were.
        this.stateFlags |= Integer.MIN_VALUE;
        return this.repository.removeFavorite(0, null, null, false, this);
    }
}

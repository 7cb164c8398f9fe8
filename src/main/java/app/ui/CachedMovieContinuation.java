/*
 * Keeps the suspended state of FavoritesRepository.getCachedMovie: the saved key, index,
 * repository and label survive a suspension, and invokeSuspend hands control back to
 * getCachedMovie with this object.
 */
package app.ui;

import com.torbevio.cbplayer.core.favorites.FavoritesRepository;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CachedMovieContinuation extends ContinuationImpl {

    public String savedKey;

    public int savedIndex;

    public Object result;

    public FavoritesRepository savedRepository;

    public final FavoritesRepository repository;

    public int label;

    public CachedMovieContinuation(FavoritesRepository favoritesRepository, Continuation continuation) {
        super(continuation);
        this.repository = favoritesRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks the next getCachedMovie call as a resumption rather
        // than a fresh call.
        this.label |= Integer.MIN_VALUE;
        return this.repository.getCachedMovie(null, 0, this);
    }
}

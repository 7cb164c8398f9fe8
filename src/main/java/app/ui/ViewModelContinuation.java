/*
 * Continuation state for a suspended MoviesLoader.load call: on resume it stores the result, sets
 * the sign bit of stateFlags and calls load(null, this) on repository; viewModel and source are
 * not set here.
 */
package app.ui;

import com.torbevio.cbplayer.feature.movies.MoviesViewModel;

import kotlin.coroutines.Continuation;

public final class ViewModelContinuation extends ContinuationImpl {
    public Object lastResult;
    public int stateFlags;
    public MoviesViewModel viewModel;
    public MoviesLoader source;
    public final MoviesLoader repository;

    public ViewModelContinuation(MoviesLoader moviesLoader, Continuation continuation) {
        super(continuation);
        this.repository = moviesLoader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.lastResult = obj;
        this.stateFlags |= Integer.MIN_VALUE;
        return this.repository.load(null, this);
    }
}

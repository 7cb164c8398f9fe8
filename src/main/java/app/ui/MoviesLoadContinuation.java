/*
 * Holds the suspended state of MoviesViewModel.syncMovieStreamsFor and, when resumed, re-enters
 * that function with itself as the continuation.
 */
package app.ui;

import com.torbevio.cbplayer.feature.movies.MoviesViewModel;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MoviesLoadContinuation extends ContinuationImpl {
    public Object pagingState;
    public Object result;
    public int continuationState;
    public Object savedResult;
    public final MoviesViewModel viewModel;

    public MoviesLoadContinuation(MoviesViewModel viewModel, Continuation continuation) {
        super(continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Keeps the resumed value for the re-entered function, which is called with a null first
        // argument and this frame.
        this.result = result;
        // Marks the frame as resumed before re-entering the suspend function.
        this.continuationState |= 0x80000000;
        return this.viewModel.syncMovieStreamsFor(null, this);
    }
}

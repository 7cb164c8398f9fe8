/*
 * A continuation record for MoviesViewModel.loadFavoriteMovies. Resuming stores the result, sets
 * label's sign bit, and calls the method again with null and itself.
 */
package app.ui;

import com.torbevio.cbplayer.feature.movies.MoviesViewModel;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MoviesContinuation extends ContinuationImpl {
   public int label;
   public Object result;
   public final MoviesViewModel viewModel;

   public MoviesContinuation(MoviesViewModel viewModel, Continuation continuation) {
      super(continuation);
      this.viewModel = viewModel;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.viewModel.loadFavoriteMovies(null, this);
   }
}

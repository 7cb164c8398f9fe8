/*
 * One-argument callback that takes a FavoriteItem and forwards it, with both view models, to the
 * shared NavGraphLambda handler. The index chosen at construction picks the tag string that goes
 * along: 0 sends "FavoritesNav", 1 sends "FavoritesMovies", and any other value sends
 * "FavoritesSeries".
 */
package app.ui;

import com.torbevio.cbplayer.core.favorites.FavoriteItem;
import com.torbevio.cbplayer.feature.movies.MoviesViewModel;
import com.torbevio.cbplayer.feature.series.SeriesViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class FavoriteItemClickLambda extends Lambda implements Function1 {
   public final int index;
   public final SeriesViewModel seriesViewModel;
   public final MoviesViewModel moviesViewModel;
   public final NavGraphLambda handler;

   /**
    * index is fixed for the life of the object. Negative values and values above 1 all fall to the
    * default branch.
    */
   public FavoriteItemClickLambda(NavGraphLambda handler, MoviesViewModel moviesViewModel, SeriesViewModel seriesViewModel, int index) {
      super(1);
      this.index = index;
      this.handler = handler;
      this.moviesViewModel = moviesViewModel;
      this.seriesViewModel = seriesViewModel;
   }

   @Override
   public final Object invoke(Object value) {
      switch(this.index) {
         case 0:
            // The cast throws ClassCastException if the argument is not a FavoriteItem. The same
            // holds in every branch.
            FavoriteItem navItem = (FavoriteItem)value;
            this.handler.invoke(navItem, this.moviesViewModel, this.seriesViewModel, "FavoritesNav");
            // Returns Unit so the object fits a Kotlin function type that yields Unit.
            return Unit.INSTANCE;
         case 1:
            FavoriteItem movieItem = (FavoriteItem)value;
            this.handler.invoke(movieItem, this.moviesViewModel, this.seriesViewModel, "FavoritesMovies");
            return Unit.INSTANCE;
         default:
            FavoriteItem seriesItem = (FavoriteItem)value;
            this.handler.invoke(seriesItem, this.moviesViewModel, this.seriesViewModel, "FavoritesSeries");
            return Unit.INSTANCE;
      }
   }
}

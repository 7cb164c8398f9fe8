/*
 * Serves two roles, picked by constructor: opening a playback history entry on the content details
 * screen, or filling a lazy grid with item cells. For an entry, it looks the content up by id in
 * the movies or series view model according to the media type, stores what it finds in the
 * matching screen state, sets the selected item, increments the selection counter and navigates to
 * content_details. Where no cached item exists, it builds a minimal MovieItem and, after
 * navigating, launches a ContentDetailsLoader on the IO dispatcher with the counter value and both
 * states.
 */
package app.ui;

import android.content.Context;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.torbevio.cbplayer.core.cache.PlaybackEntry;
import com.torbevio.cbplayer.feature.movies.MoviesViewModel;
import com.torbevio.cbplayer.feature.series.SeriesViewModel;

import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

// The grid-items variant reuses the same captured fields for its own values.
public final class PlaybackEntryLambda extends ArityLambda implements Function1 {
    public final int variant;
    public final Object $moviesViewModel;
    public final Object $navRouter;
    public final Object $seriesViewModel;
    public final Object $movieState;
    public final Object $selectedItem;
    public final Object $selectionCounter;
    public final Object $context;
    public final Object $seriesState;

    /**
     * Variant 0 captures what opening an entry needs: both view models, the router, the four
     * screen states and a Context for the loader.
     */
    public PlaybackEntryLambda(MoviesViewModel moviesViewModel, NavRouter navRouter, SeriesViewModel seriesViewModel, MutableState movieState, MutableState selectedItem, MutableState selectionCounter, Context context, MutableState seriesState) {
        super(1);
        this.variant = 0;
        this.$moviesViewModel = moviesViewModel;
        this.$navRouter = navRouter;
        this.$seriesViewModel = seriesViewModel;
        this.$movieState = movieState;
        this.$selectedItem = selectedItem;
        this.$selectionCounter = selectionCounter;
        this.$context = context;
        this.$seriesState = seriesState;
    }

    /**
     * Variant 1 stores the grid inputs in the same fields in order, except that the coroutine
     * scope holder goes into $seriesState and the grid state holder into $context.
     */
    public PlaybackEntryLambda(List list, Map map, ItemHandler itemHandler, ItemHandler itemHandler2, MovieItem movieItem, Function1 function1, CoroutineScopeHolder coroutineScopeHolder, GridStateHolder gridStateHolder) {
        super(1);
        this.variant = 1;
        this.$moviesViewModel = list;
        this.$navRouter = map;
        this.$seriesViewModel = itemHandler;
        this.$movieState = itemHandler2;
        this.$selectedItem = movieItem;
        this.$selectionCounter = function1;
        this.$seriesState = coroutineScopeHolder;
        this.$context = gridStateHolder;
    }

    @Override
    public final Object invoke(Object obj) {
        UnitValue unitValue = UnitValue.INSTANCE;
        switch (this.variant) {
            case 0:
                {
                    NavRouter navRouter = (NavRouter) this.$navRouter;
                    PlaybackEntry entry = (PlaybackEntry) obj;
                    SeriesViewModel seriesViewModel = (SeriesViewModel) this.$seriesViewModel;
                    MoviesViewModel moviesViewModel = (MoviesViewModel) this.$moviesViewModel;
                    MutableState selectedItem = (MutableState) this.$selectedItem;
                    MutableState selectionCounter = (MutableState) this.$selectionCounter;
                    // The content id is both the lookup key and, when nothing is found, the id of
                    // the fallback item.
                    int contentId = entry.getContentId();
                    // Only the exact media type "movie" takes this branch; "tv" and any other
                    // value go to the series lookup.
                    if (ObjectChecks.areEqual(entry.getMediaType(), "movie")) {
                        MovieInfo movie = moviesViewModel.findMovie(contentId);
                        if (movie != null) {
                            ((MutableState) this.$movieState).setValue(movie);
                            // The movie state is already set at this point, whether or not a
                            // cached item turns up.
                            MovieItem cachedItem = moviesViewModel.cachedItemFor(movie);
                            if (cachedItem != null) {
                                selectedItem.setValue(cachedItem);
                                // Bumping the counter marks a new selection; no loader is started
                                // because the cached item is used as it is.
                                selectionCounter.setValue(PackingUtils.intValue(selectionCounter) + 1);
                                NavRouter.navigate(navRouter, "content_details", null, 6);
                            } else {
                                // The fallback copies the id, the poster and the title, into both
                                // title fields, from the found movie, marks the type "movie" and
                                // attaches the movie itself.
                                MovieItem item = new MovieItem(movie.getId(), movie.getTitle(), movie.getTitle(), null, movie.getPosterUrl(), null, null, null, 0.0, "movie", movie, false, 2112, null);
                                selectedItem.setValue(item);
                                selectionCounter.setValue(PackingUtils.intValue(selectionCounter) + 1);
                                // The counter is read after the increment so the loader gets this
                                // selection's number: a counter at 4 becomes 5, and 5 is passed.
                                int counter = ((Number) selectionCounter.getValue()).intValue();
                                NavRouter.navigate(navRouter, "content_details", null, 6);
                                // Navigation is requested before the load starts, so the screen
                                // first shows the fallback item; each call site passes its own
                                // last ContentDetailsLoader argument, from 2 to 5.
                                CoroutineLauncher.launch(PackingUtils.scopeOf(DispatcherHolder.IO), null, new ContentDetailsLoader((Context) this.$context, item, counter, (MutableState) this.$selectionCounter, (MutableState) this.$selectedItem, null, 2), 3);
                            }
                        } else {
                            // With no movie found, the fallback is built from the entry alone and
                            // carries null instead of a movie.
                            MovieItem item = new MovieItem(contentId, entry.getTitle(), entry.getTitle(), null, entry.getPosterUrl(), null, null, null, 0.0, "movie", null, false, 2112, null);
                            selectedItem.setValue(item);
                            selectionCounter.setValue(PackingUtils.intValue(selectionCounter) + 1);
                            int counter = ((Number) selectionCounter.getValue()).intValue();
                            NavRouter.navigate(navRouter, "content_details", null, 6);
                            CoroutineLauncher.launch(PackingUtils.scopeOf(DispatcherHolder.IO), null, new ContentDetailsLoader((Context) this.$context, item, counter, (MutableState) this.$selectionCounter, (MutableState) this.$selectedItem, null, 3), 3);
                        }
                    } else {
                        // The series path mirrors the movie path, with "tv" as the type and the
                        // series view model and series state in place of the movie ones.
                        SeriesInfo series = seriesViewModel.findSeries(contentId);
                        if (series != null) {
                            ((MutableState) this.$seriesState).setValue(series);
                            MovieItem cachedItem = seriesViewModel.cachedItemFor(series);
                            if (cachedItem != null) {
                                selectedItem.setValue(cachedItem);
                                selectionCounter.setValue(PackingUtils.intValue(selectionCounter) + 1);
                                NavRouter.navigate(navRouter, "content_details", null, 6);
                            } else {
                                MovieItem item = new MovieItem(series.getId(), series.getTitle(), series.getTitle(), null, series.getPosterUrl(), null, null, null, 0.0, "tv", series, false, 2112, null);
                                selectedItem.setValue(item);
                                selectionCounter.setValue(PackingUtils.intValue(selectionCounter) + 1);
                                int counter = ((Number) selectionCounter.getValue()).intValue();
                                NavRouter.navigate(navRouter, "content_details", null, 6);
                                CoroutineLauncher.launch(PackingUtils.scopeOf(DispatcherHolder.IO), null, new ContentDetailsLoader((Context) this.$context, item, counter, (MutableState) this.$selectionCounter, (MutableState) this.$selectedItem, null, 4), 3);
                            }
                        } else {
                            // Strips an episode suffix such as " - S01E02" from the title.
                            String title = StringHelpers.trim(Pattern.compile("\\s*-\\s*S\\d{1,2}E\\d{1,4}.*$", 66).matcher(entry.getTitle()).replaceAll("")).toString();
                            // The same cleanup fills the second title field. Flags 66 are
                            // CASE_INSENSITIVE plus UNICODE_CASE, so "Show - s1e3 Finale" also
                            // becomes "Show", while a title with no such suffix is only trimmed.
                            String title2 = StringHelpers.trim(Pattern.compile("\\s*-\\s*S\\d{1,2}E\\d{1,4}.*$", 66).matcher(entry.getTitle()).replaceAll("")).toString();
                            MovieItem item = new MovieItem(contentId, title, title2, null, entry.getPosterUrl(), null, null, null, 0.0, "tv", null, false, 2112, null);
                            selectedItem.setValue(item);
                            selectionCounter.setValue(PackingUtils.intValue(selectionCounter) + 1);
                            int counter = ((Number) selectionCounter.getValue()).intValue();
                            NavRouter.navigate(navRouter, "content_details", null, 6);
                            CoroutineLauncher.launch(PackingUtils.scopeOf(DispatcherHolder.IO), null, new ContentDetailsLoader((Context) this.$context, item, counter, (MutableState) this.$selectionCounter, (MutableState) this.$selectedItem, null, 5), 3);
                        }
                    }
                    return unitValue;
                }
            default:
                {
                    // Grid variant: one cell per list element, with IndexedListLambda providers 17
                    // and 18 and a GridItemContent body that receives every captured value.
                    LazyGridBuilder gridBuilder = (LazyGridBuilder) obj;
                    List list = (List) this.$moviesViewModel;
                    Map map = (Map) this.$navRouter;
                    ItemHandler itemHandler = (ItemHandler) this.$seriesViewModel;
                    ItemHandler itemHandler2 = (ItemHandler) this.$movieState;
                    MovieItem movieItem = (MovieItem) this.$selectedItem;
                    Function1 function1 = (Function1) this.$selectionCounter;
                    CoroutineScopeHolder coroutineScopeHolder = (CoroutineScopeHolder) this.$seriesState;
                    GridStateHolder gridStateHolder = (GridStateHolder) this.$context;
                    gridBuilder.items(list.size(), new IndexedListLambda(list, 17), new IndexedListLambda(list, 18), ComposableLambdaKt.composableLambdaInstance(-1091073711, true, new GridItemContent(list, map, itemHandler, itemHandler2, movieItem, function1, coroutineScopeHolder, gridStateHolder)));
                    // The footer is appended after the items, so it comes last in the grid, even
                    // when the list is empty.
                    ComposeHelpers.appendFooter(gridBuilder, GridSingletons.footer);
                    return unitValue;
                }
        }
    }
}

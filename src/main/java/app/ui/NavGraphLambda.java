/*
 * Packs three Kotlin lambda bodies into one Function4, chosen by caseId. Cases 0 and 1 are
 * navigation destinations for the movies and series screens. Each remembers the current back-stack
 * entry, obtains a DashboardViewModel plus a Movies or Series view model through Hilt scoped to
 * that entry, starts a dashboard effect and a category-keyed sync effect, and renders the screen
 * with navigation callbacks. The default case opens a favorite: it resolves the item, publishes a
 * MovieItem through detailItemState, increments detailVersionState, navigates to content_details,
 * and starts a ContentDetailsLoader when no cached details exist.
 */
package app.ui;

import android.content.Context;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.hilt.navigation.HiltViewModelFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.compose.ViewModelKt;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavHostController;

import com.torbevio.cbplayer.core.favorites.FavoriteItem;
import com.torbevio.cbplayer.core.favorites.FavoriteType;
import com.torbevio.cbplayer.feature.dashboard.DashboardViewModel;
import com.torbevio.cbplayer.feature.movies.MoviesScreenKt;
import com.torbevio.cbplayer.feature.movies.MoviesViewModel;
import com.torbevio.cbplayer.feature.series.SeriesScreenKt;
import com.torbevio.cbplayer.feature.series.SeriesViewModel;

import java.util.Objects;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class NavGraphLambda extends Lambda
    implements Function4 {

    /**
     * Used to find the current back-stack entry that owns the screen view models. It is also the
     * target of every navigation callback and of the content_details navigation.
     */
    public final NavHostController navController;

    /**
     * In cases 0 and 1 it is handed to SearchSyncEffect and read as a String that the screen
     * receives; the default case writes the matched Movie into it.
     */
    public final MutableState titleState;

    /**
     * Receives the MovieItem to show on content_details. Every path in the default case sets it
     * before navigating, and loaders are given the state itself, not just the item.
     */
    public final MutableState detailItemState;

    /**
     * An Int counter bumped by one each time a new item is published. Loaders get both the value
     * read right after the bump and the live state; for example, 4 becomes 5 and the loader is
     * launched with 5.
     */
    public final MutableState detailVersionState;

    /**
     * Passed to HiltViewModelFactory.create for every view model lookup and to each
     * ContentDetailsLoader.
     */
    public final Context context;

    /**
     * Only the default case writes it, storing the Series found for a series favorite; the screen
     * cases just forward it to OpenItemAction.
     */
    public final MutableState selectedSeriesState;

    /**
     * Fixes caseId at 2, which falls to the default branch, so instances built here open
     * favorites. Context comes before selectedSeriesState here but after it in the other
     * constructor.
     */
    public NavGraphLambda(NavHostController navController, MutableState titleState, MutableState detailItemState,
            MutableState detailVersionState, Context context, MutableState selectedSeriesState) {
        super(4);
        this.caseId = 2;
        this.navController = navController;
        this.titleState = titleState;
        this.detailItemState = detailItemState;
        this.detailVersionState = detailVersionState;
        this.context = context;
        this.selectedSeriesState = selectedSeriesState;
    }

    /**
     * Lets the caller choose the body: 0 builds the movies destination, 1 the series destination,
     * and any other value the favorite opener.
     */
    public NavGraphLambda(NavHostController navController, MutableState titleState, MutableState detailItemState,
            MutableState detailVersionState, MutableState selectedSeriesState, Context context, int caseId) {
        super(4);
        this.caseId = caseId;
        this.navController = navController;
        this.titleState = titleState;
        this.detailItemState = detailItemState;
        this.detailVersionState = detailVersionState;
        this.selectedSeriesState = selectedSeriesState;
        this.context = context;
    }

    @Override
    public final Object invoke(Object first, Object second, Object third, Object fourth) {
        switch (this.caseId){
            case 0:
            {
                AnimatedContentScope animatedContentScope = (AnimatedContentScope) first;
                NavBackStackEntry navBackStackEntry = (NavBackStackEntry) second;
                Composer composer = (Composer) third;
                int n = ((Number) fourth).intValue();
                // Tracing runs only while a Compose trace is active, and the start here must stay
                // paired with traceEventEnd before returning.
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-353634535, n, -1, "com.torbevio.cbplayer.navigation.CBPlayerNavGraph.<anonymous>.<anonymous> (CBPlayerNavGraph.kt:780)");
                }
                // Remembers the current back-stack entry keyed on navController, so it is re-read
                // only when the controller instance changes or nothing is remembered yet. Later
                // navigation does not move the view models to a new entry.
                composer.startReplaceableGroup(-321974186);
                NavHostController navController = this.navController;
                boolean bl = composer.changed(navController);
                Object object = composer.rememberedValue();
                if (bl || object == Composer.Companion.getEmpty()) {
                    object = navController.getCurrentBackStackEntry();
                    composer.updateRememberedValue(object);
                }
                NavBackStackEntry ownerEntry = (NavBackStackEntry) object;
                composer.endReplaceableGroup();
                composer.startReplaceableGroup(1890788296);
                // The entry acts as the ViewModelStoreOwner, so both view models below are scoped
                // to that entry.
                ViewModelProvider.Factory factory = HiltViewModelFactory.create(this.context, ownerEntry);
                composer.startReplaceableGroup(1729797275);
                // With no current entry, the lookup falls back to empty creation extras.
                CreationExtras creationExtras = ownerEntry != null ? ownerEntry.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
                ViewModel baseViewModel = ViewModelKt.viewModel(DashboardViewModel.class, ownerEntry, null, factory, creationExtras, composer, 0, 0);
                composer.endReplaceableGroup();
                composer.endReplaceableGroup();
                DashboardViewModel dashboardViewModel = (DashboardViewModel) baseViewModel;
                // Keyed on Unit, the LaunchedEffect starts once when this destination enters
                // composition and is not restarted by recomposition; it is cancelled when the
                // destination leaves composition.
                DashboardEffect dashboardEffect = new DashboardEffect(dashboardViewModel, navController, 0);
                Unit unit = Unit.INSTANCE;
                EffectsKt.LaunchedEffect(unit, dashboardEffect, composer, 70);
                composer.startReplaceableGroup(1890788296);
                ViewModelProvider.Factory factory2 = HiltViewModelFactory.create(this.context, ownerEntry);
                composer.startReplaceableGroup(1729797275);
                // The movies view model comes from the same owner entry, so it lives in the same
                // store as the dashboard view model.
                ViewModel baseViewModel2 = ViewModelKt.viewModel(MoviesViewModel.class, ownerEntry, null, factory2, ownerEntry.getDefaultViewModelCreationExtras(), composer, 0, 0);
                composer.endReplaceableGroup();
                composer.endReplaceableGroup();
                MoviesViewModel moviesViewModel = (MoviesViewModel) baseViewModel2;
                // Collecting the UI state flow as Compose State makes this body recompose whenever
                // the view model emits.
                State uiState = SnapshotStateKt.collectAsState(moviesViewModel.getUiState(), null, composer, 8, 1);
                // The selected category keys the sync effect below: each time it changes, the
                // running effect is cancelled and a new one starts.
                Category string = ((MoviesState) uiState.getValue()).getSelectedCategory();
                // The SearchSyncEffect instance is remembered and rebuilt only when the uiState
                // object changes, so recompositions reuse the same block.
                composer.startReplaceableGroup(-321952648);
                boolean stateChanged = composer.changed(uiState);
                Object remembered = composer.rememberedValue();
                MutableState titleState = this.titleState;
                if (stateChanged || remembered == Composer.Companion.getEmpty()) {
                    remembered = new SearchSyncEffect(uiState, titleState, 0);
                    composer.updateRememberedValue(remembered);
                }
                Function2 syncEffect = (Function2) remembered;
                composer.endReplaceableGroup();
                EffectsKt.LaunchedEffect(string, syncEffect, composer, 64);
                // Reading titleState here subscribes this composition to it, so a new value
                // triggers recomposition with the new text.
                String string2 = (String) titleState.getValue();
                NavHostController navController2 = this.navController;
                // NavigationAction takes a numeric case that picks its behaviour. The movies
                // destination uses 4 to 7 and the series one 8 to 11, and each number must match
                // the slot it is passed into.
                NavigationAction action = new NavigationAction(navController2, 4);
                Context context = this.context;
                MutableState detailItemState = this.detailItemState;
                MutableState detailVersionState = this.detailVersionState;
                MutableState selectedSeriesState = this.selectedSeriesState;
                // OpenItemAction with case 1 gets the movies view model plus all shared detail
                // states, so opening an item from this screen can publish into the same states the
                // default case writes.
                MoviesScreenKt.MoviesScreen(action, new OpenItemAction(moviesViewModel, navController2, detailItemState, detailVersionState, selectedSeriesState, context, 1), new NavigationAction(navController2, 5), new NavigationAction(navController2, 6), new NavigationAction(navController2, 7), string2, moviesViewModel, composer, 2097152);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                // Returns Unit, as every composable lambda body here must.
                return unit;
            }
            case 1:
            {
                AnimatedContentScope animatedContentScope = (AnimatedContentScope) first;
                NavBackStackEntry navBackStackEntry = (NavBackStackEntry) second;
                Composer composer = (Composer) third;
                int n = ((Number) fourth).intValue();
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(111317735, n, -1, "com.torbevio.cbplayer.navigation.CBPlayerNavGraph.<anonymous>.<anonymous> (CBPlayerNavGraph.kt:875)");
                }
                composer.startReplaceableGroup(-321816010);
                NavHostController navController = this.navController;
                boolean bl = composer.changed(navController);
                Object object = composer.rememberedValue();
                if (bl || object == Composer.Companion.getEmpty()) {
                    object = navController.getCurrentBackStackEntry();
                    composer.updateRememberedValue(object);
                }
                NavBackStackEntry ownerEntry = (NavBackStackEntry) object;
                composer.endReplaceableGroup();
                composer.startReplaceableGroup(1890788296);
                ViewModelProvider.Factory factory = HiltViewModelFactory.create(this.context, ownerEntry);
                composer.startReplaceableGroup(1729797275);
                CreationExtras creationExtras = ownerEntry != null ? ownerEntry.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
                ViewModel baseViewModel = ViewModelKt.viewModel(DashboardViewModel.class, ownerEntry, null, factory, creationExtras, composer, 0, 0);
                composer.endReplaceableGroup();
                composer.endReplaceableGroup();
                DashboardViewModel dashboardViewModel = (DashboardViewModel) baseViewModel;
                DashboardEffect dashboardEffect = new DashboardEffect(dashboardViewModel, navController, 1);
                Unit unit = Unit.INSTANCE;
                EffectsKt.LaunchedEffect(unit, dashboardEffect, composer, 70);
                composer.startReplaceableGroup(1890788296);
                ViewModelProvider.Factory factory2 = HiltViewModelFactory.create(this.context, ownerEntry);
                composer.startReplaceableGroup(1729797275);
                // Same construction as case 0, but with SeriesViewModel and SeriesState in place
                // of the movie types.
                ViewModel baseViewModel2 = ViewModelKt.viewModel(SeriesViewModel.class, ownerEntry, null, factory2, ownerEntry.getDefaultViewModelCreationExtras(), composer, 0, 0);
                composer.endReplaceableGroup();
                composer.endReplaceableGroup();
                SeriesViewModel seriesViewModel = (SeriesViewModel) baseViewModel2;
                State uiState = SnapshotStateKt.collectAsState(seriesViewModel.getUiState(), null, composer, 8, 1);
                Category string = ((SeriesState) uiState.getValue()).getSelectedCategory();
                composer.startReplaceableGroup(-321794472);
                boolean stateChanged = composer.changed(uiState);
                Object remembered = composer.rememberedValue();
                MutableState titleState = this.titleState;
                if (stateChanged || remembered == Composer.Companion.getEmpty()) {
                    // Case 1 of SearchSyncEffect pairs with this series destination, as case 0
                    // pairs with the movies one.
                    remembered = new SearchSyncEffect(uiState, titleState, 1);
                    composer.updateRememberedValue(remembered);
                }
                Function2 syncEffect = (Function2) remembered;
                composer.endReplaceableGroup();
                EffectsKt.LaunchedEffect(string, syncEffect, composer, 64);
                String string2 = (String) titleState.getValue();
                NavHostController navController2 = this.navController;
                NavigationAction action = new NavigationAction(navController2, 8);
                Context context = this.context;
                MutableState detailItemState = this.detailItemState;
                MutableState detailVersionState = this.detailVersionState;
                MutableState selectedSeriesState = this.selectedSeriesState;
                // SeriesScreen gets OpenItemAction case 2 and NavigationAction cases 9 to 11, with
                // null and 0 in the last two argument slots, where the movies call passes the view
                // model and 2097152.
                SeriesScreenKt.SeriesScreen(action, new OpenItemAction(seriesViewModel, navController2, detailItemState, detailVersionState, selectedSeriesState, context, 2), new NavigationAction(navController2, 9), new NavigationAction(navController2, 10), new NavigationAction(navController2, 11), string2, null, composer, 0);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return unit;
            }
            default:
            {
                FavoriteItem favoriteItem = (FavoriteItem)first;
                MoviesViewModel moviesViewModel = (MoviesViewModel)second;
                SeriesViewModel seriesViewModel = (SeriesViewModel)third;
                String string = (String)fourth;
                favoriteItem.getTitle();
                Objects.toString(favoriteItem.getType());
                favoriteItem.getStreamId();
                // Only FavoriteType.MOVIE takes the movie path; any other type, not just series,
                // goes to the series lookup.
                FavoriteType favoriteType = favoriteItem.getType();
                FavoriteType favoriteType2 = FavoriteType.MOVIE;
                NavHostController navController = this.navController;
                MutableState detailItemState = this.detailItemState;
                MutableState detailVersionState = this.detailVersionState;
                if (favoriteType == favoriteType2) {
                    // Looks the favorite up by its stream id; a null result sends control to the
                    // dynamic fetch path.
                    Movie movie = moviesViewModel.findMovieById(favoriteItem.getStreamId());
                    if (movie != null) {
                        this.titleState.setValue(movie);
                        // When cached details exist, they are published directly and no loader is
                        // launched.
                        MovieItem movieItem = moviesViewModel.getCachedMovieDetails(movie);
                        if (movieItem != null) {
                            detailItemState.setValue(movieItem);
                            // The version is incremented on every publish, even the cached one, so
                            // any loader started for an earlier item holds a smaller number than
                            // the counter.
                            detailVersionState.setValue(((Number) detailVersionState.getValue()).intValue() + 1);
                            navController.navigate("content_details");
                        } else {
                            int n = movie.getId();
                            String string2 = movie.getTitle();
                            String string3 = movie.getTitle();
                            String string4 = movie.getPosterPath();
                            // Placeholder built from the movie's own id, title and poster, with
                            // type movie and the Movie attached; the remaining slots get null and
                            // 0.0.
                            MovieItem movieItem2 = new MovieItem(n, string2, string3, null, string4, null, null, null, 0.0, "movie", movie, false);
                            detailItemState.setValue(movieItem2);
                            detailVersionState.setValue(((Number) detailVersionState.getValue()).intValue() + 1);
                            // Captured after the increment and before navigating, so the loader
                            // carries the version of exactly this placeholder.
                            int version = ((Number) detailVersionState.getValue()).intValue();
                            navController.navigate("content_details");
                            // Each loader runs on the IO dispatcher in a new scope created here
                            // rather than one tied to this composable or the view models.
                            CoroutineScope scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO());
                            // Loader case 7 serves a found movie without cached details and gets
                            // null where the fetch paths pass the String argument.
                            BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ContentDetailsLoader(this.context, movieItem2, null, version, this.detailVersionState, this.detailItemState, 7));
                        }
                    } else {
                        // Conteúdo não encontrado no cache, buscar dinamicamente
                        int n = favoriteItem.getStreamId();
                        String string5 = favoriteItem.getTitle();
                        String string6 = favoriteItem.getTitle();
                        String string7 = favoriteItem.getPosterUrl();
                        // With no Movie to copy from, the placeholder uses the favorite's stream
                        // id, title and poster URL, a status message in the fourth slot, and no
                        // attached Movie.
                        MovieItem movieItem = new MovieItem(n, string5, string6, "Conteúdo não disponível no cache. Tentando buscar detalhes...", string7, null, null, null, 0.0, "movie", null, false);
                        detailItemState.setValue(movieItem);
                        detailVersionState.setValue(((Number) detailVersionState.getValue()).intValue() + 1);
                        int version = ((Number) detailVersionState.getValue()).intValue();
                        navController.navigate("content_details");
                        CoroutineScope scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO());
                        // Case 0 is the movie loader that receives the incoming String; the
                        // found-movie path passes null instead.
                        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ContentDetailsLoader(this.context, movieItem, string, version, this.detailVersionState, this.detailItemState, 0));
                    }
                } else {
                    // Any non-movie favorite is resolved here by stream id in the series view
                    // model.
                    Series series = seriesViewModel.findSeriesByIdBlocking(favoriteItem.getStreamId());
                    if (series != null) {
                        // The found Series goes into selectedSeriesState rather than titleState,
                        // which only the movie path writes.
                        this.selectedSeriesState.setValue(series);
                        // A non-null result lets the details be shown at once with no background
                        // load.
                        MovieItem movieItem = seriesViewModel.buildCachedDetails(series);
                        if (movieItem != null) {
                            detailItemState.setValue(movieItem);
                            detailVersionState.setValue(((Number) detailVersionState.getValue()).intValue() + 1);
                            navController.navigate("content_details");
                        } else {
                            int n = series.getId();
                            String string8 = series.getName();
                            String string9 = series.getName();
                            String string10 = series.getCover();
                            // The series placeholder mirrors the movie one but uses name and
                            // cover, type tv and the Series attached.
                            MovieItem movieItem3 = new MovieItem(n, string8, string9, null, string10, null, null, null, 0.0, "tv", series, false);
                            detailItemState.setValue(movieItem3);
                            detailVersionState.setValue(((Number) detailVersionState.getValue()).intValue() + 1);
                            int version = ((Number) detailVersionState.getValue()).intValue();
                            navController.navigate("content_details");
                            CoroutineScope scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO());
                            // Loader case 8 handles a found series lacking cached details and,
                            // like case 7, gets null for the String.
                            BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ContentDetailsLoader(this.context, movieItem3, null, version, this.detailVersionState, this.detailItemState, 8));
                        }
                    } else {
                        // Série não encontrada no cache, buscar dinamicamente
                        int n = favoriteItem.getStreamId();
                        String string11 = favoriteItem.getTitle();
                        String string12 = favoriteItem.getTitle();
                        String string13 = favoriteItem.getPosterUrl();
                        // Same not-found placeholder as for movies but typed tv, built only from
                        // the favorite's own fields.
                        MovieItem movieItem = new MovieItem(n, string11, string12, "Conteúdo não disponível no cache. Tentando buscar detalhes...", string13, null, null, null, 0.0, "tv", null, false);
                        detailItemState.setValue(movieItem);
                        detailVersionState.setValue(((Number) detailVersionState.getValue()).intValue() + 1);
                        int version = ((Number) detailVersionState.getValue()).intValue();
                        navController.navigate("content_details");
                        CoroutineScope scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO());
                        // Loader case 1 is the series counterpart of case 0 and receives the
                        // incoming String.
                        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ContentDetailsLoader(this.context, movieItem, string, version, this.detailVersionState, this.detailItemState, 1));
                    }
                }
                // The favorite opener returns Unit; its results are delivered only through the
                // shared states and navigation.
                return Unit.INSTANCE;
            }
        }
    }

    // Selects which lambda body invoke() runs.
    public final int caseId;

}

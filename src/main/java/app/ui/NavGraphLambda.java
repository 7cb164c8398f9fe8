package app.ui;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import com.torbevio.cbplayer.core.favorites.FavoriteItem;
import com.torbevio.cbplayer.core.favorites.FavoriteType;
import com.torbevio.cbplayer.feature.dashboard.DashboardViewModel;
import com.torbevio.cbplayer.feature.movies.MoviesViewModel;
import com.torbevio.cbplayer.feature.series.SeriesViewModel;

import j$.util.Objects;

/**
 * Compose-side lambda with three bodies picked by caseId: 0 shows the movies screen, 1 the series
 * screen, and any other value opens a favourite's details from (item, movies model, series model,
 * string).
 */
public final class NavGraphLambda extends ArityLambda
    implements Function4 {

    public final NavController navController;

    public final MutableState titleState;

    public final MutableState detailItemState;

    public final MutableState detailVersionState;

    public final Context context;

    public final MutableState selectedSeriesState;

    /**
     * Always sets caseId 2, the favourite-opening body. Context comes before selectedSeriesState
     * here but after it in the other constructor.
     */
    public NavGraphLambda(NavController navController, MutableState titleState, MutableState detailItemState,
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
     * Same fields as above with an explicit caseId; note the swapped order of selectedSeriesState
     * and context.
     */
    public NavGraphLambda(NavController navController, MutableState titleState, MutableState detailItemState,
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
            // Every startReplaceableGroup below must be closed by endReplaceableGroup on every
            // path, innermost first, or the composer's group stack goes out of step.
            case 0:
            {
                NavBackStackEntry navBackStackEntry = (NavBackStackEntry) first;
                StoreOwner storeOwner = (StoreOwner) second;
                Composer composer = (Composer) third;
                int n = ((Number) fourth).intValue();
                // traceEventEnd runs only under the same check, so start and end stay paired.
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-353634535, n, -1, "com.torbevio.cbplayer.navigation.CBPlayerNavGraph.<anonymous>.<anonymous> (CBPlayerNavGraph.kt:780)");
                }
                composer.startReplaceableGroup(-321974186);
                NavController navController = this.navController;
                boolean bl = composer.changed(navController);
                Object object = composer.rememberedValue();
                // The owner entry is re-read only when navController changes or nothing is
                // remembered yet; otherwise the first entry keeps owning the view models.
                if (bl || object == Composer.Companion.getEmpty()) {
                    object = navController.currentEntry();
                    composer.updateRememberedValue(object);
                }
                StoreOwner ownerEntry = (StoreOwner) object;
                composer.endReplaceableGroup();
                composer.startReplaceableGroup(1890788296);
                ViewModelFactory factory = LayoutNodeViews.defaultFactory(ownerEntry, composer);
                composer.startReplaceableGroup(1729797275);
                // A null owner falls back to empty creation extras for the dashboard model.
                CreationExtras creationExtras = ownerEntry != null ? ownerEntry.getDefaultViewModelCreationExtras() : EmptyCreationExtras.INSTANCE;
                BaseViewModel baseViewModel = SeriesScreenKt.obtainViewModel(DashboardViewModel.class, ownerEntry, factory, creationExtras, composer);
                composer.endReplaceableGroup();
                composer.endReplaceableGroup();
                DashboardViewModel dashboardViewModel = (DashboardViewModel) baseViewModel;
                DashboardEffect dashboardEffect = new DashboardEffect(dashboardViewModel, navController, null, 0);
                Unit unit = Unit.INSTANCE;
                // Keyed on Unit, so this effect starts once when the destination enters
                // composition and is not restarted on recomposition.
                EffectsKt.LaunchedEffect(unit, dashboardEffect, composer, 70);
                composer.startReplaceableGroup(1890788296);
                ViewModelFactory factory2 = LayoutNodeViews.defaultFactory(ownerEntry, composer);
                composer.startReplaceableGroup(1729797275);
                BaseViewModel baseViewModel2 = SeriesScreenKt.obtainViewModel(MoviesViewModel.class, ownerEntry, factory2, ownerEntry.getDefaultViewModelCreationExtras(), composer);
                composer.endReplaceableGroup();
                composer.endReplaceableGroup();
                MoviesViewModel moviesViewModel = (MoviesViewModel) baseViewModel2;
                State uiState = ObjectsUtil.collectState(moviesViewModel.getUiState(), composer);
                String string = ((MoviesUiState) uiState.getValue()).selectedCategory;
                composer.startReplaceableGroup(-321952648);
                boolean stateChanged = composer.changed(uiState);
                Object remembered = composer.rememberedValue();
                MutableState titleState = this.titleState;
                // The sync effect is rebuilt only when the collected state object changes, not on
                // every new value.
                if (stateChanged || remembered == Composer.Companion.getEmpty()) {
                    remembered = new SearchSyncEffect(uiState, titleState, null, 0);
                    composer.updateRememberedValue(remembered);
                }
                BinaryFunction syncEffect = (BinaryFunction) remembered;
                composer.endReplaceableGroup();
                // Keyed on the selected category, so the effect restarts each time the category
                // changes.
                EffectsKt.LaunchedEffect(string, syncEffect, composer, 64);
                String string2 = (String) titleState.getValue();
                NavController navController2 = this.navController;
                NavigationAction action = new NavigationAction(navController2, 4);
                Context context = this.context;
                MutableState detailItemState = this.detailItemState;
                MutableState detailVersionState = this.detailVersionState;
                MutableState selectedSeriesState = this.selectedSeriesState;
                // The title passed in is read from titleState at this recomposition.
                MoviesScreenKt.MoviesScreen(action, new OpenItemAction(moviesViewModel, navController2, detailItemState, detailVersionState, selectedSeriesState, context, 1), new NavigationAction(navController2, 5), new NavigationAction(navController2, 6), new NavigationAction(navController2, 7), string2, moviesViewModel, composer, 2097152);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return unit;
            }
            // Mirrors case 0 for series, with its own group keys, effect variant 1 and navigation
            // variants 8 to 11.
            case 1:
            {
                NavBackStackEntry navBackStackEntry = (NavBackStackEntry) first;
                StoreOwner storeOwner = (StoreOwner) second;
                Composer composer = (Composer) third;
                int n = ((Number) fourth).intValue();
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(111317735, n, -1, "com.torbevio.cbplayer.navigation.CBPlayerNavGraph.<anonymous>.<anonymous> (CBPlayerNavGraph.kt:875)");
                }
                composer.startReplaceableGroup(-321816010);
                NavController navController = this.navController;
                boolean bl = composer.changed(navController);
                Object object = composer.rememberedValue();
                if (bl || object == Composer.Companion.getEmpty()) {
                    object = navController.currentEntry();
                    composer.updateRememberedValue(object);
                }
                StoreOwner ownerEntry = (StoreOwner) object;
                composer.endReplaceableGroup();
                composer.startReplaceableGroup(1890788296);
                ViewModelFactory factory = LayoutNodeViews.defaultFactory(ownerEntry, composer);
                composer.startReplaceableGroup(1729797275);
                CreationExtras creationExtras = ownerEntry != null ? ownerEntry.getDefaultViewModelCreationExtras() : EmptyCreationExtras.INSTANCE;
                BaseViewModel baseViewModel = SeriesScreenKt.obtainViewModel(DashboardViewModel.class, ownerEntry, factory, creationExtras, composer);
                composer.endReplaceableGroup();
                composer.endReplaceableGroup();
                DashboardViewModel dashboardViewModel = (DashboardViewModel) baseViewModel;
                DashboardEffect dashboardEffect = new DashboardEffect(dashboardViewModel, navController, null, 1);
                Unit unit = Unit.INSTANCE;
                EffectsKt.LaunchedEffect(unit, dashboardEffect, composer, 70);
                composer.startReplaceableGroup(1890788296);
                ViewModelFactory factory2 = LayoutNodeViews.defaultFactory(ownerEntry, composer);
                composer.startReplaceableGroup(1729797275);
                BaseViewModel baseViewModel2 = SeriesScreenKt.obtainViewModel(SeriesViewModel.class, ownerEntry, factory2, ownerEntry.getDefaultViewModelCreationExtras(), composer);
                composer.endReplaceableGroup();
                composer.endReplaceableGroup();
                SeriesViewModel seriesViewModel = (SeriesViewModel) baseViewModel2;
                State uiState = ObjectsUtil.collectState(seriesViewModel.getUiState(), composer);
                String string = ((SeriesState) uiState.getValue()).selectedCategory;
                composer.startReplaceableGroup(-321794472);
                boolean stateChanged = composer.changed(uiState);
                Object remembered = composer.rememberedValue();
                MutableState titleState = this.titleState;
                if (stateChanged || remembered == Composer.Companion.getEmpty()) {
                    remembered = new SearchSyncEffect(uiState, titleState, null, 1);
                    composer.updateRememberedValue(remembered);
                }
                BinaryFunction syncEffect = (BinaryFunction) remembered;
                composer.endReplaceableGroup();
                EffectsKt.LaunchedEffect(string, syncEffect, composer, 64);
                String string2 = (String) titleState.getValue();
                NavController navController2 = this.navController;
                NavigationAction action = new NavigationAction(navController2, 8);
                Context context = this.context;
                MutableState detailItemState = this.detailItemState;
                MutableState detailVersionState = this.detailVersionState;
                MutableState selectedSeriesState = this.selectedSeriesState;
                SeriesScreenKt.SeriesScreen(action, new OpenItemAction(seriesViewModel, navController2, detailItemState, detailVersionState, selectedSeriesState, context, 2), new NavigationAction(navController2, 9), new NavigationAction(navController2, 10), new NavigationAction(navController2, 11), string2, null, composer, 0);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return unit;
            }
            // Every path writes detailItemState, bumps detailVersionState by one and then
            // navigates to "content_details", so the destination sees a new item and a new version
            // together.
            default:
            {
                FavoriteItem favoriteItem = (FavoriteItem)first;
                MoviesViewModel moviesViewModel = (MoviesViewModel)second;
                SeriesViewModel seriesViewModel = (SeriesViewModel)third;
                String string = (String)fourth;
                favoriteItem.getTitle();
                Objects.toString(favoriteItem.getType());
                favoriteItem.getStreamId();
                FavoriteType favoriteType = favoriteItem.getType();
                FavoriteType favoriteType2 = FavoriteType.MOVIE;
                NavController navController = this.navController;
                MutableState detailItemState = this.detailItemState;
                MutableState detailVersionState = this.detailVersionState;
                // Any type other than MOVIE is handled as a series.
                if (favoriteType == favoriteType2) {
                    Movie movie = moviesViewModel.findMovieById(favoriteItem.getStreamId());
                    if (movie != null) {
                        this.titleState.setValue(movie);
                        MovieItem movieItem = moviesViewModel.getCachedMovieDetails(movie);
                        // With cached details no background job is started; the cached item is
                        // final.
                        if (movieItem != null) {
                            detailItemState.setValue(movieItem);
                            detailVersionState.setValue(ScopeFor.readInt(detailVersionState) + 1);
                            NavController.navigateWithDefaults(navController, "content_details", null, 6);
                        } else {
                            int n = movie.getStreamId();
                            String string2 = movie.getName();
                            String string3 = movie.getName();
                            String string4 = movie.getPosterUrl();
                            // Placeholder built from the cached movie, typed "movie" and carrying
                            // the movie itself, shown until the background job fills in more.
                            MovieItem movieItem2 = new MovieItem(n, string2, string3, null, string4, null, null, null, 0.0, "movie", movie, false, 2112, null);
                            detailItemState.setValue(movieItem2);
                            detailVersionState.setValue(ScopeFor.readInt(detailVersionState) + 1);
                            // Read after the increment, so it equals the version this selection
                            // set; e.g. 4 becomes 5 and 5 is handed on.
                            int version = ((Number) detailVersionState.getValue()).intValue();
                            NavController.navigateWithDefaults(navController, "content_details", null, 6);
                            LaunchScope scope = ScopeFor.scopeFor(DispatcherProvider.INSTANCE);
                            // The job gets this version together with the live version and item
                            // states, so later selections can be told apart from this one.
                            Launcher.launch(scope, null, new TrendingLogoEffect(this.context, movieItem2, version, this.detailVersionState, this.detailItemState, null, 7), 3);
                        }
                    } else {
                        // Conteúdo não encontrado no cache, buscar dinamicamente
                        int n = favoriteItem.getStreamId();
                        String string5 = favoriteItem.getTitle();
                        String string6 = favoriteItem.getTitle();
                        String string7 = favoriteItem.getPosterUrl();
                        // Nothing cached: the placeholder uses the favourite's own id, title and
                        // poster plus a notice, and holds no source object.
                        MovieItem movieItem = new MovieItem(n, string5, string6, "Conteúdo não disponível no cache. Tentando buscar detalhes...", string7, null, null, null, 0.0, "movie", null, false, 2112, null);
                        detailItemState.setValue(movieItem);
                        detailVersionState.setValue(ScopeFor.readInt(detailVersionState) + 1);
                        int version = ((Number) detailVersionState.getValue()).intValue();
                        NavController.navigateWithDefaults(navController, "content_details", null, 6);
                        LaunchScope scope = ScopeFor.scopeFor(DispatcherProvider.INSTANCE);
                        // The fourth invoke argument is passed on to the fetch; variant 0 marks
                        // the movie path.
                        Launcher.launch(scope, null, new ContentDetailsEffect(this.context, movieItem, string, version, this.detailVersionState, this.detailItemState, null, 0), 3);
                    }
                } else {
                    // Looked up by the favourite's stream id, before any state is written.
                    Series series = seriesViewModel.findSeriesByIdBlocking(favoriteItem.getStreamId());
                    if (series != null) {
                        this.selectedSeriesState.setValue(series);
                        MovieItem movieItem = seriesViewModel.buildCachedDetails(series);
                        // As for movies, cached details end the work here.
                        if (movieItem != null) {
                            detailItemState.setValue(movieItem);
                            detailVersionState.setValue(ScopeFor.readInt(detailVersionState) + 1);
                            NavController.navigateWithDefaults(navController, "content_details", null, 6);
                        } else {
                            int n = series.getSeriesId();
                            String string8 = series.getName();
                            String string9 = series.getName();
                            String string10 = series.getCover();
                            // Series placeholder is typed "tv" and keyed by the series id.
                            MovieItem movieItem3 = new MovieItem(n, string8, string9, null, string10, null, null, null, 0.0, "tv", series, false, 2112, null);
                            detailItemState.setValue(movieItem3);
                            detailVersionState.setValue(ScopeFor.readInt(detailVersionState) + 1);
                            int version = ((Number) detailVersionState.getValue()).intValue();
                            NavController.navigateWithDefaults(navController, "content_details", null, 6);
                            LaunchScope scope = ScopeFor.scopeFor(DispatcherProvider.INSTANCE);
                            Launcher.launch(scope, null, new TrendingLogoEffect(this.context, movieItem3, version, this.detailVersionState, this.detailItemState, null, 8), 3);
                        }
                    } else {
                        // Série não encontrada no cache, buscar dinamicamente
                        int n = favoriteItem.getStreamId();
                        String string11 = favoriteItem.getTitle();
                        String string12 = favoriteItem.getTitle();
                        String string13 = favoriteItem.getPosterUrl();
                        // Same fallback as for movies, but typed "tv".
                        MovieItem movieItem = new MovieItem(n, string11, string12, "Conteúdo não disponível no cache. Tentando buscar detalhes...", string13, null, null, null, 0.0, "tv", null, false, 2112, null);
                        detailItemState.setValue(movieItem);
                        detailVersionState.setValue(ScopeFor.readInt(detailVersionState) + 1);
                        int version = ((Number) detailVersionState.getValue()).intValue();
                        NavController.navigateWithDefaults(navController, "content_details", null, 6);
                        LaunchScope scope = ScopeFor.scopeFor(DispatcherProvider.INSTANCE);
                        // Variant 1 marks the series path of the same fetch.
                        Launcher.launch(scope, null, new ContentDetailsEffect(this.context, movieItem, string, version, this.detailVersionState, this.detailItemState, null, 1), 3);
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }

    // Selects which lambda body invoke() runs.
    public final int caseId;

}

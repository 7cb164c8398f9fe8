/*
 * Renders the favorites screen for one navigation destination, as a lambda invoked with an
 * animated-content scope, the back stack entry, the Composer and change flags. Each call finds the
 * back stack entry of the dashboard route, remembered per NavHostController, and scopes the
 * Movies, Series and Dashboard view models to it through Hilt factories, so every favorites tab
 * shares the instances created under the dashboard. The dashboard UI state is collected to decide
 * which sections are enabled. FavoritesScreen then receives the view models, the title from
 * titleState and the navigation callbacks, and each replaceable group that is started is ended
 * before the branch returns.
 */
package app.ui;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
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

import com.torbevio.cbplayer.feature.dashboard.DashboardViewModel;
import com.torbevio.cbplayer.feature.favorites.FavoritesScreenKt;
import com.torbevio.cbplayer.feature.movies.MoviesViewModel;
import com.torbevio.cbplayer.feature.series.SeriesViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Lambda;

/**
 * Compose content for one navigation destination. Every branch builds the same media screen and
 * differs only in the FavoritesTab, the two NavigationAction codes and the FavoriteItemClickLambda
 * kind.
 */
public final class NavDestinationContent extends Lambda implements Function4 {
    // Selects the destination: 0 = all, 1 = movies, otherwise series.
    public final int kind;
    /**
     * Used both to look up the dashboard back stack entry and as the target of the
     * NavigationAction callbacks.
     */
    public final NavHostController entryProvider;
    /**
     * Read on every composition and cast to String as the screen title, so a new value recomposes
     * the screen.
     */
    public final MutableState titleState;
    /**
     * Supplies the context for the Hilt factories and is handed to FavoriteItemClickLambda for
     * item clicks.
     */
    public final NavGraphLambda navigator;

    public NavDestinationContent(NavHostController entryProvider, MutableState titleState, NavGraphLambda navigator, int kind) {
        super(4);
        this.kind = kind;
        this.entryProvider = entryProvider;
        this.titleState = titleState;
        this.navigator = navigator;
    }

    @Override
    public final Object invoke(Object scopeArg, Object entryArg, Object composerArg, Object flagsArg) {
        // Each case casts the four untyped arguments itself; the scope and route entry are cast
        // but not used afterwards.
        switch (this.kind) {
            case 0:
                AnimatedContentScope scope = (AnimatedContentScope) scopeArg;
                NavBackStackEntry routeEntry = (NavBackStackEntry) entryArg;
                Composer composer = (Composer) composerArg;
                // The change flags only feed the trace event; they are not used to skip work.
                int changedFlags = ((Number) flagsArg).intValue();
                // Tracing runs only while a trace is in progress, and this start must be paired
                // with traceEventEnd before returning.
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-296705880, changedFlags, -1, "com.torbevio.cbplayer.navigation.CBPlayerNavGraph.<anonymous>.<anonymous> (CBPlayerNavGraph.kt:972)");
                }
                // This replaceable group wraps only the remembered lookup and is closed before the
                // view model groups start.
                composer.startReplaceableGroup(-321656970);
                NavHostController provider = this.entryProvider;
                // Remember pattern: the dashboard entry is looked up on first composition or when
                // the NavHostController instance changes, and is otherwise reused from the slot
                // table.
                boolean providerChanged = composer.changed(provider);
                Object remembered = composer.rememberedValue();
                if (providerChanged || remembered == Composer.Companion.getEmpty()) {
                    // getBackStackEntry throws IllegalArgumentException if the dashboard route is
                    // not on the back stack, so this destination has to sit under the dashboard.
                    remembered = provider.getBackStackEntry("dashboard");
                    composer.updateRememberedValue(remembered);
                }
                NavBackStackEntry parentEntry = (NavBackStackEntry) remembered;
                composer.endReplaceableGroup();
                composer.startReplaceableGroup(1890788296);
                // The Hilt factory is bound to the dashboard entry rather than to this
                // destination's own entry, so the view models live as long as the dashboard entry.
                ViewModelProvider.Factory moviesFactory = HiltViewModelFactory.create(this.navigator.context, parentEntry);
                // Nested groups around each viewModel call keep the three lookups in separate
                // slots.
                composer.startReplaceableGroup(1729797275);
                // Falls back to empty creation extras when there is no parent entry.
                CreationExtras moviesExtras = parentEntry != null ? parentEntry.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
                // Returns the MoviesViewModel already stored under the dashboard entry, or creates
                // it with the factory; the null argument means no custom key.
                ViewModel moviesModel = ViewModelKt.viewModel(MoviesViewModel.class, parentEntry, null, moviesFactory, moviesExtras, composer, 0, 0);
                composer.endReplaceableGroup();
                composer.endReplaceableGroup();
                MoviesViewModel moviesViewModel = (MoviesViewModel) moviesModel;
                composer.startReplaceableGroup(1890788296);
                ViewModelProvider.Factory seriesFactory = HiltViewModelFactory.create(this.navigator.context, parentEntry);
                composer.startReplaceableGroup(1729797275);
                // The series model uses the same owner, factory kind and extras as the movies
                // model, so both come from one store.
                ViewModel seriesModel = ViewModelKt.viewModel(SeriesViewModel.class, parentEntry, null, seriesFactory, parentEntry.getDefaultViewModelCreationExtras(), composer, 0, 0);
                composer.endReplaceableGroup();
                composer.endReplaceableGroup();
                SeriesViewModel seriesViewModel = (SeriesViewModel) seriesModel;
                composer.startReplaceableGroup(1890788296);
                ViewModelProvider.Factory dashboardFactory = HiltViewModelFactory.create(this.navigator.context, parentEntry);
                composer.startReplaceableGroup(1729797275);
                // The dashboard model is needed here only for its UI state.
                ViewModel dashboardModel = ViewModelKt.viewModel(DashboardViewModel.class, parentEntry, null, dashboardFactory, parentEntry.getDefaultViewModelCreationExtras(), composer, 0, 0);
                composer.endReplaceableGroup();
                composer.endReplaceableGroup();
                // Collecting the flow as State makes this content recompose whenever the dashboard
                // publishes a new UI state.
                State uiState = SnapshotStateKt.collectAsState(((DashboardViewModel) dashboardModel).getUiState(), null, composer, 8, 1);
                // FavoritesScreen gets the all tab, the current title, both section flags read
                // from the same state value, and both view models.
                FavoritesScreenKt.FavoritesScreen(new NavigationAction(provider, 12), new FavoriteItemClickLambda(this.navigator, moviesViewModel, seriesViewModel, 0), FavoritesTab.ALL, (String) this.titleState.getValue(), ((ScreenUiState) uiState.getValue()).getSections().isSectionMovies(), ((ScreenUiState) uiState.getValue()).getSections().isSectionSeries(), moviesViewModel, seriesViewModel, new NavigationAction(provider, 13), null, composer, 18874752);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            case 1:
                AnimatedContentScope scope2 = (AnimatedContentScope) scopeArg;
                NavBackStackEntry routeEntry2 = (NavBackStackEntry) entryArg;
                Composer composer2 = (Composer) composerArg;
                int changedFlags2 = ((Number) flagsArg).intValue();
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-704729495, changedFlags2, -1, "com.torbevio.cbplayer.navigation.CBPlayerNavGraph.<anonymous>.<anonymous> (CBPlayerNavGraph.kt:1001)");
                }
                // This branch uses its own group key, so its remembered dashboard entry occupies a
                // slot separate from the other branches.
                composer2.startReplaceableGroup(-321607690);
                NavHostController provider2 = this.entryProvider;
                boolean providerChanged2 = composer2.changed(provider2);
                Object remembered2 = composer2.rememberedValue();
                // The entry stays cached until the NavHostController changes, so back stack
                // changes under the same controller do not refresh it.
                if (providerChanged2 || remembered2 == Composer.Companion.getEmpty()) {
                    remembered2 = provider2.getBackStackEntry("dashboard");
                    composer2.updateRememberedValue(remembered2);
                }
                NavBackStackEntry parentEntry2 = (NavBackStackEntry) remembered2;
                composer2.endReplaceableGroup();
                composer2.startReplaceableGroup(1890788296);
                ViewModelProvider.Factory moviesFactory2 = HiltViewModelFactory.create(this.navigator.context, parentEntry2);
                composer2.startReplaceableGroup(1729797275);
                CreationExtras moviesExtras2 = parentEntry2 != null ? parentEntry2.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
                // Same owner and factory as branch 0, so this tab gets the identical
                // MoviesViewModel instance.
                ViewModel moviesModel2 = ViewModelKt.viewModel(MoviesViewModel.class, parentEntry2, null, moviesFactory2, moviesExtras2, composer2, 0, 0);
                composer2.endReplaceableGroup();
                composer2.endReplaceableGroup();
                MoviesViewModel moviesViewModel2 = (MoviesViewModel) moviesModel2;
                composer2.startReplaceableGroup(1890788296);
                ViewModelProvider.Factory seriesFactory2 = HiltViewModelFactory.create(this.navigator.context, parentEntry2);
                composer2.startReplaceableGroup(1729797275);
                ViewModel seriesModel2 = ViewModelKt.viewModel(SeriesViewModel.class, parentEntry2, null, seriesFactory2, parentEntry2.getDefaultViewModelCreationExtras(), composer2, 0, 0);
                composer2.endReplaceableGroup();
                composer2.endReplaceableGroup();
                SeriesViewModel seriesViewModel2 = (SeriesViewModel) seriesModel2;
                composer2.startReplaceableGroup(1890788296);
                ViewModelProvider.Factory dashboardFactory2 = HiltViewModelFactory.create(this.navigator.context, parentEntry2);
                composer2.startReplaceableGroup(1729797275);
                ViewModel dashboardModel2 = ViewModelKt.viewModel(DashboardViewModel.class, parentEntry2, null, dashboardFactory2, parentEntry2.getDefaultViewModelCreationExtras(), composer2, 0, 0);
                composer2.endReplaceableGroup();
                composer2.endReplaceableGroup();
                // The movies tab reads its section flags from the dashboard state, just like the
                // other tabs.
                State uiState2 = SnapshotStateKt.collectAsState(((DashboardViewModel) dashboardModel2).getUiState(), null, composer2, 8, 1);
                // Same call as branch 0, but for FavoritesTab.MOVIES with action codes 14 and 15
                // and click kind 1.
                FavoritesScreenKt.FavoritesScreen(new NavigationAction(provider2, 14), new FavoriteItemClickLambda(this.navigator, moviesViewModel2, seriesViewModel2, 1), FavoritesTab.MOVIES, (String) this.titleState.getValue(), ((ScreenUiState) uiState2.getValue()).getSections().isSectionMovies(), ((ScreenUiState) uiState2.getValue()).getSections().isSectionSeries(), moviesViewModel2, seriesViewModel2, new NavigationAction(provider2, 15), null, composer2, 18874752);
                // Ends the trace only if one is in progress, matching the start above.
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            default:
                AnimatedContentScope scope3 = (AnimatedContentScope) scopeArg;
                NavBackStackEntry routeEntry3 = (NavBackStackEntry) entryArg;
                Composer composer3 = (Composer) composerArg;
                // Here too the change flags only feed the trace event.
                int changedFlags3 = ((Number) flagsArg).intValue();
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-1112753110, changedFlags3, -1, "com.torbevio.cbplayer.navigation.CBPlayerNavGraph.<anonymous>.<anonymous> (CBPlayerNavGraph.kt:1030)");
                }
                // Group key for the series tab, distinct from the other two branches.
                composer3.startReplaceableGroup(-321557258);
                NavHostController provider3 = this.entryProvider;
                boolean providerChanged3 = composer3.changed(provider3);
                Object remembered3 = composer3.rememberedValue();
                if (providerChanged3 || remembered3 == Composer.Companion.getEmpty()) {
                    // Same lookup as the other tabs; it throws if the dashboard route is missing
                    // from the back stack.
                    remembered3 = provider3.getBackStackEntry("dashboard");
                    composer3.updateRememberedValue(remembered3);
                }
                NavBackStackEntry parentEntry3 = (NavBackStackEntry) remembered3;
                composer3.endReplaceableGroup();
                composer3.startReplaceableGroup(1890788296);
                // All three view models again come from the dashboard entry's store, so the series
                // tab works on the same instances as the all and movies tabs.
                ViewModelProvider.Factory moviesFactory3 = HiltViewModelFactory.create(this.navigator.context, parentEntry3);
                composer3.startReplaceableGroup(1729797275);
                CreationExtras moviesExtras3 = parentEntry3 != null ? parentEntry3.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
                ViewModel moviesModel3 = ViewModelKt.viewModel(MoviesViewModel.class, parentEntry3, null, moviesFactory3, moviesExtras3, composer3, 0, 0);
                composer3.endReplaceableGroup();
                composer3.endReplaceableGroup();
                MoviesViewModel moviesViewModel3 = (MoviesViewModel) moviesModel3;
                composer3.startReplaceableGroup(1890788296);
                ViewModelProvider.Factory seriesFactory3 = HiltViewModelFactory.create(this.navigator.context, parentEntry3);
                composer3.startReplaceableGroup(1729797275);
                ViewModel seriesModel3 = ViewModelKt.viewModel(SeriesViewModel.class, parentEntry3, null, seriesFactory3, parentEntry3.getDefaultViewModelCreationExtras(), composer3, 0, 0);
                composer3.endReplaceableGroup();
                composer3.endReplaceableGroup();
                SeriesViewModel seriesViewModel3 = (SeriesViewModel) seriesModel3;
                composer3.startReplaceableGroup(1890788296);
                ViewModelProvider.Factory dashboardFactory3 = HiltViewModelFactory.create(this.navigator.context, parentEntry3);
                composer3.startReplaceableGroup(1729797275);
                ViewModel dashboardModel3 = ViewModelKt.viewModel(DashboardViewModel.class, parentEntry3, null, dashboardFactory3, parentEntry3.getDefaultViewModelCreationExtras(), composer3, 0, 0);
                composer3.endReplaceableGroup();
                composer3.endReplaceableGroup();
                // Collected anew in this branch, so each branch subscribes only while its
                // destination is composed.
                State uiState3 = SnapshotStateKt.collectAsState(((DashboardViewModel) dashboardModel3).getUiState(), null, composer3, 8, 1);
                // Same call as branch 0, but for FavoritesTab.SERIES with action codes 16 and 17
                // and click kind 2.
                FavoritesScreenKt.FavoritesScreen(new NavigationAction(provider3, 16), new FavoriteItemClickLambda(this.navigator, moviesViewModel3, seriesViewModel3, 2), FavoritesTab.SERIES, (String) this.titleState.getValue(), ((ScreenUiState) uiState3.getValue()).getSections().isSectionMovies(), ((ScreenUiState) uiState3.getValue()).getSections().isSectionSeries(), moviesViewModel3, seriesViewModel3, new NavigationAction(provider3, 17), null, composer3, 18874752);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
        }
    }
}

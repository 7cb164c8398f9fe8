package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import com.torbevio.cbplayer.feature.dashboard.DashboardViewModel;
import com.torbevio.cbplayer.feature.movies.MoviesViewModel;
import com.torbevio.cbplayer.feature.series.SeriesViewModel;

/**
 * Compose content for one navigation destination. Every branch builds the same media screen and
 * differs only in the MediaSection, the two NavigationAction codes and the FavoriteItemClickLambda
 * kind.
 */
public final class NavDestinationContent extends ArityLambda implements QuadFunction {
    // Selects the destination: 0 = all, 1 = movies, otherwise series.
    public final int kind;
    public final BackStackEntryProvider entryProvider;
    public final MutableState titleState;
    public final NavGraphLambda navigator;

    public NavDestinationContent(BackStackEntryProvider entryProvider, MutableState titleState, NavGraphLambda navigator, int kind) {
        super(4);
        this.kind = kind;
        this.entryProvider = entryProvider;
        this.titleState = titleState;
        this.navigator = navigator;
    }

    @Override
    public final Object invoke(Object scopeArg, Object entryArg, Object composerArg, Object flagsArg) {
        switch (this.kind) {
            case 0:
                NavContentScope scope = (NavContentScope) scopeArg;
                BackStackEntry routeEntry = (BackStackEntry) entryArg;
                Composer composer = (Composer) composerArg;
                int changedFlags = ((Number) flagsArg).intValue();
                // This must pair with the traceEventEnd at the end of the branch, which checks the
                // same condition.
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-296705880, changedFlags, -1, "com.torbevio.cbplayer.navigation.CBPlayerNavGraph.<anonymous>.<anonymous> (CBPlayerNavGraph.kt:972)");
                }
                // This replaceable group caches the parent entry. It asks the provider again only
                // when the provider instance changes or nothing has been remembered yet, so
                // recompositions reuse the cached entry.
                composer.startReplaceableGroup(-321656970);
                BackStackEntryProvider provider = this.entryProvider;
                boolean providerChanged = composer.changed(provider);
                Object remembered = composer.rememberedValue();
                if (providerChanged || remembered == Composer.Companion.getEmpty()) {
                    remembered = provider.currentEntry();
                    composer.updateRememberedValue(remembered);
                }
                BackStackEntry parentEntry = (BackStackEntry) remembered;
                composer.endReplaceableGroup();
                // Each model lookup sits in two nested groups. Every start needs a matching end in
                // the same order, or the composer's group structure breaks.
                composer.startReplaceableGroup(1890788296);
                ViewModelFactory moviesFactory = LayoutNodeViews.viewModelFactory(parentEntry, composer);
                composer.startReplaceableGroup(1729797275);
                ModelExtras moviesExtras = parentEntry != null ? parentEntry.getDefaultViewModelCreationExtras() : EmptyModelExtras.INSTANCE;
                // The owner passed is parentEntry, not the route's own entry, so the models are
                // scoped to the entry the provider returned.
                ViewModelBase moviesModel = SeriesScreenKt.obtainViewModel(MoviesViewModel.class, parentEntry, moviesFactory, moviesExtras, composer);
                composer.endReplaceableGroup();
                composer.endReplaceableGroup();
                MoviesViewModel moviesViewModel = (MoviesViewModel) moviesModel;
                composer.startReplaceableGroup(1890788296);
                ViewModelFactory seriesFactory = LayoutNodeViews.viewModelFactory(parentEntry, composer);
                composer.startReplaceableGroup(1729797275);
                ViewModelBase seriesModel = SeriesScreenKt.obtainViewModel(SeriesViewModel.class, parentEntry, seriesFactory, parentEntry.getDefaultViewModelCreationExtras(), composer);
                composer.endReplaceableGroup();
                composer.endReplaceableGroup();
                SeriesViewModel seriesViewModel = (SeriesViewModel) seriesModel;
                composer.startReplaceableGroup(1890788296);
                ViewModelFactory dashboardFactory = LayoutNodeViews.viewModelFactory(parentEntry, composer);
                composer.startReplaceableGroup(1729797275);
                ViewModelBase dashboardModel = SeriesScreenKt.obtainViewModel(DashboardViewModel.class, parentEntry, dashboardFactory, parentEntry.getDefaultViewModelCreationExtras(), composer);
                composer.endReplaceableGroup();
                composer.endReplaceableGroup();
                // The dashboard UI state is read during composition, so a new value recomposes
                // this destination.
                State uiState = ObjectsUtil.collectState(((DashboardViewModel) dashboardModel).getUiState(), composer);
                // The action codes here are 12 and 13. Branch 1 uses 14 and 15, and the default
                // branch uses 16 and 17. No favorites model is passed, and the flags constant is
                // the same in all three branches.
                PackingUtils.mediaScreen(new NavigationAction(provider, 12), new FavoriteItemClickLambda(this.navigator, moviesViewModel, seriesViewModel, 0), MediaSection.ALL, (String) this.titleState.getValue(), ((ScreenUiState) uiState.getValue()).options.isSelected, ((ScreenUiState) uiState.getValue()).options.isVisible, moviesViewModel, seriesViewModel, new NavigationAction(provider, 13), null, composer, 18874752);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return UnitValue.INSTANCE;
            case 1:
                NavContentScope scope2 = (NavContentScope) scopeArg;
                BackStackEntry routeEntry2 = (BackStackEntry) entryArg;
                Composer composer2 = (Composer) composerArg;
                int changedFlags2 = ((Number) flagsArg).intValue();
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-704729495, changedFlags2, -1, "com.torbevio.cbplayer.navigation.CBPlayerNavGraph.<anonymous>.<anonymous> (CBPlayerNavGraph.kt:1001)");
                }
                composer2.startReplaceableGroup(-321607690);
                BackStackEntryProvider provider2 = this.entryProvider;
                boolean providerChanged2 = composer2.changed(provider2);
                Object remembered2 = composer2.rememberedValue();
                if (providerChanged2 || remembered2 == Composer.Companion.getEmpty()) {
                    remembered2 = provider2.currentEntry();
                    composer2.updateRememberedValue(remembered2);
                }
                BackStackEntry parentEntry2 = (BackStackEntry) remembered2;
                composer2.endReplaceableGroup();
                composer2.startReplaceableGroup(1890788296);
                ViewModelFactory moviesFactory2 = LayoutNodeViews.viewModelFactory(parentEntry2, composer2);
                composer2.startReplaceableGroup(1729797275);
                ModelExtras moviesExtras2 = parentEntry2 != null ? parentEntry2.getDefaultViewModelCreationExtras() : EmptyModelExtras.INSTANCE;
                ViewModelBase moviesModel2 = SeriesScreenKt.obtainViewModel(MoviesViewModel.class, parentEntry2, moviesFactory2, moviesExtras2, composer2);
                composer2.endReplaceableGroup();
                composer2.endReplaceableGroup();
                MoviesViewModel moviesViewModel2 = (MoviesViewModel) moviesModel2;
                composer2.startReplaceableGroup(1890788296);
                ViewModelFactory seriesFactory2 = LayoutNodeViews.viewModelFactory(parentEntry2, composer2);
                composer2.startReplaceableGroup(1729797275);
                ViewModelBase seriesModel2 = SeriesScreenKt.obtainViewModel(SeriesViewModel.class, parentEntry2, seriesFactory2, parentEntry2.getDefaultViewModelCreationExtras(), composer2);
                composer2.endReplaceableGroup();
                composer2.endReplaceableGroup();
                SeriesViewModel seriesViewModel2 = (SeriesViewModel) seriesModel2;
                composer2.startReplaceableGroup(1890788296);
                ViewModelFactory dashboardFactory2 = LayoutNodeViews.viewModelFactory(parentEntry2, composer2);
                composer2.startReplaceableGroup(1729797275);
                ViewModelBase dashboardModel2 = SeriesScreenKt.obtainViewModel(DashboardViewModel.class, parentEntry2, dashboardFactory2, parentEntry2.getDefaultViewModelCreationExtras(), composer2);
                composer2.endReplaceableGroup();
                composer2.endReplaceableGroup();
                State uiState2 = ObjectsUtil.collectState(((DashboardViewModel) dashboardModel2).getUiState(), composer2);
                // Same call as branch 0, but for MediaSection.MOVIES with action codes 14 and 15
                // and click kind 1.
                PackingUtils.mediaScreen(new NavigationAction(provider2, 14), new FavoriteItemClickLambda(this.navigator, moviesViewModel2, seriesViewModel2, 1), MediaSection.MOVIES, (String) this.titleState.getValue(), ((ScreenUiState) uiState2.getValue()).options.isSelected, ((ScreenUiState) uiState2.getValue()).options.isVisible, moviesViewModel2, seriesViewModel2, new NavigationAction(provider2, 15), null, composer2, 18874752);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return UnitValue.INSTANCE;
            // Any kind other than 0 or 1 ends up here and builds the series screen.
            default:
                NavContentScope scope3 = (NavContentScope) scopeArg;
                BackStackEntry routeEntry3 = (BackStackEntry) entryArg;
                Composer composer3 = (Composer) composerArg;
                int changedFlags3 = ((Number) flagsArg).intValue();
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-1112753110, changedFlags3, -1, "com.torbevio.cbplayer.navigation.CBPlayerNavGraph.<anonymous>.<anonymous> (CBPlayerNavGraph.kt:1030)");
                }
                composer3.startReplaceableGroup(-321557258);
                BackStackEntryProvider provider3 = this.entryProvider;
                boolean providerChanged3 = composer3.changed(provider3);
                Object remembered3 = composer3.rememberedValue();
                if (providerChanged3 || remembered3 == Composer.Companion.getEmpty()) {
                    remembered3 = provider3.currentEntry();
                    composer3.updateRememberedValue(remembered3);
                }
                BackStackEntry parentEntry3 = (BackStackEntry) remembered3;
                composer3.endReplaceableGroup();
                composer3.startReplaceableGroup(1890788296);
                ViewModelFactory moviesFactory3 = LayoutNodeViews.viewModelFactory(parentEntry3, composer3);
                composer3.startReplaceableGroup(1729797275);
                ModelExtras moviesExtras3 = parentEntry3 != null ? parentEntry3.getDefaultViewModelCreationExtras() : EmptyModelExtras.INSTANCE;
                ViewModelBase moviesModel3 = SeriesScreenKt.obtainViewModel(MoviesViewModel.class, parentEntry3, moviesFactory3, moviesExtras3, composer3);
                composer3.endReplaceableGroup();
                composer3.endReplaceableGroup();
                MoviesViewModel moviesViewModel3 = (MoviesViewModel) moviesModel3;
                composer3.startReplaceableGroup(1890788296);
                ViewModelFactory seriesFactory3 = LayoutNodeViews.viewModelFactory(parentEntry3, composer3);
                composer3.startReplaceableGroup(1729797275);
                ViewModelBase seriesModel3 = SeriesScreenKt.obtainViewModel(SeriesViewModel.class, parentEntry3, seriesFactory3, parentEntry3.getDefaultViewModelCreationExtras(), composer3);
                composer3.endReplaceableGroup();
                composer3.endReplaceableGroup();
                SeriesViewModel seriesViewModel3 = (SeriesViewModel) seriesModel3;
                composer3.startReplaceableGroup(1890788296);
                ViewModelFactory dashboardFactory3 = LayoutNodeViews.viewModelFactory(parentEntry3, composer3);
                composer3.startReplaceableGroup(1729797275);
                ViewModelBase dashboardModel3 = SeriesScreenKt.obtainViewModel(DashboardViewModel.class, parentEntry3, dashboardFactory3, parentEntry3.getDefaultViewModelCreationExtras(), composer3);
                composer3.endReplaceableGroup();
                composer3.endReplaceableGroup();
                State uiState3 = ObjectsUtil.collectState(((DashboardViewModel) dashboardModel3).getUiState(), composer3);
                // Same call as branch 0, but for MediaSection.SERIES with action codes 16 and 17
                // and click kind 2.
                PackingUtils.mediaScreen(new NavigationAction(provider3, 16), new FavoriteItemClickLambda(this.navigator, moviesViewModel3, seriesViewModel3, 2), MediaSection.SERIES, (String) this.titleState.getValue(), ((ScreenUiState) uiState3.getValue()).options.isSelected, ((ScreenUiState) uiState3.getValue()).options.isVisible, moviesViewModel3, seriesViewModel3, new NavigationAction(provider3, 17), null, composer3, 18874752);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return UnitValue.INSTANCE;
        }
    }
}

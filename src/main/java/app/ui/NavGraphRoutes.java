package app.ui;

import android.content.Context;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.navigation.NamedNavArgument;
import androidx.navigation.NamedNavArgumentKt;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavGraphBuilder;
import androidx.navigation.NavHostController;
import androidx.navigation.compose.NavGraphBuilderKt;

import java.util.Arrays;

import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Lambda;

/**
 * Builds the whole navigation graph. Screens share the same state objects, so one screen's writes
 * are seen by the others.
 */
public final class NavGraphRoutes extends Lambda<Unit> implements Function1<NavGraphBuilder, Unit> {
   public final NavHostController navController;
   public final MutableState authState;
   public final MutableState loadingState;
   public final MutableState dashboardState;
   public final MutableState detailsState;
   public final Context context;
   public final MutableState filterState;
   public final MutableState playerViewState;
   public final MutableState webState;
   public final MutableState playerState;
   /* NOT BUILT YET
   public final NavGraphLambda updateChecker;
   public final AuthRepository authRepository;
   */

   public NavGraphRoutes(NavHostController navController, MutableState authState, MutableState loadingState, MutableState dashboardState, MutableState detailsState, Context context, MutableState filterState, MutableState playerViewState, MutableState webState, MutableState playerState) {
      super(1);
      this.navController = navController;
      this.authState = authState;
      this.loadingState = loadingState;
      this.dashboardState = dashboardState;
      this.detailsState = detailsState;
      this.context = context;
      this.filterState = filterState;
      this.playerViewState = playerViewState;
      this.webState = webState;
      this.playerState = playerState;
   }
   /* NOT BUILT YET
   public NavGraphRoutes(NavHostController navController, MutableState authState, MutableState loadingState, MutableState dashboardState, MutableState detailsState, Context context, MutableState filterState, MutableState playerViewState, MutableState webState, MutableState playerState, NavGraphLambda updateChecker, AuthRepository authRepository) {
      super(1);
      this.navController = navController;
      this.authState = authState;
      this.loadingState = loadingState;
      this.dashboardState = dashboardState;
      this.detailsState = detailsState;
      this.context = context;
      this.filterState = filterState;
      this.playerViewState = playerViewState;
      this.webState = webState;
      this.playerState = playerState;
      this.updateChecker = updateChecker;
      this.authRepository = authRepository;
   }
   */

   // Registers every screen route of the navigation graph.
   @Override
   public final Unit invoke(NavGraphBuilder graph) {
      // Each route gets its own fixed composableLambdaInstance key, and all keys here are
      // distinct.
      composable(graph, "security_blocked", Collections.emptyList(), ComposableLambdaKt.composableLambdaInstance(172685082, true, new NavGraphContent(this.navController, 1)));
      composable(graph, "splash", Collections.emptyList(), ComposableLambdaKt.composableLambdaInstance(-1384412911, true, new NavGraphContent(this.navController, 7)));
      // newAccount appears in the pattern, but no argument list declares it.
      composable(graph, "login?newAccount={newAccount}", Collections.emptyList(), ComposableLambdaKt.composableLambdaInstance(-1792436526, true, new NavGraphContent(this.navController, 8)));
      // forceRefresh is declared through NavigationCommand.LoginRoute. Its name must match
      // the placeholder in the pattern.
      composable(graph, "post_login_loading?forceRefresh={forceRefresh}", Collections.singletonList(NamedNavArgumentKt.navArgument("forceRefresh", NavigationCommand.LoginRoute)), ComposableLambdaKt.composableLambdaInstance(2094507155, true, new NavGraphContent(this.navController, 9)));
      // The filter placeholder and its declared argument must use the same name.
      /* NOT IN THE TREE */ // composable(graph, "continue_watching?filter={filter}", Collections.singletonList(NamedNavArgumentKt.navArgument("filter", NavigationCommand.FavoritesTab)), ComposableLambdaKt.composableLambdaInstance(1686483540, true, new ContinueWatchingContent(this.navController, this.authState, this.loadingState, this.dashboardState, this.detailsState, this.context, this.filterState)));
      // ContinueWatchingContent is not in the tree: its route as a Kotlin route (NavGraphContent.kt).
      composable(graph, "continue_watching?filter={filter}", Collections.singletonList(NamedNavArgumentKt.navArgument("filter", NavigationCommand.FavoritesTab)), ComposableLambdaKt.composableLambdaInstance(1686483540, true, (Function4<AnimatedContentScope, NavBackStackEntry, Composer, Integer, Unit>) (scope, entry, composer, changed) -> {
         NavGraphContentKt.ContinueWatchingRoute(this.navController, entry, this.loadingState, this.dashboardState, this.detailsState, this.filterState, composer, 0);
         return Unit.INSTANCE;
      }));
      // This route and content_details both use DashboardRouteLambda, but they pass the arguments
      // in different orders. That picks different constructors, so the order matters.
      /* NOT BUILT YET */ // composable(graph, "dashboard", Collections.emptyList(), ComposableLambdaKt.composableLambdaInstance(1278459925, true, new DashboardRouteLambda(this.context, this.authState, this.navController, this.dashboardState, this.detailsState, this.playerViewState, this.webState, this.playerState)));
      // DashboardRouteLambda stays out of the build (README); its dashboard branch is
      // NavGraphContent index 10, with the detail item and its version.
      composable(graph, "dashboard", Collections.emptyList(), ComposableLambdaKt.composableLambdaInstance(1278459925, true, new NavGraphContent(this.navController, 10, this.dashboardState, this.detailsState)));
      /* NOT BUILT YET */ // composable(graph, "content_details", Collections.emptyList(), ComposableLambdaKt.composableLambdaInstance(870436310, true, new DashboardRouteLambda(this.dashboardState, this.navController, this.authState, this.playerViewState, this.webState, this.playerState, this.context, this.detailsState)));
      // Until DashboardRouteLambda is built, its content_details branch as a Kotlin route (NavGraphContent.kt).
      composable(graph, "content_details", Collections.emptyList(), ComposableLambdaKt.composableLambdaInstance(870436310, true, (Function4<AnimatedContentScope, NavBackStackEntry, Composer, Integer, Unit>) (scope, entry, composer, changed) -> {
         NavGraphContentKt.ContentDetailsRoute(this.navController, this.dashboardState, this.authState, this.playerViewState, this.webState, this.playerState, composer, 0);
         return Unit.INSTANCE;
      }));
      composable(graph, "player", Collections.emptyList(), ComposableLambdaKt.composableLambdaInstance(462412695, true, new PlayerContent(this.playerViewState, this.webState, this.playerState, this.navController, 0)));
      // By position, dashboardState is the detail item, and playerViewState, webState and
      // playerState fill the season, episode and player slots.
      composable(graph, "episode_selection", Collections.emptyList(), ComposableLambdaKt.composableLambdaInstance(54389080, true, new EpisodeSelectionContent(this.dashboardState, this.navController, this.playerViewState, this.webState, this.playerState)));
      // NavGraphLambda takes the detail item (dashboardState, which content_details reads), then its
      // version, then the state of the selected movie or series.
      composable(graph, "movies", Collections.emptyList(), ComposableLambdaKt.composableLambdaInstance(-353634535, true, new NavGraphLambda(this.navController, this.authState, this.dashboardState, this.detailsState, this.loadingState, this.context, 0)));
      // series passes filterState in the slot where movies passes loadingState.
      composable(graph, "series", Collections.emptyList(), ComposableLambdaKt.composableLambdaInstance(111317735, true, new NavGraphLambda(this.navController, this.authState, this.dashboardState, this.detailsState, this.filterState, this.context, 1)));
      // The three favorites routes differ only in the final index given to NavDestinationContent.
      // Their favourite opener (updateChecker, NavGraphLambda's favourite case) takes the selected
      // movie, the detail item, its version, the context and the selected series.
      NavGraphLambda favoriteOpener = new NavGraphLambda(this.navController, this.loadingState, this.dashboardState, this.detailsState, this.context, this.filterState);
      composable(graph, "favorites", Collections.emptyList(), ComposableLambdaKt.composableLambdaInstance(-296705880, true, new NavDestinationContent(this.navController, this.authState, favoriteOpener, 0)));
      composable(graph, "favorites/movies", Collections.emptyList(), ComposableLambdaKt.composableLambdaInstance(-704729495, true, new NavDestinationContent(this.navController, this.authState, favoriteOpener, 1)));
      composable(graph, "favorites/series", Collections.emptyList(), ComposableLambdaKt.composableLambdaInstance(-1112753110, true, new NavDestinationContent(this.navController, this.authState, favoriteOpener, 2)));
      composable(graph, "live", Collections.emptyList(), ComposableLambdaKt.composableLambdaInstance(-1520776725, true, new NavGraphContent(this.navController, 0)));
      // All four path placeholders are declared, in the same order as they appear in the path.
      // Each name must match its placeholder.
      composable(graph, "live_player_classic/{streamId}/{directSource}/{channelName}/{categoryId}", Arrays.asList(new NamedNavArgument[]{NamedNavArgumentKt.navArgument("streamId", NavigationCommand.Step6), NamedNavArgumentKt.navArgument("directSource", NavigationCommand.Step7), NamedNavArgumentKt.navArgument("channelName", NavigationCommand.SplashHold), NamedNavArgumentKt.navArgument("categoryId", NavigationCommand.SplashDefault)}), ComposableLambdaKt.composableLambdaInstance(-1928800340, true, new NavGraphContent(this.navController, 2)));
      composable(graph, "settings", Collections.emptyList(), ComposableLambdaKt.composableLambdaInstance(1958143341, true, new NavGraphContent(this.navController, 3)));
      // update is the only route that receives the AuthRepository.
      // UpdateContent is in no file of the tree: the update route is drawn by NavGraphContent index 11
      // (NavGraphContent.kt UpdateRoute, which reaches the AuthRepository through the update's view model).
      // composable(graph, "update", Collections.emptyList(), ComposableLambdaKt.composableLambdaInstance(1550119726, true, new UpdateContent(this.context, 0, this.navController, this.authRepository)));
      composable(graph, "update", Collections.emptyList(), ComposableLambdaKt.composableLambdaInstance(1550119726, true, new NavGraphContent(this.navController, 11)));
      composable(graph, "sports", Collections.emptyList(), ComposableLambdaKt.composableLambdaInstance(1142096111, true, new NavGraphContent(this.navController, 4)));
      composable(graph, "kids_dashboard", Collections.emptyList(), ComposableLambdaKt.composableLambdaInstance(734072496, true, new NavGraphContent(this.navController, 5, this.dashboardState, this.detailsState)));
      // title and url are path placeholders with no declared argument list.
      composable(graph, "webview/{title}/{url}", Collections.emptyList(), ComposableLambdaKt.composableLambdaInstance(347487558, true, new NavGraphContent(this.navController, 6)));
      return Unit.INSTANCE;
   }

   /** Adds a destination for route whose content is a composable lambda of NavGraphBuilder.composable. */
   @SuppressWarnings("unchecked")
   private static void composable(NavGraphBuilder graph, String route, List<NamedNavArgument> arguments, Object content) {
      NavGraphBuilderKt.composable(graph, route, arguments, Collections.emptyList(), null, null, null, null, null, (Function4) content);
   }
}

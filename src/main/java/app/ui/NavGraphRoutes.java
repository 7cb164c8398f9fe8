package app.ui;

import android.content.Context;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import java.util.Collections;

/**
 * Builds the whole navigation graph. Screens share the same state objects, so one screen's writes
 * are seen by the others.
 */
public final class NavGraphRoutes extends ArityLambda implements SingleArgFunction {
   public final AppNavigator navController;
   public final MutableState authState;
   public final MutableState loadingState;
   public final MutableState dashboardState;
   public final MutableState detailsState;
   public final Context context;
   public final MutableState filterState;
   public final MutableState playerViewState;
   public final MutableState webState;
   public final MutableState playerState;
   public final NavGraphLambda updateChecker;
   public final AuthRepository authRepository;

   public NavGraphRoutes(AppNavigator navController, MutableState authState, MutableState loadingState, MutableState dashboardState, MutableState detailsState, Context context, MutableState filterState, MutableState playerViewState, MutableState webState, MutableState playerState, NavGraphLambda updateChecker, AuthRepository authRepository) {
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

   // Registers every screen route of the navigation graph.
   @Override
   public final Object invoke(Object builder) {
      RouteGraphBuilder graph = (RouteGraphBuilder) builder;
      // Each route gets its own fixed composableLambdaInstance key, and all keys here are
      // distinct. Routes with an argument list pass 124 as the last argument; routes without one
      // pass 126.
      ComposeUtilsKt.addComposableRoute(graph, "security_blocked", null, ComposableLambdaKt.composableLambdaInstance(172685082, true, new NavGraphContent(this.navController, 1)), 126);
      ComposeUtilsKt.addComposableRoute(graph, "splash", null, ComposableLambdaKt.composableLambdaInstance(-1384412911, true, new NavGraphContent(this.navController, 7)), 126);
      // newAccount appears in the pattern, but no argument list declares it.
      ComposeUtilsKt.addComposableRoute(graph, "login?newAccount={newAccount}", null, ComposableLambdaKt.composableLambdaInstance(-1792436526, true, new NavGraphContent(this.navController, 8)), 126);
      // forceRefresh is declared through NavigationCommand.FORCE_REFRESH_ARG. Its name must match
      // the placeholder in the pattern.
      ComposeUtilsKt.addComposableRoute(graph, "post_login_loading?forceRefresh={forceRefresh}", Collections.singletonList(TimeUtils.namedArgument("forceRefresh", NavigationCommand.FORCE_REFRESH_ARG)), ComposableLambdaKt.composableLambdaInstance(2094507155, true, new NavGraphContent(this.navController, 9)), 124);
      // The filter placeholder and its declared argument must use the same name.
      ComposeUtilsKt.addComposableRoute(graph, "continue_watching?filter={filter}", Collections.singletonList(TimeUtils.namedArgument("filter", NavigationCommand.FILTER_ARG)), ComposableLambdaKt.composableLambdaInstance(1686483540, true, new ContinueWatchingContent(this.navController, this.authState, this.loadingState, this.dashboardState, this.detailsState, this.context, this.filterState)), 124);
      // This route and content_details both use DashboardRouteLambda, but they pass the arguments
      // in different orders. That picks different constructors, so the order matters.
      ComposeUtilsKt.addComposableRoute(graph, "dashboard", null, ComposableLambdaKt.composableLambdaInstance(1278459925, true, new DashboardRouteLambda(this.context, this.authState, this.navController, this.dashboardState, this.detailsState, this.playerViewState, this.webState, this.playerState)), 126);
      ComposeUtilsKt.addComposableRoute(graph, "content_details", null, ComposableLambdaKt.composableLambdaInstance(870436310, true, new DashboardRouteLambda(this.dashboardState, this.navController, this.authState, this.playerViewState, this.webState, this.playerState, this.context, this.detailsState)), 126);
      ComposeUtilsKt.addComposableRoute(graph, "player", null, ComposableLambdaKt.composableLambdaInstance(462412695, true, new PlayerContent(this.playerViewState, this.webState, this.playerState, this.navController, 0)), 126);
      // By position, dashboardState is the detail item, and playerViewState, webState and
      // playerState fill the season, episode and player slots.
      ComposeUtilsKt.addComposableRoute(graph, "episode_selection", null, ComposableLambdaKt.composableLambdaInstance(54389080, true, new EpisodeSelectionContent(this.dashboardState, this.navController, this.playerViewState, this.webState, this.playerState)), 126);
      ComposeUtilsKt.addComposableRoute(graph, "movies", null, ComposableLambdaKt.composableLambdaInstance(-353634535, true, new NavGraphLambda(this.navController, this.authState, this.loadingState, this.dashboardState, this.detailsState, this.context, 0)), 126);
      // series passes filterState in the slot where movies passes loadingState.
      ComposeUtilsKt.addComposableRoute(graph, "series", null, ComposableLambdaKt.composableLambdaInstance(111317735, true, new NavGraphLambda(this.navController, this.authState, this.filterState, this.dashboardState, this.detailsState, this.context, 1)), 126);
      // The three favorites routes differ only in the final index given to NavDestinationContent.
      ComposeUtilsKt.addComposableRoute(graph, "favorites", null, ComposableLambdaKt.composableLambdaInstance(-296705880, true, new NavDestinationContent(this.navController, this.authState, this.updateChecker, 0)), 126);
      ComposeUtilsKt.addComposableRoute(graph, "favorites/movies", null, ComposableLambdaKt.composableLambdaInstance(-704729495, true, new NavDestinationContent(this.navController, this.authState, this.updateChecker, 1)), 126);
      ComposeUtilsKt.addComposableRoute(graph, "favorites/series", null, ComposableLambdaKt.composableLambdaInstance(-1112753110, true, new NavDestinationContent(this.navController, this.authState, this.updateChecker, 2)), 126);
      ComposeUtilsKt.addComposableRoute(graph, "live", null, ComposableLambdaKt.composableLambdaInstance(-1520776725, true, new NavGraphContent(this.navController, 0)), 126);
      // All four path placeholders are declared, in the same order as they appear in the path.
      // Each name must match its placeholder.
      ComposeUtilsKt.addComposableRoute(graph, "live_player_classic/{streamId}/{directSource}/{channelName}/{categoryId}", ArrayUtilsKt.asList(new NamedEntry[]{TimeUtils.namedArgument("streamId", NavigationCommand.STREAM_ID_ARG), TimeUtils.namedArgument("directSource", NavigationCommand.DIRECT_SOURCE_ARG), TimeUtils.namedArgument("channelName", NavigationCommand.CHANNEL_NAME_ARG), TimeUtils.namedArgument("categoryId", NavigationCommand.CATEGORY_ID_ARG)}), ComposableLambdaKt.composableLambdaInstance(-1928800340, true, new NavGraphContent(this.navController, 2)), 124);
      ComposeUtilsKt.addComposableRoute(graph, "settings", null, ComposableLambdaKt.composableLambdaInstance(1958143341, true, new NavGraphContent(this.navController, 3)), 126);
      // update is the only route that receives the AuthRepository.
      ComposeUtilsKt.addComposableRoute(graph, "update", null, ComposableLambdaKt.composableLambdaInstance(1550119726, true, new UpdateContent(this.context, 0, this.navController, this.authRepository)), 126);
      ComposeUtilsKt.addComposableRoute(graph, "sports", null, ComposableLambdaKt.composableLambdaInstance(1142096111, true, new NavGraphContent(this.navController, 4)), 126);
      ComposeUtilsKt.addComposableRoute(graph, "kids_dashboard", null, ComposableLambdaKt.composableLambdaInstance(734072496, true, new NavGraphContent(this.navController, 5)), 126);
      // title and url are path placeholders with no declared argument list.
      ComposeUtilsKt.addComposableRoute(graph, "webview/{title}/{url}", null, ComposableLambdaKt.composableLambdaInstance(347487558, true, new NavGraphContent(this.navController, 6)), 126);
      return UnitValue.INSTANCE;
   }
}

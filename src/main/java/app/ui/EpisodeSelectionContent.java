package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;

/**
 * Content of the "episode_selection" route. Its trace key 54389080 matches the key this lambda is
 * registered with in NavGraphRoutes, so the two should change together.
 */
public final class EpisodeSelectionContent extends ArityLambda implements FourArgFunction {
   public final MutableState detailState;
   public final AppNavigator navigator;
   public final MutableState seasonState;
   public final MutableState episodeState;
   public final MutableState playerState;

   public EpisodeSelectionContent(MutableState detailState, AppNavigator navigator, MutableState seasonState, MutableState episodeState, MutableState playerState) {
      super(4);
      this.detailState = detailState;
      this.navigator = navigator;
      this.seasonState = seasonState;
      this.episodeState = episodeState;
      this.playerState = playerState;
   }

   @Override
   public final Object invoke(Object scope, Object entry, Object composerArg, Object changedArg) {
      Composer composer = (Composer) composerArg;
      int changed = ((Number) changedArg).intValue();
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventStart(54389080, changed, -1, "com.torbevio.cbplayer.navigation.CBPlayerNavGraph.<anonymous>.<anonymous> (CBPlayerNavGraph.kt:763)");
      }

      MediaItem2 item = (MediaItem2) this.detailState.getValue();
      // A null item draws nothing, which leaves the screen empty rather than failing.
      if (item != null) {
         ContentDetailsKt.ContentDetailsScreen(item, new NavigationAction(this.navigator, 3), new NavStateAction(this.navigator, this.seasonState, this.episodeState, this.playerState, 2), composer, 8);
      }

      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventEnd();
      }

      return UnitValue.INSTANCE;
   }
}

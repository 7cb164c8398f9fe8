/*
 * Compose content for the episode selection destination. It reads the selected item from
 * detailState. When one is set, it shows EpisodeSelectionScreen with a navigation action on the
 * navigator and a play action built from the navigator and three state holders.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.navigation.NavHostController;

import com.torbevio.cbplayer.feature.episodes.EpisodeSelectionScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Lambda;

public final class EpisodeSelectionContent extends Lambda<Object> implements Function4<Object, Object, Object, Object, Object> {
   public final MutableState detailState;
   public final NavHostController navigator;
   public final MutableState seasonState;
   public final MutableState episodeState;
   public final MutableState playerState;

   public EpisodeSelectionContent(MutableState detailState, NavHostController navigator, MutableState seasonState, MutableState episodeState, MutableState playerState) {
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
      // changed holds the caller's recomposition flags, and here it is used only in the trace
      // event.
      int changed = ((Number) changedArg).intValue();
      // Start and end both sit under isTraceInProgress, so an active trace sees one balanced
      // section.
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventStart(54389080, changed, -1, "com.torbevio.cbplayer.navigation.CBPlayerNavGraph.<anonymous>.<anonymous> (CBPlayerNavGraph.kt:763)");
      }

      // The value is cast to MovieItem, so detailState must hold a MovieItem or null.
      MovieItem item = (MovieItem) this.detailState.getValue();
      // With no item, nothing is drawn, but the trace still closes and Unit is returned.
      if (item != null) {
         // The trailing 8 is passed on as the callee's changed argument.
         EpisodeSelectionScreenKt.EpisodeSelectionScreen(item, new NavigationAction(this.navigator, 3), EpisodeSelectionScreenKt.playEpisodeAction(this.navigator, this.seasonState, this.episodeState, this.playerState), composer, 8);
      }

      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventEnd();
      }

      return Unit.INSTANCE;
   }
}

/*
 * Compose item-content callback for a lazy grid that draws one card per index. Variant 0 draws
 * movies with MovieCard and records the selected movie on click. Variant 1 draws series with
 * SeriesCard. Each item gets a FocusRequester: index 0 uses the shared defaultState, and other
 * indexes get one remembered and keyed on the item id. Each requester is stored in stateByKey
 * under the item id. Key events go first to a remembered KeyRepeatTrigger built from enabled, the
 * index and a Function0. The two constructors put different objects into the same fields, so
 * invoke casts them by variant.
 */
package app.ui;

import androidx.compose.foundation.lazy.grid.LazyGridItemScope;
import androidx.compose.foundation.lazy.grid.LazyGridState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.focus.FocusRequesterModifierKt;
import androidx.compose.ui.input.key.KeyInputModifierKt;

import com.torbevio.cbplayer.feature.movies.MoviesScreenKt;
import com.torbevio.cbplayer.feature.movies.MoviesViewModel;
import com.torbevio.cbplayer.feature.series.SeriesScreenKt;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.CoroutineScope;

public final class LazyGridItemsIndexedLambda extends Lambda implements Function4 {
   /**
    * Set by the constructor: 0 for movies, 1 for series.
    */
   public final int variant;
   public final Object ownerState;
   public final LazyGridState itemProvider;
   public final Object stateHolder;
   public final Function1 onFocusChange;
   public final Function0 focusState;
   public final boolean enabled;
   public final List items;
   public final FocusRequester defaultState;
   /**
    * Item id to focus handle. It is the caller's map, and this class only adds or replaces
    * entries, on every composition of an item.
    */
   public final Map stateByKey;

   /**
    * Movie variant. ownerState holds the MoviesViewModel, stateHolder holds a CoroutineScope, and
    * focusState is the Function0 given to the key handler.
    */
   public LazyGridItemsIndexedLambda(List items, FocusRequester defaultState, Map stateByKey, MoviesViewModel ownerState, LazyGridState itemProvider, CoroutineScope stateHolder, Function1 onFocusChange, boolean enabled, Function0 focusState) {
      super(4);
      this.variant = 0;
      this.items = items;
      this.defaultState = defaultState;
      this.stateByKey = stateByKey;
      this.ownerState = ownerState;
      this.itemProvider = itemProvider;
      this.stateHolder = stateHolder;
      this.onFocusChange = onFocusChange;
      this.enabled = enabled;
      this.focusState = focusState;
   }

   /**
    * Series variant. Its argument order differs from the movie constructor, and here ownerState
    * holds the Function0 given to the key handler.
    */
   public LazyGridItemsIndexedLambda(List items, FocusRequester defaultState, Map stateByKey, boolean enabled, Function0 ownerState, Object stateHolder, LazyGridState itemProvider, Function0 focusState, Function1 onFocusChange) {
      super(4);
      this.variant = 1;
      this.items = items;
      this.defaultState = defaultState;
      this.stateByKey = stateByKey;
      this.enabled = enabled;
      this.ownerState = ownerState;
      this.stateHolder = stateHolder;
      this.itemProvider = itemProvider;
      this.focusState = focusState;
      this.onFocusChange = onFocusChange;
   }

   @Override
   public final Object invoke(Object scopeArg, Object indexArg, Object composerArg, Object changedArg) {
      switch(this.variant) {
         case 0: {
            CoroutineScope holder = (CoroutineScope)this.stateHolder;
            MoviesViewModel owner = (MoviesViewModel)this.ownerState;
            LazyGridItemScope scope = (LazyGridItemScope)scopeArg;
            int index = ((Number)indexArg).intValue();
            Composer composer = (Composer)composerArg;
            int changed = ((Number)changedArg).intValue();
            Function0 focusLambda = this.focusState;
            int dirty;
            // The scope's change bits sit under mask 14, and the index's under 112. When the
            // caller left them unset, composer.changed decides: 4 means the scope changed and 2
            // means it is the same; for the index, 32 means changed and 16 means the same.
            if ((changed & 14) == 0) {
               dirty = (composer.changed(scope) ? 4 : 2) | changed;
            } else {
               dirty = changed;
            }

            if ((changed & 112) == 0) {
               dirty |= composer.changed(index) ? 32 : 16;
            }

            // Mask 731 covers the state bits of both parameters plus bit 0. The value equals 146
            // (2+16+128) when the scope and index are both reported unchanged, bit 128 is set and
            // the rest are clear. If the composer also allows skipping, the whole item is skipped
            // and its previous output is kept.
            if ((dirty & 731) == 146 && composer.getSkipping()) {
               composer.skipToGroupEnd();
            } else {
               if (ComposerKt.isTraceInProgress()) {
                  ComposerKt.traceEventStart(1229287273, dirty, -1, "androidx.compose.foundation.lazy.grid.itemsIndexed.<anonymous> (LazyGridDsl.kt:494)");
               }

               // index must be below items.size(); otherwise get throws IndexOutOfBoundsException.
               Movie movie = (Movie)this.items.get(index);
               // Every startReplaceableGroup here has a matching endReplaceableGroup, and the
               // pairs must stay nested in this order for the composer's slot table to line up.
               composer.startReplaceableGroup(-1654672121);
               composer.startReplaceableGroup(85170304);
               // The first item reuses the shared focus handle; others get one keyed by item id.
               FocusRequester focusHandle;
               if (index == 0) {
                  focusHandle = this.defaultState;
               } else {
                  int id = movie.getId();
                  composer.startReplaceableGroup(85173266);
                  // When the id at this position differs from the last composition, a new
                  // FocusRequester replaces the remembered one. Example: if index 3 shows movie 12
                  // and then movie 15, movie 15 does not inherit movie 12's handle.
                  boolean idChanged = composer.changed(id);
                  Object remembered = composer.rememberedValue();
                  if (idChanged || remembered == Composer.Companion.getEmpty()) {
                     remembered = new FocusRequester();
                     composer.updateRememberedValue(remembered);
                  }
                  focusHandle = (FocusRequester)remembered;
                  composer.endReplaceableGroup();
               }

               composer.endReplaceableGroup();
               Integer key = movie.getId();
               // put replaces the earlier handle for the same id, so of two items with the same id
               // only the later one is kept.
               this.stateByKey.put(key, focusHandle);
               composer.startReplaceableGroup(85180172);
               // The click lambda is rebuilt when any captured value changes. The
               // non-short-circuit | runs every changed() call each time, which keeps the
               // composer's reads in the same order across compositions.
               boolean clickInvalid = composer.changed(owner) | composer.changed(this.itemProvider) | composer.changed(holder) | composer.changed(movie) | composer.changed(this.onFocusChange);
               Object rememberedClick = composer.rememberedValue();
               if (clickInvalid || rememberedClick == Composer.Companion.getEmpty()) {
                  Function1 onFocus = this.onFocusChange;
                  LazyGridState provider = this.itemProvider;
                  // The opened movie is kept, so that focus comes back to it.
                  Function0<Unit> click = () -> {
                     // The selection is set on the view model before onFocusChange is called with
                     // the movie.
                     owner.setSelectedMovie(movie.getId());
                     return (Unit) onFocus.invoke(movie);
                  };
                  composer.updateRememberedValue(click);
                  rememberedClick = click;
               }

               Function0 onClick = (Function0)rememberedClick;
               composer.endReplaceableGroup();
               Modifier focusModifier = FocusRequesterModifierKt.focusRequester(Modifier.Companion, focusHandle);
               composer.startReplaceableGroup(85195102);
               boolean isEnabled = this.enabled;
               boolean enabledChanged = composer.changed(isEnabled);
               // The index counts as changed when its dirty bits say so (32), or, when the bits
               // are neither 16 nor 32, when the composer reports a change. Example: 16 gives
               // 16^48 = 32, which is not above 32, and 16&48 = 16, so the index is unchanged. 32
               // gives 32&48 = 32, so it is changed.
               boolean keyInvalid = ((dirty & 112 ^ 48) > 32 && composer.changed(index) || (dirty & 48) == 32) | enabledChanged | composer.changed(focusLambda);
               Object rememberedKey = composer.rememberedValue();
               if (keyInvalid || rememberedKey == Composer.Companion.getEmpty()) {
                  // The last argument is 0 here and 1 in the series branch.
                  rememberedKey = new KeyRepeatTrigger(isEnabled, index, focusLambda, 0);
                  composer.updateRememberedValue(rememberedKey);
               }

               Function1 onKey = (Function1)rememberedKey;
               composer.endReplaceableGroup();
               // onPreviewKeyEvent gives the handler each key event before the card's own handling
               // sees it.
               Modifier keyModifier = KeyInputModifierKt.onPreviewKeyEvent(focusModifier, onKey);
               MoviesScreenKt.MovieCard(movie, onClick, this.enabled, keyModifier, composer, 0);
               composer.endReplaceableGroup();
               if (ComposerKt.isTraceInProgress()) {
                  ComposerKt.traceEventEnd();
               }
            }

            return Unit.INSTANCE;
         }
         default: {
            LazyGridItemScope scope = (LazyGridItemScope)scopeArg;
            int index = ((Number)indexArg).intValue();
            Composer composer = (Composer)composerArg;
            int changed = ((Number)changedArg).intValue();
            Function0 focusLambda = (Function0)this.ownerState;
            int dirty;
            if ((changed & 14) == 0) {
               dirty = (composer.changed(scope) ? 4 : 2) | changed;
            } else {
               dirty = changed;
            }

            if ((changed & 112) == 0) {
               dirty |= composer.changed(index) ? 32 : 16;
            }

            if ((dirty & 731) == 146 && composer.getSkipping()) {
               composer.skipToGroupEnd();
            } else {
               if (ComposerKt.isTraceInProgress()) {
                  ComposerKt.traceEventStart(1229287273, dirty, -1, "androidx.compose.foundation.lazy.grid.itemsIndexed.<anonymous> (LazyGridDsl.kt:494)");
               }

               // Follows the same structure as the movie branch, but for a Series.
               Series series = (Series)this.items.get(index);
               composer.startReplaceableGroup(-2076319999);
               composer.startReplaceableGroup(-1590999231);
               FocusRequester focusHandle;
               if (index == 0) {
                  focusHandle = this.defaultState;
               } else {
                  int id = series.getId();
                  composer.startReplaceableGroup(-1590996238);
                  boolean idChanged = composer.changed(id);
                  Object remembered = composer.rememberedValue();
                  if (idChanged || remembered == Composer.Companion.getEmpty()) {
                     remembered = new FocusRequester();
                     composer.updateRememberedValue(remembered);
                  }
                  focusHandle = (FocusRequester)remembered;
                  composer.endReplaceableGroup();
               }

               composer.endReplaceableGroup();
               Integer key = series.getId();
               this.stateByKey.put(key, focusHandle);
               Object actions = this.stateHolder;
               Function0 itemLambda = this.focusState;
               Function1 onFocus = this.onFocusChange;
               LazyGridState provider = this.itemProvider;
               // The series click only calls onFocusChange with the series. It is not remembered,
               // so a new lambda is built on each composition.
               Function0<Unit> onClick = () -> (Unit) onFocus.invoke(series);
               Modifier focusModifier = FocusRequesterModifierKt.focusRequester(Modifier.Companion, focusHandle);
               composer.startReplaceableGroup(-1590974242);
               boolean isEnabled = this.enabled;
               boolean enabledChanged = composer.changed(isEnabled);
               // Uses the same index, enabled and Function0 check as the movie branch.
               boolean keyInvalid = ((dirty & 112 ^ 48) > 32 && composer.changed(index) || (dirty & 48) == 32) | enabledChanged | composer.changed(focusLambda);
               Object rememberedKey = composer.rememberedValue();
               if (keyInvalid || rememberedKey == Composer.Companion.getEmpty()) {
                  rememberedKey = new KeyRepeatTrigger(isEnabled, index, focusLambda, 1);
                  composer.updateRememberedValue(rememberedKey);
               }

               Function1 onKey = (Function1)rememberedKey;
               composer.endReplaceableGroup();
               Modifier keyModifier = KeyInputModifierKt.onPreviewKeyEvent(focusModifier, onKey);
               SeriesScreenKt.SeriesCard(series, onClick, this.enabled, keyModifier, composer, 8);
               composer.endReplaceableGroup();
               if (ComposerKt.isTraceInProgress()) {
                  ComposerKt.traceEventEnd();
               }
            }

            return Unit.INSTANCE;
         }
      }
   }
}

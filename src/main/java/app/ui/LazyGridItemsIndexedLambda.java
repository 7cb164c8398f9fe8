package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import java.util.List;
import java.util.Map;

/**
 * Item body for an indexed lazy grid. Variant 0 renders MovieCard and any other variant renders
 * SeriesCard. The two constructors put different types into the same fields, so each branch casts
 * them back in its own way.
 */
public final class LazyGridItemsIndexedLambda extends ArityLambda implements Function4 {
   public final int variant;
   public final Object ownerState;
   public final ComposeSession itemProvider;
   public final Object stateHolder;
   public final Function1 onFocusChange;
   public final ArityLambda focusState;
   public final boolean enabled;
   public final List items;
   public final FocusHandle defaultState;
   public final Map stateByKey;

   public LazyGridItemsIndexedLambda(List items, FocusHandle defaultState, Map stateByKey, MovieGridState ownerState, ComposeSession itemProvider, GridStateHolder stateHolder, Function1 onFocusChange, boolean enabled, GridFocusLambda focusState) {
      // In variant 0, ownerState holds the MovieGridState and focusState holds the GridFocusLambda
      // used for key handling.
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
      super(4);
   }

   public LazyGridItemsIndexedLambda(List items, FocusHandle defaultState, Map stateByKey, boolean enabled, GridFocusLambda ownerState, SeriesGridActions stateHolder, ComposeSession itemProvider, SeriesItemLambda focusState, Function1 onFocusChange) {
      // In variant 1, ownerState holds the GridFocusLambda used for key handling and focusState
      // holds a SeriesItemLambda.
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
      super(4);
   }

   @Override
   public final Object invoke(Object scopeArg, Object indexArg, Object composerArg, Object changedArg) {
      switch(this.variant) {
         case 0: {
            GridStateHolder holder = (GridStateHolder)this.stateHolder;
            MovieGridState owner = (MovieGridState)this.ownerState;
            GridItemScope scope = (GridItemScope)scopeArg;
            int index = ((Number)indexArg).intValue();
            Composer composer = (Composer)composerArg;
            int changed = ((Number)changedArg).intValue();
            GridFocusLambda focusLambda = (GridFocusLambda)this.focusState;
            int dirty;
            // Each parameter has 3 bits in changed: scope uses mask 14 and index uses mask 112.
            // When a parameter's bits are 0, the composer is asked and the result is marked as
            // changed (4 or 32) or as the same (2 or 16). For example, same scope and new index
            // gives 2|32 = 34.
            if ((changed & 14) == 0) {
               dirty = (composer.changed(scope) ? 4 : 2) | changed;
            } else {
               dirty = changed;
            }

            if ((changed & 112) == 0) {
               dirty |= composer.changed(index) ? 32 : 16;
            }

            // Skipping is allowed only when scope and index are both known unchanged (2 and 16,
            // masked result 146) and the composer allows skipping.
            if ((dirty & 731) == 146 && composer.getSkipping()) {
               composer.skipToGroupEnd();
            } else {
               if (ComposerKt.isTraceInProgress()) {
                  // The trace key and label must pair with traceEventEnd below. Both calls happen
                  // only while a trace is running.
                  ComposerKt.traceEventStart(1229287273, dirty, -1, "androidx.compose.foundation.lazy.grid.itemsIndexed.<anonymous> (LazyGridDsl.kt:494)");
               }

               MovieEntry movie = (MovieEntry)this.items.get(index);
               // Group keys must stay fixed between compositions. Every startReplaceableGroup
               // needs its matching end in the same order, or the slot table gets out of step.
               composer.startReplaceableGroup(-1654672121);
               composer.startReplaceableGroup(85170304);
               // The first item reuses the shared focus handle; others get one keyed by item id.
               FocusHandle focusHandle;
               if (index == 0) {
                  focusHandle = this.defaultState;
               } else {
                  int id = movie.getId();
                  composer.startReplaceableGroup(85173266);
                  boolean idChanged = composer.changed(id);
                  Object remembered = composer.rememberedValue();
                  // A new focus handle is created when the id changed or nothing has been
                  // remembered yet.
                  focusHandle = (FocusHandle)(idChanged || remembered == Composer.Companion.getEmpty() ? UiHelpers.createFocusHandle(composer) : remembered);
                  composer.endReplaceableGroup();
               }

               composer.endReplaceableGroup();
               Integer key = movie.getId();
               // Written on every composition, so the map holds the latest handle for each item
               // id. Items with the same id overwrite each other.
               this.stateByKey.put(key, focusHandle);
               composer.startReplaceableGroup(85180172);
               // This uses | rather than || so that every changed() call runs each time. Each call
               // consumes a slot, so the order must stay the same.
               boolean clickInvalid = composer.changed(owner) | composer.changed(this.itemProvider) | composer.changed(holder) | composer.changed(movie) | composer.changed(this.onFocusChange);
               Object rememberedClick = composer.rememberedValue();
               if (clickInvalid || rememberedClick == Composer.Companion.getEmpty()) {
                  Function1 onFocus = this.onFocusChange;
                  ComposeSession provider = this.itemProvider;
                  ItemClickLambda click = new ItemClickLambda(owner, provider, holder, movie, onFocus, 1);
                  composer.updateRememberedValue(click);
                  rememberedClick = click;
               }

               NullaryFunction onClick = (NullaryFunction)rememberedClick;
               composer.endReplaceableGroup();
               UiModifier focusModifier = androidx.compose.ui.focus.o.O(ModifierCompanion.INSTANCE, focusHandle);
               composer.startReplaceableGroup(85195102);
               boolean isEnabled = this.enabled;
               boolean enabledChanged = composer.changed(isEnabled);
               // Index counts as changed if its dirty bits say so (32), or if its state is
               // uncertain and the composer reports a change. A change to enabled or the focus
               // lambda also rebuilds the key handler.
               boolean keyInvalid = ((dirty & 112 ^ 48) > 32 && composer.changed(index) || (dirty & 48) == 32) | enabledChanged | composer.changed(focusLambda);
               Object rememberedKey = composer.rememberedValue();
               if (keyInvalid || rememberedKey == Composer.Companion.getEmpty()) {
                  rememberedKey = new KeyRepeatTrigger(isEnabled, index, focusLambda, 0);
                  composer.updateRememberedValue(rememberedKey);
               }

               Function1 onKey = (Function1)rememberedKey;
               composer.endReplaceableGroup();
               UiModifier keyModifier = androidx.compose.ui.input.key.o.o(focusModifier, onKey);
               // A changed value of 0 leaves MovieCard to compare all of its parameters itself.
               ComposeUtilsKt.MovieCard(movie, onClick, this.enabled, keyModifier, composer, 0);
               composer.endReplaceableGroup();
               if (ComposerKt.isTraceInProgress()) {
                  ComposerKt.traceEventEnd();
               }
            }

            return UnitValue.INSTANCE;
         }
         default: {
            GridItemScope scope = (GridItemScope)scopeArg;
            int index = ((Number)indexArg).intValue();
            Composer composer = (Composer)composerArg;
            int changed = ((Number)changedArg).intValue();
            GridFocusLambda focusLambda = (GridFocusLambda)this.ownerState;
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

               SeriesEntry series = (SeriesEntry)this.items.get(index);
               composer.startReplaceableGroup(-2076319999);
               composer.startReplaceableGroup(-1590999231);
               FocusHandle focusHandle;
               if (index == 0) {
                  focusHandle = this.defaultState;
               } else {
                  int id = series.getId();
                  composer.startReplaceableGroup(-1590996238);
                  boolean idChanged = composer.changed(id);
                  Object remembered = composer.rememberedValue();
                  focusHandle = (FocusHandle)(idChanged || remembered == Composer.Companion.getEmpty() ? UiHelpers.createFocusHandle(composer) : remembered);
                  composer.endReplaceableGroup();
               }

               composer.endReplaceableGroup();
               Integer key = series.getId();
               this.stateByKey.put(key, focusHandle);
               SeriesGridActions actions = (SeriesGridActions)this.stateHolder;
               SeriesItemLambda itemLambda = (SeriesItemLambda)this.focusState;
               Function1 onFocus = this.onFocusChange;
               ComposeSession provider = this.itemProvider;
               // Unlike the movie variant, the series click lambda is built fresh on every
               // composition rather than remembered.
               ItemClickLambda onClick = new ItemClickLambda(actions, provider, itemLambda, series, onFocus, 3);
               UiModifier focusModifier = androidx.compose.ui.focus.o.O(ModifierCompanion.INSTANCE, focusHandle);
               composer.startReplaceableGroup(-1590974242);
               boolean isEnabled = this.enabled;
               boolean enabledChanged = composer.changed(isEnabled);
               boolean keyInvalid = ((dirty & 112 ^ 48) > 32 && composer.changed(index) || (dirty & 48) == 32) | enabledChanged | composer.changed(focusLambda);
               Object rememberedKey = composer.rememberedValue();
               if (keyInvalid || rememberedKey == Composer.Companion.getEmpty()) {
                  rememberedKey = new KeyRepeatTrigger(isEnabled, index, focusLambda, 1);
                  composer.updateRememberedValue(rememberedKey);
               }

               Function1 onKey = (Function1)rememberedKey;
               composer.endReplaceableGroup();
               UiModifier keyModifier = androidx.compose.ui.input.key.o.o(focusModifier, onKey);
               SeriesScreenKt.SeriesCard(series, onClick, this.enabled, keyModifier, composer, 8);
               composer.endReplaceableGroup();
               if (ComposerKt.isTraceInProgress()) {
                  ComposerKt.traceEventEnd();
               }
            }

            return UnitValue.INSTANCE;
         }
      }
   }
}

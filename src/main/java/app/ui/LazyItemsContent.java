/*
 * Renders one row of a lazy list of Category values inside a Compose items block, calling
 * MoviesScreenKt.CategoryItem when kind is 0 and SeriesScreenKt.CategoryRow for any other kind.
 * For each index it looks up the category, remembers a FocusRequester per category id and records
 * it in savedStates, works out selection, membership in selectedKeys and the disabled flag,
 * remembers a click action that passes the category to callback, and hands all of it to the chosen
 * composable. Both branches take the same steps and differ only in group keys and the composable
 * called.
 */
package app.ui;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.focus.FocusRequesterModifierKt;

import com.torbevio.cbplayer.feature.movies.MoviesScreenKt;
import com.torbevio.cbplayer.feature.series.SeriesScreenKt;

import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Function4 called by the lazy list with the item scope, the index, the Composer and a
 * changed-bits int; every other input is captured at construction and fixed for this instance's
 * life.
 */
public final class LazyItemsContent extends Lambda implements Function4 {
    /**
     * Selects the branch in invoke: 0 for CategoryItem, every other value for CategoryRow.
     */
    public final int kind;
    public final Function1 callback;
    public final boolean enabled;
    public final boolean highlighted;
    /**
     * Indexed by the int argument of invoke; an index outside its bounds makes items.get throw.
     */
    public final List items;
    /**
     * Written during composition: each composed category puts its id mapped to its FocusRequester,
     * replacing any earlier entry for that id, and nothing here removes entries.
     */
    public final Map savedStates;
    /**
     * Ids found here turn on the hasReminder argument passed to the row.
     */
    public final Set selectedKeys;
    /**
     * May be null; then the comparison below runs against a null id.
     */
    public final Category selectedItem;

    public LazyItemsContent(List items, Map savedStates, Category selectedItem, Set selectedKeys, boolean enabled, Function1 callback, boolean highlighted, int kind) {
        super(4);
        this.kind = kind;
        this.items = items;
        this.savedStates = savedStates;
        this.selectedItem = selectedItem;
        this.selectedKeys = selectedKeys;
        this.enabled = enabled;
        this.callback = callback;
        this.highlighted = highlighted;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        switch (this.kind) {
            case 0:
                {
                    LazyItemScope $this$items = (LazyItemScope) obj;
                    int index = ((Number) obj2).intValue();
                    Composer $composer = (Composer) obj3;
                    int $changed = ((Number) obj4).intValue();
                    Function1 onSelectionChange = this.callback;
                    int $dirty;
                    // When the bits masked by 14 are all clear, $dirty takes 4 if the composer
                    // reports the item scope as changed and 2 if not, merged with $changed;
                    // otherwise $changed is used as given. Example: $changed 0 and an unchanged
                    // scope give $dirty 2.
                    if (($changed & 14) == 0) {
                        $dirty = ($composer.changed($this$items) ? 4 : 2) | $changed;
                    } else {
                        $dirty = $changed;
                    }
                    // Likewise for the bits masked by 112, using the index: 32 if changed, 16 if
                    // not; continuing the example, an unchanged index lifts $dirty from 2 to 18.
                    if (($changed & 112) == 0) {
                        $dirty |= $composer.changed(index) ? 32 : 16;
                    }
                    // The body is skipped only when $dirty & 731 equals 146 and the composer
                    // permits skipping. The 128 bit of 146 can only come from $changed, since the
                    // steps above add just 2, 4, 16 or 32; in the example 18 & 731 is 18, not 146,
                    // so the row is composed.
                    if (($dirty & 731) == 146 && $composer.getSkipping()) {
                        $composer.skipToGroupEnd();
                    } else {
                        // traceEventStart here is paired with traceEventEnd after the row, both
                        // behind the same isTraceInProgress check.
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(-632812321, $dirty, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:148)");
                        }
                        // Each element is cast, so items must hold Category instances or this
                        // throws ClassCastException.
                        Category category = (Category) items.get(index);
                        $composer.startReplaceableGroup(-1656055341);
                        String categoryId = category.getId();
                        $composer.startReplaceableGroup(85126263);
                        boolean idChanged = $composer.changed(categoryId);
                        Object rememberedRequester = $composer.rememberedValue();
                        // A new FocusRequester is made on first composition or when this slot sees
                        // a different category id, so a requester is not reused for another
                        // category when the item at this index changes.
                        if (idChanged || rememberedRequester == Composer.Companion.getEmpty()) {
                            rememberedRequester = new FocusRequester();
                            $composer.updateRememberedValue(rememberedRequester);
                        }
                        FocusRequester focusRequester = (FocusRequester) rememberedRequester;
                        $composer.endReplaceableGroup();
                        // The put runs on every composition of this item, not only when a
                        // requester is created; rewriting the same id with the same requester
                        // leaves the map as it was.
                        savedStates.put(category.getId(), focusRequester);
                        // Intrinsics.areEqual treats two nulls as equal, so with selectedItem null
                        // only a category whose own id is null would count as selected.
                        String selectedCategoryId = (selectedItem != null) ? selectedItem.getId() : null;
                        boolean isSelected = Intrinsics.areEqual(category.getId(), selectedCategoryId);
                        boolean hasReminder = selectedKeys.contains(category.getId());
                        // The row receives the inverse of enabled.
                        boolean isDisabled = !enabled;
                        $composer.startReplaceableGroup(85140720);
                        // The non-short-circuit | runs both changed calls on every pass, keeping
                        // the number of slots read the same; the click lambda is rebuilt when
                        // either the callback or the category differs, so it never calls an older
                        // callback or passes an older category.
                        boolean changed = $composer.changed(onSelectionChange) | $composer.changed(category);
                        Object rememberedValue = $composer.rememberedValue();
                        if (changed || rememberedValue == Composer.Companion.getEmpty()) {
                            rememberedValue = (Function0<Unit>) () -> (Unit) onSelectionChange.invoke(category);
                            $composer.updateRememberedValue(rememberedValue);
                        }
                        Function0 action = (Function0) rememberedValue;
                        $composer.endReplaceableGroup();
                        // The row's modifier carries the same FocusRequester stored in
                        // savedStates, tying that map entry to this composed card.
                        Modifier card = FocusRequesterModifierKt.focusRequester(Modifier.Companion, focusRequester);
                        MoviesScreenKt.CategoryItem(category, isSelected, hasReminder, isDisabled, action, highlighted, card, $composer, 0);
                        // Closes the group opened with -1656055341; each start must be matched
                        // before the trace end and the return.
                        $composer.endReplaceableGroup();
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }
                    return Unit.INSTANCE;
                }
            // Every kind other than 0 lands here; the steps repeat those above with their own
            // group keys and end in SeriesScreenKt.CategoryRow.
            default:
                {
                    LazyItemScope $this$items = (LazyItemScope) obj;
                    int index = ((Number) obj2).intValue();
                    Composer $composer = (Composer) obj3;
                    int $changed = ((Number) obj4).intValue();
                    Function1 onSelectionChange = this.callback;
                    int $dirty;
                    if (($changed & 14) == 0) {
                        $dirty = ($composer.changed($this$items) ? 4 : 2) | $changed;
                    } else {
                        $dirty = $changed;
                    }
                    if (($changed & 112) == 0) {
                        $dirty |= $composer.changed(index) ? 32 : 16;
                    }
                    if (($dirty & 731) == 146 && $composer.getSkipping()) {
                        $composer.skipToGroupEnd();
                    } else {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(-632812321, $dirty, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:148)");
                        }
                        Category category = (Category) items.get(index);
                        // Group keys in this branch differ from those in the kind 0 branch, so
                        // slots remembered under one branch are not matched by the other.
                        $composer.startReplaceableGroup(-2077704397);
                        String categoryId = category.getId();
                        $composer.startReplaceableGroup(-1591043305);
                        boolean idChanged = $composer.changed(categoryId);
                        Object rememberedRequester = $composer.rememberedValue();
                        if (idChanged || rememberedRequester == Composer.Companion.getEmpty()) {
                            rememberedRequester = new FocusRequester();
                            $composer.updateRememberedValue(rememberedRequester);
                        }
                        FocusRequester focusRequester = (FocusRequester) rememberedRequester;
                        $composer.endReplaceableGroup();
                        // Same map write as in the kind 0 branch: both row styles share
                        // savedStates keyed by category id.
                        savedStates.put(category.getId(), focusRequester);
                        String selectedCategoryId = (selectedItem != null) ? selectedItem.getId() : null;
                        boolean isSelected = Intrinsics.areEqual(category.getId(), selectedCategoryId);
                        boolean hasReminder = selectedKeys.contains(category.getId());
                        boolean isDisabled = !enabled;
                        $composer.startReplaceableGroup(-1591028848);
                        boolean changed = $composer.changed(onSelectionChange) | $composer.changed(category);
                        Object rememberedValue = $composer.rememberedValue();
                        if (changed || rememberedValue == Composer.Companion.getEmpty()) {
                            rememberedValue = (Function0<Unit>) () -> (Unit) onSelectionChange.invoke(category);
                            $composer.updateRememberedValue(rememberedValue);
                        }
                        Function0 action = (Function0) rememberedValue;
                        $composer.endReplaceableGroup();
                        Modifier card = FocusRequesterModifierKt.focusRequester(Modifier.Companion, focusRequester);
                        // Receives the same arguments that CategoryItem gets in the kind 0 branch.
                        SeriesScreenKt.CategoryRow(category, isSelected, hasReminder, isDisabled, action, highlighted, card, $composer, 0);
                        $composer.endReplaceableGroup();
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}

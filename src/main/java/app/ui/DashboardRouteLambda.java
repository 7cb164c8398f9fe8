/*
 * Holds the bodies of three composable lambdas behind one Function4, chosen by the branch value
 * the constructor sets. Branch 0 draws the dashboard destination: it resolves a
 * DashboardViewModel, collects its UI state, starts a keyed effect and passes navigation callbacks
 * into the screen. Branch 1 draws the details destination for the movie held in the selected
 * state. Branch 2 draws one row of an indexed lazy list, pairing each live entry with its watch
 * progress and focus handling. The eight captured fields are untyped and hold different objects
 * per branch, so each branch casts them back.
 */
package app.ui;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import com.torbevio.cbplayer.feature.dashboard.DashboardViewModel;

import java.util.List;
import java.util.Map;

import kotlin.coroutines.Continuation;

/**
 * Instances do not change after construction, because invoke never assigns a field. All state that
 * persists across recompositions lives in the Composer and in the captured MutableState objects.
 */
public final class DashboardRouteLambda extends ArityLambda implements Function4 {
    /**
     * The constructors set this to 0, 1 or 2. Any value other than 0 or 1 runs the list-row body.
     */
    public final int branch;

    /**
     * In branches 0 and 1 this is the Android Context; in branch 2 it is the List of live entries,
     * indexed by row.
     */
    public final Object context;
    /**
     * In branches 0 and 1 this is the MutableState of the selected movie, which branch 1 reads; in
     * branch 2 it is the Map of watch progress keyed by entry id.
     */
    public final Object selected;
    /**
     * A NavHolder for branches 0 and 1, and a ListHost for branch 2.
     */
    public final Object host;
    /**
     * A MutableState in branches 0 and 1, whose value branch 1 reads as a String; in branch 2 it
     * is the focus requester attached only to the first row.
     */
    public final Object expanded;
    /**
     * A MutableState in branches 0 and 1; in branch 2 it is the focus requester given to every
     * row's key handler, and a change to it forces that handler to be rebuilt.
     */
    public final Object searchText;
    /**
     * A MutableState in branches 0 and 1; in branch 2 it is the MovieItem passed into each row's
     * click action.
     */
    public final Object loading;
    /**
     * A MutableState in branches 0 and 1; in branch 2 it is the Function1 that each row's click
     * action receives.
     */
    public final Object pinned;
    /**
     * A MutableState in branches 0 and 1; in branch 2 it is the coroutine scope holder given to
     * the focus actions.
     */
    public final Object items;

    @Override
    public final Object invoke(Object p1, Object p2, Object p3, Object p4) {
        switch (branch) {
            case 0:
                NavScope $this$composable = (NavScope) p1;
                NavBackStackEntry it = (NavBackStackEntry) p2;
                Composer $composer = (Composer) p3;
                int $changed = ((Number) p4).intValue();
                // Trace calls come in pairs. A branch that starts a trace event ends it before
                // returning, and does either only while tracing is active.
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(1278459925, $changed, -1, "com.torbevio.cbplayer.navigation.CBPlayerNavGraph.<anonymous>.<anonymous> (CBPlayerNavGraph.kt:584)");
                }
                // These two nested replaceable groups wrap the view-model lookup and are closed in
                // reverse order. Dropping either end call would leave the composer's group stack
                // unbalanced.
                $composer.startReplaceableGroup(1890788296);
                // When no ViewModelStoreOwner is in scope, this fails at once with
                // IllegalStateException.
                ViewModelStoreOwner owner = ViewModelStoreLocal.current($composer);
                if (owner == null) {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                }
                ViewModelFactory factory = LayoutNodeViews.viewModelFactory(owner, $composer);
                $composer.startReplaceableGroup(1729797275);
                // Owners that supply default creation extras pass them through; every other owner
                // gets the empty extras.
                CreationExtras extras = (owner instanceof HasDefaultExtras ? ((HasDefaultExtras) owner).getDefaultViewModelCreationExtras() : CreationExtrasEmpty.INSTANCE);
                DashboardViewModel viewModel__factory_tmp = (DashboardViewModel) ViewModelResolver.get(DashboardViewModel.class, owner, factory, extras, $composer);
                $composer.endReplaceableGroup();
                $composer.endReplaceableGroup();
                DashboardViewModel viewModel = viewModel__factory_tmp;
                // Reading uiState.getValue() below subscribes this composition, so each new UI
                // state recomposes this branch.
                State uiState = ObjectsUtil.collectAsState(viewModel.getUiState(), $composer);
                // The effect is keyed on the state's key field, so it restarts only when that key
                // changes, not on every emission. It captures the state handle rather than a
                // snapshot, so the coroutine sees later values through it.
                EffectsKt.LaunchedEffect(((ScreenUiState) uiState.getValue()).key, new TaskSuspendLambda((Object) (Context) this.context, (Object) viewModel, (Object) uiState, (Object) (MutableState) this.selected, (Continuation) null, 0), $composer, 64);
                // Every callback captures the same NavHolder, and the NavRouteAction instances
                // differ only in their integer selector. The two state-bearing callbacks also
                // capture the expanded, search-text, loading, pinned and items states, which is
                // how those states reach the screen's handlers.
                DashboardUtils.DashboardScreen(new NavRouteAction((Object) (NavHolder) this.host, 12), new NavStateAction((Object) (NavHolder) this.host, 3, (Object) (MutableState) this.expanded, (Object) (MutableState) this.searchText), new DashboardCallbacks((Object) (NavHolder) this.host, (Object) (MutableState) this.expanded, (Object) (MutableState) this.searchText, (Object) (MutableState) this.loading, (Object) (MutableState) this.pinned, (Object) (MutableState) this.items, 3), new NavRouteAction((Object) (NavHolder) this.host, 13), new NavRouteAction((Object) (NavHolder) this.host, 14), new NavRouteAction((Object) (NavHolder) this.host, 15), new NavRouteAction((Object) (NavHolder) this.host, 16), new NavRouteAction((Object) (NavHolder) this.host, 17), new NavRouteAction((Object) (NavHolder) this.host, 10), new NavRouteAction((Object) (NavHolder) this.host, 11), null, viewModel, $composer, 0, 64);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return UnitValue.INSTANCE;
            case 1:
                NavScope $this$composable2 = (NavScope) p1;
                NavBackStackEntry $noName_1 = (NavBackStackEntry) p2;
                Composer $composer2 = (Composer) p3;
                int $changed2 = ((Number) p4).intValue();
                // The selected movie is read once per composition. When it is null nothing is
                // drawn and only the trace events run.
                MutableState state$iv = (MutableState) this.selected;
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(870436310, $changed2, -1, "com.torbevio.cbplayer.navigation.CBPlayerNavGraph.<anonymous>.<anonymous> (CBPlayerNavGraph.kt:658)");
                }
                MovieItem item = (MovieItem) state$iv.getValue();
                if (item != null) {
                    // The entry below the details: with none, or no destination, the route stays null
                    // instead of failing.
                    NavBackStackEntry entry = ((NavHolder) this.host).getPreviousBackStackEntry();
                    Destination destination;
                    String route;
                    if (entry != null && (destination = entry.destination) != null) {
                        route = destination.route;
                    } else {
                        route = null;
                    }
                    // Example: a previous route of "continue_watching/5" sets the flag, while
                    // "home" or a missing entry leaves it false.
                    boolean fromContinueWatching = route != null && route.startsWith("continue_watching");
                    // The expanded state's value is cast to String, so that state must hold a
                    // String or null here. The NavStateAction captures the selected-movie state
                    // itself rather than its value, together with the items state and the context.
                    ScopeGuard.showSection(item, (String) ((MutableState) this.expanded).getValue(), fromContinueWatching, new NavRouteAction((Object) (NavHolder) this.host, 18), new DetailSectionAction((Object) (NavHolder) this.host, (Object) (MutableState) this.searchText, (Object) (MutableState) this.loading, (Object) (MutableState) this.pinned, 1), new ExpandAction((Object) (NavHolder) this.host, 3), new ItemAction((Object) (Context) this.context, 0), new NavStateAction((Object) state$iv, 4, (Object) (MutableState) this.items, (Object) (Context) this.context), new NavRouteAction((Object) (NavHolder) this.host, 19), $composer2, 8);
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return UnitValue.INSTANCE;
            // Branch 2 follows the lazy itemsIndexed item contract: p1 is the item scope, p2 the
            // row index, p3 the Composer and p4 the changed flags.
            default:
                ItemScope $this$itemsIndexed$iv = (ItemScope) p1;
                int index$iv = ((Number) p2).intValue();
                Composer $composer3 = (Composer) p3;
                int $changed3 = ((Number) p4).intValue();
                ListHost listHost$iv = (ListHost) this.host;
                CoroutineScopeHolder coroutineScope$iv = (CoroutineScopeHolder) this.items;
                FocusRequesterHolder focusRequester$iv = (FocusRequesterHolder) this.searchText;
                int $dirty = $changed3;
                // When the caller left a parameter's change bits unset, the composer is asked. A
                // result of 4 or 32 marks the scope or the index as changed, and 2 or 16 marks it
                // unchanged.
                if (($changed3 & 14) == 0) {
                    $dirty |= $composer3.changed($this$itemsIndexed$iv) ? 4 : 2;
                }
                if (($changed3 & 112) == 0) {
                    $dirty |= $composer3.changed(index$iv) ? 32 : 16;
                }
                // The body runs unless the masked dirty bits match the all-unchanged pattern and
                // the composer allows skipping. In the skip case, skipToGroupEnd reuses the
                // previous output.
                if ((($dirty & 731) ^ 146) != 0 || !$composer3.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1091073711, $dirty, -1, "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:183)");
                    }
                    // The list is indexed directly, so the index must be within its bounds for the
                    // row to draw.
                    LiveState it$iv = (LiveState) ((List) this.context).get(index$iv);
                    $composer3.startReplaceableGroup(-1235620437);
                    boolean first$iv = index$iv == 0;
                    Map recentStreamById = (Map) this.selected;
                    // A null lookup means no watch progress, which leaves both the watch count and
                    // the last position null for the row.
                    WatchProgress watchProgress$iv = (WatchProgress) recentStreamById.get(it$iv.getId());
                    LiveStateInfo info$iv = it$iv.getInfo();
                    String sortKey$iv = info$iv != null ? info$iv.getSortKey() : null;
                    Integer channel$iv = sortKey$iv != null ? StringParsing.parseIntOrNull(sortKey$iv) : null;
                    // Example: a sort key of "7" gives channel 7. A null info, a null sort key or
                    // a null parse result all give 0.
                    int tvgChno$iv = channel$iv != null ? channel$iv : 0;
                    Long totalWatchSeconds$iv = watchProgress$iv != null ? Long.valueOf(watchProgress$iv.watchCount) : null;
                    Long seekPos$iv = watchProgress$iv != null ? watchProgress$iv.lastPosition : null;
                    // A new click action is built on every recomposition of the row, unlike the
                    // key handler below, which is remembered.
                    LiveStateAction onClick$iv = new LiveStateAction((MovieItem) this.loading, 4, (Object) (LiveState) it$iv, (Function1) this.pinned);
                    Modifier modifier;
                    // Only row 0 gets the focus requester from the expanded field attached before
                    // its key handler. The two paths also use different handler and focus-action
                    // selectors (4 and 1 versus 5 and 2) and different group keys, so the composer
                    // keeps their remembered values apart.
                    if (first$iv) {
                        $composer3.startReplaceableGroup(-1234547745);
                        Modifier companion$iv = ModifierCompanion.INSTANCE;
                        Modifier $this$onPreviewKeyEvent$iv$iv$iv = androidx.compose.ui.focus.o.O(companion$iv, (FocusRequesterHolder) this.expanded);
                        $composer3.startReplaceableGroup(-178366133);
                        // The remembered key handler is rebuilt when the item scope or the shared
                        // focus requester has changed. Otherwise the stored instance is reused
                        // across recompositions.
                        boolean invalid$iv$iv$iv = (((($dirty & 14) ^ 6) > 4 && $composer3.changed($this$itemsIndexed$iv)) || ($dirty & 6) == 4) | $composer3.changed(focusRequester$iv);
                        Object it$iv2 = $composer3.rememberedValue();
                        // Composer.Companion.getEmpty() marks a slot that has nothing remembered
                        // yet, as on the first composition.
                        if (invalid$iv$iv$iv || it$iv2 == Composer.Companion.getEmpty()) {
                            it$iv2 = new KeyHandlerLambda((Object) $this$itemsIndexed$iv, (Object) focusRequester$iv, 4);
                            $composer3.updateRememberedValue(it$iv2);
                        }
                        $composer3.endReplaceableGroup();
                        // The key-event handler is applied first and the focus-change action
                        // second, both on top of the base modifier.
                        Modifier modifier$iv$iv$iv = androidx.compose.ui.focus.o.l(androidx.compose.ui.input.key.o.o($this$onPreviewKeyEvent$iv$iv$iv, (Function1) it$iv2), new ItemFocusAction((Object) coroutineScope$iv, (Object) listHost$iv, index$iv, 1));
                        $composer3.endReplaceableGroup();
                        modifier = modifier$iv$iv$iv;
                    } else {
                        $composer3.startReplaceableGroup(-1233380316);
                        Modifier modifier$iv$iv$iv2 = ModifierCompanion.INSTANCE;
                        Modifier $this$onPreviewKeyEvent$iv$iv$iv2 = modifier$iv$iv$iv2;
                        $composer3.startReplaceableGroup(-178331078);
                        boolean invalid$iv$iv$iv2 = (((($dirty & 14) ^ 6) > 4 && $composer3.changed($this$itemsIndexed$iv)) || ($dirty & 6) == 4) | $composer3.changed(focusRequester$iv);
                        Object it$iv3 = $composer3.rememberedValue();
                        if (invalid$iv$iv$iv2 || it$iv3 == Composer.Companion.getEmpty()) {
                            it$iv3 = new KeyHandlerLambda((Object) $this$itemsIndexed$iv, (Object) focusRequester$iv, 5);
                            $composer3.updateRememberedValue(it$iv3);
                        }
                        $composer3.endReplaceableGroup();
                        Modifier modifier$iv$iv$iv3 = androidx.compose.ui.focus.o.l(androidx.compose.ui.input.key.o.o($this$onPreviewKeyEvent$iv$iv$iv2, (Function1) it$iv3), new ItemFocusAction((Object) coroutineScope$iv, (Object) listHost$iv, index$iv, 2));
                        $composer3.endReplaceableGroup();
                        modifier = modifier$iv$iv$iv3;
                    }
                    ScopeGuard.listItem(it$iv, totalWatchSeconds$iv, seekPos$iv, tvgChno$iv, onClick$iv, modifier, $composer3, 0);
                    $composer3.endReplaceableGroup();
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    $composer3.skipToGroupEnd();
                }
                return UnitValue.INSTANCE;
        }
    }

    /**
     * Builds the dashboard branch. Its Context-first parameter order tells it apart from the
     * details constructor, which takes the same types in another order.
     */
    public DashboardRouteLambda(Context _context, MutableState _selected, NavHolder _host, MutableState _expanded, MutableState _searchText, MutableState _loading, MutableState _pinned, MutableState _items) {
        super(4);
        this.branch = 0;
        this.context = _context;
        this.selected = _selected;
        this.host = _host;
        this.expanded = _expanded;
        this.searchText = _searchText;
        this.loading = _loading;
        this.pinned = _pinned;
        this.items = _items;
    }

    /**
     * Builds the details branch; the leading MutableState parameter selects this overload.
     */
    public DashboardRouteLambda(MutableState _selected, NavHolder _host, MutableState _expanded, MutableState _searchText, MutableState _loading, MutableState _pinned, Context _context, MutableState _items) {
        super(4);
        this.branch = 1;
        this.selected = _selected;
        this.host = _host;
        this.expanded = _expanded;
        this.searchText = _searchText;
        this.loading = _loading;
        this.pinned = _pinned;
        this.context = _context;
        this.items = _items;
    }

    /**
     * Builds the list-row branch. Here host receives the ListHost, and the other field names no
     * longer describe what they hold.
     */
    public DashboardRouteLambda(List _context, Map _selected, FocusRequesterHolder _expanded, FocusRequesterHolder _searchText, MovieItem _loading, Function1 _pinned, CoroutineScopeHolder _items, ListHost _host) {
        super(4);
        this.branch = 2;
        this.context = _context;
        this.selected = _selected;
        this.expanded = _expanded;
        this.searchText = _searchText;
        this.loading = _loading;
        this.pinned = _pinned;
        this.items = _items;
        this.host = _host;
    }
}

/*
 * Builds the content of a lazy grid for one of two screens, chosen by kind: 0 lists Movie items
 * and 1 lists Series items. Each invocation adds one grid item per list element, keyed by the
 * element's id, then an optional loading indicator, an optional load-more trigger and always a
 * closing end item, in that order. The two constructors store differently typed values in the same
 * Object and function fields, and invoke casts them back according to kind, so a builder must be
 * created through the constructor that matches its screen.
 */
package app.ui;

import androidx.compose.foundation.lazy.grid.LazyGridItemScope;
import androidx.compose.foundation.lazy.grid.LazyGridScope;
import androidx.compose.foundation.lazy.grid.LazyGridState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.focus.FocusRequester;

import com.torbevio.cbplayer.feature.movies.MoviesScreenKt;
import com.torbevio.cbplayer.feature.movies.MoviesViewModel;
import com.torbevio.cbplayer.feature.series.SeriesScreenKt;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.CoroutineScope;

public final class LazyListContentBuilder extends Lambda<Unit> implements Function1<LazyGridScope, Unit> {
    // Selects which of the two grid layouts this lambda builds.
    public final int kind;
    public final List items;
    public final boolean hasHeader;
    public final boolean showEmpty;
    public final List emptyItems;
    public final FocusRequester scrollState;
    public final Map itemStates;
    public final Object contentState;
    public final LazyGridState layoutParams;
    public final Object actionsState;
    public final Function1 headerContent;
    public final boolean enabled;
    public final Function0 pageState;
    public final Object emptyContent;

    /**
     * Movies layout: contentState holds the MoviesViewModel and actionsState holds the
     * CoroutineScope, and invoke casts them back to those types.
     */
    public LazyListContentBuilder(List items, boolean hasHeader, boolean showEmpty, List emptyItems, FocusRequester scrollState, Map itemStates, MoviesViewModel contentState, LazyGridState layoutParams, CoroutineScope actionsState, Function1 headerContent, boolean enabled, Function0 pageState, Function0 emptyContent) {
        super(1);
        this.kind = 0;
        this.items = items;
        this.hasHeader = hasHeader;
        this.showEmpty = showEmpty;
        this.emptyItems = emptyItems;
        this.scrollState = scrollState;
        this.itemStates = itemStates;
        this.contentState = contentState;
        this.layoutParams = layoutParams;
        this.actionsState = actionsState;
        this.headerContent = headerContent;
        this.enabled = enabled;
        this.pageState = pageState;
        this.emptyContent = emptyContent;
    }

    /**
     * In this layout, contentState holds the focus lambda, actionsState the series actions, and
     * pageState the item lambda.
     */
    public LazyListContentBuilder(List items, boolean hasHeader, boolean showEmpty, List emptyItems, FocusRequester scrollState, Map itemStates, boolean enabled, Function0 contentState, Object actionsState, LazyGridState layoutParams, Function0 pageState, Function1 headerContent, Function0 emptyContent) {
        super(1);
        this.kind = 1;
        this.items = items;
        this.hasHeader = hasHeader;
        this.showEmpty = showEmpty;
        this.emptyItems = emptyItems;
        this.scrollState = scrollState;
        this.itemStates = itemStates;
        this.enabled = enabled;
        this.contentState = contentState;
        this.actionsState = actionsState;
        this.layoutParams = layoutParams;
        this.pageState = pageState;
        this.headerContent = headerContent;
        this.emptyContent = emptyContent;
    }

    @Override
    public final Unit invoke(LazyGridScope scopeArg) {
        switch (this.kind) {
            case 0:
                LazyGridScope scope = scopeArg;
                MoviesViewModel callbacks = (MoviesViewModel) this.contentState;
                CoroutineScope actions = (CoroutineScope) this.actionsState;
                Function0 page = this.pageState;
                List list = this.items;
                // Keys come from Movie ids, so each cell's saved state stays with its movie when
                // the list changes. The content-type lambda returns null for every index, and each
                // cell is drawn by LazyGridItemsIndexedLambda with the movie-side arguments.
                scope.items(list.size(), index -> ((Movie) list.get(index)).getId(), null, index -> null, (Function4) ComposableLambdaKt.composableLambdaInstance(1229287273, true, new LazyGridItemsIndexedLambda(list, this.scrollState, this.itemStates, callbacks, this.layoutParams, actions, this.headerContent, this.enabled, page)));
                boolean hasHeader = this.hasHeader;
                // A true hasHeader adds the loading_more indicator and also, through the next
                // check, keeps the load_more trigger out, so the two items are never added
                // together.
                if (hasHeader) {
                    scope.item("loading_more", null, null, MoviesScreenKt.getLoadingMoreItem());
                }
                // Example: showEmpty true, hasHeader false and an emptyItems list with one entry
                // add the trigger; an empty emptyItems or a true hasHeader leaves it out.
                if (this.showEmpty && !hasHeader && !this.emptyItems.isEmpty()) {
                    scope.item("load_more", null, null, (Function3) ComposableLambdaKt.composableLambdaInstance(630683722, true, loadMore((Function0) this.emptyContent)));
                }
                // The end item is added in every case and is always the last grid item.
                scope.item("end", null, null, MoviesScreenKt.getGridEndItem());
                return Unit.INSTANCE;
            default:
                LazyGridScope scope2 = scopeArg;
                Function0 page2 = (Function0) this.contentState;
                Object handler = this.actionsState;
                Function0 itemLambda = this.pageState;
                List list2 = this.items;
                // The series layout passes its fields to LazyGridItemsIndexedLambda in a different
                // order and with different types than the movies branch, and takes its keys from
                // Series ids.
                scope2.items(list2.size(), index -> ((Series) list2.get(index)).getId(), null, index -> null, (Function4) ComposableLambdaKt.composableLambdaInstance(1229287273, true, new LazyGridItemsIndexedLambda(list2, this.scrollState, this.itemStates, this.enabled, page2, handler, this.layoutParams, itemLambda, this.headerContent)));
                boolean hasHeader2 = this.hasHeader;
                if (hasHeader2) {
                    scope2.item("loading_more", null, null, SeriesScreenKt.getLoadingMoreItem());
                }
                if (this.showEmpty && !hasHeader2 && !this.emptyItems.isEmpty()) {
                    scope2.item("load_more", null, null, (Function3) ComposableLambdaKt.composableLambdaInstance(1800068023, true, loadMore((Function0) this.emptyContent)));
                }
                scope2.item("end", null, null, SeriesScreenKt.getGridEndItem());
                return Unit.INSTANCE;
        }
    }

    /** The slot that asks for the next page as soon as it is composed (the grid reached its end). */
    private static Function3<LazyGridItemScope, Composer, Integer, Unit> loadMore(Function0 onLoadMore) {
        // LaunchedEffect keyed on Unit runs onLoadMore once each time this slot enters
        // composition. It fires again only after the item leaves composition and comes back, for
        // example when the grid scrolls it away and back.
        return (item, composer, changed) -> {
            EffectsKt.LaunchedEffect(Unit.INSTANCE, (Function2) (coroutineScope, continuation) -> onLoadMore.invoke(), composer, 6);
            return Unit.INSTANCE;
        };
    }
}

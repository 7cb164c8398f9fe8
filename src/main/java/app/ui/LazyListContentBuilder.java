package app.ui;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import java.util.List;
import java.util.Map;

/**
 * Builds lazy grid content in one of two layouts. The constructor decides kind, and invoke casts
 * the shared Object fields according to it.
 */
public final class LazyListContentBuilder extends ArityLambda implements UnaryFunction {
    // Selects which of the two grid layouts this lambda builds.
    public final int kind;
    public final List items;
    public final boolean hasHeader;
    public final boolean showEmpty;
    public final List emptyItems;
    public final ScrollHandle scrollState;
    public final Map itemStates;
    /**
     * contentState, actionsState and pageState hold different types depending on kind. Each
     * constructor must assign them as invoke expects, or the casts fail.
     */
    public final Object contentState;
    public final ComposeSession layoutParams;
    public final Object actionsState;
    public final UnaryFunction headerContent;
    public final boolean enabled;
    public final ArityLambda pageState;
    public final Object emptyContent;

    public LazyListContentBuilder(List items, boolean hasHeader, boolean showEmpty, List emptyItems, ScrollHandle scrollState, Map itemStates, GridItemCallbacks contentState, ComposeSession layoutParams, ItemActions actionsState, UnaryFunction headerContent, boolean enabled, PageLambda pageState, EmptyStateHandler emptyContent) {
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
     * In this layout, contentState holds a PageLambda, actionsState an ActionHandler, and
     * pageState an ItemLambda.
     */
    public LazyListContentBuilder(List items, boolean hasHeader, boolean showEmpty, List emptyItems, ScrollHandle scrollState, Map itemStates, boolean enabled, PageLambda contentState, ActionHandler actionsState, ComposeSession layoutParams, ItemLambda pageState, UnaryFunction headerContent, EmptyContentHandler emptyContent) {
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
    public final Object invoke(Object scopeArg) {
        switch (this.kind) {
            case 0:
                GridContentScope scope = (GridContentScope) scopeArg;
                // These casts hold only because the kind 0 constructor stored these types.
                GridItemCallbacks callbacks = (GridItemCallbacks) this.contentState;
                ItemActions actions = (ItemActions) this.actionsState;
                PageLambda page = (PageLambda) this.pageState;
                List list = this.items;
                // Adds one grid item per list element. Key, type and content lambdas all read the
                // same list.
                scope.items(list.size(), new ListLambda(list, 28), new ListLambda(list, 29), ComposableLambdaKt.composableLambdaInstance(1229287273, true, new LazyGridItemsIndexedLambda(list, this.scrollState, this.itemStates, callbacks, this.layoutParams, actions, this.headerContent, this.enabled, page)));
                boolean hasHeader = this.hasHeader;
                // The extra header slot comes after the list items.
                if (hasHeader) {
                    LayoutHelpers.addItem(scope, StateMapper.extraSlot, GridSingletons.extraContent);
                }
                // The empty-state item is added only when showEmpty is set, there is no header,
                // and emptyItems has entries.
                if (this.showEmpty && !hasHeader && !this.emptyItems.isEmpty()) {
                    LayoutHelpers.addItem(scope, StateMapper.emptySlot, ComposableLambdaKt.composableLambdaInstance(630683722, true, new StateContentLambda((EmptyStateHandler) this.emptyContent, 5)));
                }
                // The end slot is always added last, after the items and any header or empty-state
                // slot.
                LayoutHelpers.addItem(scope, StateMapper.endSlot, GridSingletons.endContent);
                return UnitValue.INSTANCE;
            default:
                GridContentScope scope2 = (GridContentScope) scopeArg;
                PageLambda page2 = (PageLambda) this.contentState;
                ActionHandler handler = (ActionHandler) this.actionsState;
                ItemLambda itemLambda = (ItemLambda) this.pageState;
                List list2 = this.items;
                scope2.items(list2.size(), new ListEntryLambda(list2, 5), new ListEntryLambda(list2, 6), ComposableLambdaKt.composableLambdaInstance(1229287273, true, new LazyGridItemsIndexedLambda(list2, this.scrollState, this.itemStates, this.enabled, page2, handler, this.layoutParams, itemLambda, this.headerContent)));
                boolean hasHeader2 = this.hasHeader;
                if (hasHeader2) {
                    LayoutHelpers.addItem(scope2, OperationFunction.extraSlot, ListSingletons.extraContent);
                }
                // Same rule as kind 0: no empty-state item when a header was added or emptyItems
                // is empty.
                if (this.showEmpty && !hasHeader2 && !this.emptyItems.isEmpty()) {
                    LayoutHelpers.addItem(scope2, OperationFunction.emptySlot, ComposableLambdaKt.composableLambdaInstance(1800068023, true, new StateContentLambda((EmptyContentHandler) this.emptyContent, 9)));
                }
                LayoutHelpers.addItem(scope2, OperationFunction.endSlot, ListSingletons.endContent);
                return UnitValue.INSTANCE;
        }
    }
}

/*
 * Adds one lazy list item per element of a captured list, using two ListItemKeys providers and a
 * composable item body built from the captured content function and clickable flag. The
 * constructor chosen sets the variant: the list, function, flag order gives 0, and the list, flag,
 * function order gives 1.
 */
package app.ui;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import java.util.List;

public final class ListItemsLambda extends ArityLambda implements Function1 {
    public final int variant;
    public final List $items;
    public final Function1 $itemContent;
    public final boolean $itemIsClickable;

    public ListItemsLambda(List list, Function1 function1, boolean z) {
        super(1);
        this.variant = 0;
        this.$items = list;
        this.$itemContent = function1;
        this.$itemIsClickable = z;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.variant;
        UnitValue unitValue = UnitValue.INSTANCE;
        switch (i) {
            case 0:
                LazyListBuilder listBuilder = (LazyListBuilder) obj;
                List list = this.$items;
                // An empty list adds zero items. Variant 0 uses ListItemKeys kinds 0 and 1 and
                // passes the content function before the flag to ListItemContent.
                listBuilder.items(list.size(), new ListItemKeys(list, 0), new ListItemKeys(list, 1), ComposableLambdaKt.composableLambdaInstance(699646206, true, new ListItemContent(list, this.$itemContent, this.$itemIsClickable)));
                return unitValue;
            default:
                LazyListBuilder listBuilder2 = (LazyListBuilder) obj;
                List list2 = this.$items;
                // Variant 1 uses kinds 2 and 3 and the ListItemContent constructor that takes the
                // flag first; both variants use the same composable key.
                listBuilder2.items(list2.size(), new ListItemKeys(list2, 2), new ListItemKeys(list2, 3), ComposableLambdaKt.composableLambdaInstance(699646206, true, new ListItemContent(list2, this.$itemIsClickable, this.$itemContent)));
                return unitValue;
        }
    }

    public ListItemsLambda(List list, boolean z, Function1 function1) {
        super(1);
        this.variant = 1;
        this.$items = list;
        this.$itemIsClickable = z;
        this.$itemContent = function1;
    }
}

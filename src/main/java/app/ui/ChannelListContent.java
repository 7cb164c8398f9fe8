package app.ui;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import java.util.ArrayList;
import java.util.List;

/**
 * Fills a lazy list in a fixed order: the current program item, then the channel rows or an
 * empty-state item, then a footer while search is open.
 */
public final class ChannelListContent extends ArityLambda implements UnaryFunction {
    public final ProgramEntry currentProgram;
    public final ArrayList channels;
    public final boolean isSearchOpen;
    public final boolean showReturn;
    public final float bottomPadding;

    public ChannelListContent(ProgramEntry currentProgram, ArrayList channels, boolean isSearchOpen, boolean showReturn, float bottomPadding) {
        super(1);
        this.currentProgram = currentProgram;
        this.channels = channels;
        this.isSearchOpen = isSearchOpen;
        this.showReturn = showReturn;
        this.bottomPadding = bottomPadding;
    }

    @Override
    public final Object invoke(Object obj) {
        ListScope scope = (ListScope) obj;
        boolean returnShown = this.showReturn;
        ProgramEntry program = this.currentProgram;
        if (program != null) {
            KtUtils.addItem(scope, ComposableLambdaKt.composableLambdaInstance(1593645439, true, new ItemContentLambda(2, program, returnShown)));
        }
        ArrayList channelList = this.channels;
        boolean searching = this.isSearchOpen;
        if (!channelList.isEmpty()) {
            // Channels are laid out in rows of five
            List rows = CollectionUtilsKt.chunked(channelList, 5);
            // For example, 12 channels give 3 rows of 5, 5 and 2, and items receives the row count
            // 3.
            ListKeyLambda keys = new ListKeyLambda(rows, 23);
            scope.items(rows.size(), null, keys, ComposableLambdaKt.composableLambdaInstance(-632812321, true, new ChannelRowContent(rows, returnShown)));
        } else if (!searching && program == null) {
            KtUtils.addItem(scope, ComposableLambdaKt.composableLambdaInstance(-1889778273, true, new EmptyListContent(this.bottomPadding)));
        }
        if (searching) {
            KtUtils.addItem(scope, LiveTvComposables.footerItem);
        }
        return UnitValue.INSTANCE;
    }
}

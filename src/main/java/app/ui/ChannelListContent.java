/*
 * Fills a lazy list in a fixed order: an item for the current program when one exists, then the
 * channels as rows or an empty-state item, and a footer item while search is open. Each invoke
 * call reads the five values captured by the constructor and adds items to the given
 * LazyListScope. Because items are added in that order, the program item always comes first and
 * the footer last.
 */
package app.ui;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ChannelListContent extends Lambda<Unit> implements Function1<LazyListScope, Unit> {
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
    public final Unit invoke(LazyListScope scope) {
        boolean returnShown = this.showReturn;
        ProgramEntry program = this.currentProgram;
        // The program item is added whenever a program is present, even when the channel list is
        // empty.
        if (program != null) {
            scope.item(null, null, (kotlin.jvm.functions.Function3) ComposableLambdaKt.composableLambdaInstance(1593645439, true, new ItemContentLambda(2, program, returnShown)));
        }
        ArrayList channelList = this.channels;
        boolean searching = this.isSearchOpen;
        if (!channelList.isEmpty()) {
            // Channels are laid out in rows of five
            List rows = CollectionsKt.chunked(channelList, 5);
            Function1<Integer, Object> keys = index -> "channel_row";
            // Adds one lazy item per row. For 12 channels, chunking gives rows of 5, 5 and 2, so
            // three items. Each is drawn by ChannelRowContent from the shared rows list and the
            // showReturn flag.
            scope.items(rows.size(), null, keys, (kotlin.jvm.functions.Function4) ComposableLambdaKt.composableLambdaInstance(-632812321, true, new ChannelRowContent(rows, returnShown)));
        } else if (!searching && program == null) {
            scope.item(null, null, (kotlin.jvm.functions.Function3) ComposableLambdaKt.composableLambdaInstance(-1889778273, true, new EmptyListContent(this.bottomPadding)));
        }
        // The footer is added while searching, whether or not any channels are present.
        if (searching) {
            scope.item(null, null, (kotlin.jvm.functions.Function3) LiveTvComposables.footerItem);
        }
        return Unit.INSTANCE;
    }
}

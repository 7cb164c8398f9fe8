package app.ui;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import com.torbevio.cbplayer.feature.livetv.LiveTVScreenKt;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function4;

/** Item content of the live TV list: the row of channel cards at an index. */
public final class ChannelRowContent implements Function4<LazyItemScope, Integer, Composer, Integer, Unit> {
    public final List<List<LiveChannelItem>> rows;
    public final boolean showCategory;

    public ChannelRowContent(List rows, boolean showCategory) {
        this.rows = rows;
        this.showCategory = showCategory;
    }

    @Override
    public Unit invoke(LazyItemScope scope, Integer index, Composer composer, Integer changed) {
        LiveTVScreenKt.ChannelRow(rows.get(index), showCategory, composer, 0);
        return Unit.INSTANCE;
    }
}

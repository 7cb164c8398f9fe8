package app.ui;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import com.torbevio.cbplayer.feature.livetv.LiveTVScreenKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/** Item content of the live TV list when the category has no channel. */
public final class EmptyListContent implements Function3<LazyItemScope, Composer, Integer, Unit> {
    public final float bottomPadding;

    public EmptyListContent(float bottomPadding) {
        this.bottomPadding = bottomPadding;
    }

    @Override
    public Unit invoke(LazyItemScope scope, Composer composer, Integer changed) {
        LiveTVScreenKt.EmptyChannels(bottomPadding, composer, 0);
        return Unit.INSTANCE;
    }
}

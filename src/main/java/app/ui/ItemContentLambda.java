package app.ui;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import com.torbevio.cbplayer.feature.livetv.LiveTVScreenKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/** Item content of the live TV list: variant 2 is the current programme above the channels. */
public final class ItemContentLambda implements Function3<LazyItemScope, Composer, Integer, Unit> {
    public final int variant;
    public final ProgramEntry program;
    public final boolean showCategory;

    public ItemContentLambda(int variant, ProgramEntry program, boolean showCategory) {
        this.variant = variant;
        this.program = program;
        this.showCategory = showCategory;
    }

    @Override
    public Unit invoke(LazyItemScope scope, Composer composer, Integer changed) {
        LiveTVScreenKt.ProgramHeader(program, composer, 0);
        return Unit.INSTANCE;
    }
}

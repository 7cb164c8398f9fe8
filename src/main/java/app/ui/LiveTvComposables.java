package app.ui;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import com.torbevio.cbplayer.feature.livetv.LiveTVScreenKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/** The fixed items of the live TV list. */
public final class LiveTvComposables {
    private LiveTvComposables() {}

    /** The space below the search results. */
    public static final ComposableLambda footerItem = ComposableLambdaKt.composableLambdaInstance(-1307391590, false,
            (Function3<LazyItemScope, Composer, Integer, Unit>) (scope, composer, changed) -> {
                LiveTVScreenKt.SearchFooter(composer, 0);
                return Unit.INSTANCE;
            });
}

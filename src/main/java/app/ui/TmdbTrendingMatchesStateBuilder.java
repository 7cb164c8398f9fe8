package app.ui;

import com.google.protobuf.GeneratedMessageLite;
import com.torbevio.cbplayer.core.cache.TmdbTrendingMatchedItem;
import com.torbevio.cbplayer.core.cache.TmdbTrendingMatchesState;

/** The builder of TmdbTrendingMatchesState (what its NEW_BUILDER creates): the fields it sets. */
public final class TmdbTrendingMatchesStateBuilder
        extends GeneratedMessageLite.Builder<TmdbTrendingMatchesState, TmdbTrendingMatchesStateBuilder> {

    public TmdbTrendingMatchesStateBuilder(TmdbTrendingMatchesState defaultInstance) {
        super(defaultInstance);
    }

    public TmdbTrendingMatchesStateBuilder setServerUrl(String value) {
        copyOnWrite();
        instance.setServerUrl(value);
        return this;
    }

    public TmdbTrendingMatchesStateBuilder setAccountId(String value) {
        copyOnWrite();
        instance.setAccountId(value);
        return this;
    }

    public TmdbTrendingMatchesStateBuilder setLastFullSyncAtMs(long value) {
        copyOnWrite();
        instance.setLastFullSyncAtMs(value);
        return this;
    }

    public TmdbTrendingMatchesStateBuilder addAllTrendingMovies(Iterable<? extends TmdbTrendingMatchedItem> values) {
        copyOnWrite();
        instance.addAllTrendingMovies(values);
        return this;
    }

    public TmdbTrendingMatchesStateBuilder addAllTrendingSeries(Iterable<? extends TmdbTrendingMatchedItem> values) {
        copyOnWrite();
        instance.addAllTrendingSeries(values);
        return this;
    }

    public TmdbTrendingMatchesStateBuilder addAllTrendingAll(Iterable<? extends TmdbTrendingMatchedItem> values) {
        copyOnWrite();
        instance.addAllTrendingAll(values);
        return this;
    }

    public TmdbTrendingMatchesStateBuilder setUpdatedAtMs(long value) {
        copyOnWrite();
        instance.setUpdatedAtMs(value);
        return this;
    }
}

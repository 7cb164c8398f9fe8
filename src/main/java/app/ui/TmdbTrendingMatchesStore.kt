package app.ui

import android.content.Context
import androidx.datastore.core.DataStore
import com.torbevio.cbplayer.core.cache.TmdbTrendingMatchesState
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

/** TMDB's trending lists as last matched to the catalogue of an account (proto DataStore). */
@Singleton
class TmdbTrendingMatchesStore @Inject constructor(@ApplicationContext context: Context) {
    val dataStore: DataStore<TmdbTrendingMatchesState> = protoDataStore(
        context, "tmdb_trending_matches.pb", TmdbTrendingMatchesState.getDefaultInstance(), TmdbTrendingMatchesState::parseFrom
    )
}

package app.ui

import android.content.Context
import androidx.datastore.core.DataStore
import com.torbevio.cbplayer.core.cache.LiveFavoriteItem
import com.torbevio.cbplayer.core.cache.LiveFavoritesState
import com.torbevio.cbplayer.core.cache.UserLiveFavorites
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.first

/** Each account's favourite live channels (proto DataStore), kids mode apart. */
@Singleton
class LiveFavoritesRepository @Inject constructor(@ApplicationContext context: Context) {

    val dataStore: DataStore<LiveFavoritesState> = protoDataStore(
        context, "live_favorites.pb", LiveFavoritesState.getDefaultInstance(), LiveFavoritesState::parseFrom
    )

    suspend fun isFavorite(userKey: String, streamId: Int, isKids: Boolean): Boolean =
        dataStore.data.first().getFavoritesByUserOrDefault(userKey, UserLiveFavorites.getDefaultInstance())
            .itemsList.any { it.streamId == streamId && it.isKids == isKids }

    suspend fun add(userKey: String, channel: Channel, isKids: Boolean) {
        dataStore.updateData { state ->
            val favorites = state.getFavoritesByUserOrDefault(userKey, UserLiveFavorites.getDefaultInstance())
            if (favorites.itemsList.any { it.streamId == channel.streamId && it.isKids == isKids }) return@updateData state
            val item = LiveFavoriteItem.newBuilder().setStreamId(channel.streamId).setIsKids(isKids)
                .setName(channel.name).setCategoryId(channel.categoryId.orEmpty()).setAddedAt(System.currentTimeMillis())
            state.toBuilder().putFavoritesByUser(userKey, favorites.toBuilder().addItems(item).build()).build()
        }
    }

    /** Drops the favourite of [streamId] with the same kids flag (the other one stays). */
    suspend fun remove(userKey: String, streamId: Int, isKids: Boolean) {
        dataStore.updateData { state ->
            val favorites = state.getFavoritesByUserOrDefault(userKey, UserLiveFavorites.getDefaultInstance())
            val kept = favorites.itemsList.filter { it.streamId != streamId || it.isKids != isKids }
            state.toBuilder().putFavoritesByUser(userKey, favorites.toBuilder().clearItems().addAllItems(kept).build()).build()
        }
    }
}

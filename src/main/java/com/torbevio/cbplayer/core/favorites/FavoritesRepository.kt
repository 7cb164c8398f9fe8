package com.torbevio.cbplayer.core.favorites

import android.content.Context
import androidx.datastore.core.DataStore
import app.ui.Series
import app.ui.protoDataStore
import com.torbevio.cbplayer.core.cache.FavoriteEntry
import com.torbevio.cbplayer.core.cache.FavoritesState
import com.torbevio.cbplayer.core.cache.UserFavorites
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.first

/** The favourites of each account, by user key (proto DataStore). */
@Singleton
class FavoritesRepository @Inject constructor(@ApplicationContext context: Context) {
    val dataStore: DataStore<FavoritesState> =
        protoDataStore(context, "favorites.pb", FavoritesState.getDefaultInstance(), FavoritesState::parseFrom)

    suspend fun getFavorites(userKey: String): List<FavoriteItem> =
        dataStore.data.first().getFavoritesByUserOrDefault(userKey, UserFavorites.getDefaultInstance())
            .itemsMap.values.map { it.toItem() }.sortedByDescending { it.addedAt }

    /** Adds the favourites of [items] that [userKey] does not have yet. */
    suspend fun mergeFavorites(userKey: String, items: List<FavoriteItem>) {
        dataStore.updateData { state ->
            val user = state.getFavoritesByUserOrDefault(userKey, UserFavorites.getDefaultInstance()).toBuilder()
            for (item in items) {
                val key = key(item.type, item.streamId)
                if (!user.containsItems(key)) user.putItems(key, item.toEntry())
            }
            state.toBuilder().putFavoritesByUser(userKey, user.build()).build()
        }
    }

    suspend fun addSeriesFavorite(series: Series, userKey: String) =
        mergeFavorites(userKey, listOf(FavoriteItem(FavoriteType.SERIES, series.id, series.name, series.cover)))

    suspend fun removeFavorite(itemId: Int, type: FavoriteType, userKey: String) {
        dataStore.updateData { state ->
            val user = state.getFavoritesByUserOrDefault(userKey, UserFavorites.getDefaultInstance()).toBuilder()
                .removeItems(key(type, itemId)).build()
            state.toBuilder().putFavoritesByUser(userKey, user).build()
        }
    }

    suspend fun isFavorite(itemId: Int, type: FavoriteType, userKey: String): Boolean =
        dataStore.data.first().getFavoritesByUserOrDefault(userKey, UserFavorites.getDefaultInstance())
            .containsItems(key(type, itemId))

    /** The series [userKey] keeps as a favourite, as the favourite stored it; null when it is not one. */
    suspend fun getCachedSeries(userKey: String, seriesId: Int): Series? =
        dataStore.data.first().getFavoritesByUserOrDefault(userKey, UserFavorites.getDefaultInstance())
            .itemsMap[key(FavoriteType.SERIES, seriesId)]?.let { Series(id = it.streamId, name = it.title, cover = it.posterUrl.ifEmpty { null }) }

    /** Adds [item] to [userKey]'s favourites (or replaces it). */
    suspend fun addFavorite(item: FavoriteItem, userKey: String) {
        dataStore.updateData { state ->
            val user = state.getFavoritesByUserOrDefault(userKey, UserFavorites.getDefaultInstance()).toBuilder()
                .putItems(key(item.type, item.streamId), item.toEntry()).build()
            state.toBuilder().putFavoritesByUser(userKey, user).build()
        }
    }

    companion object {
        fun key(type: FavoriteType, streamId: Int): String = "${type.name}:$streamId"

        private fun FavoriteEntry.toItem() = FavoriteItem(
            FavoriteType.valueOf(type), streamId, title, posterUrl.ifEmpty { null }, addedAt
        )

        private fun FavoriteItem.toEntry(): FavoriteEntry = FavoriteEntry.newBuilder().setType(type.name)
            .setStreamId(streamId).setTitle(title).setPosterUrl(posterUrl.orEmpty()).setAddedAt(addedAt).build()
    }
}

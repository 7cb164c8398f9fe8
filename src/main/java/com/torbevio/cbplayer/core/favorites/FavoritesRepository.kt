package com.torbevio.cbplayer.core.favorites

import android.content.Context
import androidx.datastore.core.DataStore
import app.ui.LiveCatalogStore
import app.ui.Movie
import app.ui.PlayerSettingsStore
import app.ui.Series
import app.ui.SeriesCatalogStore
import app.ui.UserDataUpdater
import app.ui.VodCatalogStore
import app.ui.protoDataStore
import com.torbevio.cbplayer.core.cache.FavoriteEntry
import com.torbevio.cbplayer.core.cache.FavoritesState
import com.torbevio.cbplayer.core.cache.UserFavorites
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/** The favourites of each account, by user key (proto DataStore). */
@Singleton
class FavoritesRepository @Inject constructor(
    @ApplicationContext context: Context,
    private val vodCatalogStore: VodCatalogStore,
    private val seriesCatalogStore: SeriesCatalogStore,
    private val liveCatalogStore: LiveCatalogStore,
    private val playerSettingsStore: PlayerSettingsStore
) {
    val dataStore: DataStore<FavoritesState> =
        protoDataStore(context, "favorites.pb", FavoritesState.getDefaultInstance(), FavoritesState::parseFrom)

    private val _changes = MutableSharedFlow<String>(extraBufferCapacity = 64)

    /** The user keys whose favourites changed, as they change (the panel backup follows them). */
    val changes: SharedFlow<String> = _changes

    /** The favourites of [userKey], the most recent first; in kids mode only those of the kids' categories. */
    suspend fun getFavorites(userKey: String, isKidsModeEnabled: Boolean = false): List<FavoriteItem> {
        val items = dataStore.data.first().itemsOf(userKey)
        if (!isKidsModeEnabled) return items
        val settings = playerSettingsStore.settings.first()
        return items.filter { item ->
            when (item.type) {
                FavoriteType.MOVIE -> categoryOf(item) in settings.allowedKidsVodCategoryIdsList
                FavoriteType.SERIES -> categoryOf(item) in settings.allowedKidsSeriesCategoryIdsList
                FavoriteType.LIVE -> categoryOf(item) in settings.allowedKidsLiveCategoryIdsList
            }
        }
    }

    /** The favourites of [userKey] as they change. */
    fun observeFavorites(userKey: String): Flow<List<FavoriteItem>> =
        dataStore.data.map { it.itemsOf(userKey) }.distinctUntilChanged()

    /** The user keys that hold favourites. */
    suspend fun userKeys(): Set<String> =
        dataStore.data.first().favoritesByUserMap.filterValues { it.itemsCount > 0 }.keys

    /** Adds the catalogue's item [streamId] of [type]; false when the catalogue has no such item. */
    suspend fun addFavorite(type: FavoriteType, streamId: Int, userKey: String): Boolean {
        val item = when (type) {
            FavoriteType.MOVIE -> {
                vodCatalogStore.load()
                vodCatalogStore.movies.value.firstOrNull { it.id == streamId }?.let { FavoriteItem(type, it.id, it.title, it.posterPath) }
            }
            FavoriteType.SERIES -> {
                seriesCatalogStore.load()
                seriesCatalogStore.series.value.firstOrNull { it.id == streamId }?.let { FavoriteItem(type, it.id, it.name, it.cover) }
            }
            FavoriteType.LIVE -> {
                liveCatalogStore.load()
                liveCatalogStore.channels.value.firstOrNull { it.streamId == streamId }?.let { FavoriteItem(type, it.streamId, it.name, it.iconUrl) }
            }
        } ?: return false
        addFavorite(item, userKey)
        return true
    }

    suspend fun addSeriesFavorite(series: Series, userKey: String) =
        addFavorite(FavoriteItem(FavoriteType.SERIES, series.id, series.name, series.cover), userKey)

    suspend fun addFavorite(item: FavoriteItem, userKey: String) {
        dataStore.updateData { state ->
            val user = state.getFavoritesByUserOrDefault(userKey, UserFavorites.getDefaultInstance()).toBuilder()
                .putItems(key(item.type, item.streamId), item.toEntry())
            state.toBuilder().putFavoritesByUser(userKey, user.build()).build()
        }
        _changes.emit(userKey)
    }

    /** Removes a favourite of [userKey]; [backup] false leaves the panel's backup as it is. */
    @Suppress("UNCHECKED_CAST")
    suspend fun removeFavorite(itemId: Int, type: FavoriteType, userKey: String, backup: Boolean = true) {
        dataStore.updateData(UserDataUpdater(0, userKey, key(type, itemId), null) as suspend (FavoritesState) -> FavoritesState)
        if (backup) _changes.emit(userKey)
    }

    /** Whether the item is a favourite of [userKey]; the caller's showFavoritesOnly filter does not change that. */
    suspend fun isFavorite(itemId: Int, type: FavoriteType, userKey: String, showFavoritesOnly: Boolean = false): Boolean =
        dataStore.data.first().getFavoritesByUserOrDefault(userKey, UserFavorites.getDefaultInstance())
            .containsItems(key(type, itemId))

    /** The favourite movie [streamId] of [userKey] as the catalogue shows it, null when it is not one. */
    suspend fun getCachedMovie(userKey: String, streamId: Int): Movie? =
        entry(userKey, FavoriteType.MOVIE, streamId)?.let { Movie(id = it.streamId, title = it.title, posterPath = it.posterUrl.ifEmpty { null }) }

    /** The favourite series [seriesId] of [userKey] as the catalogue shows it, null when it is not one. */
    suspend fun getCachedSeries(userKey: String, seriesId: Int): Series? =
        entry(userKey, FavoriteType.SERIES, seriesId)?.let { Series(id = it.streamId, name = it.title, cover = it.posterUrl.ifEmpty { null }) }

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
        _changes.emit(userKey)
    }

    /** Moves the favourites of [oldUserKey] to [newUserKey] (merged with those it has). */
    suspend fun moveFavorites(oldUserKey: String, newUserKey: String) {
        dataStore.updateData { state ->
            val old = state.getFavoritesByUserOrDefault(oldUserKey, UserFavorites.getDefaultInstance())
            val user = state.getFavoritesByUserOrDefault(newUserKey, UserFavorites.getDefaultInstance()).toBuilder()
            old.itemsMap.forEach { (key, entry) -> if (!user.containsItems(key)) user.putItems(key, entry) }
            state.toBuilder().putFavoritesByUser(newUserKey, user.build()).removeFavoritesByUser(oldUserKey).build()
        }
        _changes.emit(oldUserKey)
        _changes.emit(newUserKey)
    }

    /** Whether the user refused to bring the favourites of [oldUserKey] to [newUserKey]. */
    suspend fun hasMigrationBeenRefused(newUserKey: String, oldUserKey: String): Boolean =
        refusal(newUserKey, oldUserKey) in dataStore.data.first().refusedMigrationsList

    suspend fun saveMigrationRefusal(newUserKey: String, oldUserKey: String) {
        dataStore.updateData { state ->
            val refusal = refusal(newUserKey, oldUserKey)
            if (refusal in state.refusedMigrationsList) state else state.toBuilder().addRefusedMigrations(refusal).build()
        }
    }

    private suspend fun entry(userKey: String, type: FavoriteType, id: Int): FavoriteEntry? =
        dataStore.data.first().getFavoritesByUserOrDefault(userKey, UserFavorites.getDefaultInstance()).itemsMap[key(type, id)]

    private suspend fun categoryOf(item: FavoriteItem): String? = when (item.type) {
        FavoriteType.MOVIE -> vodCatalogStore.load().let { vodCatalogStore.movies.value.firstOrNull { it.id == item.streamId }?.categoryId }
        FavoriteType.SERIES -> seriesCatalogStore.load().let { seriesCatalogStore.series.value.firstOrNull { it.id == item.streamId }?.categoryId }
        FavoriteType.LIVE -> liveCatalogStore.load().let { liveCatalogStore.channels.value.firstOrNull { it.streamId == item.streamId }?.categoryId }
    }

    companion object {
        fun key(type: FavoriteType, streamId: Int): String = "${type.name}:$streamId"

        private fun refusal(newUserKey: String, oldUserKey: String) = "$newUserKey|$oldUserKey"

        private fun FavoritesState.itemsOf(userKey: String): List<FavoriteItem> =
            getFavoritesByUserOrDefault(userKey, UserFavorites.getDefaultInstance())
                .itemsMap.values.map { it.toItem() }.sortedByDescending { it.addedAt }

        private fun FavoriteEntry.toItem() = FavoriteItem(
            FavoriteType.valueOf(type), streamId, title, posterUrl.ifEmpty { null }, addedAt
        )

        private fun FavoriteItem.toEntry(): FavoriteEntry = FavoriteEntry.newBuilder().setType(type.name)
            .setStreamId(streamId).setTitle(title).setPosterUrl(posterUrl.orEmpty()).setAddedAt(addedAt).build()
    }
}

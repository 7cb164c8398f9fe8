package com.torbevio.cbplayer.core.favorites

import app.ui.PanelApiClient
import com.google.gson.Gson
import javax.inject.Inject
import javax.inject.Singleton

/** Backs the favourites up to the panel and restores them from it (panel/favorites_backup). */
@Singleton
class FavoritesBackupService @Inject constructor(private val favoritesRepository: FavoritesRepository) {

    /** Adds the favourites of the panel's backup of [userKey] to the device's. */
    suspend fun restore(userKey: String) {
        val json = PanelApiClient.get("favorites_backup?user_key=" + java.net.URLEncoder.encode(userKey, "UTF-8")) ?: return
        val backup = Gson().fromJson(json, FavoritesBackup::class.java) ?: return
        if (backup.success && backup.favorites.isNotEmpty()) favoritesRepository.mergeFavorites(userKey, backup.favorites)
    }

    private data class FavoritesBackup(val success: Boolean = false, val favorites: List<FavoriteItem> = emptyList())
}

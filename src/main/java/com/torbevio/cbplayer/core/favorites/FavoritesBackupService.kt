package com.torbevio.cbplayer.core.favorites

import app.ui.MacAddressUtil
import app.ui.PanelApiClient
import com.google.gson.Gson
import com.google.gson.JsonObject
import java.net.URLEncoder
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Backs the favourites up to the panel (panel/favorites_backup, one backup per device and user key)
 * and restores them from it. Every change of an account's favourites is backed up, one save at a time.
 */
@Singleton
class FavoritesBackupService @Inject constructor(
    private val favoritesRepository: FavoritesRepository,
    private val macAddressUtil: MacAddressUtil
) {
    val gson = Gson()

    /** The service's own work (backups, restores) outlives the screens that start it. */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    init {
        scope.launch {
            favoritesRepository.changes.collect { userKey -> saveBackupWithRetry(userKey) }
        }
    }

    /**
     * Adds to [userKey]'s favourites the panel's backup of that key from this device (which holds its
     * removals too), or from the device with the most favourites when this one has none. It goes on
     * when the caller leaves.
     */
    suspend fun restore(userKey: String) {
        scope.launch {
            val favorites = fetchBackup(userKey, macAddressUtil.getMacAddress()).ifEmpty { fetchBackup(userKey, null) }
            if (favorites.isNotEmpty()) favoritesRepository.mergeFavorites(userKey, favorites)
        }.join()
    }

    /** Sends [userKey]'s favourites to the panel, trying again after a failure; true once it is saved. */
    suspend fun saveBackupWithRetry(userKey: String): Boolean {
        if (userKey.isBlank() || userKey == FavoritesHelper.getTemporaryUserKey()) return false
        val body = JsonObject().apply {
            addProperty("mac_address", macAddressUtil.getMacAddress())
            addProperty("user_key", userKey)
            add("favorites", gson.toJsonTree(favoritesRepository.getFavorites(userKey)))
        }
        repeat(MAX_ATTEMPTS) { attempt ->
            val json = PanelApiClient.post("favorites_backup", body.toString())
            if (json != null && parse(json, SaveResponse::class.java)?.success == true) return true
            if (attempt < MAX_ATTEMPTS - 1) delay(RETRY_DELAY_MS * (attempt + 1))
        }
        return false
    }

    /** The backups of [username]'s favourites on the panel, by device and user key; null when the panel fails. */
    suspend fun searchByUser(username: String): SearchByUserResponse? =
        PanelApiClient.get("favorites_backup_search?username=" + username.urlEncoded())
            ?.let { parse(it, SearchByUserResponse::class.java) }

    /**
     * The backup of [lookupKey]'s favourites under another account than [currentUserKey] with the most
     * favourites, null when there is none.
     */
    suspend fun findOldAccount(lookupKey: String, currentUserKey: String): OldAccountInfo? {
        val response = searchByUser(lookupKey) ?: return null
        if (response.success != true || response.has_backup != true || response.devices.isNullOrEmpty()) return null
        val best = bestDevice(response.devices.filter { it.user_key != currentUserKey }) ?: return null
        return OldAccountInfo(lookupKey, best.user_key ?: "", best.favorites_count ?: 0)
    }

    /** The favourites backed up for [userKey] on the device [macAddress] (without one, the fullest backup). */
    suspend fun fetchBackup(userKey: String, macAddress: String?): List<FavoriteItem> {
        val mac = if (macAddress.isNullOrBlank()) "" else "&mac_address=" + macAddress.urlEncoded()
        val json = PanelApiClient.get("favorites_backup?user_key=" + userKey.urlEncoded() + mac) ?: return emptyList()
        val backup = parse(json, FavoritesBackup::class.java) ?: return emptyList()
        return if (backup.success) backup.favorites.orEmpty() else emptyList()
    }

    /** Tells the panel that [oldUserKey]'s backups now belong to [newUserKey]. */
    suspend fun migrateBackup(oldUserKey: String, newUserKey: String): Boolean {
        val body = JsonObject().apply {
            addProperty("old_user_key", oldUserKey)
            addProperty("new_user_key", newUserKey)
            addProperty("mac_address", macAddressUtil.getMacAddress())
        }
        val json = PanelApiClient.post("favorites_migration", body.toString()) ?: return false
        return parse(json, SaveResponse::class.java)?.success == true
    }

    private fun <T> parse(json: String, type: Class<T>): T? = try {
        gson.fromJson(json, type)
    } catch (e: Exception) {
        null
    }

    private data class FavoritesBackup(val success: Boolean = false, val favorites: List<FavoriteItem>? = null)

    private data class SaveResponse(val success: Boolean = false)

    companion object {
        private const val MAX_ATTEMPTS = 3
        private const val RETRY_DELAY_MS = 2_000L

        /** The device with the most favourites (a missing count is 0; the first of a tie wins), none when it has none. */
        fun bestDevice(devices: List<DeviceBackup>): DeviceBackup? {
            var best: DeviceBackup? = null
            for (device in devices) {
                if (best == null || (best.favorites_count ?: 0) < (device.favorites_count ?: 0)) best = device
            }
            return best?.takeIf { (it.favorites_count ?: 0) > 0 }
        }

        private fun String.urlEncoded(): String = URLEncoder.encode(this, "UTF-8")
    }
}

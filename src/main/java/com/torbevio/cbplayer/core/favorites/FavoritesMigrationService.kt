package com.torbevio.cbplayer.core.favorites

import android.util.Log
import app.ui.AccountsStore
import app.ui.LiveCatalogStore
import app.ui.SeriesCatalogStore
import app.ui.VodCatalogStore
import java.io.IOException
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Brings favourites along when the user's account changes: from an old key of the same user on this
 * device when the server's address changed (DNS change, automatic), from the panel's backup of an
 * old account (offered by the dashboard's migrate/refuse dialog, a refusal is remembered) and from
 * another device's backup.
 */
@Singleton
class FavoritesMigrationService @Inject constructor(
    private val favoritesRepository: FavoritesRepository,
    private val favoritesBackupService: FavoritesBackupService,
    private val accountsStore: AccountsStore,
    private val vodCatalogStore: VodCatalogStore,
    private val seriesCatalogStore: SeriesCatalogStore,
    private val liveCatalogStore: LiveCatalogStore
) {
    /**
     * For the active account: moves the favourites of a DNS change at once; otherwise the panel's
     * backup of the same user under another account, to offer, unless the user refused it before.
     */
    suspend fun checkMigration(): OldAccountInfo? {
        val account = accountsStore.getActiveAccount() ?: return null
        val userKey = FavoritesHelper.generateUserKey(account)
        if (autoMigrateDnsChange(userKey)) return null
        val info = favoritesBackupService.findOldAccount(account.username, userKey) ?: return null
        return if (favoritesRepository.hasMigrationBeenRefused(userKey, info.userKey)) null else info
    }

    /** Moves to [userKey] the favourites of the same user's other keys on this device that can follow it. */
    suspend fun autoMigrateDnsChange(userKey: String): Boolean {
        var migrated = false
        for (oldKey in favoritesRepository.userKeys()) {
            if (oldKey != userKey && FavoritesHelper.isSameUser(oldKey, userKey) && canAutoMigrateDnsChange(oldKey)) {
                migrateFavorites(oldKey, userKey)
                migrated = true
            }
        }
        return migrated
    }

    /**
     * Whether [userId]'s favourites can follow the user to the server's new address: the server is the
     * same when at least half of them are in its catalogue.
     */
    suspend fun canAutoMigrateDnsChange(userId: String): Boolean {
        val favorites = favoritesRepository.getFavorites(userId)
        if (favorites.isEmpty()) return false
        vodCatalogStore.load()
        seriesCatalogStore.load()
        liveCatalogStore.load()
        var index = 0
        for (item in favorites) {
            val found = when (item.type) {
                FavoriteType.MOVIE -> vodCatalogStore.movies.value.any { it.id == item.streamId }
                FavoriteType.SERIES -> seriesCatalogStore.series.value.any { it.id == item.streamId }
                FavoriteType.LIVE -> liveCatalogStore.channels.value.any { it.streamId == item.streamId }
            }
            if (found) index++
        }
        return index * 2 >= favorites.size
    }

    /** Moves [oldUserKey]'s favourites to [newUserKey], on the device and on the panel. */
    suspend fun migrateFavorites(oldUserKey: String, newUserKey: String) {
        favoritesRepository.moveFavorites(oldUserKey, newUserKey)
        favoritesBackupService.migrateBackup(oldUserKey, newUserKey)
    }

    /** Brings the old account's backed-up favourites to the active account; the number added. */
    suspend fun migrateFromOldAccount(info: OldAccountInfo): Int {
        val account = accountsStore.getActiveAccount() ?: return 0
        val newUserKey = FavoritesHelper.generateUserKey(account)
        val best = favoritesBackupService.searchByUser(info.lookupKey)?.devices.orEmpty().filter { it.user_key == info.userKey }
        val macAddress = FavoritesBackupService.bestDevice(best)?.mac_address
        val merged = mergeFavoritesFromOtherDevice(macAddress.orEmpty(), favoritesBackupService.fetchBackup(info.userKey, macAddress))
        favoritesBackupService.migrateBackup(info.userKey, newUserKey)
        return merged
    }

    /** Remembers that the user does not want the old account's favourites. */
    suspend fun refuseMigration(info: OldAccountInfo) {
        val account = accountsStore.getActiveAccount() ?: return
        favoritesRepository.saveMigrationRefusal(FavoritesHelper.generateUserKey(account), info.userKey)
    }

    /**
     * Adds to the active account's favourites those of [remoteFavorites] (backed up by the device
     * [deviceId]) it does not have; the number added. A failed write is tried again.
     */
    suspend fun mergeFavoritesFromOtherDevice(deviceId: String, remoteFavorites: Collection<FavoriteItem>): Int {
        val account = accountsStore.getActiveAccount() ?: return 0
        val userKey = FavoritesHelper.generateUserKey(account)
        var retryCount = 0
        while (true) {
            try {
                val localFavorites = favoritesRepository.getFavorites(userKey)
                val pendingFavorites = remoteFavorites.filter { remote ->
                    localFavorites.none { it.type == remote.type && it.streamId == remote.streamId }
                }.distinctBy { FavoritesRepository.key(it.type, it.streamId) }
                if (pendingFavorites.isNotEmpty()) favoritesRepository.mergeFavorites(userKey, pendingFavorites)
                Log.d(TAG, "${pendingFavorites.size} favoritos trazidos de $deviceId")
                return pendingFavorites.size
            } catch (e: IOException) {
                if (++retryCount >= MAX_RETRIES) return 0
            }
        }
    }

    companion object {
        private const val TAG = "FavoritesMigration"
        private const val MAX_RETRIES = 3
    }
}

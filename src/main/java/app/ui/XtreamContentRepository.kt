package app.ui

import com.torbevio.cbplayer.core.favorites.FavoritesBackupService
import com.torbevio.cbplayer.core.favorites.FavoritesHelper
import javax.inject.Inject
import javax.inject.Singleton

/** The active account's Xtream catalogue, as the screens read it. */
@Singleton
class XtreamContentRepository @Inject constructor(
    private val accountsStore: AccountsStore,
    private val xtreamRepository: XtreamRepository,
    private val favoritesBackupService: FavoritesBackupService
) {
    /** Brings the panel's backup of the active account's favourites onto the device. */
    suspend fun syncFavorites() {
        val account = accountsStore.getActiveAccount() ?: return
        favoritesBackupService.restore(FavoritesHelper.generateUserKey(account))
    }

    /** Asks the active account's server for its user info; the time it took, in ms. Throws when it fails. */
    suspend fun testConnection(): Long {
        val account = accountsStore.getActiveAccount() ?: throw IllegalStateException("Nenhuma conta ativa")
        val start = System.currentTimeMillis()
        xtreamRepository.call(XtreamCredentials(account.serverUrl, account.username, account.password), "get_user_info")
        return System.currentTimeMillis() - start
    }
}

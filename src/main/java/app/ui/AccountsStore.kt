package app.ui

import android.content.Context
import androidx.datastore.core.DataStore
import com.torbevio.cbplayer.core.cache.Account
import com.torbevio.cbplayer.core.cache.AccountsState
import com.torbevio.cbplayer.core.favorites.FavoritesHelper
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking

/** The Xtream accounts stored on the device (proto DataStore) and the active one. */
@Singleton
class AccountsStore @Inject constructor(@ApplicationContext context: Context) {

    val dataStore: DataStore<AccountsState> =
        protoDataStore(context, "accounts.pb", AccountsState.getDefaultInstance(), AccountsState::parseFrom)

    val accounts: Flow<List<Account>> = dataStore.data.map { it.accountsList }

    suspend fun getActiveAccount(): Account? {
        val state = dataStore.data.first()
        return state.accountsList.firstOrNull { it.id == state.activeAccountId }
    }

    /** Stores the accounts the panel provisioned for [mac] and makes [activeAccountId] the active one. */
    suspend fun saveProvisionedAccounts(mac: String, accounts: List<ProvisionedAccount>, activeAccountId: String) {
        dataStore.updateData { state ->
            var builder = state.toBuilder()
            for (account in accounts) {
                builder = upsert(
                    builder,
                    Account.newBuilder().setId(buildAccountId(account.username, account.serverUrl))
                        .setUsername(account.username).setPassword(account.password)
                        .setServerUrl(account.serverUrl).setProvisioned(true).build()
                )
            }
            builder.setProvisionedMac(mac).setActiveAccountId(activeAccountId).build()
        }
    }

    /** Adds or replaces [account] and makes it the active one. */
    suspend fun saveActiveAccount(account: Account) {
        dataStore.updateData { upsert(it.toBuilder(), account).setActiveAccountId(account.id).build() }
    }

    /** Adds [entries] to the stored accounts (or updates them); the last one becomes the active one. */
    suspend fun importAccounts(entries: List<AccountEntry>) {
        dataStore.updateData { state ->
            var builder = state.toBuilder()
            for (entry in entries) {
                builder = upsert(
                    builder,
                    Account.newBuilder().setId(buildAccountId(entry.username, entry.serverUrl)).setName(entry.name)
                        .setUsername(entry.username).setPassword(entry.password).setServerUrl(entry.serverUrl).build()
                )
            }
            entries.lastOrNull()?.let { builder.setActiveAccountId(buildAccountId(it.username, it.serverUrl)) }
            builder.build()
        }
    }

    private fun upsert(builder: AccountsState.Builder, account: Account): AccountsState.Builder {
        val index = builder.accountsList.indexOfFirst { it.id == account.id }
        if (index < 0) return builder.addAccounts(account)
        // A stored account keeps its name and provisioned flag when it logs in again.
        val old = builder.getAccounts(index)
        return builder.setAccounts(
            index,
            account.toBuilder().setName(account.name.ifEmpty { old.name })
                .setProvisioned(account.provisioned || old.provisioned).build()
        )
    }

    /** Removes the account [id]; when it was the active one, no account is active. */
    suspend fun removeAccount(id: String) {
        dataStore.updateData { state ->
            val builder = state.toBuilder().clearAccounts().addAllAccounts(state.accountsList.filter { it.id != id })
            if (state.activeAccountId == id) builder.clearActiveAccountId()
            builder.build()
        }
    }

    /** The active account's id, null without one. */
    fun currentKey(): String? = runBlocking { dataStore.data.first() }.activeAccountId.ifEmpty { null }

    /** Stores the provisioning of [deviceId] and makes the account [key] the active one. */
    suspend fun select(deviceId: String, body: ProvisionBody, key: String) = saveProvisionedAccounts(deviceId, body.items, key)

    /** The active account as it changes, null without one. */
    val activeAccount: Flow<Account?> =
        dataStore.data.map { state -> state.accountsList.firstOrNull { it.id == state.activeAccountId } }.distinctUntilChanged()
    /** The stored accounts as the account lists show them. */
    fun observeAccounts(): Flow<List<AccountEntry>> = accounts.map { list ->
        list.map { AccountEntry(it.id, it.name.ifEmpty { it.username }, it.username, it.password, it.serverUrl) }
    }

    fun observeActiveAccountId(): Flow<String> = dataStore.data.map { it.activeAccountId }

    suspend fun getSelectedAccount(): Account? = getActiveAccount()

    /** Makes the stored account [accountId] the active one; null when there is no such account. */
    suspend fun setActiveAccount(accountId: String): Account? {
        val account = dataStore.data.first().accountsList.firstOrNull { it.id == accountId } ?: return null
        dataStore.updateData { it.toBuilder().setActiveAccountId(accountId).build() }
        return account
    }

    suspend fun add(entry: AccountEntry) = importAccounts(listOf(entry))

    /** Removes the stored account [accountId]; the active one stays. */
    suspend fun remove(accountId: String) {
        dataStore.updateData { state ->
            val index = state.accountsList.indexOfFirst { it.id == accountId }
            if (index < 0 || accountId == state.activeAccountId) state else state.toBuilder().removeAccounts(index).build()
        }
    }

    /** No account is active any more (logout); the accounts stay stored. */
    suspend fun clearActiveAccount() {
        dataStore.updateData { it.toBuilder().clearActiveAccountId().build() }
    }

    companion object {
        /** A server URL as accounts are compared by: no trailing slashes, lower case. */
        fun normalizeUrl(url: String): String = url.trim().trimEnd('/').lowercase()

        /** An account's id: its username followed by its server URL. */
        fun buildAccountId(username: String, serverUrl: String): String = username + serverUrl

        fun buildKey(username: String, serverUrl: String): String = buildAccountId(username, serverUrl)

        /** The key the account's favourites and playback history are kept under. */
        fun getUserKeyFromAccount(account: Account): String? = FavoritesHelper.generateUserKey(account)
    }
}

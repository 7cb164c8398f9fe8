package app.ui

import android.content.Context
import android.util.Log
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.torbevio.cbplayer.core.cache.Account
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.IOException
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Logins on Xtream servers (player_api.php get_user_info) and the device's session: the account that
 * last logged in, kept in "cb_session" with its expiry.
 */
@Singleton
class AuthRepository @Inject constructor(
    @ApplicationContext private val context: Context,
    private val accountsStore: AccountsStore,
    private val brandingRepository: BrandingRepository,
    private val macAddressUtil: MacAddressUtil,
    httpClient: OkHttpClient
) {
    val httpClientState = MutableStateFlow(httpClient)
    private val session = context.getSharedPreferences("cb_session", Context.MODE_PRIVATE)

    /** Logs in on [serverUrl]; on success the account becomes the active one and the session is kept. */
    suspend fun login(request: LoginRequest, mac: String, serverUrl: String): ResultState {
        val result = authenticate(serverUrl, Credentials(request.username, request.password), null)
        if (result is SubscriptionSuccess) keepSession(request.username, request.password, serverUrl, "", result)
        return result
    }

    /** Logs in with typed credentials on the branding's servers, by priority; the first that accepts wins. */
    suspend fun login(credentials: Credentials): LoginResult {
        val servers = try {
            brandingRepository.fetchConfig().xtreamServers
        } catch (e: Exception) {
            return ConnectionFailed
        }
        if (servers.isEmpty()) return OtherFailure("Nenhum servidor configurado")
        var failure: LoginFailure = InvalidCredentials
        for (server in servers.sortedWith(compareBy<XtreamServerInfo>({ it.priority }, { it.name }, { it.url }))) {
            when (val result = check(server.url, credentials, null)) {
                is Checked.Active -> {
                    keepSession(credentials.username, credentials.password, server.url, server.name, result.success)
                    return LoginSuccess
                }
                is Checked.Refused -> failure = result.failure
            }
        }
        return failure
    }

    /** This device and the accounts stored on it. */
    suspend fun login(): DeviceInfo? = try {
        DeviceInfo(macAddressUtil.getMacAddress(), accountsStore.accounts.first().map { it.toEntry() })
    } catch (e: Exception) {
        null
    }

    /** Logs in again with the stored account [accountId] on its own server. */
    suspend fun loginWithAccount(accountId: String): Result<DeviceInfo> {
        val account = accountsStore.accounts.first().firstOrNull { it.id == accountId }
            ?: return Result.failure(IllegalArgumentException("Conta não encontrada"))
        return when (val result = check(account.serverUrl, Credentials(account.username, account.password), null)) {
            is Checked.Active -> {
                keepSession(account.username, account.password, account.serverUrl, account.name, result.success)
                Result.success(login() ?: DeviceInfo(macAddressUtil.getMacAddress(), emptyList()))
            }
            is Checked.Refused -> Result.failure(IOException(result.failure.reason()))
        }
    }

    /**
     * Reloads the panel's branding (throws when the panel does not answer), then checks the active
     * account's subscription again, when there is one, and keeps its new expiry.
     */
    suspend fun refreshSession() {
        brandingRepository.fetchConfig()
        val account = accountsStore.getActiveAccount() ?: return
        val result = check(account.serverUrl, Credentials(account.username, account.password), null)
        if (result is Checked.Active) keepSession(account.username, account.password, account.serverUrl, account.name, result.success)
    }

    /** A session exists for the active account. */
    suspend fun isLoggedIn(): Boolean {
        val accountId = session.getString("account_id", null) ?: return false
        return accountsStore.getActiveAccount()?.id == accountId
    }

    private suspend fun keepSession(username: String, password: String, serverUrl: String, name: String, result: SubscriptionSuccess) {
        val account = Account.newBuilder()
            .setId(AccountsStore.buildAccountId(username, serverUrl))
            .setUsername(username).setPassword(password).setServerUrl(serverUrl).setName(name).build()
        accountsStore.saveActiveAccount(account)
        session.edit().putString("account_id", account.id).putString("mac", macAddressUtil.getMacAddress())
            .putLong("expiry_ts", result.expiryTs).putString("is_trial", result.isTrial).apply()
    }

    /** Asks [serverUrl] for the user's info; [SubscriptionSuccess] when the account is active. */
    suspend fun authenticate(serverUrl: String, credentials: Credentials, userAgent: String?): ResultState =
        when (val result = check(serverUrl, credentials, userAgent)) {
            is Checked.Active -> result.success
            is Checked.Refused -> ResultState.Failure
        }

    private sealed class Checked {
        class Active(val success: SubscriptionSuccess) : Checked()
        class Refused(val failure: LoginFailure) : Checked()
    }

    private suspend fun check(serverUrl: String, credentials: Credentials, userAgent: String?): Checked =
        withContext(Dispatchers.IO) {
            try {
                val baseUrl = if (serverUrl.endsWith("/")) serverUrl else "$serverUrl/"
                val url = (baseUrl + "player_api.php").toHttpUrl().newBuilder()
                    .addQueryParameter("username", credentials.username)
                    .addQueryParameter("password", credentials.password)
                    .addQueryParameter("action", "get_user_info")
                    .build()
                val builder = Request.Builder().url(url).get()
                // The User-Agent header is set only when one is given.
                if (userAgent != null) builder.header("User-Agent", userAgent)
                requestUserInfo(httpClientState.value, builder.build())
            } catch (ex: Exception) {
                Log.e(TAG, "server_auth: exception em " + serverUrl + " - " + ex.javaClass.simpleName + ": " + ex.message)
                Checked.Refused(ConnectionFailed)
            }
        }

    private fun requestUserInfo(client: OkHttpClient, request: Request): Checked {
        client.newCall(request).execute().use { response ->
            if (response.code >= 500) return Checked.Refused(ServerFailure)
            if (!response.isSuccessful) return Checked.Refused(InvalidCredentials)
            val userInfo = Gson().fromJson(response.body?.string(), JsonObject::class.java)
                ?.getAsJsonObject("user_info") ?: return Checked.Refused(ServerFailure)
            if (userInfo.get("auth")?.asString != "1") return Checked.Refused(InvalidCredentials)
            val status = userInfo.get("status")?.takeUnless { it.isJsonNull }?.asString ?: "Active"
            when {
                status.equals("Expired", ignoreCase = true) -> return Checked.Refused(OtherFailure("Assinatura expirada"))
                !status.equals("Active", ignoreCase = true) -> return Checked.Refused(AccountBlocked)
            }
            val expirySeconds = userInfo.get("exp_date")?.takeUnless { it.isJsonNull }?.asString?.toLongOrNull() ?: 0L
            val isTrial = userInfo.get("is_trial")?.takeUnless { it.isJsonNull }?.asString ?: "0"
            return Checked.Active(SubscriptionSuccess(expirySeconds * 1000, isTrial))
        }
    }

    /** Logs in with a stored account [accountId] on its own server [serverUrl] (switching accounts). */
    suspend fun login(credentials: Credentials, accountId: String, serverUrl: String): LoginResult {
        val name = accountsStore.accounts.first().firstOrNull { it.id == accountId }?.name.orEmpty()
        return when (val result = check(serverUrl, credentials, null)) {
            is Checked.Active -> {
                keepSession(credentials.username, credentials.password, serverUrl, name, result.success)
                LoginSuccess
            }
            is Checked.Refused -> result.failure
        }
    }

    /** Ends the session: no account is active any more; the stored accounts stay. */
    suspend fun logout() {
        session.edit().clear().apply()
        accountsStore.clearActiveAccount()
    }

    private companion object {
        const val TAG = "AuthRepository"

        fun Account.toEntry() = AccountEntry(id, name.ifEmpty { username }, username, password, serverUrl)
    }
}

package app.ui

import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Calls to the panel at [AppConfig.panelUrl] that answer raw JSON: the caller parses it. A failed
 * call (no server setting, no connection, HTTP error) answers null.
 */
object PanelApiClient {
    private val client = OkHttpClient.Builder()
        .connectTimeout(10, TimeUnit.SECONDS)
        .readTimeout(15, TimeUnit.SECONDS)
        .build()

    suspend fun fetchLatestAppVersion(): String? = get("app_version")

    suspend fun fetchDeviceProvision(mac: String): String? = get("device_provision?mac=" + mac.urlEncoded())

    suspend fun get(path: String): String? = call(path) { get() }

    suspend fun post(path: String, json: String): String? =
        call(path) { post(json.toRequestBody("application/json".toMediaType())) }

    private suspend fun call(path: String, method: Request.Builder.() -> Request.Builder): String? = withContext(Dispatchers.IO) {
        try {
            client.newCall(Request.Builder().url(AppConfig.panelUrl + path).method().build()).execute().use { response ->
                if (response.isSuccessful) response.body?.string() else null
            }
        } catch (e: Exception) {
            null
        }
    }

    private fun String.urlEncoded(): String = java.net.URLEncoder.encode(this, "UTF-8")
}

package app.ui

import java.io.IOException
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

/**
 * Calls to the panel at [AppConfig.panelUrl] that answer raw JSON: the caller parses it. A failed
 * call (no server setting, no connection, HTTP error) answers null. A call ends with its coroutine: a
 * caller's time limit (withTimeoutOrNull) cancels the HTTP call.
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

    private suspend fun call(path: String, method: Request.Builder.() -> Request.Builder): String? = try {
        val call = client.newCall(Request.Builder().url(AppConfig.panelUrl + path).method().build())
        suspendCancellableCoroutine { continuation ->
            continuation.invokeOnCancellation { call.cancel() }
            call.enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) = continuation.resume(null)

                override fun onResponse(call: Call, response: Response) = continuation.resume(
                    try {
                        response.use { if (it.isSuccessful) it.body?.string() else null }
                    } catch (e: IOException) {
                        null
                    }
                )
            })
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        null
    }

    private fun String.urlEncoded(): String = java.net.URLEncoder.encode(this, "UTF-8")
}

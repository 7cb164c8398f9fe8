package app.ui

import android.content.Context
import com.google.gson.Gson
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.IOException
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** The panel's branding (GET panel/branding); the last one fetched is kept in "cb_branding". */
@Singleton
class BrandingRepository @Inject constructor(@ApplicationContext context: Context) {
    private val prefs = context.getSharedPreferences("cb_branding", Context.MODE_PRIVATE)
    private val _branding = MutableStateFlow(prefs.getString(KEY_JSON, null)?.let(::parse))
    val branding: StateFlow<BrandingInfo?> = _branding

    /** Fetches the branding from the panel; throws when the panel does not answer with one. */
    suspend fun fetchConfig(): BrandingInfo {
        val json = PanelApiClient.get("branding") ?: throw IOException("Painel sem resposta")
        val info = parse(json) ?: throw IOException("Branding inválido")
        prefs.edit().putString(KEY_JSON, json).apply()
        _branding.value = info
        return info
    }

    /** Fetches the branding, or keeps the last one when the panel does not answer. */
    suspend fun load(): BrandingInfo? = try {
        fetchConfig()
    } catch (e: Exception) {
        _branding.value
    }

    private fun parse(json: String): BrandingInfo? = try {
        Gson().fromJson(json, BrandingInfo::class.java)
    } catch (e: Exception) {
        null
    }

    private companion object {
        const val KEY_JSON = "branding_json"
    }
}

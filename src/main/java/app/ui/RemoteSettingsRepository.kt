package app.ui

import com.google.gson.Gson
import java.io.IOException
import javax.inject.Inject
import javax.inject.Singleton

/** The settings the panel gives the app's settings screen (GET panel/app_settings). */
data class RemoteSettings(
    val appName: String = "",
    val appVersion: String = "",
    val supportContact: String? = null,
    val adminContact: String? = null,
    val contactDetails: String? = null,
    val showContactButton: Boolean = false,
    val contactButtonText: String? = null,
    val showExtraLink: Boolean = false,
    val extraLinkUrl: String? = null,
    val footerText: String? = null,
    val featureFlags: List<String> = emptyList(),
    val termsUrl: String? = null,
    val privacyUrl: String? = null,
    val referralUrl: String? = null,
    val sportsScheduleEnabled: Boolean = false,
    val liveEnabled: Boolean = true,
    val moviesEnabled: Boolean = true,
    val seriesEnabled: Boolean = true,
    val servers: List<RemoteServer> = emptyList()
)

/** One Xtream server of the panel, with the sections it offers. */
data class RemoteServer(
    val url: String = "",
    val liveEnabled: Boolean = true,
    val moviesEnabled: Boolean = true,
    val seriesEnabled: Boolean = true
)

@Singleton
class RemoteSettingsRepository @Inject constructor() {
    /** Fetches the panel's settings; throws when the panel does not answer with them. */
    suspend fun fetch(): RemoteSettings {
        val json = PanelApiClient.get("app_settings") ?: throw IOException("Painel sem resposta")
        return Gson().fromJson(json, RemoteSettings::class.java) ?: throw IOException("Configurações inválidas")
    }
}

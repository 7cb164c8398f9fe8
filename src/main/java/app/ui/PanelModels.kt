package app.ui

/** The panel's answer to a provisioning query by MAC address (GET panel/device_provision). */
data class ProvisionResponse(
    val success: Boolean = false,
    val found: Boolean = false,
    val accounts: List<ProvisionedAccount> = emptyList()
)

/** An Xtream account the panel gives to a device. */
data class ProvisionedAccount(val username: String = "", val password: String = "", val serverUrl: String = "") {
    /** The account's username. */
    fun primary(): String = username

    /** The account's server. */
    fun secondary(): String = serverUrl
}

/** The latest app version the panel offers (GET panel/app_version). */
data class AppVersionInfo(val versionCode: Long = 0, val versionName: String? = null, val downloadUrl: String? = null)

/** Credentials of a login on an Xtream server, and the device's MAC address. */
data class LoginRequest(val username: String, val password: String, val mac: String)

/** Registers the device with the server it logged in to (POST panel/register_device). */
data class DeviceRegistrationRequest(
    val mac: String,
    val serverUrl: String,
    val serverName: String,
    val username: String,
    val password: String
)

/**
 * The panel's branding (GET panel/branding): the app's look, its Xtream servers and sections, the
 * key the app gives TMDB, and the panel's tier ("lite", "essence", "uni"; none for the full app).
 */
data class BrandingInfo(
    val appName: String = "",
    val logoUrl: String? = null,
    val backgroundUrl: String? = null,
    val parentalPin: String? = null,
    val isSectionLive: Boolean = true,
    val isSectionMovies: Boolean = true,
    val isSectionSeries: Boolean = true,
    val xtreamServers: List<XtreamServerInfo> = emptyList(),
    val tmdbApiKey: String? = null,
    val tier: String? = null
)

/** One Xtream server of the branding, tried by priority (lowest first). */
data class XtreamServerInfo(
    val url: String = "",
    val name: String = "",
    val priority: Int = 0,
    val isSectionLive: Boolean = true,
    val isSectionMovies: Boolean = true,
    val isSectionSeries: Boolean = true
)

/** Which of the three catalogue sections the app shows. */
data class SectionLayout(
    val isSectionLive: Boolean = true,
    val isSectionMovies: Boolean = true,
    val isSectionSeries: Boolean = true
)

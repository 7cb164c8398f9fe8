package app.ui

import java.net.URI

/**
 * The app's settings. The panel and TMDB are reached through one server address, the system
 * property [SERVER_PROPERTY]: the panel under "panel/", TMDB's API under "tmdb/3/" and its images
 * under "tmdb/t/p/". The start runner and the tests point it at the stand-in server of stubs/.
 */
object AppConfig {
    const val SERVER_PROPERTY = "cbplayer.server"

    /** The server address, without a trailing slash; empty when the setting is missing. */
    val serverUrl: String
        get() = System.getProperty(SERVER_PROPERTY).orEmpty().trimEnd('/')

    val panelUrl: String
        get() = "$serverUrl/panel/"

    val tmdbApiUrl: String
        get() = "$serverUrl/tmdb/3/"

    /** The domain the app is allowed to work with: the configured server's host, empty without one. */
    val allowedDomain: String
        get() = try {
            URI(serverUrl).host.orEmpty()
        } catch (e: Exception) {
            ""
        }
}

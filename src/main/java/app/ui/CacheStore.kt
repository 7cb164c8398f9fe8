package app.ui

import java.util.concurrent.ConcurrentHashMap

/** The container of a live stream, as the player sees it. */
enum class StreamType { HLS, TS, DASH, MKV, WEBM, UNKNOWN }

/** The stream form the live player asks for: the server's choice (AUTO), MPEG-TS or HLS. */
enum class PreferredFormat { AUTO, TS, HLS }

/** The outcome of building a live stream's URL. */
sealed interface StreamUrlResult

data class ResolvedStreamUrl(val url: String, val streamType: StreamType) : StreamUrlResult

object UnresolvedStreamUrl : StreamUrlResult

/**
 * Builds the URLs of live streams: the channel's own address when it has one, else the Xtream form
 * `{server}/live/{user}/{password}/{stream id}.{ts|m3u8}`. Built URLs are kept in [resolvedUrls].
 */
class CacheStore {

    fun buildStreamUrl(credentials: XtreamCredentials, streamId: Int, baseUrl: String?, format: PreferredFormat): StreamUrlResult {
        if (streamId <= 0 && baseUrl.isNullOrBlank()) return UnresolvedStreamUrl
        val key = "${credentials.username}:${credentials.password}@${credentials.baseUrl}:$streamId:$format:${baseUrl.orEmpty()}"
        val url = resolvedUrls.getOrPut(key) {
            if (!baseUrl.isNullOrBlank()) {
                baseUrl
            } else {
                val extension = if (format == PreferredFormat.HLS) "m3u8" else "ts"
                credentials.baseUrl + "live/" + credentials.username + "/" + credentials.password + "/" + streamId + "." + extension
            }
        }
        val type = when {
            url.contains(".m3u8", ignoreCase = true) -> StreamType.HLS
            url.endsWith(".ts", ignoreCase = true) || url.contains(".ts?", ignoreCase = true) -> StreamType.TS
            url.contains(".mpd", ignoreCase = true) -> StreamType.DASH
            else -> StreamType.UNKNOWN
        }
        return ResolvedStreamUrl(url, type)
    }

    companion object {
        /** Stream URLs built so far, by account, stream, format and source. */
        val resolvedUrls: MutableMap<String, String> = ConcurrentHashMap()
    }
}

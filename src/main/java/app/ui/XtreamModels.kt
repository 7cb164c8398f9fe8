package app.ui

import com.google.gson.annotations.SerializedName

/** A category of live channels, movies or series. */
data class Category(
    @SerializedName("category_id") val id: String = "",
    @SerializedName("category_name") val name: String = ""
)

/** A live channel of the Xtream catalogue (get_live_streams). */
data class LiveStreamItem(
    @SerializedName("num") val number: Int = 0,
    @SerializedName("name") val name: String = "",
    @SerializedName("stream_id") val streamId: Int = 0,
    @SerializedName("stream_icon") val iconUrl: String? = null,
    @SerializedName("epg_channel_id") val epgChannelId: String? = null,
    @SerializedName("category_id") val categoryId: String? = null,
    @SerializedName("direct_source") val directSource: String? = null,
    @SerializedName("tv_archive_duration") val archiveDays: Int = 0
)

/** A movie of the Xtream catalogue (get_vod_streams). */
data class Movie(
    @SerializedName("stream_id") val id: Int = 0,
    @SerializedName("name") val title: String = "",
    @SerializedName("stream_icon") val posterPath: String? = null,
    @SerializedName("rating_5based") val rating: Double = 0.0,
    @SerializedName("category_id") val categoryId: String? = null,
    @SerializedName("container_extension") val containerExtension: String? = null,
    @SerializedName("added") val added: String? = null,
    @SerializedName("is_adult") val isAdult: String? = null
)

/** A series of the Xtream catalogue (get_series). */
data class Series(
    @SerializedName("series_id") val id: Int = 0,
    @SerializedName("name") val name: String = "",
    @SerializedName("cover") val cover: String? = null,
    @SerializedName("plot") val plot: String? = null,
    @SerializedName("genre") val genre: String? = null,
    @SerializedName("releaseDate") val releaseDate: String? = null,
    @SerializedName("rating_5based") val rating: Double = 0.0,
    @SerializedName("category_id") val categoryId: String? = null,
    @SerializedName("last_modified") val lastModified: String? = null,
    @SerializedName("backdrop_path") val backdropPath: List<String> = emptyList()
)

/** The credentials of the active account on its server, as stream URLs need them. */
data class XtreamCredentials(val serverUrl: String, val username: String, val password: String) {
    /** The server's address, ending with "/". */
    val baseUrl: String get() = if (serverUrl.endsWith("/")) serverUrl else "$serverUrl/"
}

package app.ui

/**
 * A live channel as the live screens and the live player use it: the catalogue row, the stream it plays
 * ([streamUrl]: the direct source, or the URL the player built) and its current programme.
 */
data class Channel(
    val id: Int,
    val name: String,
    val categoryId: String? = null,
    val directSource: String? = null,
    val categoryName: String? = null,
    val iconUrl: String? = null,
    val epgChannelId: String? = null,
    val number: Int = 0,
    val archiveDays: Int = 0,
    val streamUrl: String? = directSource,
    val streamType: StreamType = StreamType.UNKNOWN,
    val programTitle: String? = null,
    val programDescription: String? = null,
    val programSchedule: String? = null
) {
    val streamId: Int get() = id
    val index: Int get() = id
    val group: String? get() = categoryName

    companion object {
        fun fromLiveStream(entry: LiveStreamEntry, categoryName: String? = null): Channel = Channel(
            id = entry.streamId,
            name = entry.name,
            categoryId = entry.categoryId,
            directSource = entry.directSource?.takeIf { it.isNotBlank() },
            categoryName = categoryName,
            iconUrl = entry.iconUrl,
            epgChannelId = entry.epgChannelId,
            number = entry.number,
            archiveDays = entry.archiveDays
        )
    }
}

/** A catalogue channel as the live player reads it. */
data class LiveStreamEntry(
    val streamId: Int,
    val name: String,
    val categoryId: String?,
    val directSource: String?,
    val iconUrl: String?,
    val epgChannelId: String?,
    val number: Int,
    val archiveDays: Int
)

fun LiveStreamItem.toLiveStreamEntry(): LiveStreamEntry =
    LiveStreamEntry(streamId, name, categoryId, directSource, iconUrl, epgChannelId, number, archiveDays)

/** The channel data the player screen keeps beside a live item. */
data class LiveChannelInfo(
    val name: String,
    val index: Int,
    val group: String?,
    val epgChannelId: String?,
    val categoryId: String?,
    val number: Int,
    val streamUrl: String?,
    val archiveDays: Int
)

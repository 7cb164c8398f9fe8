package app.ui

/** The programme shown above the channel list: the focused channel's current one. */
data class ProgramEntry(
    val channelName: String,
    val title: String,
    val description: String?,
    val schedule: String?
)

/** One channel card of the live TV list: the channel, its current programme and what a click does. */
class LiveChannelItem(
    val channel: Channel,
    val programTitle: String?,
    val onClick: () -> Unit,
    val onFocused: () -> Unit
)

/** The search field of the live TV list: the clear action of its button. */
class ChannelSearchState(private val onQuery: (String) -> Unit) {
    fun clear() = onQuery("")
}

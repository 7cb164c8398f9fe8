package app.ui

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/** What the live player did while switching channels: its events and the channels it switched to. */
class ChannelSwitcher {
    private val mutex = Mutex()
    private val events = ArrayList<String>()
    private val channels = ArrayList<Channel>()

    fun recordEvent(event: String) {
        synchronized(events) { events.add(event) }
    }

    fun recordChannel(channel: Channel) {
        synchronized(channels) { channels.add(channel) }
    }

    /** The number of switches of each kind and the last channel switched to. */
    suspend fun currentSummary(): String = mutex.withLock {
        val counts = synchronized(events) { events.groupingBy { it }.eachCount() }
        val last = synchronized(channels) { channels.lastOrNull() }
        counts.entries.joinToString(", ") { it.key + "=" + it.value } + (last?.let { "; último canal: " + it.name } ?: "")
    }
}

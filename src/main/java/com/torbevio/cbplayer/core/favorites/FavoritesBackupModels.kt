package com.torbevio.cbplayer.core.favorites

/** The panel's answer to a search of favourites backups by user. */
data class SearchByUserResponse(
    val success: Boolean? = null,
    val has_backup: Boolean? = null,
    val devices: List<DeviceBackup>? = null
)

/** One device's backup of one user key's favourites. */
data class DeviceBackup(
    val mac_address: String? = null,
    val favorites_count: Int? = null,
    val user_key: String? = null
)

/** A backup of the same user under another account (user key), found on the panel. */
data class OldAccountInfo(val lookupKey: String, val userKey: String, val favoritesCount: Int)

/** How favourites are grouped on screen: movies, series, live channels. */
enum class FavoriteGroup { MOVIES, SERIES, LIVE }

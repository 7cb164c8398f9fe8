package com.torbevio.cbplayer.core.favorites

enum class FavoriteType { MOVIE, SERIES, LIVE }

/** A favourite of the user: what it is, its stream (or series) id, and how to show it. */
data class FavoriteItem(
    val type: FavoriteType,
    val streamId: Int,
    val title: String,
    val posterUrl: String? = null,
    val addedAt: Long = System.currentTimeMillis()
)

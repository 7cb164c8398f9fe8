package com.torbevio.cbplayer.core.favorites

import com.torbevio.cbplayer.core.cache.Account

/** Keys under which favourites are kept: one per account. */
object FavoritesHelper {
    /** The account's user key: its username and its server's address. */
    fun generateUserKey(account: Account): String = account.username + "@" + account.serverUrl.trimEnd('/')

    /** The key used before any account exists. */
    fun getTemporaryUserKey(): String = "temp_user_key"

    /** The username a user key belongs to. */
    fun usernameOf(userKey: String): String = userKey.substringBeforeLast('@')

    /** Whether two user keys are the same user (the same username, on any server). */
    fun isSameUser(userKey: String, otherUserKey: String): Boolean =
        userKey.contains('@') && otherUserKey.contains('@') && usernameOf(userKey) == usernameOf(otherUserKey)
}

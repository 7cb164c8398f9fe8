package app.ui

/** A username and password typed or stored for an Xtream server. */
data class Credentials(val username: String, val password: String)

package app.ui

/** A request to open a stream in an external player app. */
data class ExternalLaunchRequest(val streamUrl: String, val title: String?)

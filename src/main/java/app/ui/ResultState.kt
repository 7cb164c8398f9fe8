package app.ui

/** The result of a login on an Xtream server: a [SubscriptionSuccess], or [Failure]. */
abstract class ResultState {
    object Failure : ResultState()
}

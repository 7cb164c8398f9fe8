package app.ui

import javax.inject.Inject
import javax.inject.Singleton

/** The panel's notifications for this device. */
@Singleton
class NotificationRepository @Inject constructor()

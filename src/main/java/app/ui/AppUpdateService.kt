package app.ui

import javax.inject.Inject
import javax.inject.Singleton

/** The app's updates offered by the panel. */
@Singleton
class AppUpdateService @Inject constructor()

package app.ui

import javax.inject.Inject
import javax.inject.Singleton

/** Remembers whether the app ended abnormally during a load. */
@Singleton
class CrashDetectionStore @Inject constructor()

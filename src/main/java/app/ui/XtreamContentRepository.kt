package app.ui

import javax.inject.Inject
import javax.inject.Singleton

/** The active account's Xtream catalogue, as the screens read it. */
@Singleton
class XtreamContentRepository @Inject constructor()

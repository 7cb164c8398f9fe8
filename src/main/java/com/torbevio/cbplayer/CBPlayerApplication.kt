package com.torbevio.cbplayer

import android.app.Application
import app.ui.SecurityGuard
import app.ui.TmdbRepository
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject

/** The application: Hilt's component root; it starts the app's security check. */
@HiltAndroidApp(Application::class)
class CBPlayerApplication : Hilt_CBPlayerApplication() {
    /** TMDB, for the jobs that only have a Context (TrendingLogoEffect). */
    @Inject
    lateinit var tmdbRepository: TmdbRepository

    override fun onCreate() {
        super.onCreate()
        SecurityGuard.install(this)
    }
}

package com.torbevio.cbplayer

import android.app.Application
import app.ui.TmdbRepository
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject

/** The application: Hilt's component root. */
@HiltAndroidApp(Application::class)
class CBPlayerApplication : Hilt_CBPlayerApplication() {
    @Inject
    lateinit var tmdbRepository: TmdbRepository
}

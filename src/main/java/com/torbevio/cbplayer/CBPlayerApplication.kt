package com.torbevio.cbplayer

import android.app.Application
import dagger.hilt.android.HiltAndroidApp

/** The application: Hilt's component root. */
@HiltAndroidApp(Application::class)
class CBPlayerApplication : Hilt_CBPlayerApplication()

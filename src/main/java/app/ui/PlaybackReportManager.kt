package app.ui

import android.util.Log
import javax.inject.Inject
import javax.inject.Singleton

/** Reports the end of a playback session (its id is the time it started). */
@Singleton
class PlaybackReportManager @Inject constructor() {
    fun reportSessionEnd(sessionId: Long) {
        if (sessionId <= 0L) return
        Log.i("PlaybackReport", "sessão $sessionId encerrada após " + (System.currentTimeMillis() - sessionId) + " ms")
    }
}

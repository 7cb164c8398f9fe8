package com.torbevio.cbplayer

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.graphics.Color
import app.ui.PlayerSettingsStore
import com.torbevio.cbplayer.core.cache.PlayerSettingsState
import com.torbevio.cbplayer.navigation.CBPlayerNavGraph
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/** The launcher activity: the app's theme (dark, or light with dark mode off) and its navigation graph, which opens on the splash. */
@AndroidEntryPoint(ComponentActivity::class)
class MainActivity : Hilt_MainActivity() {

    @Inject
    lateinit var playerSettingsStore: PlayerSettingsStore

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            val settings by playerSettingsStore.settings.collectAsState(PlayerSettingsState.getDefaultInstance())
            MaterialTheme(colorScheme = if (settings.darkModeDisabled) lightColorScheme() else darkColorScheme(onBackground = Color.White)) {
                CBPlayerNavGraph()
            }
        }
    }
}

package com.torbevio.cbplayer

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import com.torbevio.cbplayer.navigation.CBPlayerNavGraph
import dagger.hilt.android.AndroidEntryPoint

/** The launcher activity: the app's theme and its navigation graph, which opens on the splash. */
@AndroidEntryPoint(ComponentActivity::class)
class MainActivity : Hilt_MainActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            MaterialTheme(colorScheme = darkColorScheme()) {
                CBPlayerNavGraph()
            }
        }
    }
}

package com.torbevio.cbplayer.feature.splash

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import com.torbevio.cbplayer.MainActivity
import dagger.hilt.android.AndroidEntryPoint

/** An entry that hands on to MainActivity, whose graph starts on the splash screen. */
@AndroidEntryPoint(ComponentActivity::class)
class SplashActivity : Hilt_SplashActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }
}

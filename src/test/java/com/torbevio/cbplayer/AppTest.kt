package com.torbevio.cbplayer

import android.content.Context
import android.os.Looper
import android.view.KeyEvent
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.printToString
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.ui.MacAddressUtil
import org.junit.After
import org.junit.Rule
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration
import org.robolectric.annotation.GraphicsMode

/**
 * Base of the jobs' tests: the stand-in server, then the app's launcher activity started as the
 * runner starts it, and helpers that drive it like a user.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
abstract class AppTest {
    @get:Rule(order = 0)
    val stubs = StubServerRule()

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    private var scenario: ActivityScenario<MainActivity>? = null

    val context: Context get() = ApplicationProvider.getApplicationContext()

    /** The MAC address the app reports for this device. */
    val mac: String get() = MacAddressUtil(context).getMacAddress()

    fun launch() {
        scenario = ActivityScenario.launch(MainActivity::class.java)
    }

    /** Runs [block] on the running activity. */
    fun onActivity(block: (MainActivity) -> Unit) {
        scenario!!.onActivity(block)
    }

    fun relaunch() {
        scenario?.close()
        launch()
    }

    @After
    fun closeApp() {
        scenario?.close()
    }

    /** Lets the app run (its main thread and what the network brings back) until [done], at most [timeoutMs]. */
    fun ComposeTestRule.runUntil(timeoutMs: Long = 60_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            waitForIdle()
            if (done()) return
            if (System.currentTimeMillis() > end) {
                throw AssertionError("condition not met in $timeoutMs ms; on screen: " + onAllNodes(isRoot(), useUnmergedTree = true).printToString(maxDepth = Int.MAX_VALUE))
            }
            Thread.sleep(20)
        }
    }

    /** Lets [ms] pass, for the main thread's clock too (its delays), as they do on a device. */
    fun passTime(ms: Long) {
        Thread.sleep(ms)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
    }

    /** Waits until [text] is on screen. */
    fun ComposeTestRule.waitForText(text: String, substring: Boolean = false, timeoutMs: Long = 60_000) {
        runUntil(timeoutMs) { onAllNodesWithText(text, substring = substring, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() }
    }

    /** Replaces the text of the screen's [index]th text field. */
    fun typeInto(index: Int, text: String) {
        compose.onAllNodes(hasSetTextAction())[index].performTextReplacement(text)
    }

    /** Logs in on the login screen with [username] and [password]. */
    fun loginWith(username: String, password: String) {
        compose.waitForText("Conectar VPN")
        typeInto(0, username)
        typeInto(1, password)
        compose.onNode(hasText("Entrar") and hasClickAction()).performClick()
    }

    /** Starts the app for the provisioned account "teste" and opens live TV from the dashboard. */
    fun openLive() {
        stubs.server.provisionDevice(mac, "teste", "1234")
        launch()
        compose.waitForText("Início")
        compose.waitForText("12 canais")
        compose.onNode(hasText("TV ao vivo", substring = true) and hasClickAction()).performClick()
        compose.waitForText("TV ao Vivo")
    }

    /** Moves the activity to [state] (stopped: CREATED; back on screen: RESUMED). */
    fun moveTo(state: androidx.lifecycle.Lifecycle.State) {
        scenario!!.moveToState(state)
    }

    /** Presses the remote's key [name] ("DPAD_DOWN", "DPAD_CENTER", "BACK", ...). */
    fun key(name: String) {
        val code = KeyEvent.keyCodeFromString("KEYCODE_$name")
        scenario!!.onActivity {
            // As a TV's key input does: a remote key leaves touch mode and focuses the window's first
            // focusable view (the app's compose view), which then gets the key.
            val decor = it.window.decorView
            if (decor.isInTouchMode || decor.findFocus() == null) decor.requestFocusFromTouch()
            it.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, code))
            it.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, code))
        }
        compose.waitForIdle()
    }
}

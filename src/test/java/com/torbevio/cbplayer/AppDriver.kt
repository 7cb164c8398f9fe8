package com.torbevio.cbplayer

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import java.util.concurrent.TimeUnit
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowDialog
import android.view.InputDevice
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isFocused
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.ext.junit.runners.AndroidJUnit4
import java.io.File
import java.time.Duration
import kotlin.system.exitProcess
import org.junit.Rule
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import app.ui.AppConfig
import stubs.StubServer

/**
 * The start runner: the stand-in servers, then the app's launcher activity under Robolectric, driven
 * from standard input, one command a line (see the README). Not a test (Surefire's name patterns skip
 * it); started through main() below.
 */
@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class AppDriver {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun drive() {
        val input = System.`in`.bufferedReader()
        settle(SETTLE_MS)
        printScreen()
        while (true) {
            print("> "); System.out.flush()
            val line = input.readLine() ?: break
            val (cmd, arg) = line.trim().split(" ", limit = 2).let { it[0] to it.getOrElse(1) { "" } }
            if (cmd.isEmpty() || cmd.startsWith("#")) continue
            println(line.trim())
            try {
                when (cmd) {
                    "up", "down", "left", "right", "center", "enter", "back" ->
                        key(if (cmd in listOf("up", "down", "left", "right", "center")) "DPAD_" + cmd.uppercase() else cmd.uppercase())
                    "key" -> key(arg.uppercase())
                    "text" -> compose.onAllNodes(isFocused().and(hasSetTextAction())).let { focused ->
                        (if (focused.fetchSemanticsNodes().isNotEmpty()) focused else compose.onAllNodes(hasSetTextAction()))[0]
                            .performTextInput(arg.replace("\\n", "\n"))
                    }
                    "click" -> {
                        // The element that can be clicked first (a button holding the text or described by it), else the text itself.
                        val clickable = compose.onAllNodes((hasText(arg) or hasContentDescription(arg)) and hasClickAction())
                        val nodes = if (clickable.fetchSemanticsNodes().isNotEmpty()) clickable
                        else compose.onAllNodes(hasText(arg) or hasContentDescription(arg), useUnmergedTree = true)
                        require(nodes.fetchSemanticsNodes().isNotEmpty()) { "no node with text '$arg'" }
                        nodes[0].performClick()
                    }
                    "wait" -> settle((arg.toDoubleOrNull() ?: 1.0).times(1000).toLong())
                    "shot" -> {
                        compose.waitForIdle()
                        shot(File(arg))
                    }
                    "texts" -> {}
                    "quit", "exit" -> return
                    else -> println("unknown command: $cmd")
                }
                settle(SETTLE_MS)
                printScreen()
            } catch (e: Throwable) {
                println("error: " + (e.message ?: e.toString()).lineSequence().first())
            }
        }
    }

    /**
     * Lets the app run for [ms]: the main thread's work and what the network brings back meanwhile. The
     * app's clocks (the main looper's, which timers and the player follow, and Compose's, which effects
     * and animations follow) move on with the real time.
     */
    private fun settle(ms: Long) {
        val end = System.currentTimeMillis() + ms
        do {
            compose.waitForIdle()
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            compose.mainClock.advanceTimeBy(20)
        } while (System.currentTimeMillis() < end)
        compose.waitForIdle()
    }

    private fun key(name: String) {
        val code = KeyEvent.keyCodeFromString("KEYCODE_$name")
        require(code != KeyEvent.KEYCODE_UNKNOWN) { "unknown key $name" }
        compose.runOnUiThread {
            // As a TV's key input does: the key goes to the window that has focus (an open dialog's, else
            // the activity's); it leaves touch mode and focuses that window's first focusable view.
            val dialog = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing }
            val decor = (dialog?.window ?: compose.activity.window).decorView
            if (decor.isInTouchMode || decor.findFocus() == null) decor.requestFocusFromTouch()
            val time = android.os.SystemClock.uptimeMillis()
            for (action in listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP)) {
                // Sent from the remote's D-pad, a real (not virtual) input device.
                val event = KeyEvent(time, time, action, code, 0, 0, REMOTE_ID, 0, 0, InputDevice.SOURCE_DPAD)
                shadowOf(event).setDevice(remote)
                if (dialog != null) dialog.dispatchKeyEvent(event) else compose.activity.dispatchKeyEvent(event)
            }
        }
    }

    /** The TV's remote: a D-pad input device (not a virtual one), which its key events name. */
    private val remote: InputDevice by lazy {
        InputDevice.Builder().setId(REMOTE_ID).setName("remote").setSources(InputDevice.SOURCE_DPAD or InputDevice.SOURCE_KEYBOARD).build()
    }

    private fun printScreen() {
        val texts = mutableListOf<String>()
        fun walk(n: SemanticsNode) {
            n.config.getOrNull(SemanticsProperties.Text)?.forEach { texts += it.text }
            n.config.getOrNull(SemanticsProperties.EditableText)?.let { texts += "[" + it.text + "]" }
            n.config.getOrNull(SemanticsProperties.ContentDescription)?.forEach { texts += "($it)" }
            n.children.forEach(::walk)
        }
        // Every window's texts: the activity's, then any dialog's.
        compose.onAllNodes(isRoot(), useUnmergedTree = true).fetchSemanticsNodes().forEach(::walk)
        println("screen: " + texts.joinToString(" | "))
    }

    private fun shot(f: File) {
        val root = compose.activity.window.decorView
        val bmp = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        compose.runOnUiThread { root.draw(Canvas(bmp)) }
        f.absoluteFile.parentFile?.mkdirs()
        f.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("saved ${f.absolutePath} (${bmp.width}x${bmp.height})")
    }
}

/** How long each command lets the app run before the screen is printed. */
private const val SETTLE_MS = 600L

private const val REMOTE_ID = 1

fun main() {
    val server = StubServer.start()
    System.setProperty(AppConfig.SERVER_PROPERTY, server.baseUrl())
    val result = JUnitCore().run(AppDriver::class.java)
    result.failures.forEach { println(it.trace) }
    server.close()
    exitProcess(if (result.wasSuccessful()) 0 else 1)
}

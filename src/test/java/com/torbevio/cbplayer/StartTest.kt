package com.torbevio.cbplayer

import android.os.Looper
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.runners.AndroidJUnit4
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

@RunWith(AndroidJUnit4::class)
class StartTest : AppTest() {

    @Test
    fun launch_showsSplash_thenLoginWithoutAccount() {
        launch()
        compose.onNodeWithContentDescription("Logo do StreamBox com animação").assertExists()
        compose.waitForText("Digite seu usuário")
    }

    @Test
    fun provisionedDevice_logsInByMac_loadsCatalog_andReachesDashboard() {
        stubs.server.provisionDevice(mac, "teste", "1234")
        // The panel's first provisioning answer comes a minute late: the splash asks again after 2.5 s.
        stubs.server.slowPanelAnswer("device_provision", 60_000)
        launch()
        // The app's clocks run no faster than the real time: the login ends long before the late
        // answer, or the client's 15 s read timeout, would let it.
        compose.runUntil(10_000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            stubs.server.loginReports().isNotEmpty()
        }
        compose.waitForText("12 canais")
        val report = stubs.server.loginReports().last()
        assertEquals("splash_mac", report.get("reportType").asString)
        assertTrue(report.get("success").asBoolean)
        assertTrue(report.get("steps").toString().contains("timeout 2.5s"))

        // Logged in with a cached catalogue: the next start goes straight to the dashboard.
        relaunch()
        compose.waitForText("15 filmes")
    }

    @Test
    fun securityIssueBeforeLaunch_blocksWithThePanelsMessage_untilThePanelLiftsIt() {
        stubs.server.provisionDevice(mac, "teste", "1234")
        stubs.server.reportSecurityIssue(mac, "Dispositivo bloqueado pelo painel")
        launch()
        compose.waitForText("Acesso bloqueado")
        compose.waitForText("Dispositivo bloqueado pelo painel")

        stubs.server.liftSecurityIssue(mac)
        compose.onNodeWithText("Tentar novamente").performClick()
        compose.waitForText("15 filmes")
    }
}

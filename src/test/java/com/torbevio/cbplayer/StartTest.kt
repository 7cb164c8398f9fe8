package com.torbevio.cbplayer

import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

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
        launch()
        compose.waitForText("Início")
        compose.waitForText("10 canais")
        val report = stubs.server.loginReports().last()
        assertEquals("splash_mac", report.get("reportType").asString)
        assertTrue(report.get("success").asBoolean)

        // Logged in with a cached catalogue: the next start goes straight to the dashboard.
        relaunch()
        compose.waitForText("15 filmes")
    }
}

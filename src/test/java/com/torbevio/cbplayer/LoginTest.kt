package com.torbevio.cbplayer

import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class LoginTest : AppTest() {

    @Test
    fun wrongPassword_showsError_thenRightOne_loadsCatalogAndLeaves() {
        launch()
        loginWith("teste", "errada")
        compose.waitForText("Credenciais inválidas")

        loginWith("teste", "1234")
        compose.waitForText("Início")
        compose.waitForText("6 séries")
    }

    @Test
    fun blankFields_doNothing() {
        launch()
        loginWith("", "")
        compose.waitForIdle()
        assertEquals(1, compose.onAllNodesWithText("Conectar VPN").fetchSemanticsNodes().size)
        assertEquals(0, stubs.server.loginReports().size)
    }

    @Test
    fun expiredAccount_isRefused() {
        launch()
        loginWith("expirado", "1234")
        compose.waitForText("Assinatura expirada")
    }
}

package com.torbevio.cbplayer

import android.app.Activity
import android.content.Intent
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowVpnService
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

    @Test
    fun connectVpn_asksConsent_andDenialIsShown() {
        ShadowVpnService.setPrepareResult(Intent("android.net.vpn.PREPARE"))
        launch()
        compose.waitForText("Conectar VPN")
        compose.onNode(hasText("Conectar VPN") and hasClickAction()).performClick()
        compose.runUntil { var asked = false; onActivity { asked = shadowOf(it).peekNextStartedActivityForResult() != null }; asked }
        onActivity {
            val request = shadowOf(it).nextStartedActivityForResult
            shadowOf(it).receiveResult(request.intent, Activity.RESULT_CANCELED, null)
        }
        compose.waitForText("Permissão VPN negada pelo usuário.")
    }

    @Test
    fun refreshPanel_showsUpdated() {
        launch()
        compose.waitForText("Conectar VPN")
        compose.onNodeWithContentDescription("Atualizar painel").performClick()
        compose.runUntil { compose.onAllNodesWithContentDescription("Painel atualizado").fetchSemanticsNodes().isNotEmpty() }
    }
}

package com.torbevio.cbplayer

import android.app.Activity
import android.content.Intent
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowVpnService
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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
        // Each attempt sent its report, with the typed username.
        compose.runUntil { stubs.server.loginReports().size == 2 }
        assertEquals(listOf("teste" to false, "teste" to true),
            stubs.server.loginReports().map { it.get("username").asString to it.get("success").asBoolean })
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
    fun accountsDialog_removesOne_andPickingAnotherLogsIn() {
        stubs.server.provisionDevice(mac, "teste", "1234")
        stubs.server.provisionDevice(mac, "outro", "abcd")
        // The stored accounts can't log in at the start, so the login screen opens.
        stubs.server.setXtreamAvailable(false)
        launch()
        compose.waitForText("Conectar VPN")
        stubs.server.setXtreamAvailable(true)
        compose.onNode(hasText("Contas salvas") and hasClickAction()).performClick()
        compose.onNode(hasContentDescription("Remover") and hasAnyAncestor(hasText("outro"))).performClick()
        compose.runUntil { compose.onAllNodesWithText("outro").fetchSemanticsNodes().isEmpty() }
        compose.onNodeWithContentDescription("Fechar").performClick()
        compose.runUntil { compose.onAllNodesWithText("teste").fetchSemanticsNodes().isEmpty() }
        compose.onNode(hasText("Contas salvas") and hasClickAction()).performClick()
        compose.onNode(hasText("teste") and hasClickAction()).performClick()
        compose.waitForText("Início")
    }

    /** Presses "Conectar VPN", waits for the system's consent and answers it with [resultCode]. */
    private fun connectVpn(resultCode: Int) {
        compose.waitForText("Conectar VPN")
        compose.onNode(hasText("Conectar VPN") and hasClickAction()).performClick()
        compose.runUntil { var asked = false; onActivity { asked = shadowOf(it).peekNextStartedActivityForResult() != null }; asked }
        onActivity {
            val request = shadowOf(it).nextStartedActivityForResult
            shadowOf(it).receiveResult(request.intent, resultCode, null)
        }
    }

    @Test
    fun connectVpn_asksConsentOnEachPress_showsTheDenial_andTheConnectError() {
        ShadowVpnService.setPrepareResult(Intent("android.net.vpn.PREPARE"))
        launch()
        connectVpn(Activity.RESULT_CANCELED)
        compose.waitForText("Permissão VPN negada pelo usuário.")
        connectVpn(Activity.RESULT_CANCELED)
        // A later login screen does not ask by itself.
        relaunch()
        compose.waitForText("Conectar VPN")
        onActivity { assertNull(shadowOf(it).peekNextStartedActivityForResult()) }
        connectVpn(Activity.RESULT_OK)
        compose.waitForText("Nenhuma configuração VPN aplicada")
    }

    @Test
    fun refreshPanel_showsUpdated_andTheErrorWithThePanelDown() {
        launch()
        compose.waitForText("Conectar VPN")
        compose.onNodeWithContentDescription("Atualizar painel").performClick()
        compose.runUntil { compose.onAllNodesWithContentDescription("Painel atualizado").fetchSemanticsNodes().isNotEmpty() }
        stubs.server.close()
        compose.onNodeWithContentDescription("Painel atualizado").performClick()
        compose.waitForText("Painel sem resposta")
        assertEquals(0, compose.onAllNodesWithContentDescription("Painel atualizado").fetchSemanticsNodes().size)
    }
}

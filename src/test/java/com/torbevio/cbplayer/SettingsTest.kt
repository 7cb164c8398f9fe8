package com.torbevio.cbplayer

import android.webkit.WebView
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.isNotEnabled
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowVpnService
import android.app.Activity

@RunWith(AndroidJUnit4::class)
class SettingsTest : AppTest() {

    private fun openSettings(vararg accounts: Pair<String, String> = arrayOf("teste" to "1234")) {
        accounts.forEach { (user, pass) -> stubs.server.provisionDevice(mac, user, pass) }
        launch()
        enterSettings()
    }

    private fun enterSettings() {
        compose.waitForText("Início")
        compose.onNodeWithContentDescription("Configurações").performClick()
        // The panel's settings have loaded (the sports card comes with them): the rows stay in place.
        compose.waitForText("Agenda de esportes")
    }

    private fun click(text: String, index: Int = 0, substring: Boolean = false) {
        compose.waitForText(text, substring)
        val node = compose.onAllNodesWithText(text, substring)[index]
        // Rows below the fold are scrolled into view first, as the remote's focus would.
        try {
            node.performScrollTo()
        } catch (e: AssertionError) {
        }
        node.performClick()
        compose.waitForIdle()
    }

    private fun count(text: String, substring: Boolean = false) =
        compose.onAllNodesWithText(text, substring).fetchSemanticsNodes().size

    /** Opens the account section; the stored account that is not the active one. */
    private fun otherAccount(): String {
        click("Conta")
        compose.waitForText("2 conta(s) salva(s)")
        compose.runUntil { count("teste") + count("outro") > 0 }
        return if (count("teste") > 0) "outro" else "teste"
    }

    private fun confirm(label: String) = compose.onNode(hasText(label) and hasClickAction())

    @Test
    fun accounts_switchReloadsTheOtherAccount_andAddOpensLogin() {
        openSettings("teste" to "1234", "outro" to "abcd")
        val other = otherAccount()
        click("Trocar conta")
        click(other)
        enterSettings()
        click("Conta")
        compose.waitForText(other)
        click("Adicionar Nova Conta")
        compose.waitForText("Conectar VPN")
    }

    @Test
    fun accounts_switchRefusedByItsServer_showsWhy_andLogoutLeavesForLogin() {
        openSettings("teste" to "1234", "outro" to "abcd")
        val other = otherAccount()
        stubs.server.changePassword(other, "mudou")
        click("Trocar conta")
        click(other)
        compose.waitForText("Falha ao trocar conta: Credenciais inválidas")
        click("Cancelar")
        click("Sair da Conta")
        compose.waitForText("Conectar VPN")
    }

    @Test
    fun parental_pinDefault1111_wrongRefused_changedPinAskedNext_andBlockedCategoriesStored() {
        openSettings()
        click("Controle parental")
        click("Alterar PIN")
        typeInto(0, "9999")
        confirm("Confirmar").assertIsNotEnabled()
        typeInto(0, "1111")
        confirm("Confirmar").performClick()
        compose.waitForText("Novo PIN (4 dígitos)")
        typeInto(0, "4321")
        click("Salvar")
        click("Alterar PIN")
        typeInto(0, "1111")
        confirm("Confirmar").assertIsNotEnabled()
        typeInto(0, "4321")
        confirm("Confirmar").performClick()
        compose.waitForText("Novo PIN (4 dígitos)")
        click("Cancelar")

        click("Ativar controle parental")
        compose.runUntil { compose.onAllNodes(hasText("Categorias bloqueadas (Filmes)") and isEnabled()).fetchSemanticsNodes().isNotEmpty() }
        click("Categorias bloqueadas (Filmes)")
        click("Ação")
        click("Salvar")
        compose.waitForText("1 selecionada(s)")
        // Switching parental control off asks for the (new) PIN.
        click("Ativar controle parental")
        compose.waitForText("Desativar controle parental")
        typeInto(0, "4321")
        confirm("Confirmar").performClick()
        compose.runUntil { compose.onAllNodes(hasText("Categorias bloqueadas (Filmes)") and isNotEnabled()).fetchSemanticsNodes().isNotEmpty() }
        relaunch()
        enterSettings()
        click("Controle parental")
        compose.waitForText("1 selecionada(s)")
        confirm("Categorias bloqueadas (Filmes)").assertIsNotEnabled()
    }

    @Test
    fun kidsMode_refusedWithoutCategories_thenShowsOnlyKidsContent_andLeavesWithItsPin() {
        openSettings()
        click("Modo Kids")
        click("Ativar Modo Kids")
        compose.waitForText("Configure pelo menos uma categoria em 'Configurar Modo Kids' antes de ativar.")
        click("Filmes permitidos")
        // The "Infantil" category comes suggested (checked) by its name.
        click("Salvar")
        compose.waitForText("1 categoria(s) permitida(s)")
        click("Ativar Modo Kids")
        compose.waitForText("A Turma da Floresta")
        assertEquals(0, compose.onAllNodesWithText("Operação Fronteira").fetchSemanticsNodes().size)
        click("Voltar")
        typeInto(0, "0000")
        click("Confirmar")
        compose.waitForText("PIN incorreto")
        typeInto(0, "1111")
        click("Confirmar")
        compose.waitForText("Início")
    }

    @Test
    fun playerToggles_andLanguage_surviveARestart() {
        openSettings()
        click("Player")
        click("Usar player externo")
        click("Reproduzir em segundo plano")
        click("Idioma padrão do áudio")
        click("Inglês")
        click("Salvar")
        compose.waitForText("Inglês (se disponível)")
        relaunch()
        enterSettings()
        click("Player")
        compose.waitForText("Inglês (se disponível)")
        compose.waitForText("Continua reproduzindo ao minimizar o app")
        compose.waitForText("TV, Filmes e Séries abrem no VLC", substring = true)
    }

    @Test
    fun catalogActions_clearSyncAndReload() {
        openSettings()
        click("Atualizar conteúdo")
        compose.waitForText("15")
        click("Limpar catálogo de filmes")
        compose.waitForText("-")
        click("Sincronizar tudo")
        compose.waitForText("15")
        // The sync has ended: the reload is enabled again.
        compose.waitForText("Forçar atualização completa do catálogo")
        click("Atualizar conteúdo", index = 1)
        compose.waitForText("15 filmes")
    }

    @Test
    fun connection_speedTestEndsOnItsError_andConnectionTestAnswers() {
        openSettings()
        click("Conexão")
        click("Testar conexão")
        compose.waitForText("Conexão OK", substring = true)
        click("Teste de velocidade")
        click("Iniciar")
        // The speed-test address stays hidden (its key is not in the tree): the test ends on its error.
        compose.waitForText("Todas as medições falharam")
    }

    @Test
    fun vpn_appliesAWireGuardConfig_connectsReportsAndKeepsAlive() {
        stubs.server.setVpnKeepAliveInterval(200)
        openSettings()
        click("Conexão")
        click("Configuração WireGuard")
        typeInto(0, "não é uma configuração")
        click("Aplicar")
        compose.waitForText("Configuração VPN inválida", substring = true)
        click("Configuração WireGuard")
        typeInto(0, "[Interface]\nPrivateKey = $KEY\nAddress = 10.8.0.2/32\n\n[Peer]\nPublicKey = $KEY\nAllowedIPs = 0.0.0.0/0\nEndpoint = vpn.example.test:51820\n")
        click("Aplicar")
        compose.waitForText("Configuração VPN aplicada")
        click("Conectar VPN")
        // The system asks for the VPN consent; the user gives it.
        compose.waitForText("Aguardando permissão")
        ShadowVpnService.setPrepareResult(null)
        onActivity { activity ->
            val consent = shadowOf(activity).nextStartedActivityForResult
            shadowOf(activity).receiveResult(consent.intent, Activity.RESULT_OK, null)
        }
        compose.waitForText("Conectado")
        compose.runUntil { stubs.server.vpnKeepAlives().size >= 2 }
        assertEquals("connected", stubs.server.vpnStatuses().last().get("status").asString)
        click("Desconectar VPN")
        compose.waitForText("Desconectado")
        compose.runUntil { stubs.server.vpnStatuses().last().get("status").asString == "disconnected" }
    }

    @Test
    fun about_versionPages_andResetAll() {
        openSettings()
        click("Player")
        click("Usar player externo")
        click("Sobre")
        compose.waitForText("1.0 (1)")
        click("Atualizar Aplicativo")
        compose.waitForText("Você já está na versão mais recente")
        click("Termos de Uso")
        var loaded: String? = null
        compose.runUntil {
            onActivity { activity -> loaded = findWebView(activity.window.decorView)?.let { shadowOf(it).lastLoadedUrl } }
            loaded != null
        }
        assertEquals(stubs.server.baseUrl() + "/panel/pages/terms", loaded)
        compose.onNode(androidx.compose.ui.test.hasContentDescription("Voltar")).performClick()
        click("Sobre")
        click("Restaurar configurações")
        click("Confirmar")
        click("Player")
        compose.waitForText("Usa o player nativo do MediaApp")
    }

    @Test
    fun sports_showsItsTopBarWithTheChosenDay_andGoesBack() {
        openSettings()
        click("Agenda de esportes")
        compose.waitForText("Agenda de Esportes")
        compose.waitForText("Hoje", substring = true)
        click("Amanhã", substring = true)
        compose.runUntil { count("Amanhã", substring = true) == 2 }
        compose.onNode(androidx.compose.ui.test.hasContentDescription("Voltar")).performClick()
        compose.waitForText("Modo Kids")
    }

    private fun findWebView(view: android.view.View): WebView? = when (view) {
        is WebView -> view
        is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findWebView(view.getChildAt(it)) }
        else -> null
    }

    private companion object {
        // A WireGuard key (32 bytes, base64); the tunnel is the stand-in's.
        const val KEY = "yAnz5TF+lXXJte14tji3zlMNq+hd2rYUIgJBgB3fBmk="
    }
}

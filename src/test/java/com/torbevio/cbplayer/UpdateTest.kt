package com.torbevio.cbplayer

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.ext.junit.runners.AndroidJUnit4
import java.io.File
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class UpdateTest : AppTest() {

    private val apk: String get() = stubs.server.baseUrl() + "/panel/apk/cbplayer.apk"

    private fun click(text: String) {
        compose.waitForText(text)
        val node = compose.onNode(hasText(text) and hasClickAction())
        try {
            node.performScrollTo()
        } catch (e: AssertionError) {
            e.message // not in a scrolling list (a dialog's button)
        }
        node.performClick()
    }

    @Test
    fun newerVersion_opensUpdate_downloadsWithProgress_andRefusesAnApkNotSignedLikeTheApp() {
        stubs.server.offerAppVersion(2, apk)
        launch()
        compose.waitForText("Atualização Disponível")
        compose.waitForText("Nova versão: 2")
        click("Baixar e Instalar")
        // The stand-in's APK is not this app's package signed with its key: it is refused and deleted.
        compose.waitForText("Pacote de atualização inválido")
        assertFalse(File(context.cacheDir, "apk/cbplayer_update.apk").exists())
        click("Pular atualização")
        compose.waitForText("Digite seu usuário")
    }

    @Test
    fun settingsUpdate_findsTheOfferedVersion_andRefusesTheMismatchingApk() {
        stubs.server.provisionDevice(mac, "teste", "1234")
        launch()
        compose.waitForText("Início")
        compose.onNodeWithContentDescription("Configurações").performClick()
        compose.waitForText("Agenda de esportes")
        stubs.server.offerAppVersion(2, apk)
        click("Sobre")
        click("Atualizar Aplicativo")
        compose.waitForText("Atualização disponível")
        click("Baixar e Instalar")
        compose.waitForText("Pacote de atualização inválido")
    }
}

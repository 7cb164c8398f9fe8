package com.torbevio.cbplayer

import app.ui.AppConfig
import org.junit.rules.ExternalResource
import stubs.StubServer

/** Starts the stand-in server and points the app's server setting at it, before the app starts. */
class StubServerRule : ExternalResource() {
    lateinit var server: StubServer

    override fun before() {
        server = StubServer.start()
        System.setProperty(AppConfig.SERVER_PROPERTY, server.baseUrl())
    }

    override fun after() {
        server.close()
        System.clearProperty(AppConfig.SERVER_PROPERTY)
    }
}

package com.zenvevel

import com.zenvevel.backend.BackendServer

/**
 * Starts the backend stand-in on this machine and points the app at it (the app's base URL and
 * version-check URL settings).
 */
object Backend {
    fun start(): BackendServer {
        // Port 0 lets the system choose a free port; url() reports the one in use.
        val server = BackendServer.start(0)
        System.setProperty("g360.baseurl", server.url())
        System.setProperty("g360.versionurl", server.url() + "BackstageManagement?op=QueryFrontVersion")
        return server
    }
}

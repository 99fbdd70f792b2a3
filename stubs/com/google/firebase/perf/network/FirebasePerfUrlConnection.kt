// Stand-in for Firebase Performance Monitoring (com.google.firebase.perf) — network requests are
// not measured; connections are handed back as they are.
package com.google.firebase.perf.network

import java.net.URLConnection

object FirebasePerfUrlConnection {
    @JvmStatic
    fun instrument(connection: URLConnection): URLConnection = connection
}

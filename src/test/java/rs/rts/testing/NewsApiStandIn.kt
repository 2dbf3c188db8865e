/*
 * Lazily launches a local HTTP server process the first time baseUrl is read and kills it at JVM
 * shutdown; use publishes its URL as a system property, and get fetches a path's body as text.
 */
package rs.rts.testing

import rs.rts.api.API_BASE_URL_PROPERTY
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

/**
 * Starts stubs/news-api/server.py once per test JVM on a free loopback port and points the app's
 * shared client at it (the rts.api.baseUrl setting).
 */
object NewsApiStandIn {
    val baseUrl: String by lazy {
        val process = ProcessBuilder("python3", File("stubs/news-api/server.py").absolutePath, "0")
            .redirectError(ProcessBuilder.Redirect.INHERIT).start()
        Runtime.getRuntime().addShutdownHook(Thread { process.destroy() })
        // Blocks until the server prints its first line; the text after "listening on " becomes
        // the port.
        val line = process.inputStream.bufferedReader().readLine() ?: error("news API stand-in did not start")
        "http://127.0.0.1:" + line.substringAfter("listening on ").trim()
    }

    fun use(): String = baseUrl.also { System.setProperty(API_BASE_URL_PROPERTY, it) }

    fun get(path: String): String =
        (URL(baseUrl + path).openConnection() as HttpURLConnection).inputStream.bufferedReader().readText()
}

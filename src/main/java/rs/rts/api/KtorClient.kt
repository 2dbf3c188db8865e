/*
 * Builds the one HTTP client the app shares and the engine beneath it. A request first passes the
 * interceptor, which may send it to another protocol, host and port, then goes through the JSON
 * feature. It ends in OkHttpIoEngine, which turns Ktor's request data into an OkHttp call and
 * wraps the fully read answer as Ktor response data.
 */
package rs.rts.api

import io.ktor.client.HttpClient
import io.ktor.client.engine.HttpClientEngineBase
import io.ktor.client.engine.HttpClientEngineConfig
import io.ktor.client.engine.callContext
import io.ktor.client.engine.mergeHeaders
import io.ktor.client.features.json.JsonFeature
import io.ktor.client.features.json.serializer.KotlinxSerializer
import io.ktor.client.request.HttpRequestData
import io.ktor.client.request.HttpRequestPipeline
import io.ktor.client.request.HttpResponseData
import io.ktor.http.Headers
import io.ktor.http.HttpMethod
import io.ktor.http.HttpProtocolVersion
import io.ktor.http.HttpStatusCode
import io.ktor.http.Url
import io.ktor.http.content.OutgoingContent
import io.ktor.util.date.GMTDate
import io.ktor.utils.io.ByteReadChannel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * When the system property "rts.api.baseUrl" is set (e.g. http://127.0.0.1:8080), every request
 * goes to that protocol, host and port with its own path and query; unset, to the URL as written.
 */
const val API_BASE_URL_PROPERTY = "rts.api.baseUrl"

/**
 * The one client every repository shares: JSON bodies (de)serialised with kotlinx, unknown keys
 * ignored, and 3xx/4xx/5xx answers thrown as Ktor's response exceptions.
 */
val ktorHttpClient: HttpClient by lazy {
    HttpClient(OkHttpIoEngine()) {
        install(JsonFeature) {
            serializer = KotlinxSerializer(Json { ignoreUnknownKeys = true })
        }
    }.apply {
        requestPipeline.intercept(HttpRequestPipeline.Before) {
            System.getProperty(API_BASE_URL_PROPERTY)?.takeIf { it.isNotBlank() }?.let {
                val base = Url(it)
                context.url.protocol = base.protocol
                context.url.host = base.host
                context.url.port = base.port
            }
        }
    }
}

/**
 * On the JVM, ktorHttpClient already has a getter named getKtorHttpClient, and the JvmName keeps
 * this function from clashing with it. Java callers use sharedKtorHttpClient.
 */
@JvmName("sharedKtorHttpClient")
fun getKtorHttpClient(): HttpClient = ktorHttpClient

/**
 * Ktor 1.x's own engines run on a dispatcher that current kotlinx.coroutines no longer has; this
 * one makes the same OkHttp call on Dispatchers.IO.
 */
@OptIn(io.ktor.util.InternalAPI::class)
private class OkHttpIoEngine : HttpClientEngineBase("rts-okhttp") {
    override val config = HttpClientEngineConfig()
    override val dispatcher: CoroutineDispatcher = Dispatchers.IO
    private val okHttp = OkHttpClient()

    @io.ktor.util.InternalAPI
    override suspend fun execute(data: HttpRequestData): HttpResponseData {
        val callContext = callContext()
        val requestTime = GMTDate()
        val content = data.body
        // Only byte-array content is sent as a body, with its content type when it has one. POST
        // and PUT with any other content get an empty body because OkHttp rejects those methods
        // without one. Other methods send none.
        val body = when {
            content is OutgoingContent.ByteArrayContent ->
                content.bytes().toRequestBody(content.contentType?.toString()?.toMediaTypeOrNull())
            data.method == HttpMethod.Post || data.method == HttpMethod.Put -> ByteArray(0).toRequestBody()
            else -> null
        }
        val request = Request.Builder().url(data.url.toString()).apply {
            mergeHeaders(data.headers, content) { key, value -> addHeader(key, value) }
            method(data.method.value, body)
        }.build()
        // OkHttp's execute blocks, hence the IO pool. use closes the response once its body has
        // been read whole into memory, and a missing body gives an empty channel. The protocol is
        // always reported as HTTP/1.1.
        return withContext(Dispatchers.IO) {
            okHttp.newCall(request).execute().use { response ->
                val headers = Headers.build { response.headers.forEach { (key, value) -> append(key, value) } }
                HttpResponseData(
                    HttpStatusCode.fromValue(response.code), requestTime, headers, HttpProtocolVersion.HTTP_1_1,
                    ByteReadChannel(response.body?.bytes() ?: ByteArray(0)), callContext
                )
            }
        }
    }
}

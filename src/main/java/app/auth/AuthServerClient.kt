/*
 * Wraps HttpURLConnection calls to an authorization server whose base URL is checked once at
 * construction: it must have a host and use HTTPS, except for one allowed plain-HTTP host and
 * port. GET helpers decode a JSON array or object through a caller-supplied parser, while postJson
 * returns raw text, which checkVersion decodes. Every request uses a 10 s connect and 15 s read
 * timeout, and a non-2xx status becomes an IllegalStateException carrying the server's detail or
 * the status code.
 */
package app.auth

import app.license2.AppVersionCheck
import app.license2.JsonParser
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException
import java.io.OutputStreamWriter
import java.io.Writer
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.ProtocolException
import java.net.URI
import java.net.URL

class AuthServerClient {

    @JvmField
    val baseUrl: String

    constructor(baseUrl: String) {
        this.baseUrl = baseUrl.trim().trimEnd('/')
        if (this.baseUrl.isBlank()) {
            throw IllegalArgumentException("未配置授权服务器地址")
        }
        // A malformed string surfaces as IllegalArgumentException, with the URISyntaxException
        // kept as its cause.
        val uri: URI = runCatching { URI(this.baseUrl) }.getOrElse {
            throw IllegalArgumentException("授权服务器地址无效", it)
        }
        val uriHost = uri.host
        if (uriHost == null || uriHost.isBlank()) {
            throw IllegalArgumentException("授权服务器地址缺少主机名")
        }
        val isHttps: Boolean = uri.scheme.equals("https", ignoreCase = true)
        // plain HTTP is accepted only for this one host and port
        val isAllowedHttp: Boolean = uri.scheme.equals("http", ignoreCase = true) &&
            uri.host == "203.0.113.1" && uri.port == 8000
        if (!isHttps && !isAllowedHttp) {
            throw IllegalArgumentException("正式授权服务器必须使用 HTTPS")
        }
    }

    @Throws(IOException::class, JSONException::class)
    fun checkVersion(): AppVersionCheck {
        // Sends a fixed app id, version code and version name, so changing the reported version
        // means changing these literals.
        val request: JSONObject = JSONObject()
            .put("appId", "com.example.app")
            .put("versionCode", 332)
            .put("versionName", "3.3.2")
        val json: String = postJson("/api/v1/app/check-version", request)
        // A JSONException from the reply propagates. The cast throws ClassCastException if the
        // parser returns another type.
        return JsonParser.versionParser.invoke(JSONObject(json)) as AppVersionCheck
    }

    @Throws(IOException::class, JSONException::class)
    fun <T> fetchList(path: String, parser: (JSONObject) -> T): List<T> {
        val url = URL(baseUrl + path)
        val connection: HttpURLConnection = url.openConnection() as HttpURLConnection
        connection.requestMethod = "GET"
        connection.connectTimeout = 10000
        connection.readTimeout = 15000
        connection.setRequestProperty("Accept", "application/json")
        val responseCode: Int = connection.responseCode
        // Reading responseCode sends the request. Anything outside 200..299 is reported from the
        // error stream, which may be null.
        if (responseCode !in 200..299) {
            val errorText: String? = connection.errorStream?.bufferedReader()?.use { reader ->
                reader.readText()
            }
            // A body {"detail":"expired"} gives the message expired. An empty body gives a blank
            // detail, so the status code is used instead.
            val detail = parseErrorDetail(errorText ?: "")
            throw IllegalStateException(
                if (detail.isBlank()) "服务器错误：" + connection.responseCode else detail
            )
        }
        val text: String = connection.inputStream.bufferedReader().use { reader -> reader.readText() }
        val jsonArray = JSONArray(text)
        return (0 until jsonArray.length()).map { index -> parser(jsonArray.getJSONObject(index)) }
    }

    @Throws(MalformedURLException::class, ProtocolException::class)
    fun <T> fetchOne(path: String, parser: (JSONObject) -> T): T {
        val url = URL(baseUrl + path)
        val connection: HttpURLConnection = url.openConnection() as HttpURLConnection
        connection.requestMethod = "GET"
        connection.connectTimeout = 10000
        connection.readTimeout = 15000
        connection.setRequestProperty("Accept", "application/json")
        val responseCode: Int = connection.responseCode
        if (responseCode !in 200..299) {
            val errorText: String? = connection.errorStream?.bufferedReader()?.use { reader ->
                reader.readText()
            }
            val detail = parseErrorDetail(errorText ?: "")
            throw IllegalStateException(
                if (detail.isBlank()) "服务器错误：" + connection.responseCode else detail
            )
        }
        val text: String = connection.inputStream.bufferedReader().use { reader -> reader.readText() }
        return parser(JSONObject(text))
    }

    @Throws(IOException::class)
    fun postJson(path: String, body: JSONObject): String {
        val connection: HttpURLConnection = URL(baseUrl + path).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.connectTimeout = 10000
        connection.readTimeout = 15000
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json; charset=utf-8")
        val writer: Writer = OutputStreamWriter(connection.outputStream, Charsets.UTF_8)
        // use closes the writer and the output stream, completing the request body before the
        // status is read.
        writer.use { it.write(body.toString()) }
        val responseCode: Int = connection.responseCode
        if (responseCode !in 200..299) {
            val errorText: String? = connection.errorStream?.bufferedReader()?.use { reader ->
                reader.readText()
            }
            val detail = parseErrorDetail(errorText ?: "")
            throw IllegalStateException(
                if (detail.isBlank()) "服务器错误：" + connection.responseCode else detail
            )
        }
        return connection.inputStream.bufferedReader().use { reader -> reader.readText() }
    }

    companion object {
        @JvmStatic
        fun parseErrorDetail(text: String): String {
            return runCatching { JSONObject(text).optString("detail") }.getOrDefault(text)
        }
    }
}

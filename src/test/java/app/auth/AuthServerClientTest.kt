package app.auth

import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Test
import standin.LicenseServer

/** The licence-server client every registration, licence and update request goes through. */
class AuthServerClientTest {
    private fun rejected(url: String): String? =
        try { AuthServerClient(url); null } catch (e: IllegalArgumentException) { e.message }

    @Test
    fun serverAddressRules() {
        assertEquals("未配置授权服务器地址", rejected("   "))
        assertEquals("未配置授权服务器地址", rejected("///"))
        assertEquals("授权服务器地址缺少主机名", rejected("example.com"))
        assertEquals("授权服务器地址无效", rejected("https://exa mple.com"))
        // plain HTTP only for the one built-in host and port
        assertEquals("正式授权服务器必须使用 HTTPS", rejected("http://127.0.0.1:8000"))
        assertEquals("正式授权服务器必须使用 HTTPS", rejected("http://203.0.113.1:8001"))
        assertEquals("http://203.0.113.1:8000", AuthServerClient("http://203.0.113.1:8000/").baseUrl)
        // trimmed, trailing slashes dropped (every request path starts with "/")
        assertEquals("https://licence.example.org", AuthServerClient(" https://licence.example.org// ").baseUrl)
    }

    /** A non-2xx answer throws with the server's "detail"; without one the status code is shown. */
    @Test
    fun errorAnswersCarryTheServerDetail() {
        val server = LicenseServer.start()
        try {
            AuthServerClient(server.url()).fetchOne("/api/v1/register/dev-1/profile") { it }
            fail("a 403 answer must throw")
        } catch (e: IllegalStateException) {
            assertEquals("授权不存在", e.message)
        } finally {
            server.stop()
        }
        assertEquals("", AuthServerClient.parseErrorDetail("{\"error\":\"x\"}"))
        assertEquals("Bad Gateway", AuthServerClient.parseErrorDetail("Bad Gateway"))
    }
}

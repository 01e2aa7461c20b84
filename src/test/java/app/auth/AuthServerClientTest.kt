package app.auth

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.license2.StandInServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AuthServerClientTest {
    private val context: Context get() = ApplicationProvider.getApplicationContext()

    @get:Rule
    val server = StandInServer { context }

    private fun serverUrl(): String =
        context.getSharedPreferences("qdjl_license_store", 0).getString("server_url", null)!!

    /** J6: the version check the app sends (3.3.2, code 332) is told of the stand-in's newer 3.4.0. */
    @Test
    fun updateCheckReportsNewerVersion() {
        val check = AuthServerClient(serverUrl()).checkVersion()
        assertTrue(check.hasUpdate)
        assertEquals(340, check.versionCode)
        assertEquals("3.4.0", check.versionName)
        assertEquals(serverUrl() + "/download/app-3.4.0.apk", check.downloadUrl)
        assertEquals("修复若干问题", check.releaseNotes)
        assertFalse(check.forceUpdate) // 332 is not below the minimum 300
    }

    /** A non-2xx answer throws with the server's "detail"; without one the status code is shown. */
    @Test
    fun errorAnswersCarryTheServerDetail() {
        try {
            AuthServerClient(serverUrl()).fetchOne("/api/v1/register/dev-1/profile") { it }
            fail("a 403 answer must throw")
        } catch (e: IllegalStateException) {
            assertEquals("授权不存在", e.message)
        }
        assertEquals("", AuthServerClient.parseErrorDetail("{\"error\":\"x\"}"))
        assertEquals("Bad Gateway", AuthServerClient.parseErrorDetail("Bad Gateway"))
    }
}

/*
 * Calls checkForUpdate with three Compose states and a result callback. It runs once against the
 * server that the StandInServer rule provides and once against a plain-HTTP loopback address. A
 * success must put the same AppVersionCheck object in update and pass it to the callback, set the
 * info message and clear checking. A failure must put the reason in message, leave update null and
 * still clear checking.
 */
package app.settings

import android.content.Context
import androidx.compose.runtime.mutableStateOf
import androidx.test.core.app.ApplicationProvider
import app.license2.AppVersionCheck
import app.license2.StandInServer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J6: SETTINGS "检查更新" runs checkForUpdate against the licence server (the stand-in, via prefs server_url). */
@RunWith(RobolectricTestRunner::class)
class UpdateCheckTaskTest {
    private val context: Context get() = ApplicationProvider.getApplicationContext()

    @get:Rule
    val server = StandInServer { context }

    private val checking = mutableStateOf(false)
    private val message = mutableStateOf("")
    private val update = mutableStateOf<Any?>(null)

    @Test
    fun updateCheckReportsNewerVersion() = runBlocking {
        // The check's target is read from the server_url preference, so the request goes to the
        // server the rule provides. The !! fails the test if that preference is missing.
        val url = context.getSharedPreferences("qdjl_license_store", 0).getString("server_url", null)!!
        var reported: AppVersionCheck? = null
        checkForUpdate(checking, message, url, { reported = it }, update)
        val check = update.value as AppVersionCheck
        assertSame(check, reported)
        assertTrue(check.hasUpdate)
        assertEquals("3.4.0", check.versionName)
        assertEquals("$url/download/app-3.4.0.apk", check.downloadUrl)
        assertFalse(check.forceUpdate) // the app's 332 is not below the minimum 300
        assertEquals("已获取最新版本信息", message.value)
        assertFalse(checking.value)
    }

    @Test
    fun failedCheckShowsTheReasonAndKeepsNoResult() = runBlocking {
        // The callback throws, so any result that reaches it fails the test. The expected message
        // shows the refusal comes from the HTTPS requirement.
        checkForUpdate(checking, message, "http://127.0.0.1:1", { throw AssertionError("no result expected") }, update)
        assertEquals("检查失败：正式授权服务器必须使用 HTTPS", message.value)
        assertEquals(null, update.value)
        assertFalse(checking.value)
    }
}

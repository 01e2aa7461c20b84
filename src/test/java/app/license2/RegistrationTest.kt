/*
 * Runs the registration flow against the StandInServer rule: RegistrationSubmit sends the form,
 * and AuthStatusPoller asks for the device's status afterwards. Each is built over mutable state
 * holders and invoked once. The tests then read back status, message and reason. The server_url in
 * qdjl_license_store points the calls elsewhere. No path shown may add investigator_name to
 * investigator_config.
 */
package app.license2

import android.content.Context
import androidx.compose.runtime.mutableStateOf
import androidx.test.core.app.ApplicationProvider
import app.device.DeviceInfoProvider
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.runTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.InetAddress
import java.net.ServerSocket

@RunWith(RobolectricTestRunner::class)
class RegistrationTest {
    private val context: Context get() = ApplicationProvider.getApplicationContext()

    @get:Rule
    val server = StandInServer { context }

    @Test
    fun submittedRegistrationIsRefusedAndNothingIsStored() = runBlocking {
        val status = mutableStateOf<String?>("idle")
        val message = mutableStateOf("")
        val reason = mutableStateOf("")
        RegistrationSubmit(context, "zs", status, message, mutableStateOf("13800000000"),
            mutableStateOf("张三"), mutableStateOf("县自然资源局"), reason)()
        assertEquals("rejected", status.value)
        assertEquals("注册申请未通过审核", message.value)
        assertEquals("此服务器不受理注册", reason.value)
        assertFalse(context.getSharedPreferences("investigator_config", 0).contains("investigator_name"))
    }

    /** Any failure (server unreachable, address refused by the client) returns to idle with "注册失败：…". */
    @Test
    fun failedSubmissionReturnsToIdle() = runBlocking {
        val store = context.getSharedPreferences("qdjl_license_store", 0)
        // Binds an ephemeral loopback port and closes it at once, which leaves a port number with
        // nothing listening.
        val closedPort = ServerSocket(0, 1, InetAddress.getLoopbackAddress()).use { it.localPort }
        // Spaces around an HTTPS URL, whose connection error text is not checked, then a plain
        // HTTP URL, which is refused with a fixed message.
        for ((url, expected) in listOf(
            "  https://127.0.0.1:$closedPort  " to null,
            "http://127.0.0.1:$closedPort" to "注册失败：正式授权服务器必须使用 HTTPS")) {
            store.edit().putString("server_url", url).commit()
            val status = mutableStateOf<String?>("idle")
            val message = mutableStateOf("")
            RegistrationSubmit(context, "zs", status, message, mutableStateOf("13800000000"),
                mutableStateOf("张三"), mutableStateOf("县自然资源局"), mutableStateOf(""))()
            assertEquals("idle", status.value)
            assertTrue(message.value, message.value.startsWith("注册失败："))
            if (expected != null) assertEquals(expected, message.value)
            assertEquals(url.trim(), store.getString("server_url", null)) // kept, trimmed
        }
        assertFalse(context.getSharedPreferences("investigator_config", 0).contains("investigator_name"))
    }

    /** After submitting, the app polls the device's status; the stand-in reports it as not approved. */
    @Test
    fun pollingReportsTheDeviceAsRejected() = runTest {
        val status = mutableStateOf<String?>("polling")
        val message = mutableStateOf<String?>("")
        val reason = mutableStateOf("")
        var licensed = false
        // licensed flips only if the poller calls its first argument, and it stays false for the
        // rejected answer.
        AuthStatusPoller({ licensed = true }, status, context, DeviceInfoProvider.machineInfo(context), message, reason)()
        assertEquals("rejected", status.value)
        assertEquals("注册申请未通过审核", message.value)
        assertEquals("此服务器不受理注册", reason.value)
        assertFalse(licensed)
    }
}

package app.location

import android.content.Context
import android.os.Looper
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import app.license.LicenseExportHelper
import app.license2.StandInServer
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import survey.SurveyUtils
import java.net.InetAddress
import java.net.ServerSocket

/** J3: the registration panel AppScreen shows while the licence is not valid ("设备注册授权" -> "提交注册"). */
@RunWith(RobolectricTestRunner::class)
class LocationPanelTest {
    private val context: Context get() = ApplicationProvider.getApplicationContext()

    @get:Rule(order = 0)
    val server = StandInServer { context }

    @get:Rule(order = 1)
    val compose = createComposeRule()

    @Before
    fun appContext() {
        SurveyUtils.appContext = context
    }

    @After
    fun idleMainLooper() {
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun filledFormIsSubmittedAndTheServersRefusalShown() {
        val store = context.getSharedPreferences("qdjl_license_store", 0)
        val standIn = store.getString("server_url", null)
        // The panel's opening status check finds no server (closed port): the panel falls back to the empty form.
        val closedPort = ServerSocket(0, 1, InetAddress.getLoopbackAddress()).use { it.localPort }
        store.edit().putString("server_url", "https://127.0.0.1:$closedPort").commit()
        val license = LicenseExportHelper.loadLicense(context)
        assertFalse(license.valid)
        var approved: Any? = null
        compose.setContent { LocationPanel(license) { approved = it } }

        compose.waitUntil(10_000) { shown("调查员姓名需填写中文；电话不能为空；测绘单位不能为空") }
        compose.onNodeWithText("设备注册授权").assertIsDisplayed()
        compose.onNodeWithText("提交注册").assertIsNotEnabled()
        assertFalse(shown("审核未通过"))

        store.edit().putString("server_url", standIn).commit()
        compose.onNodeWithText("调查员姓名 *").performTextInput("张三")
        compose.onNodeWithText("电话 *").performTextInput("13800000000")
        // The unit field offers the server's unit names that contain the typed text; the user picks one.
        compose.onNodeWithText("测绘单位 *").performTextInput("自然资源")
        compose.waitUntil(10_000) { shown("县自然资源局") }
        compose.onNodeWithText("县自然资源局").performClick()
        compose.onNodeWithText("提交注册").assertIsEnabled().performScrollTo().performClick()

        // The stand-in refuses the registration: the refusal card with its reason, the form stays for a resubmission.
        compose.waitUntil(10_000) { shown("此服务器不受理注册") }
        compose.onNodeWithText("审核未通过").assertIsDisplayed()
        compose.onNodeWithText("提交注册").performScrollTo().assertIsEnabled()
        assertNull(approved)
    }
}

package app.survey

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.license2.StandInServer
import app.settings.InvestigatorPrefs
import kotlinx.coroutines.test.StandardTestDispatcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import survey.SurveyUtils
import java.io.File

/** J6's forced-update dialog: the stand-in reports a minimum version above this app's (332) at the launch check. */
@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class ForcedUpdateDialogTest {
    private val context: Context get() = ApplicationProvider.getApplicationContext()

    @get:Rule(order = 0)
    val minimumAbove = object : ExternalResource() {
        // The settings file is copied to a temp file with minVersionCode raised from 300 to 340.
        // If that exact text is absent, replace changes nothing. The system property is set before
        // the server rule at order 1 starts.
        override fun before() {
            val settings = File.createTempFile("standin", ".properties")
            settings.writeText(File("stubs/standin/license-server.properties").readText().replace("minVersionCode=300", "minVersionCode=340"))
            System.setProperty("standin.settings", settings.path)
        }

        override fun after() {
            // Clearing the property lets later tests use the default settings file.
            System.clearProperty("standin.settings")
        }
    }

    @get:Rule(order = 1)
    val server = StandInServer { context }

    @get:Rule(order = 2)
    val compose = createComposeRule(StandardTestDispatcher())

    @Before
    fun profile() {
        SurveyUtils.appContext = context
        InvestigatorPrefs.save(context, "张三", "13800000000", "ZS", "", "县自然资源局")
    }

    @After
    fun idleMainLooper() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun j6ForcedUpdateDialogOpensTheDownloadLink() {
        compose.setContent { MainScreenHost(MainScreenStates(validLicense("offline"))) }
        // The launch check runs asynchronously, so the test waits up to 10 s for the dialog title.
        compose.waitUntil(10_000) { compose.onAllNodesWithText("发现强制更新版本").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("当前版本需要升级到 3.4.0 后继续使用。").assertExists()
        compose.onNodeWithText("去更新").performClick()
        // Robolectric records started activities instead of launching them. The intent's data must
        // be the server's URL plus the APK download path.
        val opened = shadowOf(context as Application).nextStartedActivity
        assertEquals(server.server.url() + "/download/app-3.4.0.apk", opened.dataString)
    }
}

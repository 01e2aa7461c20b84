/*
 * Robolectric Compose tests that drive MainScreenHost, or the RetryButton alone, with states the
 * test owns and then read back what the composed code wrote. The StandInServer rule wraps the
 * compose rule, so the server it sets up is there for the whole composition. Each MainScreenHost
 * test builds a fresh MainScreenStates from validLicense, composes, and polls with waitUntil on
 * visible text. It then asserts the licence, prompt and countdown states or what SettingsStore
 * loads. The announcement test stops the main clock so the 8 s display can be measured in fixed
 * steps.
 */
package app.survey

import android.content.Context
import android.os.Looper
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import app.dxf.CounterIncrementLambda
import app.license2.StandInServer
import app.location.RetryButton
import app.settings.InvestigatorPrefs
import app.settings.SettingsStore
import kotlinx.coroutines.test.StandardTestDispatcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import survey.SurveyUtils

/**
 * Behind the licence (a valid licence handed to the launch check): J4 the online check and its retry panel, J7 the
 * stand-in's announcement for 8 s, J8 the "本机信息设置" prompt. Composed as AppScreen composes them (MainScreenHost).
 */
@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class MainScreenTest {
    private val context: Context get() = ApplicationProvider.getApplicationContext()

    @get:Rule(order = 0)
    val server = StandInServer { context }

    /**
     * Effects launched by the composed content are dispatched on this StandardTestDispatcher
     * rather than run eagerly.
     */
    @get:Rule(order = 1)
    val compose = createComposeRule(StandardTestDispatcher())

    @Before
    fun appContext() {
        // Set before every test so code that reads SurveyUtils.appContext sees this run's
        // application.
        SurveyUtils.appContext = context
    }

    /**
     * Runs whatever a test left posted on the main looper before the next test starts.
     */
    @After
    fun idleMainLooper() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Returns false when nothing matches instead of failing, so waitUntil can poll it.
     */
    private fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun j4OnlineCheckAsksTheStandInAndEndsOnTheStoredLicence() {
        val states = MainScreenStates(validLicense("online"))
        compose.setContent { MainScreenHost(states) }
        // Never checked online before: after the stand-in's version and announcement answers the check runs; it
        // returns the licence stored on this device, none, so the registration panel follows with the licence's
        // message (the check, keyed on validity, then runs again and clears the server answers). An offline licence
        // skips the online check (j7, j8) and opens the main screen.
        compose.waitUntil(10_000) { shown("设备注册授权") }
        // The online check replaced the handed-in valid licence with the device's stored one,
        // which is invalid and carries "未激活".
        assertFalse(states.license.value.valid)
        assertEquals("未激活", states.license.value.message)
        assertFalse(states.checking.value)
    }

    @Test
    fun retryPanelIsOffWhileCheckingAndBumpsTheCheckKey() {
        val message = mutableStateOf("正在联网确认授权...")
        val checking = mutableStateOf(true)
        val retry = mutableIntStateOf(0)
        // Same retry action MainScreenHost gives RetryButton; one click must move retry from 0 to
        // 1.
        compose.setContent { RetryButton(message.value, checking.value, CounterIncrementLambda(3, retry) as () -> Unit) }
        compose.onNodeWithText("正在联网确认授权...").assertExists()
        compose.onNodeWithText("重试").assertIsNotEnabled()
        compose.runOnIdle {
            message.value = "需要联网确认授权后继续使用：网络连接失败"
            checking.value = false
        }
        compose.waitUntil(2_000) { shown("需要联网确认授权后继续使用：网络连接失败") }
        compose.onNodeWithText("需要联网确认授权后继续使用：网络连接失败").assertExists()
        compose.onNodeWithText("重试").assertIsEnabled().performClick()
        compose.waitForIdle()
        assertEquals(1, retry.intValue)
    }

    @Test
    fun j7AnnouncementShowsForEightSeconds() {
        // A profile with a non-blank code keeps the settings prompt from opening over the caption.
        InvestigatorPrefs.save(context, "张三", "13800000000", "ZS", "", "县自然资源局")
        val states = MainScreenStates(validLicense("offline"))
        compose.setContent { MainScreenHost(states) }
        // The caption is the announcement's non-blank title and content joined by two spaces.
        compose.waitUntil(10_000) { shown("通知  本周五起启用新版表单") }
        // With the clock stopped, 7000 ms keeps the caption, while 8100 ms in total must have
        // removed it.
        compose.mainClock.autoAdvance = false
        compose.mainClock.advanceTimeBy(7_000)
        assertTrue(shown("通知  本周五起启用新版表单"))
        compose.mainClock.advanceTimeBy(1_100)
        // Each poll moves the clock one frame so the recomposition that drops the caption can
        // happen.
        compose.waitUntil(2_000) { compose.mainClock.advanceTimeByFrame(); !shown("通知  本周五起启用新版表单") }
        assertEquals("notice-1", states.countdown.value)
    }

    @Test
    fun j8ProfilePromptWithoutSurveyorCodeIsSavedFromTheMainScreen() {
        val states = MainScreenStates(validLicense("offline"))
        compose.setContent { MainScreenHost(states) }
        compose.waitUntil(10_000) { shown("本机信息设置") }
        // No surveyor code yet: the prompt must be filled in, it offers no "取消".
        assertFalse(shown("取消"))
        // Matching on the label together with a set-text action picks the input field, not a plain
        // text node with the same words.
        compose.onNode(hasSetTextAction() and hasText("调查员 *")).performTextInput("张三")
        compose.onNode(hasSetTextAction() and hasText("电话 *")).performTextInput("13800000000")
        compose.onNode(hasSetTextAction() and hasText("测绘单位 *")).performTextInput("县自然资源局")
        compose.onNodeWithText("保存").performClick()
        compose.waitUntil(5_000) { !shown("本机信息设置") }
        val saved = SettingsStore.load(context)
        assertEquals(listOf("ZS", "张三", "13800000000", "县自然资源局"), listOf(saved.code, saved.name, saved.phone, saved.surveyingUnit))
        // promptShown stays true, which keeps MainScreenHost's trigger false on later
        // compositions.
        assertTrue(states.promptShown.value)
    }

    @Test
    fun promptOpenedOnRequestCanBeDismissed() {
        InvestigatorPrefs.save(context, "张三", "13800000000", "ZS", "李四", "县自然资源局")
        val states = MainScreenStates(validLicense("offline"))
        // With a non-blank code and configPrompt set, MainScreenHost passes StateResetAction as
        // onDismiss, so "取消" is offered; in j8 the blank code leaves it null.
        states.configPrompt.value = true
        compose.setContent { MainScreenHost(states) }
        compose.waitUntil(10_000) { shown("本机信息设置") }
        compose.onNodeWithText("取消").performClick()
        compose.waitUntil(5_000) { !shown("本机信息设置") }
        assertFalse(states.configPrompt.value)
        // The reviewer saved before is unchanged, so cancelling wrote nothing.
        assertEquals("李四", SettingsStore.load(context).reviewer)
    }
}

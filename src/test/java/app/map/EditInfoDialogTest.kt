package app.map

import android.os.Looper
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The "本机信息设置" dialog (MapHelpers.EditInfoDialog, the card R8 made SettingsPanelLambda variant 1): the checks of
 * its four fields, the code made from the name until the code is typed, and what "保存" hands on.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class EditInfoDialogTest {
    @get:Rule
    val compose = createComposeRule()

    @After
    fun idleMainLooper() = shadowOf(Looper.getMainLooper()).idle()

    private fun field(label: String): SemanticsNodeInteraction = compose.onNode(hasSetTextAction() and hasText(label))

    @Test
    fun fieldsAreCheckedAndTheCodeFollowsTheNameUntilTyped() {
        var saved: List<String>? = null
        var dismissed = false
        compose.setContent {
            MapHelpers.EditInfoDialog("", "", "", "", { code, name, phone, unit -> saved = listOf(code, name, phone, unit) }) {
                dismissed = true
            }
        }
        compose.onNodeWithText("本机信息设置").assertExists()
        compose.onNodeWithText("由姓名拼音自动生成，可手动修改").assertExists()
        field("调查员 *").performTextInput("Tom")
        compose.onNodeWithText("调查员姓名必须填写中文").assertExists()
        field("Tom").performTextClearance()
        compose.onNodeWithText("调查员姓名不能为空").assertExists()
        field("调查员 *").performTextInput("张三")
        // The code comes from the name's pinyin initials while the code field is untouched.
        field("ZS").assertExists()
        field("电话 *").performTextInput("138-0000-0000")
        field("测绘单位 *").performTextInput("  示例测绘院 ")
        compose.onNodeWithText("保存").assertIsEnabled()

        // Only letters (and spaces, which the check then refuses) are kept in the code.
        field("ZS").performTextClearance()
        compose.onNodeWithText("调查员代码不能为空").assertExists()
        compose.onNodeWithText("保存").assertIsNotEnabled()
        field("调查员代码 *").performTextInput("Z1 S")
        compose.onNodeWithText("调查员代码仅允许英文字母").assertExists()
        field("Z S").performTextClearance()
        field("调查员代码 *").performTextInput("ZSX")
        // A typed code is kept when the name changes.
        field("张三").performTextInput("丰")
        field("ZSX").assertExists()

        compose.onNodeWithText("保存").assertIsEnabled().performClick()
        assertEquals(listOf("ZSX", "张三丰", "13800000000", "示例测绘院"), saved)
        compose.onNodeWithText("取消").performClick()
        assertTrue(dismissed)
    }

    @Test
    fun surveyorCodeRule() {
        assertNull(MapHelpers.validateSurveyorCode("AbC"))
        assertEquals("调查员代码不能为空", MapHelpers.validateSurveyorCode("  "))
        assertEquals("调查员代码仅允许英文字母", MapHelpers.validateSurveyorCode("张S"))
    }
}

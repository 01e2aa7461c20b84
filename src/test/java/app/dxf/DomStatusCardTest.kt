/*
 * Hosts the DOM status card in a Compose test rule and drives it from snapshot state, so each
 * write below recomposes the card. The eye and slider callbacks write that same state back, and
 * the assertions then read the status text, the percent label and the eye button's description.
 */
package app.dxf

import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J18 DOM card: status line, eye button (show / hide DOM) and the opacity slider with its truncated percent. */
@RunWith(RobolectricTestRunner::class)
class DomStatusCardTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun domToggleOpacityAndStatus() {
        // These are snapshot states, so changing them after setContent rebuilds the card. The
        // toggles counter is a plain var because it is only counted.
        var shown by mutableStateOf(true)
        var opacity by mutableStateOf(0.456f)
        var hasData by mutableStateOf(true)
        var loaded by mutableStateOf(3)
        var toggles = 0
        compose.setContent {
            // The host rebuilds the card from its state: the eye toggles the layer, the slider writes the opacity.
            val card = DomStatusCard(Color(0xFF2E7D32).value.toLong(), { shown = !shown; toggles++ }, hasData, loaded == 5, 5,
                loaded, shown, opacity, { value: Any? -> opacity = value as Float })
            // The card value is called directly with a null first argument, the current composer
            // and change flags 0.
            @Suppress("UNCHECKED_CAST")
            (card as (Any?, Composer, Int) -> Unit)(null, currentComposer, 0)
        }
        fun shows(text: String) = compose.onNodeWithText(text).assertIsDisplayed()
        shows("DOM 数据不完整：3/5")
        shows("45%") // 45.6 % truncated

        // Clicking hides the layer, so the eye's description flips to "显示 DOM".
        compose.onNodeWithContentDescription("隐藏 DOM").performClick()
        assertEquals(1, toggles)
        compose.onNodeWithContentDescription("显示 DOM").assertIsDisplayed()

        // The slider is found as the node that carries progress range info.
        val slider = compose.onNode(SemanticsMatcher.keyIsDefined(SemanticsProperties.ProgressBarRangeInfo))
        // SetProgress with 0.999 goes through the opacity callback: 99.9 % truncates to 99.
        slider.performSemanticsAction(SemanticsActions.SetProgress) { it(0.999f) }
        shows("99%")

        // With loaded equal to the total of 5, the completeness flag becomes true and the status
        // shows the loaded count.
        loaded = 5
        shows("已加载 5 个数据包")
        // Without data, the status changes and both the eye and the slider are disabled.
        hasData = false
        shows("未导入 DOM 数据")
        compose.onNodeWithContentDescription("显示 DOM").assertIsNotEnabled()
        slider.assertIsNotEnabled()
    }
}

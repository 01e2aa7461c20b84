/*
 * Checks that the image switches of ImageWatermarkCard and SaveInvestigatorSetting write to the
 * investigator_config prefs. The card is built from three current values, each with a
 * WatermarkPrefSetter bound to its state and an index. It is then called as a composable lambda
 * inside a Column. Switches are found by their position among toggleable nodes.
 */
package app.survey

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.settings.ImageWatermarkCard
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J9 / J10: the surveyor settings and the image switches, all kept in prefs investigator_config. */
@RunWith(RobolectricTestRunner::class)
class InvestigatorSettingsTest {
    @get:Rule
    val compose = createComposeRule()

    private val context: Context get() = ApplicationProvider.getApplicationContext()
    private val prefs get() = context.getSharedPreferences("investigator_config", Context.MODE_PRIVATE)

    /** J10: each switch of the settings card moves at once and writes its own key. */
    @Test
    fun imageSwitchesWriteTheirOwnKeys() {
        val compress = mutableStateOf(false)
        val house = mutableStateOf(false)
        val boundary = mutableStateOf(true)
        compose.setContent {
            // The setter index picks the key: 0 writes image_compress_enabled, 1 writes
            // house_watermark_enabled and 2 writes boundary_watermark_enabled, as the asserts
            // below show.
            val card = ImageWatermarkCard(
                compress.value, WatermarkPrefSetter(context, compress, 0),
                house.value, WatermarkPrefSetter(context, house, 1),
                boundary.value, WatermarkPrefSetter(context, boundary, 2))
            // The card value is cast to the composable function type and called with this
            // ColumnScope, the current composer and 0.
            @Suppress("UNCHECKED_CAST")
            Column { (card as (ColumnScope, Composer, Int) -> Unit)(this, currentComposer, 0) }
        }
        val switches = compose.onAllNodes(isToggleable())
        // The switches start at false, false and true. Clicking switch 1 must set only the house
        // key, leaving the compress key absent.
        switches[1].performClickAndWait()
        switches[1].assertIsOn()
        assertEquals(true, house.value)
        assertEquals(true, prefs.getBoolean("house_watermark_enabled", false))
        assertFalse(prefs.contains("image_compress_enabled"))
        // Switch 2 starts on, so one click turns it off and writes false.
        switches[2].performClickAndWait()
        switches[2].assertIsOff()
        assertEquals(false, prefs.getBoolean("boundary_watermark_enabled", true))
        // Writing the compress key must leave the earlier house value in place.
        switches[0].performClickAndWait()
        assertEquals(true, prefs.getBoolean("image_compress_enabled", false))
        assertEquals(true, prefs.getBoolean("house_watermark_enabled", false))
    }

    private fun androidx.compose.ui.test.SemanticsNodeInteraction.performClickAndWait() {
        // waitForIdle lets the state change and the prefs write land before the next assert.
        performClick(); compose.waitForIdle()
    }

    /** J9: the investigator code and the reviewer are stored trimmed under their own keys; each save bumps the reload counter. */
    @Test
    fun investigatorCodeAndReviewerAreSavedTrimmed() {
        // The counter starts at 4, so the two saves must bring it to 5 and then 6. Index 0 writes
        // investigator_code and index 1 writes reviewer, each trimmed, for example "  DC07 \n"
        // becomes "DC07".
        val reload = mutableIntStateOf(4)
        SaveInvestigatorSetting(context, reload, 0)("  DC07 \n")
        assertEquals("DC07", prefs.getString("investigator_code", null))
        assertFalse(prefs.contains("reviewer"))
        assertEquals(5, reload.intValue)
        SaveInvestigatorSetting(context, reload, 1)(" 李四 ")
        assertEquals("李四", prefs.getString("reviewer", null))
        assertEquals("DC07", prefs.getString("investigator_code", null))
        assertEquals(6, reload.intValue)
    }
}

package app.survey

import android.content.Context
import android.os.Looper
import androidx.compose.runtime.mutableIntStateOf
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J9: the surveyor profile form ("本机信息设置") is saved to prefs investigator_config. */
@RunWith(RobolectricTestRunner::class)
class SubmitInvestigatorFormTest {
    /** State writes outside a composition post Compose's apply step to the main looper: run it before the test ends. */
    @After
    fun runPostedSnapshotApply() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun profileIsSavedTrimmedUnderItsOwnKeysAndTheReloadCounterMoves() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val reload = mutableIntStateOf(2)
        // (code, name, phone, unit, reviewer): the order the form hands over
        SubmitInvestigatorForm(context, reload)(" DC07 ", " 张三\n", " 13800000000 ", "  示例测绘院 ", " 李四 ")
        val prefs = context.getSharedPreferences("investigator_config", Context.MODE_PRIVATE)
        assertEquals(
            mapOf("investigator_code" to "DC07", "investigator_name" to "张三", "investigator_phone" to "13800000000",
                "surveying_unit" to "示例测绘院", "reviewer" to "李四"),
            listOf("investigator_code", "investigator_name", "investigator_phone", "surveying_unit", "reviewer")
                .associateWith { prefs.getString(it, null) })
        assertEquals(3, reload.intValue)
    }
}

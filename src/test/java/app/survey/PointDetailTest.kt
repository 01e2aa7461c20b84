package app.survey

import android.Manifest
import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.captureToImage
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.test.core.app.ApplicationProvider
import app.dxf.NamedItem
import app.settings.InvestigatorPrefs
import app.storage.getAppRootDir
import app.survey.db.UnifiedDatabase
import org.json.JSONObject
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
import org.robolectric.annotation.GraphicsMode
import survey.SurveyUtils

/**
 * J21 / J22 from the point detail, composed as AppScreen composes it (PointDetailHost) for a collect point of project
 * p1 opened from the map. The licence never validates here; nothing on these paths asks for it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PointDetailTest {
    private val context: Context get() = ApplicationProvider.getApplicationContext()

    @get:Rule
    val compose = createAndroidComposeRule<ComponentActivity>()

    private val states = PointDetailStates()

    @Before
    fun freshStorage() {
        SurveyUtils.appContext = context
        closeDb()
        getAppRootDir().deleteRecursively()
        context.filesDir.resolve("collect_drafts").deleteRecursively()
        UnifiedDatabase.init2(context)
        InvestigatorPrefs.save(context, "张调查", "13800000000", "ZDC", "", "某测绘院")
        shadowOf(context as Application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
    }

    @After
    fun closeDb() {
        shadowOf(Looper.getMainLooper()).idle()
        runCatching { UnifiedDatabase.database?.close() }
        UnifiedDatabase.database = null
    }

    /** A new collect point of project p1 on the map, stored as the map stores it, then selected and opened. */
    private fun openNewPoint(uuid: String): NamedItem {
        val point = NamedItem().apply { posX = 500100.0; posY = 3800200.0; pointUuid = uuid; recordId = uuid }
        point.createdAt = UnifiedDatabase.insertObject("p1", point)
        states.category.value = "p1"
        states.selectedPoint.value = point
        states.detailOpen.value = true
        compose.setContent { PointDetailHost(states, loadFormConfig(context), context) }
        return point
    }

    private fun shown(text: String, substring: Boolean = false) =
        compose.onAllNodesWithText(text, substring).fetchSemanticsNodes().isNotEmpty()

    private fun until(condition: () -> Boolean) {
        repeat(400) {
            compose.waitForIdle()
            if (condition()) return
            Thread.sleep(25)
        }
        throw AssertionError("condition not met")
    }

    private fun click(label: String) = compose.onNode(hasText(label) and !hasAnyAncestor(isDialog())).performScrollTo().performClick()

    private fun inDialog(label: String) = compose.onNode(hasText(label) and hasAnyAncestor(isDialog()))

    private fun snap(path: String) {
        compose.waitForIdle()
        val view = compose.activity.window.decorView
        val bmp = android.graphics.Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), android.graphics.Bitmap.Config.ARGB_8888)
        view.draw(android.graphics.Canvas(bmp))
        java.io.File(path).outputStream().use { bmp.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }
    }

    private fun savedForm(recordId: String): JSONObject? = SurveyRecordUtils.loadRecordJson("p1", recordId)

    @Test
    fun j21NewPointOpensANewNumberedRecord() {
        openNewPoint("pt-1")
        // The form opens on its first group with the point's record numbered for the surveyor (ZDC0001).
        until { shown("房地信息") && shown("权利人") }
        until { shown("ZDC", substring = true) }
        assertTrue(shown("保存"))
        assertEquals(null, savedForm("pt-1"))
    }

    @Test
    fun j22FillRepeatAndSaveTheRecord() {
        val point = openNewPoint("pt-2")
        until { shown("ZDC0001") }
        // 建房时间: the date picker gives today's date.
        compose.onNode(hasClickAction() and hasAnyAncestor(hasSetTextAction())).performClick()
        until { shown("选择日期") }
        inDialog("确定").performClick()
        val today = java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.ROOT).format(java.util.Date())
        until { shown(today) }
        // An owner's name is required: "保存" stops at the message, "返回补充" goes back to the form.
        click("权利人")
        until { shown("权利人1信息") }
        click("保存")
        until { shown("以下必填项未填写：权利人1·姓名。") }
        inDialog("返回补充").performClick()
        until { !shown("必填项未填写") }
        // A second owner is added and removed again.
        click("添加权利人")
        until { shown("权利人2信息") }
        compose.onAllNodes(hasText("删除")).fetchSemanticsNodes().size.let { assertEquals(2, it) }
        compose.onAllNodes(hasText("删除"))[1].performClick()
        until { shown("删除权利人2") }
        inDialog("确定").performClick()
        until { !shown("权利人2信息") }
        compose.onAllNodes(hasSetTextAction())[0].performTextInput("李四")
        click("保存")
        until { states.detailOpen.value == false }
        val form = savedForm("pt-2")!!
        assertEquals("李四", form.getJSONObject("权利人1信息").getString("姓名"))
        assertEquals("ZDC0001", form.getJSONObject("房地信息").getString("编号"))
        assertEquals(today.replace("-", ""), form.getJSONObject("房地信息").getString("建房时间"))
        assertFalse(form.has("权利人2信息"))
        // AppScreen's save callback marks the point done and numbers the next record on.
        assertEquals("COMPLETED", point.collectStatus)
        until { states.markerRefresh.intValue == 1 }
        assertEquals("ZDC0001", UnifiedDatabase.readRuntimeState("ZDC")!!.lastNumber)
    }
}

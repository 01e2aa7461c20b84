package app.survey

import android.Manifest
import android.app.Application
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeDown
import androidx.lifecycle.lifecycleScope
import androidx.test.core.app.ApplicationProvider
import app.dxf.ComposeLambda
import app.dxf.NamedItem
import app.settings.SettingsActionLambda
import app.storage.getAppRootDir
import app.storage.getAttachmentsDir
import app.storage.getConfigDir
import app.storage.getExportDir
import app.survey.db.UnifiedDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import survey.SurveyUtils
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.zip.ZipFile

/**
 * J14, J27-J34 from the MANAGEMENT tab, composed as AppScreen composes it (ManagementHost). The licence never
 * validates here, so each gated button shows its gate's message ("未激活"); what lies behind a gate starts at the
 * call the button would make (the picker's result, the confirmation dialog's button).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ManagementTabTest {
    private val context: Context get() = ApplicationProvider.getApplicationContext()

    @get:Rule
    val compose = createAndroidComposeRule<ComponentActivity>()

    private val states = ManagementHostStates()

    @Before
    fun freshStorage() {
        SurveyUtils.appContext = context
        closeDb()
        getAppRootDir().deleteRecursively()
        UnifiedDatabase.init2(context)
    }

    @After
    fun closeDb() {
        shadowOf(Looper.getMainLooper()).idle()
        runCatching { UnifiedDatabase.database?.close() }
        UnifiedDatabase.database = null
    }

    /** A photo file in the attachment folder. */
    private fun photo(name: String, width: Int = 64, height: Int = 48): File {
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply { eraseColor(0xFF3366AA.toInt()) }
        return File(getAttachmentsDir().apply { mkdirs() }, name).apply { outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 95, it) } }
    }

    /** A saved record (with its collect point) of project p1: number, owner, photos (house photos unless [types] says). */
    private fun record(id: String, number: String, owner: String, vararg photos: File, types: List<String> = emptyList()) {
        val rows = photos.mapIndexed { i, f ->
            PhotoAttachment(0, "$id-$i", id, types.getOrElse(i) { "house" }, i + 1, f.name, f.absolutePath, SurveyUtils.sha256Of(f), null, null, "1", "", "")
        }
        UnifiedDatabase.saveCollection("p1", CollectForm(id, """{"房地信息":{"编号":"$number"},"权利人1信息":{"姓名":"$owner"}}""", "1", "1", "p1"), ArrayList(rows))
    }

    /** What the test composes: the tab, or (for the part behind a gate) the piece given here. */
    private val behindGate = mutableStateOf<(@Composable () -> Unit)?>(null)

    /** The point detail's states: AppScreen's, the ones the tab is handed. */
    private val detailStates = PointDetailStates(
        states.navTab, states.selectedPoint, states.category, states.pendingDetail, states.subCategory, states.detailOpen,
        states.source, states.editRecord, states.listRefresh, states.markerRefresh,
    )

    /**
     * Composes the tab with the point detail over it (as AppScreen lays them out) and waits until its list (read on the
     * IO dispatcher) shows the saved records.
     */
    private fun showTab() {
        val saved = SurveyRecordUtils.listAllRecords().size
        compose.setContent {
            behindGate.value?.invoke() ?: Box {
                ManagementHost(states)
                PointDetailHost(detailStates, loadFormConfig(context), context)
            }
        }
        until { compose.onAllNodes(hasContentDescription("编辑")).fetchSemanticsNodes().size == saved }
    }

    private fun shown(text: String, substring: Boolean = false) =
        compose.onAllNodesWithText(text, substring).fetchSemanticsNodes().isNotEmpty()

    /** Waits (idling the UI and the main looper, where Dispatchers.Main work runs) until [condition] holds. */
    private fun until(condition: () -> Boolean) {
        repeat(400) {
            compose.waitForIdle()
            if (condition()) return
            Thread.sleep(25)
        }
        throw AssertionError("condition not met")
    }

    private fun waitFor(text: String) = until { shown(text, substring = true) }

    private fun click(label: String) = compose.onNode(hasText(label) and !hasAnyAncestor(isDialog())).performClick()

    private fun inDialog(label: String, substring: Boolean = false) =
        compose.onNode(hasText(label, substring) and hasAnyAncestor(isDialog()) and !hasSetTextAction())

    private fun longPress(owner: String) = compose.onNodeWithText(owner, useUnmergedTree = true).performTouchInput { longClick() }

    private fun shownOwners() = listOf("张三", "李四", "王五").filter { shown(it) }

    @Test
    fun j27ListSearchAndSelection() {
        record("R1", "AB0001", "张三", photo("h.jpg"), photo("m.jpg"), types = listOf("house", "household_main"))
        record("R2", "AB0002", "李四")
        showTab()
        assertEquals(listOf("张三", "李四"), shownOwners())
        // The household register's main page is no house photo: the card's 房 count leaves it out.
        assertEquals(1, SurveyRecordUtils.listAllRecords().single { it.owner == "张三" }.housePhotoCount)
        compose.onNodeWithText("搜索编号或权利人...").assertExists()
        // A record saved meanwhile shows after a pull on the list.
        record("R3", "AB0003", "王五")
        compose.onNode(hasScrollAction()).performTouchInput { swipeDown() }
        until { shownOwners() == listOf("张三", "李四", "王五") }

        // "搜索编号或权利人...": by owner, then by number; the search only narrows the list.
        compose.onNode(hasSetTextAction()).performTextInput("李")
        compose.waitForIdle()
        assertEquals(listOf("李四"), shownOwners())
        compose.onNode(hasSetTextAction()).performTextClearance()
        compose.onNode(hasSetTextAction()).performTextInput("0003")
        compose.waitForIdle()
        assertEquals(listOf("王五"), shownOwners())
        // "全选" selects what is shown; the selection then shows "删除" and the label turns to "反选".
        click("全选")
        compose.onNodeWithText("反选").assertExists()
        compose.onNodeWithText("删除").assertExists()
        click("反选")
        assertFalse(shown("删除"))
        compose.onNode(hasSetTextAction()).performTextClearance()

        // A long press selects a record; the attachment export counts the selection, not the search.
        longPress("李四")
        compose.onNodeWithText("删除").assertExists()
        click("导出")
        click("导出附件")
        inDialog("本次将导出1户（已勾选记录）", substring = true).assertExists()
        inDialog("取消").performClick()
        longPress("李四")
        click("导出")
        click("导出附件")
        inDialog("本次将导出3户（全部调查记录）", substring = true).assertExists()
    }

    @Test
    fun j28DeleteAfterAdministratorVerification() {
        val photo1 = photo("r1.jpg")
        val photo2 = photo("r2.jpg")
        record("R1", "AB0001", "张三", photo1)
        record("R2", "AB0002", "李四", photo2)
        record("R3", "AB0003", "王五")
        showTab()
        longPress("张三")
        longPress("李四")
        click("删除")

        inDialog("管理员验证").assertExists()
        compose.onNode(hasSetTextAction() and hasAnyAncestor(isDialog())).performTextInput("123456")
        inDialog("验证").performClick()
        compose.onNode(hasSetTextAction() and hasText("管理员口令错误")).assertExists()
        assertFalse(shown("删除确认"))
        compose.onNode(hasSetTextAction() and hasAnyAncestor(isDialog())).performTextClearance()
        compose.onNode(hasSetTextAction() and hasAnyAncestor(isDialog())).performTextInput(ADMIN_PASSPHRASE)
        inDialog("验证").performClick()

        inDialog("确定删除已选的2条记录及其附件吗？此操作不可撤销。").assertExists()
        inDialog("删除").performClick()
        waitFor("已安全删除2条记录")
        assertEquals(listOf("王五"), shownOwners())
        assertEquals(listOf("R3"), SurveyRecordUtils.listAllRecords().map { it.recordId })
        assertFalse(photo1.exists() || photo2.exists())
        assertFalse(shown("删除"))
    }

    /** A .qdmap basemap (SQLite: project_meta with a doc hash, one layer, one entity). */
    private fun qdmap(): File = File(context.cacheDir, "城区.qdmap").apply {
        delete()
        SQLiteDatabase.openOrCreateDatabase(this, null).use { db ->
            db.execSQL("CREATE TABLE project_meta(key TEXT PRIMARY KEY, value TEXT)")
            db.execSQL("CREATE TABLE map_layer(id INTEGER PRIMARY KEY, name TEXT, color TEXT, is_critical INTEGER, is_decorative INTEGER, sort_order INTEGER)")
            db.execSQL("CREATE TABLE map_entity(id INTEGER PRIMARY KEY, layer_name TEXT)")
            db.execSQL("CREATE TABLE map_label(id INTEGER PRIMARY KEY, layer_name TEXT)")
            db.execSQL("INSERT INTO project_meta VALUES('project_id','projA'),('doc_hash','abc')")
            db.execSQL("INSERT INTO map_layer VALUES(1,'ZD','#FF0000',1,0,1)")
            db.execSQL("INSERT INTO map_entity(layer_name) VALUES('ZD')")
        }
    }

    @Test
    fun j14BasemapImportStopsAtItsGateAndInstallsThePickedPackageBehindIt() {
        showTab()
        click("导入")
        click("导入底图")
        waitFor("未激活")

        // Behind the gate: the picker answers with a package, which is installed and made active; the map reloads.
        pickDocument(compose.activity, 0, Uri.fromFile(qdmap()))
        waitFor("底图导入完成：1 个图层，1 个实体，0 条标注")
        assertEquals("qdmap_abc", JSONObject(File(getConfigDir(), "active_package.json").readText()).getString("packageId"))
        assertEquals(1, states.mapRefresh.intValue)
        // A file that is no package is refused with its message, and the map is not reloaded.
        pickDocument(compose.activity, 0, Uri.fromFile(File(context.cacheDir, "notes.txt").apply { writeText("x".repeat(200)) }))
        waitFor("导入失败: 请选择 .qdpack 或 .qdmap 底图数据包")
        assertEquals(1, states.mapRefresh.intValue)
    }

    /** A signature database: ZD parcel rows (member columns + SpatiaLite box) for two owners, no HJXX. */
    private fun signatureDb(): File = File(context.cacheDir, "sign.db").apply {
        delete()
        SQLiteDatabase.openOrCreateDatabase(this, null).use { db ->
            db.execSQL("CREATE TABLE ZD(" + SignatureImporter.memberColumns.joinToString(",") { "$it TEXT" } + ", geom BLOB)")
            for ((code, owner) in listOf("ZD-1" to "张三", "ZD-2" to "李四")) {
                val geom = ByteBuffer.allocate(38).order(ByteOrder.LITTLE_ENDIAN).put(0).put(1).putInt(4490)
                    .putDouble(0.0).putDouble(0.0).putDouble(10.0).putDouble(10.0).array()
                val values = SignatureImporter.memberColumns.map { c -> when (c) { "ZDDM" -> code; "GYQLR" -> owner; else -> "" } }
                db.execSQL("INSERT INTO ZD VALUES(" + "?,".repeat(values.size) + "?)", (values + geom).toTypedArray())
            }
        }
    }

    @Test
    fun j29SignatureImportStopsAtItsGateAndImportedRowsReachTheList() {
        showTab()
        click("导入")
        click("导入签章数据库")
        waitFor("未激活")
        // The picked file meets the gate again in the result handler: nothing is imported.
        val file = signatureDb()
        pickDocument(compose.activity, 1, Uri.fromFile(file))
        compose.waitForIdle()
        assertTrue(UnifiedDatabase.loadAllForms().isEmpty())
        compose.onNodeWithText("暂无记录").assertExists()

        // Behind the gate the handler runs importSignatures; the imported parcels are on the list when it reloads
        // (AppScreen's list counter moves when the tab is opened again).
        runBlocking {
            importSignatures({}, mutableStateOf(PackageType.BASEMAP_PACKAGE), mutableStateOf(false), context, Uri.fromFile(file),
                mutableStateOf(listOf()), mutableStateOf(""))
        }
        states.listRefresh.intValue++
        until { shownOwners() == listOf("张三", "李四") }

        // A moment later the lower one is opened with "编辑" and saved. The list reloads a day after (the times the import
        // and the save stored, as text, moved back a day): each card and the statistics table's "更新时间" show the
        // stored time, not the reload's, and the record saved last comes first.
        // (The surveyor has let the app use the location, which the save asks for otherwise.)
        shadowOf(context as Application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        Thread.sleep(1000)
        compose.onAllNodes(hasContentDescription("编辑"))[1].performClick()
        until { states.detailOpen.value == true }
        val saved = (states.editRecord.value as SurveyRecord).owner
        val written = states.markerRefresh.intValue
        // "保存" sits below the form's first page, once the form is up: scrolled to, as a user would.
        val save = hasText("保存") and !hasAnyAncestor(isDialog())
        until { compose.onAllNodes(save).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(save).performScrollTo().performClick()
        // The save ends when its last write (the collect point's, on IO) moves the marker counter.
        until { states.detailOpen.value == false && states.markerRefresh.intValue > written }
        UnifiedDatabase.database!!.execSQL("UPDATE graphic_object SET update_time = datetime(update_time, ?) WHERE object_type = 'POINT'", arrayOf("-1 day"))
        val times = UnifiedDatabase.loadAllForms().map { it.updateTime.take(16) }
        states.listRefresh.intValue++
        until { times.all { shown(it) } }
        val top = { owner: String -> compose.onNodeWithText(owner, useUnmergedTree = true).fetchSemanticsNode().boundsInRoot.top }
        assertTrue(top(saved) < top(if (saved == "张三") "李四" else "张三"))
        val table = runBlocking {
            withContext(Dispatchers.IO, ExportAttachmentsCoroutine(SurveyRecordUtils.listAllRecords(), "", "统计", loadFormConfig(context),
                mutableStateOf(false), null) as suspend CoroutineScope.() -> File?)
        }!!
        val sheet = ZipFile(table).use { it.getInputStream(it.getEntry("xl/worksheets/sheet1.xml")).readBytes().toString(Charsets.UTF_8) }
        assertTrue(times.all { sheet.contains(it) })
    }

    @Test
    fun j30AttributeTableAsksForTheReviewerThenMeetsItsGate() {
        record("R1", "AB0001", "张三")
        showTab()
        click("导出")
        click("属性表")
        // No reviewer in the profile: the table would carry an empty reviewer, so the tab asks first. The detailed
        // table's check (EXCEL_EXPORT_DETAIL) has run before and met its gate.
        inDialog("审核人未填写").assertExists()
        inDialog("导出表格中审核人将为空，是否继续导出？").assertExists()
        assertTrue(shown("未激活"))
        inDialog("继续导出").performClick()
        waitFor("未激活")
        assertFalse(shown("审核人未填写"))

        // With a reviewer in the profile (SETTINGS), the table goes straight to its gate.
        states.navTab.value = NavTab.SETTINGS
        compose.waitForIdle()
        context.getSharedPreferences("investigator_config", 0).edit().putString("reviewer", "王审").commit()
        states.navTab.value = NavTab.MANAGEMENT
        compose.waitForIdle()
        click("导出")
        click("属性表")
        waitFor("未激活")
        assertFalse(shown("审核人未填写"))
        assertTrue(getExportDir().list().isNullOrEmpty())
    }

    @Test
    fun j31VectorExportMeetsItsGate() {
        record("R1", "AB0001", "张三")
        showTab()
        click("导出")
        click("矢量数据")
        waitFor("未激活")
        // The export section closes when an export starts.
        assertFalse(shown("矢量数据"))
        assertTrue(getExportDir().list().isNullOrEmpty())
    }

    @Test
    fun j32AttachmentExportAfterItsConfirmation() {
        record("R1", "AB0001", "张三", photo("a.jpg"))
        record("R2", "AB0002", "李四", photo("b.jpg"))
        showTab()
        click("导出")
        click("导出附件")
        inDialog("导出附件确认").assertExists()
        inDialog("本次将导出2户（全部调查记录）。搜索框只影响列表显示，不会减少本次导出户数。是否开始？").assertExists()
        inDialog("开始导出").performClick()
        waitFor("附件完整导出2/2户，共2张")
        for (owner in listOf("张三", "李四")) assertTrue(owner, File(getExportDir(), "Attachments/$owner/房屋照片/房屋照片_01.jpg").isFile)
    }

    /** The compress dialog's "开始压缩" button, as the dialog composes it. */
    @Composable
    private fun compressButton(dialog: androidx.compose.runtime.MutableState<Boolean>, busy: androidx.compose.runtime.MutableState<Boolean>,
                               records: androidx.compose.runtime.MutableState<List<SurveyRecord>>, message: androidx.compose.runtime.MutableState<String>) {
        val scope = rememberCoroutineScope()
        @Suppress("UNCHECKED_CAST")
        Surface(content = SettingsActionLambda(scope, dialog, busy, context, mutableStateOf(setOf<String>()), records, message) as @Composable () -> Unit)
    }

    @Test
    fun j33BatchCompressMeetsItsGateAndCompressesBehindIt() {
        val big = photo("big.jpg", 2400, 1800)
        record("R1", "AB0001", "张三", big)
        showTab()
        click("压缩")
        waitFor("未激活")
        assertFalse(shown("压缩前请确认"))

        // Behind the gate: the confirmation's "开始压缩" closes the dialog and compresses every record's photos.
        val dialog = mutableStateOf(true)
        val busy = mutableStateOf(false)
        val message = mutableStateOf("")
        val records = mutableStateOf(SurveyRecordUtils.listAllRecords())
        behindGate.value = { compressButton(dialog, busy, records, message) }
        compose.onNodeWithText("开始压缩").performClick()
        until { message.value.isNotEmpty() }
        assertEquals("压缩完成：成功1张，失败0张", message.value)
        assertEquals(false to false, dialog.value to busy.value)
        val size = BitmapFactory.Options().apply { inJustDecodeBounds = true; BitmapFactory.decodeFile(big.path, this) }
        assertTrue(size.outHeight < 1800)
    }

    @Test
    fun j34BatchWatermarkMeetsItsGateAndRunsBehindIt() {
        showTab()
        click("水印")
        waitFor("未激活")
        assertFalse(shown("批量补水印前请确认"))

        // Behind the gate: "开始补打" closes the dialog and runs the batch (here no photo waits for an address).
        val dialog = mutableStateOf(true)
        val busy = mutableStateOf(false)
        val message = mutableStateOf("")
        behindGate.value = {
            val scope = rememberCoroutineScope()
            @Suppress("UNCHECKED_CAST")
            Surface(content = ComposeLambda(scope, dialog, busy, message) as @Composable () -> Unit)
        }
        compose.onNodeWithText("开始补打").performClick()
        until { message.value.isNotEmpty() }
        assertEquals("没有带 GPS 坐标的待补水印照片", message.value)
        assertEquals(false to false, dialog.value to busy.value)
    }

    /**
     * "编辑" opens the record's point in the point detail over the tab, and its "返回" comes back to the tab, whose list
     * reloads without the selection; a tap opens the record on the map. A new point opened on the map and left unsaved
     * waits as a draft, which "继续采集" opens again.
     */
    @Test
    fun editOpensThePointDetailTapOpensTheMapAndTheDraftIsContinued() {
        record("R1", "AB0001", "张三")
        record("R2", "AB0002", "李四")
        showTab()
        assertFalse(shown("继续采集"))
        longPress("李四")
        compose.onAllNodes(hasContentDescription("编辑"))[1].performClick()
        until { states.detailOpen.value == true }
        val point = states.selectedPoint.value as NamedItem
        assertEquals("R2", point.pointUuid)
        assertEquals(listOf("management", "p1", "R2", point.createdAt),
            listOf(states.source.value, states.category.value, (states.editRecord.value as SurveyRecord).recordId, states.focusId.value))
        compose.onAllNodes(hasContentDescription("返回")).onLast().performClick()
        until { states.detailOpen.value == false && !shown("删除") }
        assertFalse(shown("继续采集"))

        states.focusId.value = null
        compose.onNodeWithText("张三").performClick()
        until { states.focusId.value != null }
        assertEquals(NavTab.MAP, states.navTab.value)
        assertEquals(UnifiedDatabase.loadCollectPoint("p1", "R1")!!.createdAt, states.focusId.value)

        // A new point of project p2 selected on the map (AppScreen's selection callback) and closed unsaved.
        val draft = NamedItem().apply { posX = 500100.0; posY = 3800200.0 }
        draft.createdAt = UnifiedDatabase.insertObject("p2", draft)
        compose.runOnUiThread {
            app.photo.MapSelectPointAction(compose.activity.lifecycleScope, states.source, states.category, states.subCategory,
                states.pendingDetail, states.selectedPoint, states.focusId, states.detailOpen).invoke(draft, "p2")
        }
        until { compose.onAllNodes(hasContentDescription("返回")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(hasContentDescription("返回")).performClick()
        until { states.detailOpen.value == false }
        // Back on the tab, "继续采集" opens it in the point detail on the map.
        states.navTab.value = NavTab.MANAGEMENT
        until { shown("继续采集") }
        click("继续采集")
        until { states.detailOpen.value == true }
        assertEquals(listOf(draft, "p2", "map", null, NavTab.MAP),
            listOf(states.selectedPoint.value, states.category.value, states.source.value, states.editRecord.value, states.navTab.value))
    }

    /** An empty tab: the list's placeholder; the attachment export has nothing to export; "返回" goes to the map. */
    @Test
    fun emptyTabHasNothingToExportAndGoesBack() {
        showTab()
        compose.onNodeWithText("暂无记录").assertExists()
        click("导出")
        click("导出附件")
        waitFor("没有可导出的调查记录")
        assertFalse(shown("导出附件确认"))
        compose.onNodeWithContentDescription("返回").performClick()
        compose.waitForIdle()
        assertEquals(NavTab.MAP, states.navTab.value)
        assertNull(states.editRecord.value)
    }
}

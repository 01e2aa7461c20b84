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
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.click
import androidx.compose.ui.test.doubleClick
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.captureToImage
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.layout.findRootCoordinates
import androidx.test.core.app.ApplicationProvider
import app.dxf.NamedItem
import app.license2.StandInServer
import app.photo.IdAddressCorpusCounter
import app.settings.InvestigatorPrefs
import app.storage.getAppRootDir
import app.survey.db.UnifiedDatabase
import kotlinx.coroutines.test.StandardTestDispatcher
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.rules.ExternalResource
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import survey.SurveyUtils

/**
 * J21 / J22 from the point detail, composed as AppScreen composes it (PointDetailHost) for a collect point of project
 * p1 opened from the map. The licence never validates here; nothing on these paths asks for it.
 */
@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h2400dp")
class PointDetailTest {
    private val context: Context get() = ApplicationProvider.getApplicationContext()

    @get:Rule(order = 0)
    val server = StandInServer { context }

    /**
     * Outside the compose rule: once the form is disposed, the main looper runs Compose's pending snapshot apply,
     * which Robolectric's reset would drop and leave stalled for the next test.
     */
    @get:Rule(order = 1)
    val settle = object : ExternalResource() {
        override fun after() = shadowOf(Looper.getMainLooper()).idle()
    }

    @get:Rule(order = 2)
    val compose = createAndroidComposeRule<ComponentActivity>(StandardTestDispatcher())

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
            compose.mainClock.advanceTimeByFrame()
            compose.waitForIdle()
            if (condition()) return
            Thread.sleep(25)
        }
        throw AssertionError("condition not met")
    }

    /** Waits for a form message frame by frame: the message clears after a moment of the test clock. */
    private fun message(text: String) {
        compose.mainClock.autoAdvance = false
        try { until { shown(text) } } finally { compose.mainClock.autoAdvance = true }
    }

    private fun click(label: String) = compose.onNode(hasText(label) and !hasAnyAncestor(isDialog())).performClick()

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


    private val home = "江苏省南京市玄武区孝陵卫街道钟灵村"

    /** Six earlier saves of one owner address: its terms are learnt by the corpus. */
    private fun learnAddress() = kotlinx.coroutines.runBlocking {
        repeat(6) {
            @Suppress("UNCHECKED_CAST")
            (IdAddressCorpusCounter(null, context, mapOf("rights.0.address" to home)) as suspend kotlinx.coroutines.CoroutineScope.() -> Any?)(this)
        }
    }

    /** Fills the first owner's name and address on the 权利人 page. */
    private fun typeOwner(name: String, address: String) {
        click("权利人")
        until { shown("权利人1信息") }
        val fields = compose.onAllNodes(hasSetTextAction())
        fields[0].performTextInput(name)
        fields[3].performTextInput(address)
    }

    @Test
    fun j25AddressUnlikeTheCorpusIsCorrectedOnSave() {
        learnAddress()
        openNewPoint("pt-3")
        until { shown("ZDC0001") }
        typeOwner("张三", "江苏省南京市玄武区孝陵卫街道钟零村")
        click("保存")
        until { shown("通讯地址建议核对") }
        assertTrue(shown("建议修改为：$home"))
        assertTrue(shown("疑似字词：钟零村→钟灵村，钟零→钟灵"))
        // Back closes the check as "返回修改" does: nothing is saved, and the next "保存" checks again.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().onBackPressed()
        until { !shown("通讯地址建议核对") }
        assertEquals(null, savedForm("pt-3"))
        click("保存")
        until { shown("通讯地址建议核对") }
        inDialog("一键修改并继续保存").performClick()
        until { states.detailOpen.value == false }
        assertEquals(home, savedForm("pt-3")!!.getJSONObject("权利人1信息").getString("通信地址"))
    }

    @Test
    fun j26LeavingTheFormKeepsADraftThatReopens() {
        val point = openNewPoint("pt-4")
        until { shown("ZDC0001") }
        compose.onAllNodes(hasSetTextAction())[1].performTextInput("320102001")
        compose.onNode(hasContentDescription("返回")).performClick()
        until { states.detailOpen.value == false }
        val draft = app.storage.draftFile(context, point.createdAt, "p1:pt-4")
        assertTrue(draft.isFile)
        assertEquals("320102001", JSONObject(draft.readText()).getJSONObject("values").getString("property.0.parcel_code"))
        assertEquals(null, savedForm("pt-4"))
        // Reopened, the form comes back with the draft.
        states.detailOpen.value = true
        message("已恢复上次暂存内容")
        assertTrue(shown("320102001"))
        assertTrue(shown("ZDC0001"))
    }


    /** A signature database: one ZD parcel (ZD-1, owner 张三) with one household member (王小) in HJXX. */
    private fun signatureDb(): java.io.File = java.io.File(context.cacheDir, "sign.db").apply {
        delete()
        android.database.sqlite.SQLiteDatabase.openOrCreateDatabase(this, null).use { db ->
            db.execSQL("CREATE TABLE ZD(" + SignatureImporter.memberColumns.joinToString(",") { "$it TEXT" } + ", geom BLOB)")
            val geom = java.nio.ByteBuffer.allocate(38).order(java.nio.ByteOrder.LITTLE_ENDIAN).put(0).put(1).putInt(4490)
                .putDouble(0.0).putDouble(0.0).putDouble(10.0).putDouble(10.0).array()
            val values = SignatureImporter.memberColumns.map { c -> when (c) { "YBH" -> "Y1"; "ZDDM" -> "ZD-1"; "GYQLR" -> "张三"; else -> "" } }
            db.execSQL("INSERT INTO ZD VALUES(" + "?,".repeat(values.size) + "?)", (values + geom).toTypedArray())
            db.execSQL("CREATE TABLE HJXX(FID INTEGER, YBH TEXT, XM TEXT, ZJH TEXT, YHZGX TEXT, HKLB TEXT, SFJJZZCY TEXT, BZ TEXT)")
            db.execSQL("INSERT INTO HJXX VALUES(1,'Y1','王小','1','子','农业','是','')")
        }
    }

    /** The signature import behind its gate (as ManagementScreen's picker result runs it). */
    private fun importSignatureDb() = kotlinx.coroutines.runBlocking {
        importSignatures({}, androidx.compose.runtime.mutableStateOf(PackageType.BASEMAP_PACKAGE), androidx.compose.runtime.mutableStateOf(false),
            context, android.net.Uri.fromFile(signatureDb()), androidx.compose.runtime.mutableStateOf(listOf()), androidx.compose.runtime.mutableStateOf(""))
    }

    private fun members(id: String): List<Pair<String, String>> {
        val form = SurveyRecordUtils.loadRecordJson("default", id)!!
        return form.keys().asSequence().filter { it.startsWith("家庭成员") }.sortedBy { it.removePrefix("家庭成员").toInt() }
            .map { form.getJSONObject(it).let { m -> m.getString("姓名") to m.optString("数据来源") } }.toList()
    }

    /**
     * Family members typed in the form beside an imported one keep their data source through saves: all come back
     * when the record is reopened, and a later signature import replaces only the imported member.
     */
    @Test
    fun familyMembersComeBackOnReopenAndAReimportReplacesOnlyTheImportedOne() {
        importSignatureDb()
        val id = java.util.UUID.nameUUIDFromBytes("signature:ZD-1".toByteArray()).toString()
        val point = UnifiedDatabase.loadCollectPoint("default", id)!!
        states.selectedPoint.value = point
        states.detailOpen.value = true
        compose.setContent { PointDetailHost(states, loadFormConfig(context), context) }
        until { shown("房地信息") }
        click("家庭成员")
        until { shown("家庭成员1") }
        for ((n, name) in listOf(2 to "李二", 3 to "李三")) {
            click("添加家庭成员")
            until { shown("家庭成员$n") }
            compose.onAllNodes(hasSetTextAction())[4 * (n - 1)].performTextInput(name)
        }
        click("保存")
        until { states.detailOpen.value == false }
        assertEquals(listOf("王小" to "户口簿", "李二" to "", "李三" to ""), members(id))
        // Reopened from the map, the form shows all three. The imported one is deleted (the typed ones move up) and
        // the record saved again: the typed ones stay, and a later import adds the imported member back after them.
        states.selectedPoint.value = point
        states.detailOpen.value = true
        until { shown("房地信息") }
        click("家庭成员")
        until { shown("王小") && shown("李二") && shown("李三") }
        compose.onAllNodes(hasText("删除"))[0].performClick()
        until { shown("删除家庭成员1") }
        inDialog("确定").performClick()
        until { !shown("王小") }
        click("保存")
        until { states.detailOpen.value == false }
        assertEquals(listOf("李二" to "", "李三" to ""), members(id))
        importSignatureDb()
        assertEquals(listOf("李二" to "", "李三" to "", "王小" to "户口簿"), members(id))
    }

    /** A camera-sized photo (2400 x 1800, a light grey) written to [out]. */
    private fun shot(out: java.io.OutputStream) = android.graphics.Bitmap.createBitmap(2400, 1800, android.graphics.Bitmap.Config.ARGB_8888)
        .apply { eraseColor(0xFFDDDDDD.toInt()) }.compress(android.graphics.Bitmap.CompressFormat.JPEG, 95, out)

    /** The request code of the activity the form has just started for a result (camera or picker). */
    private fun started(): Int {
        var code: Int? = null
        until { code = shadowOf(compose.activity).nextStartedActivityForResult?.requestCode; code != null }
        return code!!
    }

    private fun stored(type: String) = UnifiedDatabase.listPhotos("p1", "pt-5").filter { it.photoType == type }

    @Test
    fun j23PhotosAreTakenPickedDeletedAndStoredAsTheSwitchesSay() {
        org.robolectric.Robolectric.buildContentProvider(MediaStoreStandIn::class.java).create("media")
        shadowOf(context as Application).grantPermissions(Manifest.permission.CAMERA)
        context.getSharedPreferences("investigator_config", 0).edit().putBoolean("boundary_watermark_enabled", false).apply()
        // The form polls the GPS fix (its place name from the Geocoder) while it is open; the photos take them.
        resetLocationCache()
        shadowOf(app.location.addressGeocoder).setFromLocation(listOf(android.location.Address(java.util.Locale.CHINA).apply { setAddressLine(0, home) }))
        shadowOf(context.getSystemService(android.location.LocationManager::class.java)).simulateLocation(android.location.Location("gps").apply {
            latitude = 32.0581; longitude = 118.8489; time = System.currentTimeMillis(); elapsedRealtimeNanos = android.os.SystemClock.elapsedRealtimeNanos()
        })
        openNewPoint("pt-5")
        until { shown("ZDC0001") }
        compose.waitUntil(20_000) { shadowOf(Looper.getMainLooper()).idle(); LocationCache.getCachedLocation() != null }
        compose.mainClock.advanceTimeBy(2_000)
        // 房屋照片 "拍照": the camera writes its shot; the series goes on with the next shot, which is cancelled.
        compose.onAllNodes(hasText("拍照"))[0].performClick()
        val camera = shadowOf(compose.activity).nextStartedActivityForResult
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.action)
        val output = camera.intent.getParcelableExtra<android.net.Uri>(android.provider.MediaStore.EXTRA_OUTPUT)!!
        context.contentResolver.openOutputStream(output)!!.use { shot(it) }
        compose.activity.activityResultRegistry.dispatchResult(camera.requestCode, android.app.Activity.RESULT_OK, android.content.Intent())
        compose.activity.activityResultRegistry.dispatchResult(started(), android.app.Activity.RESULT_CANCELED, null)
        until { shown("房屋照片 (1/5)") }
        // 指界照片 "相册": two photos picked, one deleted again.
        val picked = (1..2).map { i -> java.io.File(context.cacheDir, "picked$i.jpg").apply { outputStream().use { shot(it) } } }
        compose.onAllNodes(hasText("相册"))[1].performClick()
        val clip = android.content.ClipData.newRawUri("", android.net.Uri.fromFile(picked[0])).apply { addItem(android.content.ClipData.Item(android.net.Uri.fromFile(picked[1]))) }
        compose.activity.activityResultRegistry.dispatchResult(started(), android.app.Activity.RESULT_OK, android.content.Intent().apply { clipData = clip })
        until { shown("指界照片 (2/5)") && shown("保存") }
        // A tap on the second picked tile opens "照片预览" over that key's photos at that photo. A double tap zooms the
        // page, a tap takes it back to 1x, the next tap closes the preview.
        val tile = hasContentDescription("照片缩略图")
        until { compose.onAllNodes(tile).fetchSemanticsNodes().size == 3 }
        compose.onAllNodes(tile)[2].performClick()
        val page = hasContentDescription("照片预览")
        until { shown("2 / 2") && compose.onAllNodes(page).fetchSemanticsNodes().isNotEmpty() }
        // The widest page, unclipped: a zoomed page's layer reaches past the screen.
        fun pageWidth(): Float = compose.onAllNodes(page).fetchSemanticsNodes().maxOf { node ->
            val image = node.layoutInfo.coordinates
            image.findRootCoordinates().localBoundingBoxOf(image, false).width
        }
        val fullWidth = pageWidth()
        compose.onNode(isDialog()).performTouchInput { doubleClick() }
        until { pageWidth() > 2 * fullWidth }
        compose.onNode(isDialog()).performTouchInput { click() }
        until { pageWidth() == fullWidth }
        compose.onNode(isDialog()).performTouchInput { click() }
        until { !shown("2 / 2") && compose.onAllNodes(page).fetchSemanticsNodes().isEmpty() }
        compose.onAllNodes(hasText("删除"))[2].performClick()
        until { shown("指界照片 (1/5)") }
        click("权利人")
        until { shown("权利人1信息") }
        compose.onAllNodes(hasSetTextAction())[0].performTextInput("王五")
        click("保存")
        until { states.detailOpen.value == false }
        // Both photos are stored, compressed to a 1080 px shorter side; only the house photo carries the watermark band.
        val house = android.graphics.BitmapFactory.decodeFile(stored("house").single().filePath)
        val boundary = android.graphics.BitmapFactory.decodeFile(stored("boundary").single().filePath)
        assertEquals(1440 to 1080, house.width to house.height)
        assertEquals(1440 to 1080, boundary.width to boundary.height)
        fun dark(pixel: Int) = android.graphics.Color.red(pixel) < 0x80
        assertTrue(dark(house.getPixel(700, 1075)))
        assertFalse(dark(boundary.getPixel(700, 1075)))
        // The house photo is stamped and stored with the polled fix: its band holds three lines (time, place, coordinates).
        assertTrue(dark(house.getPixel(1430, 920)))
        assertEquals(listOf(32.0581, 118.8489), stored("house").single().let { listOf(it.latitude, it.longitude) })
        assertTrue(picked.all { it.isFile })        // a picked photo is the gallery's, never deleted
    }


    @Test
    fun j24IdCardRecognitionStaysBehindTheLicence() {
        openNewPoint("pt-6")
        until { shown("ZDC0001") }
        click("权利人")
        until { shown("权利人1信息") }
        // Without a front photo the photo is asked for first; it is picked.
        click("身份证识别")
        until { compose.onAllNodes(hasText("相册") and hasAnyAncestor(isDialog())).fetchSemanticsNodes().isNotEmpty() }
        inDialog("相册").performClick()
        val front = java.io.File(context.cacheDir, "front.jpg").apply { outputStream().use { shot(it) } }
        val clip = android.content.ClipData.newRawUri("", android.net.Uri.fromFile(front))
        compose.activity.activityResultRegistry.dispatchResult(started(), android.app.Activity.RESULT_OK, android.content.Intent().apply { clipData = clip })
        until { shown("身份证正面 (1/1)") && shown("保存") }
        // With it, recognition meets the licence's OCR feature check, whose message shows.
        val gate = app.license.LicenseExportHelper.checkFeature(context, app.license2.FeatureType.OcrIdCard)!!
        click("身份证识别")
        message(gate)
        assertFalse(shown("正在识别..."))
        // Behind the gate, the request goes to the server's OCR path; the stand-in refuses it.
        val refusal = org.junit.Assert.assertThrows(IllegalStateException::class.java) {
            IdCardRecognizer(context, android.net.Uri.fromFile(front)).requestFront("LIC-0001", front.readBytes())
        }
        assertEquals("授权不存在", refusal.message)
    }

    @Test
    fun j22FillRepeatAndSaveTheRecord() {
        val point = openNewPoint("pt-2")
        until { shown("ZDC0001") }
        // 宗地代码 typed: the other tabs' entries below land on the tab shown, not in this field.
        compose.onAllNodes(hasSetTextAction())[1].performTextInput("320102001")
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
        // Two more owners; 权利人2 is deleted after the question, and 权利人3 moves up into its place.
        click("添加权利人")
        until { shown("权利人2信息") }
        click("添加权利人")
        until { shown("权利人3信息") }
        compose.onAllNodes(hasSetTextAction())[8].performTextInput("王五")
        compose.onAllNodes(hasText("删除"))[1].performClick()
        until { shown("删除权利人2") }
        assertTrue(shown("确认删除权利人2吗？后续项目将自动前移补位。"))
        inDialog("确定").performClick()
        until { !shown("权利人3信息") }
        compose.onAllNodes(hasSetTextAction())[0].performTextInput("李四")
        click("保存")
        until { states.detailOpen.value == false }
        val form = savedForm("pt-2")!!
        assertEquals("李四", form.getJSONObject("权利人1信息").getString("姓名"))
        assertEquals(listOf("ZDC0001", "320102001"), listOf("编号", "宗地代码").map { form.getJSONObject("房地信息").getString(it) })
        assertEquals(today.replace("-", ""), form.getJSONObject("房地信息").getString("建房时间"))
        assertEquals("王五", form.getJSONObject("权利人2信息").getString("姓名"))
        assertFalse(form.has("权利人3信息"))
        // AppScreen's save callback marks the point done and numbers the next record on.
        assertEquals("COMPLETED", point.collectStatus)
        until { states.markerRefresh.intValue == 1 }
        assertEquals("ZDC0001", UnifiedDatabase.readRuntimeState("ZDC")!!.lastNumber)
    }
}

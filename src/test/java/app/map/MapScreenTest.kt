package app.map

import android.Manifest
import android.app.Application
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.click
import androidx.compose.ui.test.pinch
import androidx.compose.ui.test.swipe
import androidx.compose.ui.unit.dp
import androidx.test.core.app.ApplicationProvider
import app.dxf.CadSurfaceView
import app.dxf.DxfLayer
import app.dxf.LineShape
import app.dxf.NamedItem
import app.dxf.Polyline
import app.dxf.Projections
import app.dxf.RasterLayerState
import app.dxf.SurveyPoint
import app.dxf.TextAnnotation
import app.dxf.TransformableShape
import app.photo.MapSelectPointAction
import app.photo.ResetStateAction
import app.settings.StateResetAction
import app.storage.getAppRootDir
import app.storage.getConfigDir
import app.storage.getDatabaseDir
import app.survey.CollectForm
import app.survey.FormConfig
import app.survey.ManagementHost
import app.survey.ManagementHostStates
import app.survey.PointDetailHost
import app.survey.PointDetailStates
import app.survey.NavTab
import app.survey.PackageType
import app.survey.QdMapUtils
import app.survey.importBasemap
import app.survey.resetExportData
import app.survey.db.UnifiedDatabase
import app.survey.loadFormConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.StandardTestDispatcher
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * J15-J21 from the MAP tab, composed as AppScreen composes it: MapHelpers.MapScreen with the point-selection action
 * AppScreen builds (MapSelectPointAction over its states) and its "list" / "settings" actions over a tab state. The basemap is a package installed for the run as an import
 * leaves it (basemap_packages/pkgA/main.qdpack, install_state.json, active_package.json): project projA with origin
 * (1000, 2000), layers JZD (1 line) and ZD (2 lines), one DOM raster layer. The licence never validates here; the map
 * does not ask for it.
 */
@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h700dp-mdpi")
class MapScreenTest {
    private val context: Context get() = ApplicationProvider.getApplicationContext()

    @get:Rule
    val compose = createAndroidComposeRule(ComponentActivity::class.java)

    // AppScreen's states that the map's point selection writes.
    private val source = mutableStateOf<Any?>("map")
    private val category = mutableStateOf<Any?>("default")
    private val subCategory = mutableStateOf<Any?>("default")
    private val pendingDetail = mutableStateOf<Any?>(null)
    private val selectedPoint = mutableStateOf<Any?>(null)
    private val focusId = mutableStateOf<Any?>(null)
    private val detailOpen = mutableStateOf<Any?>(false)
    private val mapRefresh = mutableIntStateOf(0)
    // AppScreen's tab and list counter, which the map's "列表" / "设置" (onOpenList / onOpenSettings) write.
    private val navTab = mutableStateOf<Any?>(NavTab.MAP)
    private val listRefresh = mutableIntStateOf(0)
    // AppScreen's states that only its MANAGEMENT tab and point detail hand on.
    private val editRecord = mutableStateOf<Any?>(null)
    private val markerRefresh = mutableIntStateOf(0)
    // Whether the map is composed (AppScreen drops it while the system initialises).
    private val shown = mutableStateOf(true)

    @Before
    fun install() {
        closeDb()
        getAppRootDir().deleteRecursively()
        getDatabaseDir().deleteRecursively()
        UnifiedDatabase.init2(context)
        val dir = File(getAppRootDir(), "basemap_packages/pkgA").apply { mkdirs() }
        writePackage(File(dir, "main.qdpack"), 1)
        File(dir, "install_state.json").writeText(JSONObject().put("packageId", "pkgA").put("sourceFileName", "城区.qdpack").toString())
        File(getConfigDir().apply { mkdirs() }, "active_package.json").writeText(JSONObject().put("packageId", "pkgA").toString())
    }

    /** The package database: the meta, layers and entities above and [rasters] DOM raster layers (all named DOM). */
    private fun writePackage(file: File, rasters: Int) {
        SQLiteDatabase.openOrCreateDatabase(file, null).use { db ->
            db.execSQL("CREATE TABLE project_meta(key TEXT PRIMARY KEY, value TEXT)")
            mapOf("project_id" to "projA", "doc_id" to "pkgA", "origin_x" to "1000", "origin_y" to "2000",
                "bounds_min_x" to "1000", "bounds_min_y" to "2000", "bounds_max_x" to "1400", "bounds_max_y" to "2300",
            ).forEach { (k, v) -> db.execSQL("INSERT INTO project_meta VALUES(?,?)", arrayOf(k, v)) }
            db.execSQL("CREATE TABLE map_layer(id INTEGER PRIMARY KEY, name TEXT, color TEXT, is_critical INTEGER, is_decorative INTEGER, sort_order INTEGER)")
            db.execSQL("INSERT INTO map_layer VALUES(1,'JZD','#FF0000',0,0,1)")
            db.execSQL("INSERT INTO map_layer VALUES(2,'ZD','#00FF00',0,0,2)")
            db.execSQL("CREATE TABLE map_entity(id INTEGER PRIMARY KEY, layer_name TEXT, entity_type TEXT, geometry_json TEXT, color TEXT, bbox_min_x REAL, bbox_max_x REAL, bbox_min_y REAL, bbox_max_y REAL)")
            for ((layer, box) in listOf("JZD" to listOf(1000.0, 1100.0, 2000.0, 2100.0), "ZD" to listOf(1200.0, 1300.0, 2200.0, 2250.0), "ZD" to listOf(1300.0, 1400.0, 2250.0, 2300.0))) {
                val (x1, x2, y1, y2) = box
                db.execSQL("INSERT INTO map_entity(layer_name, entity_type, geometry_json, color, bbox_min_x, bbox_max_x, bbox_min_y, bbox_max_y) VALUES(?,?,?,?,?,?,?,?)",
                    arrayOf(layer, "LINE", """{"x1":$x1,"y1":$y1,"x2":$x2,"y2":$y2}""", null, x1, x2, y1, y2))
            }
            db.execSQL("CREATE TABLE map_label(id INTEGER PRIMARY KEY, layer_name TEXT, text TEXT, x REAL, y REAL, height REAL, color TEXT)")
            db.execSQL("CREATE TABLE raster_chunk(layer_id INTEGER, zoom_level INTEGER, chunk_id INTEGER, directory_blob BLOB, payload_blob BLOB, content_hash BLOB)")
            db.execSQL("CREATE TABLE raster_layer(layer_id INTEGER, name TEXT, opacity REAL, min_zoom INTEGER, max_zoom INTEGER)")
            for (id in 1..rasters) db.execSQL("INSERT INTO raster_layer VALUES(?,'DOM',1.0,0,5)", arrayOf(id))
        }
    }

    /** The database stays open after a test: a selected new point is saved as a draft on IO (PersistFieldEffect). */
    private fun closeDb() {
        runCatching { UnifiedDatabase.database?.close() }
        UnifiedDatabase.database = null
    }

    /** The map; with [tabs], AppScreen's MANAGEMENT tab and point detail over it, on the same states. */
    private fun open(formConfig: FormConfig = loadFormConfig(context), loaded: Boolean = true, tabs: Boolean = false) {
        compose.setContent {
            val scope = rememberCoroutineScope()
            val onPointSelected = MapSelectPointAction(scope, source, category, subCategory, pendingDetail, selectedPoint,
                focusId, detailOpen)
            Box(Modifier.fillMaxSize()) {
                @Suppress("UNCHECKED_CAST")
                if (shown.value) MapHelpers.MapScreen(formConfig, ResetStateAction(navTab, listRefresh, 2) as () -> Unit, onPointSelected,
                    StateResetAction(navTab, 3) as () -> Unit, focusId.value as Long?, mapRefresh.intValue, markerRefresh.intValue, null, false)
                if (tabs) {
                    ManagementHost(ManagementHostStates(navTab, pendingDetail, selectedPoint, subCategory, category, source,
                        editRecord, detailOpen, listRefresh, mapRefresh, markerRefresh, focusId), formConfig)
                    PointDetailHost(PointDetailStates(navTab, selectedPoint, category, pendingDetail, subCategory, detailOpen,
                        source, editRecord, listRefresh, markerRefresh), formConfig, context)
                }
            }
        }
        if (!loaded) return
        compose.waitUntil(10_000) { restored() && view().width > 0 }
        compose.waitForIdle()
    }

    private fun shows(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    /**
     * The map's restore (RestoreDxfJob) has ended: the view has its document and the loading card is gone (busy, the
     * restore's last write). The view gets the document midway; under the rule's dispatcher the rest of the restore goes
     * on on the IO thread that read the package. A test that moved on there could end before those writes, which,
     * landing after its activity is gone, post a snapshot apply that Robolectric's looper reset drops: Compose's main
     * dispatcher then stays stalled and the next tests' own writes never apply (AppNotIdleException on a busy machine).
     */
    private fun restored() = view().dxfDoc != null && !shows("正在加载底图，请稍候…")

    private fun view(): CadSurfaceView {
        fun find(v: View): CadSurfaceView? = v as? CadSurfaceView
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        return find(compose.activity.window.decorView)!!
    }

    private fun layers() = view().dxfDoc!!.layers.map { (it as DxfLayer).name to it.visible }
    private fun mapState() = JSONObject(File(getConfigDir(), "map_state.json").readText())
    private fun stored() = UnifiedDatabase.loadObjects("projA")
    private fun shapes() = view().graphicObjects

    /** Screen position of a world point at the view's current transform. */
    private fun screen(x: Double, y: Double): Offset {
        val v = view()
        return Offset(((x - 1000 + v.panX) * v.scale).toFloat(), ((v.panY - (y - 2000)) * v.scale).toFloat())
    }

    private fun tap(at: Offset) { compose.onRoot().performTouchInput { click(at) } }

    /** A stored point P1 at (1200, 2150) with no record yet. */
    private fun insertPoint() = NamedItem().apply { posX = 1200.0; posY = 2150.0; collectStatus = "EMPTY"; label = "P1"; reset() }
        .also { it.createdAt = UnifiedDatabase.insertObject("projA", it) }

    /** J15: the package, its layer visibility and the viewport named in map_state.json come back; a pan is saved. */
    @Test
    fun lastBasemapLayersAndViewportAreRestored() {
        File(getConfigDir().apply { mkdirs() }, "map_state.json").writeText(JSONObject().put("sourceFile", "城区.qdpack")
            .put("projectId", "projA").put("originX", 1000.0).put("originY", 2000.0)
            .put("layerVisibility", JSONObject().put("ZD", false)).put("scale", 2.0).put("panX", -50.0).put("panY", 250.0)
            .toString())
        open()
        assertEquals(listOf("JZD" to true, "ZD" to false), layers())
        assertEquals(listOf(2f, -50f, 250f), listOf(view().scale, view().panX, view().panY))
        assertEquals("projA", view().coordinateContext.projectId)

        compose.onNodeWithText("+").performClick()
        compose.waitForIdle()
        compose.waitUntil(5_000) { runCatching { mapState().getDouble("scale") }.getOrNull() == 3.0 }
        assertEquals("城区.qdpack", mapState().getString("sourceFile"))
        assertFalse(mapState().getJSONObject("layerVisibility").getBoolean("ZD"))
    }

    /** The map's "列表" opens the record list (MANAGEMENT, list refreshed), "设置" the SETTINGS tab. */
    @Test
    fun listAndSettingsAreReachedFromTheMap() {
        open()
        compose.onNodeWithText("列表").performClick()
        assertEquals(NavTab.MANAGEMENT, navTab.value)
        assertEquals(1, listRefresh.intValue)
        compose.onNodeWithText("设置").performClick()
        assertEquals(NavTab.SETTINGS, navTab.value)
    }

    /**
     * J16 on a device: the view is registered with its surface holder, so surfaceCreated starts the render thread
     * (surfaceDestroyed stops it); the DOM raster GL view is attached to it and let go when the map leaves; the
     * coordinate readout stands above the bottom buttons.
     */
    @Test
    fun mapViewStartsDrawingOnItsSurface() {
        open()
        val view = view()
        val holder = shadowOf(view).fakeSurfaceHolder
        assertTrue(view in holder.callbacks)
        holder.callbacks.forEach { it.surfaceCreated(holder) }
        val thread = view.renderThread!!
        // Running: it waits for the surface size (surfaceChanged).
        compose.waitUntil(2_000) { thread.state == Thread.State.TIMED_WAITING }
        holder.callbacks.forEach { it.surfaceDestroyed(holder) }
        thread.join(2_000)
        assertFalse(thread.isAlive)

        val raster = view.rasterView!!
        assertTrue(raster.isAttachedToWindow)
        assertNotNull(raster.rasterRenderer.readyListener)
        assertTrue(view.coordBottomOffset > 0f)
        shown.value = false
        compose.waitForIdle()
        assertNull(view.rasterView)
    }

    /**
     * J16: without a saved state the package opens fitted; a drag pans, a pinch and "+" / "−" zoom. The white "+", "−"
     * and "定位" stand on a dark backing over the light map.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun panAndZoomChangeTheViewport() {
        open()
        val screen = compose.activity.window.decorView.let { v ->
            Bitmap.createBitmap(v.width, v.height, Bitmap.Config.ARGB_8888).also { v.draw(Canvas(it)) }
        }
        for (label in listOf("+", "−", "定位")) {
            val button = compose.onNodeWithText(label).fetchSemanticsNode().boundsInWindow
            val corner = screen.getPixel(button.left.toInt() + 2, button.top.toInt() + 2)
            assertTrue(label, Color.luminance(corner) < 0.3f)
        }
        // Fitted to the 400 x 300 extent with a 10 % margin: the width decides on a 400 px wide view.
        compose.waitUntil(10_000) { kotlin.math.abs(view().scale - 400f / 480f) < 0.05f }
        val fitted = view().scale
        val before = view().screenToWorld(200f, 300f)
        compose.onRoot().performTouchInput { swipe(Offset(200f, 300f), Offset(300f, 350f), 300) }
        compose.waitForIdle()
        val after = view().screenToWorld(200f, 300f)
        assertTrue(after.first < before.first && after.second > before.second)

        // Two fingers spread apart, one step every 20 ms of real time (the view drops steps closer than 13 ms).
        compose.onRoot().performTouchInput { down(0, Offset(150f, 300f)); down(1, Offset(250f, 300f)) }
        for (i in 1..10) {
            Thread.sleep(20)
            compose.onRoot().performTouchInput {
                updatePointerTo(0, Offset(150f - 10f * i, 300f)); updatePointerTo(1, Offset(250f + 10f * i, 300f)); move()
            }
        }
        compose.onRoot().performTouchInput { up(0); up(1) }
        compose.waitForIdle()
        assertTrue(view().scale > fitted * 1.5f)
        val pinched = view().scale
        compose.onNodeWithText("−").performClick()
        compose.waitForIdle()
        assertEquals(pinched / 1.5f, view().scale, 1e-4f)
    }

    /** J17: "图层管理": hide a layer, fit to a layer, "BZ 标注", "卸载底图" and "加载底图". */
    @Test
    fun layerSheetActions() {
        open()
        compose.onNodeWithText("图层").performClick()
        compose.onNodeWithText("图层管理").assertExists()
        // The eye box sits left of the name (44 dp box, 10 dp gap).
        compose.onNodeWithText("ZD  2").performTouchInput { click(Offset(-32.dp.toPx(), centerY)) }
        compose.waitForIdle()
        assertEquals(listOf("JZD" to true, "ZD" to false), layers())

        compose.onNodeWithText("JZD  1").performClick()
        compose.waitForIdle()
        // The 100 x 100 layer fills 400 / 120 px a unit, centred; the sheet closes.
        assertEquals(400f / 120f, view().scale, 1e-3f)
        assertEquals(kotlin.Pair(1050.0, 2050.0).first, view().screenToWorld(200f, view().height / 2f).first, 0.5)
        compose.onNodeWithText("图层管理").assertDoesNotExist()

        compose.onNodeWithText("图层").performClick()
        compose.onNodeWithText("BZ 标注  0").performTouchInput { click(Offset(-32.dp.toPx(), centerY)) }
        compose.waitForIdle()
        assertFalse(view().annotationsVisible)
        // The switch is saved off the main thread; the unload below saves after it.
        compose.waitUntil(5_000) { runCatching { !mapState().getBoolean("annotationsVisible") }.getOrDefault(false) }

        compose.onNodeWithText("卸载底图").performClick()
        compose.waitForIdle()
        assertNull(view().dxfDoc)
        assertEquals("", mapState().getString("sourceFile"))
        compose.onNodeWithText("图层").performClick()
        compose.onNodeWithText("未加载底图").assertExists()
        compose.onNodeWithText("加载底图").performClick()
        compose.waitUntil(10_000) { restored() }
        assertEquals("pkgA", view().dxfDoc!!.qdMapMeta.docId)
    }

    /** J15: while the basemap loads the map says so; a package that cannot be read is reported ("底图导入失败"). */
    @Test
    fun basemapLoadingAndLoadFailureAreShown() {
        val pack = File(getAppRootDir(), "basemap_packages/pkgA/main.qdpack")
        // An exclusive transaction on the package holds the map's read until it ends.
        val lock = SQLiteDatabase.openDatabase(pack.path, null, SQLiteDatabase.OPEN_READWRITE)
        lock.beginTransaction()
        try {
            open(loaded = false)
            compose.waitUntil(5_000) { shows("正在加载底图，请稍候…") }
        } finally {
            lock.endTransaction()
            lock.close()
        }
        compose.waitUntil(10_000) { restored() }

        // The package turns unreadable and the map opens it again (AppScreen's map refresh).
        pack.writeText("not a basemap")
        mapRefresh.intValue++
        compose.waitUntil(10_000) { shows("底图导入失败") && !shows("正在加载底图，请稍候…") }
        compose.onNodeWithText("知道了").performClick()
        assertFalse(shows("底图导入失败"))
    }

    /** J15 for a .qdmap without DOM (vector only): it opens, and its DOM card says there is none. */
    @Test
    fun vectorOnlyQdmapOpens() {
        val picked = File(context.cacheDir, "城区.qdmap").also { writePackage(it, 0) }
        SQLiteDatabase.openOrCreateDatabase(picked, null).use { it.execSQL("DROP TABLE raster_layer"); it.execSQL("DROP TABLE raster_chunk") }
        QdMapUtils.importQdMapPackage(picked, "城区.qdmap")
        open()
        compose.onNodeWithText("图层").performClick()
        compose.onNodeWithText("未导入 DOM 数据").assertExists()
    }

    /** J12 seen from the map: the system initialisation (resetExportData) deletes the basemap and the map lets it go. */
    @Test
    fun systemInitialisationUnloadsTheBasemap() {
        insertPoint()
        open()
        // The map's last read of the database (its markers) is over before the reset closes it.
        compose.waitUntil(5_000) { shapes().any { it is NamedItem } }
        // Run on the main thread, as "确认初始化" runs it (AppScreen's scope): the database is back before the map's
        // effects run again. The main looper runs it.
        val reset = CoroutineScope(Dispatchers.Main).launch {
            resetExportData(this, context, mutableStateOf(""), mutableStateOf(""))
        }
        compose.waitUntil(10_000) { shadowOf(Looper.getMainLooper()).idle(); reset.isCompleted }
        compose.waitUntil(5_000) { view().dxfDoc == null }
        assertNull(view().entityProvider)
    }

    /**
     * J14 seen from the map: a .qdmap imported in MANAGEMENT (importBasemap, whose callback is AppScreen's map refresh)
     * while a package is open replaces that package, and the map opens the imported one.
     */
    @Test
    fun importedQdmapReplacesTheOpenBasemap() {
        open()
        compose.waitUntil(15_000) { File(getConfigDir(), "map_state.json").isFile }
        val picked = File(context.cacheDir, "新区.qdmap").also { writePackage(it, 0) }
        SQLiteDatabase.openDatabase(picked.path, null, 0).use { it.execSQL("UPDATE project_meta SET value='pkgB' WHERE key='doc_id'") }
        runBlocking { importBasemap(Uri.fromFile(picked), { mapRefresh.intValue++ }, mutableStateOf(PackageType.BASEMAP_PACKAGE),
            mutableStateOf(false), context, mutableStateOf("")) }
        compose.waitUntil(10_000) { view().dxfDoc?.qdMapMeta?.docId == "pkgB" }
    }

    /**
     * J18 on a package imported as .qdmap (the app's import) with two DOM rasters: both are loaded, and the DOM card's
     * eye and slider reach the raster layer's state.
     */
    @Test
    fun domCardTogglesAndFadesTheRasterLayer() {
        QdMapUtils.importQdMapPackage(File(context.cacheDir, "城区.qdmap").also { writePackage(it, 2) }, "城区.qdmap")
        open()
        compose.onNodeWithText("图层").performClick()
        compose.onNodeWithText("已加载 2 个数据包").assertExists()
        compose.onNodeWithContentDescription("隐藏 DOM").performClick()
        compose.waitForIdle()
        fun raster() = (view().rasterState.layerStates as List<*>).single() as RasterLayerState
        assertFalse(raster().visible)
        compose.onNode(SemanticsMatcher.keyIsDefined(SemanticsProperties.ProgressBarRangeInfo))
            .performSemanticsAction(SemanticsActions.SetProgress) { it(0.4f) }
        compose.waitForIdle()
        assertEquals(0.4f, raster().opacity, 1e-3f)
    }

    /** J19: "定位" turns GPS on (the last fix and its heading arrive), pressed again it centres on the fix. */
    @Test
    fun locateCentresOnTheGpsFix() {
        shadowOf(context as Application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val lm = context.getSystemService(LocationManager::class.java)
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 30.0; longitude = 114.0; bearing = 45f; time = System.currentTimeMillis()
        })
        open()
        compose.onNodeWithText("定位").performClick()
        compose.waitUntil(5_000) { view().gpsPosition != null }
        assertEquals(45f, view().gpsBearing, 0f)
        val fix = view().gpsPosition!!
        val projected = Projections.project(114.0, 30.0)
        assertEquals(38_000_000.0 + projected.first as Double, fix.first as Double, 1.5)
        compose.onNodeWithText("定位中").performClick()
        compose.waitForIdle()
        val centre = view().screenToWorld(view().width / 2f, view().height / 2f)
        assertEquals(fix.first as Double, centre.first, 5.0)
        assertEquals(fix.second as Double, centre.second, 5.0)
    }

    /**
     * J20: line, curve, text (the map's text dialog) and point are drawn and stored; style, delete (after "删除确认") and
     * undo (the shape comes back under its id) act on the stored shape.
     */
    @Test
    fun mapToolsDrawEditAndUndo() {
        open()
        compose.onNodeWithText("直线").performClick()
        compose.onRoot().performTouchInput { swipe(Offset(100f, 300f), Offset(300f, 300f), 200) }
        compose.waitUntil(5_000) { stored().any { it is LineShape } }
        compose.onNodeWithText("曲线").performClick()
        compose.onRoot().performTouchInput { swipe(Offset(100f, 400f), Offset(300f, 500f), 300) }
        compose.waitUntil(5_000) { stored().any { it is Polyline } }
        compose.onNodeWithText("文字").performClick()
        tap(Offset(200f, 200f))
        compose.onNodeWithText("输入文字").assertExists()
        compose.onNodeWithText("输入标注文字").assertExists()
        compose.onNode(SemanticsMatcher.keyIsDefined(SemanticsActions.SetText)).performTextInput("界址")
        compose.onNodeWithText("确定").performClick()
        compose.waitUntil(5_000) { stored().any { it is TextAnnotation && it.text == "界址" } }
        // Select the line, widen its stroke (stored), delete it, then take the delete back.
        val line = shapes().single { it is LineShape } as LineShape
        val width = line.strokeWidth
        tap(Offset(200f, 300f))
        compose.onNodeWithText("线宽").performClick()
        compose.waitUntil(5_000) { (stored().single { it is LineShape }).strokeWidth != width }
        // "删除" asks first.
        compose.onNodeWithText("删除").performClick()
        compose.onNodeWithText("确定删除当前选中的标绘吗？此操作不可撤销。").assertExists()
        compose.onNode(hasText("删除") and hasAnyAncestor(isDialog())).performClick()
        compose.waitUntil(5_000) { stored().none { it is LineShape } }
        compose.onNodeWithText("撤销").performClick()
        compose.waitUntil(5_000) { stored().any { it is LineShape } }
        assertEquals(3, shapes().size)
        // Back under its own id, in the view and in the store.
        assertEquals(line.createdAt, (shapes().single { it is LineShape } as LineShape).createdAt)
        assertEquals(line.createdAt, stored().single { it is LineShape }.createdAt)

        // Select the line again, drag its centre handle down (move), then its rotate handle, 240 px above the box,
        // a quarter turn clockwise round the centre (rotate): both are stored (the angle too).
        fun storedLine() = stored().single { it is LineShape } as LineShape
        val before = storedLine()
        fun centre() = (shapes().single { it is LineShape } as LineShape).let { screen((it.startX + it.endX) / 2, (it.startY + it.endY) / 2) }
        tap(centre())
        compose.onRoot().performTouchInput { swipe(centre(), centre() + Offset(0f, 150f), 300) }
        compose.waitUntil(5_000) { storedLine().startY != before.startY }
        assertEquals(before.startY - 150 / view().scale, storedLine().startY, 1.0)
        assertEquals(before.startX, storedLine().startX, 1.0)
        val handle = (shapes().single { it is LineShape } as LineShape).getRotationLine(view().scale, view().panX, view().panY)
        val pivot = centre()
        compose.onRoot().performTouchInput {
            swipe(Offset(handle.right, handle.bottom), Offset(pivot.x + pivot.y - handle.bottom, pivot.y), 300)
        }
        compose.waitUntil(5_000) { storedLine().angle != 0f }
        val turned = storedLine()
        assertEquals(-90f, turned.angle, 1f)
        assertEquals(turned.startX, turned.endX, 1.0)

        // Last, as it centres the map on itself.
        compose.onNodeWithText("点").performClick()
        tap(Offset(250f, 150f))
        // The new marker opens its record.
        compose.waitUntil(5_000) { stored().any { it is NamedItem } }
        compose.waitForIdle()
        compose.waitUntil(5_000) { detailOpen.value == true }
        assertEquals(4, shapes().size)
    }

    /**
     * J21: a tap on a stored survey point selects it and opens its record (MapSelectPointAction's states); the view
     * holds the survey points, and the tapped one as the point waiting to be collected.
     */
    @Test
    fun tappingAPointOpensItsRecord() {
        val point = insertPoint()
        open()
        compose.waitUntil(5_000) { shapes().any { it is NamedItem } }
        tap(screen(1200.0, 2150.0))
        androidx.compose.runtime.snapshots.Snapshot.sendApplyNotifications()
        compose.waitUntil(5_000) { detailOpen.value == true }
        val selected = selectedPoint.value as NamedItem
        assertEquals(point.createdAt, selected.createdAt)
        assertEquals(point.createdAt, focusId.value)
        assertEquals("projA", category.value)
        assertEquals("DRAFT", selected.collectStatus)
        assertEquals(listOf(point.createdAt to "P1"), view().surveyPoints.map { (it as SurveyPoint).id to it.label })
        assertEquals(point.createdAt, view().pendingCollectPoint!!.id)
        assertEquals("projA", view().pendingCollectPoint!!.projectId)
    }

    /**
     * A record opens on a tap on its point or a placed point only: closed with the detail's "返回", it stays closed
     * while a line is drawn; a point placed next opens its own record, and the selection stays there.
     */
    @Test
    fun aClosedRecordStaysClosed() {
        val point = insertPoint()
        open(tabs = true)
        compose.waitUntil(5_000) { shapes().any { it is NamedItem } }
        tap(screen(1200.0, 2150.0))
        compose.waitForIdle()
        compose.waitUntil(5_000) { detailOpen.value == true }
        compose.onNode(hasContentDescription("返回")).performClick()
        compose.waitUntil(5_000) { detailOpen.value == false }

        compose.onNodeWithText("直线").performClick()
        compose.onRoot().performTouchInput { swipe(Offset(100f, 500f), Offset(300f, 500f), 200) }
        compose.waitUntil(5_000) { stored().any { it is LineShape } }
        compose.waitForIdle()
        assertEquals(false, detailOpen.value)

        compose.onNodeWithText("点").performClick()
        tap(Offset(100f, 200f))
        compose.waitForIdle()
        compose.waitUntil(5_000) { detailOpen.value == true && (selectedPoint.value as NamedItem).createdAt != point.createdAt }
        val placed = (selectedPoint.value as NamedItem).createdAt
        val seen = (1..30).map { compose.mainClock.advanceTimeByFrame(); focusId.value to view().selectedObjectId }.toSet()
        assertEquals(setOf(placed to placed), seen)
    }

    /** A record tapped in MANAGEMENT goes to the map, centred and zoomed on its point (a map 400 px wide: 8 px a unit). */
    @Test
    fun aRecordTappedInManagementIsCentredOnTheMap() {
        val point = NamedItem().apply { posX = 1300.0; posY = 2250.0; pointUuid = "R1"; recordId = "R1"; label = "P1"; reset() }
        point.createdAt = UnifiedDatabase.insertObject("projA", point)
        UnifiedDatabase.saveCollection("projA", CollectForm("R1", """{"权利人1信息":{"姓名":"张三"}}""", "1", "1", "projA"), ArrayList())
        open(tabs = true)
        compose.waitUntil(5_000) { shapes().any { it is NamedItem } }
        compose.onNodeWithText("列表").performClick()
        compose.waitUntil(5_000) { shows("张三") }
        compose.onNodeWithText("张三").performClick()
        // The record's point is read on IO and handed over on the main looper.
        compose.waitUntil(5_000) { shadowOf(Looper.getMainLooper()).idle(); focusId.value == point.createdAt }
        compose.waitForIdle()
        assertEquals(NavTab.MAP, navTab.value)
        assertEquals(8f, view().scale, 1e-4f)
        val centre = view().screenToWorld(view().width / 2f, view().height / 2f)
        assertEquals(1300.0, centre.first, 0.5)
        assertEquals(2250.0, centre.second, 0.5)
        assertEquals(false, detailOpen.value)
    }
}

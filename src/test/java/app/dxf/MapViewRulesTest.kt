package app.dxf

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.os.Looper
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.unit.IntSize
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * J16 view the basemap (pan, zoom, coordinates, scale bar) and J17 fit to layer, through the map view CadSurfaceView,
 * its RenderThread's overlay pass, the zoom buttons (ViewSyncTask), the fit on open (FitViewCoroutine) and the layer
 * sheet's "fit to layer" action (MapActionRunner 0). Screen y grows downward, world y upward: a screen point (x, y)
 * is the local point (x / scale - panX, panY - y / scale), plus the project origin.
 */
@RunWith(RobolectricTestRunner::class)
class MapViewRulesTest {
    private val view = CadSurfaceView(ApplicationProvider.getApplicationContext())

    /** A document in project coordinates with origin (1000, 2000): one line on the visible layer "JZD". */
    private fun document(bounds: BoundingBox, entities: List<MapEntity> = emptyList(),
                         layerBounds: Map<String, BoundingBox> = emptyMap()) =
        DxfDocument(listOf(DxfLayer("JZD", "#FF0000", true, entities.size, false, false, 0)), entities, "", 0L,
            SpatialGrid.EMPTY, bounds, layerBounds, null,
            ProjectCoordinateContext("p1", 1000.0, 2000.0, null, null, null), null)

    private fun world(x: Float, y: Float): kotlin.Pair<Double, Double> = view.screenToWorld(x, y)

    @After
    fun idle() {
        view.collectScheduler.close()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Scale is held to 0.001..300 px a unit; screen -> world adds the document origin; zoom buttons keep the centre. */
    @Test
    fun zoomLimitsAndScreenToWorld() {
        view.setScale(1000f)
        assertEquals(300f, view.scale, 0f)
        view.setViewport(0.0001f, 0f, 0f)
        assertEquals(0.001f, view.scale, 0f)

        view.setDxfDoc(document(BoundingBox(1000.0, 2000.0, 1500.0, 2200.0)))
        view.setViewport(2f, 10f, 50f)
        // The class comment's example: (100, 40) is local (40, 30), and the origin is added.
        assertEquals(kotlin.Pair(1040.0, 2030.0), world(100f, 40f))

        // Zoom in (x1.5) and out (/1.5) around the centre of an 800 x 600 view, held to 0.05..300.
        val size = mutableStateOf(IntSize(800, 600))
        val scale = mutableFloatStateOf(2f)
        val panX = mutableFloatStateOf(10f)
        val panY = mutableFloatStateOf(50f)
        val centre = world(400f, 300f)
        ViewSyncTask(view, scale, size, panX, panY, 1).invoke()
        assertEquals(3f, view.scale, 1e-6f)
        assertEquals(centre.first, world(400f, 300f).first, 1e-3)
        assertEquals(centre.second, world(400f, 300f).second, 1e-3)
        scale.floatValue = 250f
        ViewSyncTask(view, scale, size, panX, panY, 1).invoke()
        assertEquals(300f, view.scale, 0f)
        scale.floatValue = 0.06f
        ViewSyncTask(view, scale, size, panX, panY, 2).invoke()
        assertEquals(0.05f, view.scale, 0f)
        assertEquals(0.05f, scale.floatValue, 0f)
    }

    /**
     * Opening fits the document's extent with a 10% margin on each side and centres it; "fit to layer" does the same
     * for one layer's bounds. Both work in the local frame (origin subtracted) and hand the result to the view.
     */
    @Test
    fun fitToDocumentAndToLayer() {
        // Local extent 0..500 x 0..200 in a 1000 x 600 view: min(1000 / 600, 600 / 240) = 1.667 px a unit.
        val doc = document(BoundingBox(1000.0, 2000.0, 1500.0, 2200.0),
            layerBounds = mapOf("JZD" to BoundingBox(1100.0, 2050.0, 1200.0, 2100.0)))
        view.setDxfDoc(doc)
        val size = mutableStateOf(IntSize(1000, 600))
        val pending = mutableStateOf(true)
        val scale = mutableFloatStateOf(1f)
        val panX = mutableFloatStateOf(0f)
        val panY = mutableFloatStateOf(0f)
        FitViewCoroutine(view, mutableStateOf(view), pending, size, scale, panX, panY, null).invokeSuspend(Unit)
        assertEquals(1000f / 600f, scale.floatValue, 1e-4f)
        assertEquals(50f, panX.floatValue, 1e-3f)   // 1000 / 2 / 1.667 - 250
        assertEquals(280f, panY.floatValue, 1e-3f)  // 600 / 2 / 1.667 + 100
        assertFalse(pending.value)
        assertEquals(1250.0, world(500f, 300f).first, 1e-3) // the extent's centre, in project coordinates
        assertEquals(2100.0, world(500f, 300f).second, 1e-3)

        // Layer JZD, local 100..200 x 50..100: min(1000 / 120, 600 / 60) = 8.333, centred on (150, 75).
        val docState = mutableStateOf<DxfDocument?>(doc)
        val sheetOpen = mutableStateOf(true)
        MapActionRunner(doc.layers[0] as DxfLayer, view, docState, size, panX, panY, scale, sheetOpen).invoke()
        assertEquals(1000f / 120f, view.scale, 1e-4f)
        assertEquals(-90f, view.panX, 1e-3f)   // 1000 / 2 / 8.333 - 150
        assertEquals(111f, view.panY, 1e-3f)   // 75 + 600 / 2 / 8.333
        assertEquals(view.scale, scale.floatValue, 0f)
        assertFalse(sheetOpen.value)
    }

    /**
     * The overlay pass writes the centre's project coordinates bottom-left and a scale bar of 30% of the width rounded
     * to 1, 2, 5 or 10 times a power of ten, in km from 1000 m on.
     */
    @Test
    fun coordinateReadoutAndScaleBarSteps() {
        view.setDxfDoc(document(BoundingBox(1000.0, 2000.0, 1500.0, 2200.0)))
        view.setGpsEnabled(true) // searching: without an overlay the pass draws nothing at all
        view.setCoordBottomOffset(80f)
        val texts = ArrayList<String>()
        val canvas = object : Canvas(Bitmap.createBitmap(1000, 600, Bitmap.Config.ARGB_8888)) {
            override fun drawText(text: String, x: Float, y: Float, paint: Paint) {
                texts.add(text)
            }
        }
        val thread = RenderThread(view)
        // Centre (500, 300) at scale 2.5, pan (100, 300): local (100, 180).
        thread.drawOverlays(canvas, 2.5f, 100f, 300f, 1000f, 600f, 0f)
        assertEquals(listOf("X=1100.00  Y=2180.00", "100m"), texts) // 0.3 * 1000 / 2.5 = 120 -> 100
        texts.clear()
        thread.drawOverlays(canvas, 0.01f, 0f, 0f, 1000f, 600f, 0f)
        assertEquals("20.0km", texts.last()) // 30000 -> 20000
        thread.drawOverlays(canvas, 60f, 0f, 0f, 1000f, 600f, 0f)
        assertEquals("5m", texts.last()) // 5
        thread.drawOverlays(canvas, 37.5f, 0f, 0f, 1000f, 600f, 0f)
        assertEquals("10m", texts.last()) // 8 -> 10
    }

    /**
     * The view collects the visible vector lines for the GL layer: the viewport widened by 32.5% a side, lines of
     * visible layers moved into the local frame and clipped to that box.
     */
    @Test
    fun vectorSnapshotClipsToTheWidenedViewport() {
        view.overrideWidth = 1000
        view.overrideHeight = 500
        view.setViewport(1f, 0f, 250f) // local x 0..1000, y -250..250; widened: x -325..1325
        val line = Line("JZD", "1", 500.0, 2000.0, 1100.0, 2000.0, null) // local -500..100 at y 0
        val hidden = DxfLayer("HIDE", "#00FF00", false, 1, false, false, 0)
        val doc = document(BoundingBox(500.0, 1990.0, 1100.0, 2010.0), listOf(line, Line("HIDE", "2", 1000.0, 2000.0, 1001.0, 2000.0, null)))
        view.setDxfDoc(DxfDocument(doc.layers + hidden, doc.entities, "", 0L, SpatialGrid.EMPTY, doc.bounds, emptyMap<String, BoundingBox>(),
            null, doc.coordinateContext, null))
        val deadline = System.currentTimeMillis() + 5000
        while (!view.snapshot.sourceReady && System.currentTimeMillis() < deadline) Thread.sleep(20)
        assertTrue(view.snapshot.sourceReady)
        assertTrue(view.rasterState.vectorReady) // the canvas pass now leaves the lines to the GL layer
        val segments = view.snapshot.segments as List<*>
        assertEquals(1, segments.size)
        val s = segments[0] as VectorSegment
        assertEquals(-325.0, s.x1, 1e-9)
        assertEquals(100.0, s.x2, 1e-9)
        assertEquals(0.0, s.y1, 0.0)
        assertEquals(0.0, s.y2, 0.0)
        assertEquals(0xFFFF0000.toInt(), s.color)
    }

    /** A basemap package whose database can't be opened (here: gone) answers empty and takes the next request. */
    @Test
    fun unopenablePackageDatabaseStillFinishesTheQuery() {
        val provider = MapSqlProvider(File(view.context.cacheDir, "gone.db").path, null, ArrayList<Any>(), true)
        val done = CountDownLatch(1)
        provider.loadListener = { done.countDown() }
        assertTrue(provider.requestEntities(BoundingBox(0.0, 0.0, 10.0, 10.0), false).isEmpty())
        assertTrue(done.await(5, TimeUnit.SECONDS))
        assertFalse(provider.loading)
        provider.executor.shutdown()
    }
}

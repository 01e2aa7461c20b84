package app.dxf

import android.content.Context
import android.graphics.RectF
import androidx.test.core.app.ApplicationProvider
import app.storage.getDatabaseDir
import app.survey.db.UnifiedDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * J20 map annotations (curve, line, text; move / rotate / resize; style taps) and the J21 point marker: what a
 * shape stores, how a tap hits it, and the selection handles' priority.
 */
@RunWith(RobolectricTestRunner::class)
class AnnotationShapesTest {
    @Before
    @After
    fun reset() {
        runCatching { UnifiedDatabase.database?.close() }
        UnifiedDatabase.database = null
        getDatabaseDir().deleteRecursively()
        TransformableShape.viewport = ProjectCoordinateContext.DEFAULT
    }

    private fun line(x1: Double, y1: Double, x2: Double, y2: Double) =
        LineShape().apply { startX = x1; startY = y1; endX = x2; endY = y2; reset() }

    /** J20: a drawn curve, a line with an edit box and a rotated bold text are stored and load back unchanged. */
    @Test
    fun drawnAnnotationsAreSavedAndLoadedBack() {
        UnifiedDatabase.init2(ApplicationProvider.getApplicationContext<Context>())
        val curve = Polyline().apply {
            for ((x, y) in listOf(0.0 to 0.0, 1.0 to 1.0, 1.5 to 1.5, 10.0 to 0.0)) addPoint(x, y, 2f)
            strokeWidth = 5f; angle = 15f; reset()
        }
        val straight = line(0.0, 0.0, 3.0, 4.0).apply { setEditBounds(RectF(-1f, -1f, 5f, 5f)) }
        val text = TextAnnotation().apply {
            this.text = "界址点"; posX = 10.0; posY = 20.0; textSize = 48f; bold = true; angle = 30f; textScaleReference = 2f
        }
        val ids = listOf(curve, straight, text).map { UnifiedDatabase.insertObject("proj", it) }

        val loaded = UnifiedDatabase.loadObjects("proj")
        assertEquals(ids, loaded.map { it.createdAt })
        assertEquals(listOf("ANNOTATION", "ANNOTATION", "ANNOTATION"), loaded.map { it.label })
        val c = loaded[0] as Polyline
        assertEquals(listOf(0.0 to 0.0, 1.5 to 1.5, 10.0 to 0.0), c.points.toList()) // (1, 1) was too close
        assertEquals(5f, c.strokeWidth, 0f)
        assertEquals(15f, c.angle, 0f)
        assertNull(c.editBounds)
        val l = loaded[1] as LineShape
        assertEquals(listOf(0.0, 0.0, 3.0, 4.0), listOf(l.startX, l.startY, l.endX, l.endY))
        assertEquals(RectF(-1f, -1f, 5f, 5f), l.editBounds)
        val t = loaded[2] as TextAnnotation
        assertEquals(listOf("界址点", 10.0, 20.0, 48f, true, 30f, 2f), listOf(t.text, t.posX, t.posY, t.textSize, t.bold, t.angle, t.textScaleReference))
    }

    /**
     * Freehand spacing: a point is kept only 4 px (map units * resolution) from the last kept one; after a move the
     * filter measures from the moved point. A tap hits within the radius of any segment, or of a lone point.
     */
    @Test
    fun curveSpacingAndTapHit() {
        val curve = Polyline()
        assertTrue(curve.addPoint(0.0, 0.0, 2f))
        assertFalse(curve.addPoint(1.0, 1.0, 2f))   // 2.83 px
        assertTrue(curve.addPoint(1.5, 1.5, 2f))    // 4.24 px
        assertFalse(Polyline().onPointerDown(0f, 0f, 10f, 1f, 0f, 0f)) // no points: never hit
        curve.moveBy(100.0, 0.0)
        assertEquals(RectF(100f, 0f, 101.5f, 1.5f), curve.defaultBounds) // a move recomputes the bounds
        assertFalse(curve.addPoint(102.0, 1.0, 2f)) // 1.4 px from the moved last point (101.5, 1.5)
        assertTrue(curve.addPoint(101.5, 3.5, 2f))

        // Screen: x = lon * scale, y = -lat * scale. Segment (100,0)-(101.5,-1.5) at scale 10 -> (1000,0)-(1015,-15).
        assertTrue(curve.onPointerDown(1007f, -2f, 5f, 10f, 0f, 0f))
        assertFalse(curve.onPointerDown(1007f, 5f, 5f, 10f, 0f, 0f))
        val dot = Polyline().apply { addPoint(1.0, 1.0, 1f) }
        assertTrue(dot.onPointerDown(13f, -10f, 5f, 10f, 0f, 0f))
        assertFalse(dot.onPointerDown(16f, -10f, 5f, 10f, 0f, 0f))
    }

    /** Straight line: tap distance to the nearest point of the segment; resize about a pivot; rotate about a pivot. */
    @Test
    fun lineTapResizeAndRotate() {
        val l = line(0.0, 0.0, 10.0, 0.0)
        // The comment's example: pointer (15, 3) is 5.83 px from the end (10, 0).
        assertTrue(l.onPointerDown(15f, 3f, 5.9f, 1f, 0f, 0f))
        assertFalse(l.onPointerDown(15f, 3f, 5.8f, 1f, 0f, 0f))
        assertTrue(l.onPointerDown(5f, 2f, 2.1f, 1f, 0f, 0f))
        assertTrue(line(1.0, 1.0, 1.0, 1.0).onPointerDown(4f, -5f, 5.1f, 1f, 0f, 0f)) // zero length: distance to the point

        l.resizeBy(4.0, 0.0, 2f, 3f) // startX 0 -> (0-4)*2+4 = -4, endX 10 -> 16
        assertEquals(listOf(-4.0, 0.0, 16.0, 0.0), listOf(l.startX, l.startY, l.endX, l.endY))
        l.onViewportChanged(-4.0, 0.0, 90f) // rotate about the start: the end goes straight up
        assertEquals(-4.0, l.endX, 1e-9)
        assertEquals(20.0, l.endY, 1e-9)
        assertEquals(RectF(-4f, 0f, -4f, 20f), l.defaultBounds)
    }

    /**
     * Selection box: world -> screen with the project origin and y flipped; handles checked in order rotate (35 px),
     * corners (+-30 px, remembers the corner), centre (25 px), body (+4 px), else none. A box under 36 px is grown to
     * 36, where the centre falls in a corner zone and so grabs the corner.
     */
    @Test
    fun selectionHandlesHitInPriorityOrder() {
        TransformableShape.viewport = ProjectCoordinateContext("p", 1000.0, 2000.0, null, null, null)
        val l = line(1000.0, 2000.0, 1100.0, 2100.0)
        assertEquals(RectF(0f, -200f, 200f, 0f), l.getScreenBounds(2f, 0f, 0f))
        fun hit(x: Float, y: Float) = l.hitTest(x, y, 2f, 0f, 0f)
        assertEquals(DragMode.ROTATION, hit(110f, -430f)) // guide goes 240 px up from the top edge
        assertEquals(DragMode.GRIP, hit(25f, -175f))
        assertEquals(Corner.LT, l.activeHandle)
        assertEquals(DragMode.GRIP, hit(200f, 0f))
        assertEquals(Corner.RB, l.activeHandle)
        assertEquals(DragMode.CENTER_MOVE, hit(124f, -100f))
        assertEquals(DragMode.BODY, hit(150f, -150f))
        assertEquals(DragMode.BODY, hit(203f, -100f))
        assertEquals(DragMode.NONE, hit(205f, -100f))
        l.rotation = 0f // the guide now leaves the right edge pointing right
        assertEquals(DragMode.ROTATION, hit(440f, -100f))

        val tiny = line(1000.0, 2000.0, 1001.0, 2001.0)
        assertEquals(RectF(-17.5f, -18.5f, 18.5f, 17.5f), tiny.getScreenBounds(1f, 0f, 0f))
        assertEquals(DragMode.GRIP, tiny.hitTest(0.5f, -0.5f, 1f, 0f, 0f))
    }

    /**
     * Text: size follows scale / reference scale (ratio 0.25..4, size 6..720; the first usable scale becomes the
     * reference); resize scales by the larger factor (8..180); the style taps (RotationTask) step size and cycle
     * the stroke width 3 -> 5 -> 8 -> 3; a tap on rotated text is turned back before the box test.
     */
    @Test
    fun textSizeStyleAndRotatedHit() {
        val t = TextAnnotation().apply { textScaleReference = 2f }
        assertEquals(120f, t.computeTextSize(4f), 0f)
        assertEquals(240f, t.computeTextSize(10f), 0f)
        assertEquals(30f, t.computeTextSize(-1f), 0f) // counts as scale 1: ratio 1 / 2
        val fresh = TextAnnotation()
        assertEquals(60f, fresh.computeTextSize(Float.NaN), 0f)
        assertEquals(1f, fresh.textScaleReference, 0f)

        t.posX = 10.0; t.posY = 0.0
        t.resizeBy(0.0, 0.0, 1.5f, 0.8f)
        assertEquals(90f, t.textSize, 0f)
        assertEquals(15.0, t.posX, 0.0)
        t.resizeBy(0.0, 0.0, 3f, 1f)
        assertEquals(180f, t.textSize, 0f)

        val sizes = ArrayList<Any?>()
        RotationTask({ sizes.add(it) }, t, 0).invoke()
        RotationTask({ sizes.add(it) }, TextAnnotation().apply { textSize = 10f }, 2).invoke()
        for (w in listOf(3f, 5f, 8f)) RotationTask(line(0.0, 0.0, 1.0, 1.0).apply { strokeWidth = w }) { sizes.add(it) }.invoke()
        assertEquals(listOf<Any?>(180f, 8f, 5f, 8f, 3f), sizes)

        val label = TextAnnotation().apply { text = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789" }
        val paint = label.getPaint().apply { textSize = label.computeTextSize(1f) }
        val w = paint.measureText(label.text)
        val fm = paint.fontMetrics
        // A point half the text length above the label centre: outside the flat text, inside it turned 90 degrees.
        val px = w / 2f
        val py = (fm.ascent + fm.descent) / 2f - (w / 2f - 2f)
        assertFalse(label.onPointerDown(px, py, 0f, 1f, 0f, 0f))
        label.angle = 90f
        assertTrue(label.onPointerDown(px, py, 0f, 1f, 0f, 0f))
    }

    /**
     * Point marker (J21): the label is empty while "EMPTY"; otherwise base number (signature_db: short parcel code,
     * pre-number, code; others: pre-number, code) then owner, else owner, else label2. A tap hits within
     * max(tap radius, icon radius); the move handle within 32 px; resize keeps the size in 8..80.
     */
    @Test
    fun pointMarkerLabelAndTap() {
        val p = NamedItem().apply { code = "C1"; preNumber = "Y3"; parcelCodeShort = "P12"; ownerName = "张三"; label2 = "L" }
        assertEquals("", p.getLabel())
        p.collectStatus = "DONE"
        assertEquals("Y3 张三", p.getLabel())
        p.importSource = "signature_db"
        assertEquals("P12 张三", p.getLabel())
        p.parcelCodeShort = " "
        assertEquals("Y3 张三", p.getLabel())
        p.preNumber = ""
        assertEquals("C1 张三", p.getLabel())
        p.ownerName = ""
        assertEquals("C1", p.getLabel())
        p.code = ""
        assertEquals("L", p.getLabel())
        p.ownerName = "李四"
        assertEquals("李四", p.getLabel())
        p.reset()
        assertEquals(RectF(-5f, -5f, 5f + 24f, 5f), p.defaultBounds) // 12 per label character

        // textSize 36 at zoom 1 -> icon radius 18, below the 30 px tap radius.
        assertTrue(p.onPointerDown(29f, 0f, 30f, 1f, 0f, 0f))
        assertFalse(p.onPointerDown(31f, 0f, 30f, 1f, 0f, 0f))
        p.textSize = 80f // radius 40
        assertTrue(p.onPointerDown(39f, 0f, 30f, 1f, 0f, 0f))
        assertEquals(DragMode.CENTER_MOVE, p.hitTest(31f, 0f, 1f, 0f, 0f))
        assertEquals(DragMode.NONE, p.hitTest(33f, 0f, 1f, 0f, 0f))
        p.resizeBy(0.0, 0.0, 2f, 0.5f)
        assertEquals(80f, p.textSize, 0f)
        p.resizeBy(0.0, 0.0, 0.05f, 0.01f)
        assertEquals(8f, p.textSize, 0f)
        p.moveBy(3.0, 4.0)
        assertEquals(RectF(-2f, -1f, 8f + 24f, 9f), p.defaultBounds)
    }
}

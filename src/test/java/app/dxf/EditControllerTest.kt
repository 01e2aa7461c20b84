package app.dxf

import android.content.Context
import android.os.Looper
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.test.core.app.ApplicationProvider
import app.storage.getDatabaseDir
import app.survey.db.UnifiedDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * J20 draw annotations, as the map screen does it: the tool switch (ToolController kind 1), the touch handling of
 * EditController on a CadSurfaceView, and the save hook EditorAction2 tag 0 wired as shapeListener the way
 * SetupSuspendLambda (pending) wires it: (undo list, redo list, project id, dirty flag). Nothing in the tree pops the
 * undo list (no undo consumer exists), so the tests check the entry it records.
 * View: scale 2, pan (0, 100): screen (x, y) is world (x / 2, 100 - y / 2).
 */
@RunWith(RobolectricTestRunner::class)
class EditControllerTest {
    private val context: Context get() = ApplicationProvider.getApplicationContext()
    private val view = CadSurfaceView(ApplicationProvider.getApplicationContext()).apply { setViewport(2f, 0f, 100f) }
    private val editor = EditController()
    private val undo = SnapshotStateList<UndoAction>()
    private val redo = SnapshotStateList<UndoAction>().apply { add(UndoAction("remove", 1L, "old")) }
    private val dirty = mutableStateOf(false)
    private val annotationTool = mutableStateOf(AnnotationTool.NONE)

    @Before
    fun open() {
        closeDb()
        getDatabaseDir().deleteRecursively()
        UnifiedDatabase.init2(context)
        editor.shapeListener = EditorAction2(undo, redo, mutableStateOf("p1"), dirty, 0)
    }

    @After
    fun closeDb() {
        runCatching { view.collectScheduler.close() }
        runCatching { UnifiedDatabase.database?.close() }
        UnifiedDatabase.database = null
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun selectTool(tool: DrawTool) = ToolController(editor, 1, annotationTool).invoke(tool)

    /**
     * Curve tool: a tap alone (one point) is dropped; a stroke is stored in graphic_object with its world points, its
     * row id written back into createdAt, an "add" undo entry, redo cleared, the project marked dirty, and the tool
     * back to NONE. Tapping the stroke then selects it; delete removes it and records a "remove" undo entry.
     */
    @Test
    fun drawnCurveIsSavedWithUndoEntryThenSelectedAndDeleted() {
        selectTool(DrawTool.DRAW_CURVE)
        assertEquals(AnnotationTool.FREEHAND, annotationTool.value)
        editor.onTouchDown(10f, 10f, view)
        editor.onTouchUp(view)
        assertTrue(editor.shapes.isEmpty())
        assertTrue(UnifiedDatabase.loadObjects("p1").isEmpty())

        editor.onTouchDown(10f, 10f, view)
        editor.onTouchMove(50f, 10f, view)
        editor.onTouchMove(100f, 60f, view)
        editor.onTouchUp(view)

        val curve = editor.shapes.single() as Polyline
        val stored = UnifiedDatabase.loadObjects("p1").single() as Polyline
        assertNotEquals(0L, curve.createdAt)
        assertEquals(stored.createdAt, curve.createdAt)
        assertEquals(listOf(5.0 to 95.0, 25.0 to 95.0, 50.0 to 70.0), stored.points.toList())
        assertEquals(listOf(UndoAction("add", curve.createdAt, "${curve.tool.name}|${curve.toJson()}")), undo.toList())
        assertTrue(redo.isEmpty())
        assertTrue(dirty.value)
        assertEquals(DrawTool.NONE, editor.tool)

        // No tool: a tap on the stroke selects it.
        assertEquals(ObjectHit(curve.createdAt), editor.onTouchDown(50f, 10f, view))
        assertEquals(curve.createdAt, editor.selectedId.longValue)
        editor.onTouchUp(view)
        val json = curve.toJson().toString()
        editor.deleteSelected()
        assertTrue(editor.shapes.isEmpty())
        assertEquals(0L, editor.selectedId.longValue)
        assertEquals(listOf(UndoAction("remove", curve.createdAt, "CURVE|$json")), editor.undoHistory.toList())
    }

    /** Point tool: one tap places a marker, stored with a new point UUID that recordId copies; it is selected after. */
    @Test
    fun pointToolStoresMarkerWithUuidAndSelectsIt() {
        selectTool(DrawTool.DRAW_POINT)
        assertEquals(AnnotationTool.COLLECT, annotationTool.value)
        val hit = editor.onTouchDown(40f, 20f, view)
        editor.onTouchUp(view)

        val marker = editor.shapes.single() as NamedItem
        val stored = UnifiedDatabase.loadObjects("p1").single() as NamedItem
        assertEquals(stored.createdAt, marker.createdAt)
        assertEquals(listOf(20.0, 90.0), listOf(stored.posX, stored.posY))
        assertEquals("COLLECT", stored.label)
        assertTrue(stored.pointUuid.isNotBlank())
        assertEquals(listOf(marker.pointUuid, marker.pointUuid), listOf(stored.pointUuid, stored.recordId))
        assertEquals(ObjectHit(marker.createdAt), hit)
        assertEquals(marker.createdAt, editor.selectedId.longValue)
        assertEquals(DrawTool.NONE, editor.tool)
        assertEquals(listOf("add"), undo.map { it.type })
    }
}

package app.dxf

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.storage.getDatabaseDir
import app.storage.getExportDir
import app.survey.BuildDxfExportFile
import app.survey.CollectForm
import app.survey.SurveyRecord
import app.survey.db.UnifiedDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import survey.SurveyUtils
import java.io.File
import java.nio.charset.Charset

/** J31: export vector data as R12 DXF ("导出" -> "矢量数据"), behind the DXF_EXPORT check: BuildDxfExportFile (the IO
 *  block of AttachmentExportTask.kt) -> DxfExporter over the map objects and collect points in SurveyData.db. */
@RunWith(RobolectricTestRunner::class)
class DxfExportTest {
    private val context: Context get() = ApplicationProvider.getApplicationContext()
    private val gbk = Charset.forName("GBK")

    @Before
    fun openDb() {
        closeDb()
        getDatabaseDir().deleteRecursively()
        getExportDir().deleteRecursively()
        UnifiedDatabase.init2(context)
    }

    @After
    fun closeDb() {
        runCatching { UnifiedDatabase.database?.close() }
        UnifiedDatabase.database = null
        SurveyUtils.currentProjectId = ""
    }

    /** A collect point on the map with its saved form (town, village, number, pre-number, owner). */
    private fun collectPoint(project: String, uuid: String, x: Double, y: Double, number: String, pre: String, owner: String) {
        UnifiedDatabase.insertObject(project, NamedItem().apply { posX = x; posY = y; pointUuid = uuid })
        UnifiedDatabase.saveCollection(project, CollectForm(uuid,
            """{"房地信息":{"坐落-镇":"城关镇","坐落-村":"东村","编号":"$number","预编号":"$pre"},"权利人1信息":{"姓名":"$owner"}}""",
            "1", "1", project), arrayListOf())
    }

    private fun record(project: String, id: String, number: String = "", pre: String = "", owner: String = "") =
        SurveyRecord(id, id, number, pre, owner, File("."), 0, 0, 0, 0, 0, 0, 0, 0, "", "", "", project)

    private fun export(records: List<SurveyRecord>): File? = runBlocking {
        withContext(Dispatchers.IO, BuildDxfExportFile(records, null) as suspend CoroutineScope.() -> File?)
    }

    /** The file as (group code, value) pairs: each pair is two CRLF-ended lines. */
    private fun groups(file: File): List<Pair<String, String>> {
        val text = String(file.readBytes(), gbk)
        assertTrue(text.endsWith("0\r\nEOF\r\n"))
        val lines = text.removeSuffix("\r\n").split("\r\n")
        return lines.chunked(2).map { it[0] to it[1] }
    }

    /** The entities of the ENTITIES section, each as its type followed by its groups. */
    private fun entities(g: List<Pair<String, String>>): List<List<Pair<String, String>>> {
        val start = g.indexOf("2" to "ENTITIES") + 1
        val section = g.subList(start, g.size - 2) // ENDSEC, EOF
        val out = ArrayList<MutableList<Pair<String, String>>>()
        for (p in section) if (p.first == "0") out.add(mutableListOf(p)) else out.last().add(p)
        return out
    }

    /** J31 job: one record's collect point, a curve, a line and a text become an AC1009 file named after the
     *  location, GBK-encoded, with HEADER / TABLES (layers 0 + 4 with colours, styles STANDARD and SONGTI) / ENTITIES;
     *  the point is written once and its pre-number / owner texts sit 1.5 above / below it on their own layers. */
    @Test
    fun recordsAndDrawingsBecomeAnR12File() {
        collectPoint("p1", "P1", 500123.25, 3320100.0, "AB0001", "Y01", "张三")
        UnifiedDatabase.insertObject("p1", Polyline().apply { for ((x, y) in listOf(0.0 to 0.0, 10.0 to 0.0, 10.0 to 7.5)) addPoint(x, y, 1f) })
        UnifiedDatabase.insertObject("p1", LineShape().apply { startX = 1.0; startY = 2.0; endX = 3.0; endY = 4.0 })
        UnifiedDatabase.insertObject("p1", TextAnnotation().apply { text = "界址"; posX = 5.0; posY = -6.0 })

        val file = export(listOf(record("p1", "P1", "AB0001", "Y01", "张三")))!!
        assertEquals(getExportDir(), file.parentFile)
        assertTrue(file.name, Regex("城关镇_东村_矢量数据_\\d{8}_\\d{6}\\.dxf").matches(file.name))
        val g = groups(file)
        assertEquals(listOf("0" to "SECTION", "2" to "HEADER", "9" to "\$ACADVER", "1" to "AC1009", "9" to "\$DWGCODEPAGE",
            "3" to "ANSI_936", "0" to "ENDSEC", "0" to "SECTION", "2" to "TABLES"), g.take(9))
        assertEquals(listOf("HEADER", "TABLES", "ENTITIES"), g.zipWithNext().filter { it.first == ("0" to "SECTION") }.map { it.second.second })
        assertEquals("70" to "5", g[g.indexOf("2" to "LAYER") + 1])
        val layers = g.indices.filter { g[it] == ("0" to "LAYER") }.map { g[it + 1].second to g[it + 3].second }
        assertEquals(listOf("0" to "7", "外业标注" to "1", "采集点" to "2", "权利人" to "5", "预编号" to "3"), layers)
        assertEquals(listOf("STANDARD", "SONGTI"), g.indices.filter { g[it] == ("0" to "STYLE") }.map { g[it + 1].second })

        val e = entities(g)
        assertEquals(listOf("POINT", "POLYLINE", "VERTEX", "VERTEX", "VERTEX", "SEQEND", "LINE", "TEXT", "TEXT", "TEXT"), e.map { it[0].second })
        assertEquals(listOf("8" to "采集点", "10" to "500123.25", "20" to "3320100"), e[0].drop(1))
        assertEquals(listOf("8" to "外业标注", "66" to "1", "70" to "0"), e[1].drop(1))
        assertEquals(listOf("8" to "外业标注", "10" to "10", "20" to "7.5"), e[4].drop(1))
        assertEquals(listOf("8" to "外业标注", "10" to "1", "20" to "2", "11" to "3", "21" to "4"), e[6].drop(1))
        assertEquals(listOf("8" to "外业标注", "10" to "5", "20" to "-6", "40" to "0.5", "1" to "界址", "7" to "SONGTI"), e[7].drop(1))
        assertEquals(listOf("8" to "预编号", "10" to "500123.25", "20" to "3320101.5", "40" to "0.5", "1" to "Y01", "7" to "SONGTI"), e[8].drop(1))
        assertEquals(listOf("8" to "权利人", "10" to "500123.25", "20" to "3320098.5", "40" to "0.5", "1" to "张三", "7" to "SONGTI"), e[9].drop(1))
    }

    /** Skips and fallbacks: a one-vertex curve and an empty text are left out; a record outside the exported projects
     *  gets its POINT in the record pass, once for duplicate records, with blank record values taken from its collect
     *  point (a blank pre-number falls back to the number); nothing to export -> false and no file; no record -> the
     *  map's current project (named 未知_未知). */
    @Test
    fun skippedShapesRecordPassAndEmptyExports() {
        UnifiedDatabase.insertObject("p1", Polyline().apply { addPoint(1.0, 1.0, 1f) })
        UnifiedDatabase.insertObject("p1", TextAnnotation())
        collectPoint("p2", "Q1", 7.0, 8.0, "CD0002", "", "李四")
        val path = File(getExportDir(), "t.dxf").path
        val q1 = record("p2", "Q1")

        assertFalse(DxfExporter.export(path, listOf(), setOf("p1")))
        assertFalse(DxfExporter.export(path, listOf(q1), setOf()))
        assertFalse(File(path).exists())

        assertTrue(DxfExporter.export(path, listOf(q1, q1), setOf("p1")))
        val e = entities(groups(File(path)))
        assertEquals(listOf("POINT", "TEXT", "TEXT"), e.map { it[0].second })
        assertEquals(listOf("8" to "采集点", "10" to "7", "20" to "8"), e[0].drop(1))
        assertEquals(listOf("预编号" to "CD0002", "权利人" to "李四"), e.drop(1).map { it[1].second to it[5].second })

        SurveyUtils.currentProjectId = "p2"
        val file = export(listOf())!!
        assertTrue(file.name.startsWith("未知_未知_矢量数据_"))
        assertEquals(listOf("POINT"), entities(groups(file)).map { it[0].second })
    }
}

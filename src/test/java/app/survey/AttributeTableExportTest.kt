package app.survey

import android.content.Context
import androidx.compose.runtime.mutableStateOf
import androidx.test.core.app.ApplicationProvider
import app.storage.getDatabaseDir
import app.storage.getExportDir
import app.survey.db.UnifiedDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.util.zip.ZipFile

/** J30: export the attribute / statistics table ("导出" -> "属性表"): ImportStarter launches exportExcel, which checks EXCEL_EXPORT_STAT (and
 *  EXCEL_EXPORT_DETAIL with details on), then ExportAttachmentsCoroutine writes the .xlsx. Also the J31 gate
 *  (AttachmentExportTask.kt's DXF_EXPORT check). */
@RunWith(RobolectricTestRunner::class)
class AttributeTableExportTest {
    private val context: Context get() = ApplicationProvider.getApplicationContext()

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
    }

    private fun field(id: String, label: String) = PhotoItem(id, label, "text", false, listOf(), "", false)

    private val config = FormConfig(arrayListOf(
        FormGroupConfig("property", "房地信息", false, 1, null, null, arrayListOf(field("village", "坐落-村")), null),
        FormGroupConfig("rights", "权利人", true, 1, null, "权利人{n}信息", arrayListOf(field("name", "姓名"), field("id_card", "身份证号码")), null),
    ), listOf<Any>())

    private fun record(id: String, number: String, owner: String, form: String, house: Int, boundary: Int): SurveyRecord {
        UnifiedDatabase.saveCollection("p1", CollectForm(id, form, "1", "1", "p1"), arrayListOf())
        return SurveyRecord(id, id, number, "", owner, File("."), 0, 0, house, boundary, 0, 0, 0, 0, "", "东村", "1组", "p1")
    }

    /** The IO block of exportExcel, run as exportExcel runs it once the licence check has passed. */
    private fun exportTable(records: List<SurveyRecord>, reviewer: String, name: String, detail: Boolean): File? = runBlocking {
        withContext(Dispatchers.IO, ExportAttachmentsCoroutine(records, reviewer, name, config, mutableStateOf(detail), null)
            as suspend CoroutineScope.() -> File?)
    }

    /** Sheet rows of the workbook, each as column letter -> cell text. */
    private fun sheet(file: File): List<Map<String, String>> = ZipFile(file).use { zip ->
        assertTrue(listOf("[Content_Types].xml", "_rels/.rels", "xl/workbook.xml", "xl/_rels/workbook.xml.rels").all { zip.getEntry(it) != null })
        val xml = zip.getInputStream(zip.getEntry("xl/worksheets/sheet1.xml")).readBytes().toString(Charsets.UTF_8)
        Regex("<row r=\"\\d+\">(.*?)</row>").findAll(xml).map { row ->
            Regex("<c r=\"([A-Z]+)\\d+\"[^>]*>(?:<v>(.*?)</v>|<is><t[^>]*>(.*?)</t></is>)</c>").findAll(row.groupValues[1])
                .associate { it.groupValues[1] to (it.groupValues[2] + it.groupValues[3]).replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&") }
        }.toList()
    }

    /** The "属性表" click (ImportStarter): a blank reviewer only raises the prompt; otherwise, without a licence
     *  (always here), the table (statistics, and details) is refused with the licence message; so is the vector
     *  export. Nothing is written. */
    @Test
    fun tableAndVectorExportsAreRefusedWithoutALicence() {
        val records = mutableStateOf(listOf(record("R1", "AB0001", "张三", "{}", 1, 0)))
        for ((path, detail) in listOf("" to false, "x" to false, "x" to true)) {
            val status = mutableStateOf("")
            val prompt = mutableStateOf(false)
            runBlocking {
                ImportStarter(path, prompt, this, context, status, mutableStateOf(detail), mutableStateOf(setOf<String>()), records, "表", config).invoke()
            }
            assertEquals(if (path.isEmpty()) "" to true else "未激活" to false, status.value to prompt.value)
        }
        val status = mutableStateOf("")
        runBlocking { exportAttachments(records.value, context, status, mutableStateOf(setOf<String>())) }
        assertEquals("未激活", status.value)
        assertTrue(getExportDir().list().isNullOrEmpty())
    }

    /** J30 behind the check, details on: one row per record with its photo counts and the reviewer, the form fields
     *  after them (a repeatable group as many times as the fullest record has it), a 合计 row summing the counts. */
    @Test
    fun recordsBecomeRowsWithDetailsAndTotals() {
        val r1 = record("R1", "AB0001", "张三", """{"房地信息":{"坐落-村":"东村"},"权利人1信息":{"姓名":"张三","身份证号码":"X1"},"权利人2信息":{"姓名":"张四"}}""", 2, 1)
        val r2 = record("R2", "AB0002", "李<四>&", """{"权利人1信息":{"姓名":"李四"}}""", 0, 3)
        val file = exportTable(listOf(r1, r2), "王审", "东村", true)!!

        assertEquals(File(getExportDir(), "东村.xlsx"), file)
        val rows = sheet(file)
        assertEquals(4, rows.size)
        assertEquals(listOf("序号", "编号", "预编号", "权利人", "村", "组", "房屋照片", "指界照片", "身份证照片", "权属来源照片",
            "户口簿成员页", "签章照片", "照片合计", "更新时间", "审核人", "坐落-村", "权利人1信息-姓名", "权利人1信息-身份证号码",
            "权利人2信息-姓名", "权利人2信息-身份证号码"), rows[0].toSortedMap(compareBy({ it.length }, { it })).values.toList())
        assertEquals(listOf("1", "AB0001", "张三", "2", "1", "3", "王审", "东村", "张三", "X1", "张四"),
            listOf("A", "B", "D", "G", "H", "M", "O", "P", "Q", "R", "S").map { rows[1][it] })
        assertEquals(listOf("李<四>&", "0", "3", "3", "李四", null), listOf("D", "G", "H", "M", "Q", "S").map { rows[2][it] })
        assertEquals(listOf("合计", "2户", "2", "4", "6", null), listOf("A", "B", "G", "H", "M", "O").map { rows[3][it] })
    }

    /** Details off: only the summary columns; a blank name -> exports/属性表_<time>.xlsx, the reviewer cells empty. */
    @Test
    fun summaryOnlyGoesToTheExportFolderByDefault() {
        val file = exportTable(listOf(record("R1", "AB0001", "张三", "{}", 1, 0)), "", " ", false)!!
        assertEquals(getExportDir(), file.parentFile)
        assertTrue(file.name, Regex("属性表_\\d{8}_\\d{6}\\.xlsx").matches(file.name))
        val rows = sheet(file)
        assertEquals(15 to null, rows[0].size to rows[1]["O"])
    }
}

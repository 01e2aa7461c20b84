package app.survey

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.runtime.mutableStateOf
import androidx.test.core.app.ApplicationProvider
import app.storage.getAttachmentsDir
import app.storage.getDatabaseDir
import app.storage.getExportDir
import app.survey.db.UnifiedDatabase
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import survey.SurveyUtils
import java.io.File

/** J32: export photo attachments per household with a manifest ("导出附件" -> "开始导出", no licence gate):
 *  exportAttachmentBatch -> BatchAttachmentExportCoroutine -> LicenseExportHelper.buildExportHousehold /
 *  exportAttachments over the records' photo rows in SurveyData.db (SQLCipher stand-in). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AttachmentExportTest {
    private val context: Context get() = ApplicationProvider.getApplicationContext()

    @Before
    fun openDb() {
        closeDb()
        getDatabaseDir().deleteRecursively()
        getAttachmentsDir().deleteRecursively()
        getExportDir().deleteRecursively()
        UnifiedDatabase.init2(context)
    }

    @After
    fun closeDb() {
        runCatching { UnifiedDatabase.database?.close() }
        UnifiedDatabase.database = null
    }

    private fun photo(name: String, color: Int): File {
        val bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
        return File(getAttachmentsDir().apply { mkdirs() }, name).apply { outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) } }
    }

    /** A record of project p1 with its form and photo rows (type, number, file), saved as the collect screen saves them. */
    private fun record(id: String, owner: String, form: String, vararg photos: Triple<String, Int, File>): SurveyRecord {
        val rows = photos.mapIndexed { i, (type, no, f) ->
            PhotoAttachment(0, "$id-$i", id, type, no, f.name, f.absolutePath, if (f.exists()) SurveyUtils.sha256Of(f) else "", null, null, "1", "", "")
        }
        UnifiedDatabase.saveCollection("p1", CollectForm(id, form, "1", "1", "p1"), ArrayList(rows))
        return SurveyRecord(id, id, "", "", owner, File("."), 0, 0, 0, 0, 0, 0, 0, 0, "", "", "", "p1")
    }

    private fun export(vararg records: SurveyRecord): String {
        val message = mutableStateOf("")
        val busy = mutableStateOf(true)
        runBlocking { exportAttachmentBatch(records.toList(), message, busy) }
        assertEquals(false, busy.value)
        return message.value
    }

    /** J32 job: one household's photos land under exports/Attachments/<owner>/<category>[/<sub>]/, renumbered per
     *  group by photo number (labels for ID cards and household pages, the source type from the form), byte for
     *  byte, with a manifest (UTF-8 BOM) that counts them. */
    @Test
    fun householdPhotosAreFiledByCategoryWithAManifest() {
        val h1 = photo("h1.jpg", 0xFF336699.toInt())
        val h2 = photo("h2.jpg", 0xFF993366.toInt())
        val r = record("R1", "张三", """{"权属来源1":{"类型":"宅基地证"}}""",
            Triple("house", 2, h2), Triple("house", 1, h1), Triple("id_front", 1, photo("id.jpg", -1)),
            Triple("cert", 1, photo("cert.jpg", 0xFF00FF00.toInt())), Triple("member_page_2", 1, photo("m.jpg", 0xFF0000FF.toInt())))

        assertEquals("附件完整导出1/1户，共5张", export(r))

        val home = File(getExportDir(), "Attachments/张三")
        val files = home.walk().filter { it.isFile }.map { it.relativeTo(home).path }.sorted().toList()
        assertEquals(listOf("户口簿/成员页/成员02_户口簿_成员页_01.jpg", "房屋照片/房屋照片_01.jpg", "房屋照片/房屋照片_02.jpg",
            "权属来源/宅基地证/权属来源_宅基地证_01.jpg", "身份证/正面/权利人01_身份证_正面_01.jpg").sorted(), files)
        assertArrayEquals(h1.readBytes(), File(home, "房屋照片/房屋照片_01.jpg").readBytes())
        assertArrayEquals(h2.readBytes(), File(home, "房屋照片/房屋照片_02.jpg").readBytes())
        val manifest = File(getExportDir(), "Attachments/附件导出清单.txt").readText()
        assertTrue(manifest.startsWith("\ufeff附件导出清单\n"))
        listOf("计划导出：1户", "完整导出：1户", "导出失败：0户", "成功照片：5张", "1. [完整] 张三，应导5张，成功5张")
            .forEach { assertTrue(it, manifest.contains(it)) }
    }

    /** Error paths: a duplicate record is exported once; a second household of the same name gets "_2"; a missing
     *  source file fails its household (error file + manifest line), so the batch is kept as Attachments_未完整_* and
     *  the earlier Attachments folder stays; a household without photos says so; an empty list reports failure. */
    @Test
    fun incompleteBatchIsKeptAside() {
        File(getExportDir(), "Attachments").mkdirs()
        File(getExportDir(), "Attachments/old.txt").writeText("earlier")
        val r1 = record("R1", "张三", "{}", Triple("house", 1, photo("h1.jpg", -1)))
        val r2 = record("R2", "张三", "{}", Triple("signature", 1, File(getAttachmentsDir(), "gone.jpg")))
        val r3 = record("R3", "李四", "{}")

        assertEquals("附件导出不完整：成功2/3户，失败1户，请查看导出清单", export(r1, r2, r1, r3))

        assertEquals("earlier", File(getExportDir(), "Attachments/old.txt").readText())
        val kept = getExportDir().listFiles()!!.single { it.name.startsWith("Attachments_未完整_") }
        assertEquals(setOf("张三", "张三_2", "李四", "附件导出清单.txt"), kept.list()!!.toSet())
        assertEquals("照片源文件不存在：gone.jpg\n", File(kept, "张三_2/附件导出异常.txt").readText())
        assertTrue(File(kept, "李四/本户无附件.txt").isFile)
        val manifest = File(kept, "附件导出清单.txt").readText()
        listOf("1. [完整] 张三，应导1张，成功1张", "2. [失败] 张三_2，应导1张，成功0张\n   - 照片源文件不存在：gone.jpg", "3. [完整] 李四，应导0张，成功0张")
            .forEach { assertTrue(it, manifest.contains(it)) }

        assertEquals("附件导出失败，正式导出目录未被替换", export())
    }
}

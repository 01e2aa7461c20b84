package app.survey

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import androidx.compose.runtime.mutableStateOf
import androidx.test.core.app.ApplicationProvider
import app.storage.getAttachmentsDir
import app.storage.getDatabaseDir
import app.survey.db.UnifiedDatabase
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import survey.SurveyUtils
import java.io.ByteArrayOutputStream
import java.io.File

/** J33: batch-compress photos ("压缩" -> "开始压缩", started behind the BATCH_COMPRESS check): compressPhotos ->
 *  PhotoCompressTask over the records' photo rows in SurveyData.db (SQLCipher stand-in). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BatchCompressTest {
    private val context: Context get() = ApplicationProvider.getApplicationContext()

    @Before
    fun openDb() {
        closeDb()
        getDatabaseDir().deleteRecursively()
        getAttachmentsDir().deleteRecursively()
        UnifiedDatabase.init2(context)
    }

    @After
    fun closeDb() {
        runCatching { UnifiedDatabase.database?.close() }
        UnifiedDatabase.database = null
    }

    /** A photo file in the attachment folder: a two-colour picture (so it is no trivial image), or raw bytes. */
    private fun photo(name: String, width: Int, height: Int, format: Bitmap.CompressFormat = Bitmap.CompressFormat.JPEG): File {
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(0xFF3366AA.toInt())
        Canvas(bitmap).drawCircle(width / 2f, height / 2f, minOf(width, height) / 3f, Paint().apply { color = 0xFFEECC22.toInt() })
        return File(getAttachmentsDir().apply { mkdirs() }, name).apply { outputStream().use { bitmap.compress(format, 100, it) } }
    }

    private fun rawFile(name: String, bytes: ByteArray) = File(getAttachmentsDir().apply { mkdirs() }, name).apply { writeBytes(bytes) }

    /** A record of project p1 whose photo rows name files (saved as UnifiedDatabase.saveCollection stores them). */
    private fun record(id: String, vararg files: File): SurveyRecord {
        val rows = files.mapIndexed { i, f ->
            PhotoAttachment(0, "$id-$i", id, "house", i + 1, f.name, f.absolutePath, "sha256:old", null, null, "1", "", "")
        }
        UnifiedDatabase.saveCollection("p1", CollectForm(id, "{}", "1", "1", "p1"), ArrayList(rows))
        return SurveyRecord(id, id, "", "", "", File("."), 0, 0, 0, 0, 0, 0, 0, 0, "", "", "", "p1")
    }

    private fun compress(selected: Set<String>, vararg records: SurveyRecord): Pair<Boolean, String> {
        val busy = mutableStateOf(true)
        val message = mutableStateOf("")
        runBlocking { compressPhotos(context, mutableStateOf(selected), mutableStateOf(records.toList()), busy, message) }
        return busy.value to message.value
    }

    private fun size(file: File) = BitmapFactory.Options().apply {
        inJustDecodeBounds = true
        BitmapFactory.decodeFile(file.path, this)
    }.let { it.outWidth to it.outHeight }

    private fun md5Of(id: String) = UnifiedDatabase.listPhotos("p1", id).map { it.md5 }

    /** J33 as the confirm button starts it: only the selected record's photos are scaled so the shorter side is
     *  1080 px (aspect kept, in place), their rows get the new digest, the others stay as they were. */
    @Test
    fun selectedRecordsPhotosShrinkToTheShorterSideGoal() {
        val wide = photo("wide.jpg", 2400, 1800)
        val tall = photo("tall.jpg", 1200, 3000)
        val other = photo("other.jpg", 2400, 1800)
        val otherBytes = other.readBytes()
        val selected = record("R1", wide, tall)
        val notSelected = record("R2", other)

        assertEquals(false to "压缩完成：成功2张，失败0张", compress(setOf(BasemapStorage.buildRecordKey(selected)), selected, notSelected))

        assertEquals(1440 to 1080, size(wide))
        assertEquals(1080 to 2700, size(tall))
        assertEquals(listOf(SurveyUtils.sha256Of(wide), SurveyUtils.sha256Of(tall)), md5Of("R1"))
        assertArrayEquals(otherBytes, other.readBytes())
        assertEquals(listOf("sha256:old"), md5Of("R2"))
        assertFalse(getAttachmentsDir().list()!!.any { it.endsWith(".tmp") })
    }

    /** No selection = every record. A photo already small is re-encoded at its size with JPEG quality 82; a PNG stays
     *  PNG; a file shared by two records is compressed once; a damaged photo counts as a failure and is kept; other
     *  extensions and missing files count as neither. */
    @Test
    fun qualityFormatAndCountingRules() {
        val small = photo("small.jpg", 800, 600)
        val expected = ByteArrayOutputStream().also {
            BitmapFactory.decodeFile(small.path).compress(Bitmap.CompressFormat.JPEG, 82, it)
        }.toByteArray()
        val png = photo("plan.png", 1600, 1200, Bitmap.CompressFormat.PNG)
        val broken = rawFile("broken.jpg", byteArrayOf(-1, -40, -1, 0, 1, 2, 3))
        val text = rawFile("notes.txt", "not a photo".toByteArray())
        val missing = File(getAttachmentsDir(), "gone.jpg")

        val result = compress(emptySet(), record("R1", small, png, broken), record("R2", small, text, missing))

        assertEquals(false to "压缩完成：成功2张，失败1张", result)
        assertArrayEquals(expected, small.readBytes())
        assertEquals(1440 to 1080, size(png))
        assertArrayEquals(byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte()), png.readBytes().copyOf(4))
        assertArrayEquals(byteArrayOf(-1, -40, -1, 0, 1, 2, 3), broken.readBytes())
        assertEquals("not a photo", text.readText())
    }
}

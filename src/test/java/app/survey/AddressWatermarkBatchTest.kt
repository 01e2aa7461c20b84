package app.survey

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.location.Address
import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.test.core.app.ApplicationProvider
import app.dxf.ActionLambda
import app.location.addressGeocoder
import app.settings.LocationWatermarkTask
import app.storage.getAttachmentsDir
import app.storage.getDatabaseDir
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import survey.SurveyUtils
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.Locale
import java.util.TimeZone

/** J34 batch-add address watermarks ("水印" -> "开始补打"; also J33's licence gate): the BATCH_WATERMARK gate
 *  (LocationWatermarkTask mode 2), then runWatermarkBatch -> WatermarkAddressJob over the rows marked "watermark:address_pending" (SQLCipher stand-in),
 *  addresses from LocationCache's recent records or the Geocoder (ShadowGeocoder). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AddressWatermarkBatchTest {
    private val context: Context get() = ApplicationProvider.getApplicationContext()
    private val savedZone = TimeZone.getDefault()

    @Before
    fun openDb() {
        closeDb()
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"))
        SurveyUtils.appContext = context
        getDatabaseDir().deleteRecursively()
        getAttachmentsDir().deleteRecursively()
        UnifiedDatabase.init2(context)
    }

    @After
    fun closeDb() {
        runCatching { UnifiedDatabase.database?.close() }
        UnifiedDatabase.database = null
        TimeZone.setDefault(savedZone)
    }

    private fun grayPhoto(name: String, width: Int = 1600, height: Int = 1200): File {
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(0xFF808080.toInt())
        return File(getAttachmentsDir().apply { mkdirs() }, name).apply { outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 95, it) } }
    }

    private class Row(val uuid: String, val file: File, val lat: Double, val lon: Double, val type: String = "house")

    /** The photo rows of one record, waiting for their address watermark, taken 2024-03-05 14:30:00 (+08:00). */
    private fun pending(vararg rows: Row) {
        val photos = rows.mapIndexed { i, r ->
            PhotoAttachment(0, r.uuid, "R1", r.type, i + 1, r.file.name, r.file.absolutePath, "sha256:old", r.lat, r.lon,
                "1709620200000", "", "watermark:address_pending")
        }
        UnifiedDatabase.saveCollection("p1", CollectForm("R1", "{}", "1", "1", "p1"), ArrayList(photos))
    }

    private fun runBatch(): Pair<Boolean, String> {
        val busy = mutableStateOf(true)
        val message = mutableStateOf("")
        runBlocking { runWatermarkBatch(busy, message) }
        return busy.value to message.value
    }

    private fun remarks() = UnifiedDatabase.listPhotos("p1", "R1").associate { it.photoUuid to it.remark }

    /** J34 as "开始补打" starts it: the photo gets the watermark (capture time, the geocoded address, coordinates to six
     *  places) on a dark band along its bottom edge, in place; its row is no longer pending and has the new digest,
     *  the address is kept in LocationCache, and a second run finds nothing to do. */
    @Test
    fun pendingPhotoIsStampedWithTimeAddressAndCoordinates() {
        val house = grayPhoto("house.jpg")
        pending(Row("u1", house, 39.9042, 116.4074))
        shadowOf(addressGeocoder).setFromLocation(listOf(Address(Locale.CHINA).apply { setAddressLine(0, "北京市东城区正义路2号") }))
        val source = PhotoUtils.decodeSampledBitmap(context, Uri.fromFile(house), 1280)!!
        val expected = ByteArrayOutputStream().also {
            PhotoUtils.drawInfoOverlay(source, "2024-03-05 14:30:00", "北京市东城区正义路2号", "39.904200, 116.407400")
                .compress(Bitmap.CompressFormat.JPEG, 90, it)
        }.toByteArray()

        assertEquals(false to "批量补水印完成：成功1张，地址未解析0张，失败0张", runBatch())

        assertArrayEquals(expected, house.readBytes())
        assertEquals(listOf("house.jpg"), getAttachmentsDir().list()!!.toList())
        val row = UnifiedDatabase.listPhotos("p1", "R1").single()
        assertEquals("" to SurveyUtils.sha256Of(house), row.remark to row.md5)
        assertTrue(LocationCache.recentRecords.any { it.address == "北京市东城区正义路2号" })
        // Placement: the top and the area just above the band keep the photo; the band spans the full width at the
        // bottom (text size 1200 / 28, three lines), with white text at its left.
        val stamped = BitmapFactory.decodeFile(house.path)
        fun gray(x: Int, y: Int) = Color.red(stamped.getPixel(x, y))
        assertEquals(1600 to 1200, stamped.width to stamped.height)
        assertTrue(gray(800, 20) in 120..136 && gray(1500, 950) in 120..136)
        assertTrue(gray(1590, 1190) in 56..72 && gray(1000, 1100) in 56..72)
        assertTrue((0 until 600).any { x -> (1000 until 1200).any { y -> gray(x, y) > 200 } })

        assertEquals(false to "没有带 GPS 坐标的待补水印照片", runBatch())
    }

    /** Address from a recent LocationCache record within 200 m (Geocoder empty); no address anywhere -> counted as
     *  unresolved and left pending; a missing file or an extension that cannot be written back -> failed; photos
     *  of other types are not picked. */
    @Test
    fun addressSourcesAndCounters() {
        shadowOf(addressGeocoder).setFromLocation(emptyList())
        LocationCache.recordLocation(31.2304, 121.4737, "上海市黄浦区人民大道200号", System.currentTimeMillis())
        val near = grayPhoto("near.jpg", 800, 600)
        val far = grayPhoto("far.jpg", 800, 600)
        val farBytes = far.readBytes()
        val bmp = File(getAttachmentsDir(), "scan.bmp").apply { writeBytes(grayPhoto("x.jpg", 64, 64).readBytes()) }
        val rights = grayPhoto("rights.jpg", 800, 600)
        val rightsBytes = rights.readBytes()
        pending(
            Row("near", near, 31.2305, 121.4737),
            Row("far", far, 30.0, 120.0),
            Row("gone", File(getAttachmentsDir(), "gone.jpg"), 31.2304, 121.4737),
            Row("bmp", bmp, 31.2304, 121.4737),
            Row("rights", rights, 31.2304, 121.4737, type = "rights"),
        )
        val nearBefore = near.readBytes()

        assertEquals(false to "批量补水印完成：成功1张，地址未解析1张，失败2张", runBatch())

        assertTrue(!near.readBytes().contentEquals(nearBefore))
        assertArrayEquals(farBytes, far.readBytes())
        assertArrayEquals(rightsBytes, rights.readBytes())
        assertEquals(mapOf("near" to "", "far" to "watermark:address_pending", "gone" to "watermark:address_pending",
            "bmp" to "watermark:address_pending", "rights" to "watermark:address_pending"), remarks())
        assertTrue(getAttachmentsDir().list()!!.none { it.contains("_wm.") })
    }

    /** Without a licence (always here) both batch jobs are refused before they start: the watermark gate shows the
     *  licence message and opens no confirm dialog (and says so while a batch runs); the compress gate shows the
     *  message and does not start (J33, BATCH_COMPRESS). */
    @Test
    fun batchJobsAreRefusedWithoutALicence() {
        val busy: MutableState<Any?> = mutableStateOf(false)
        val message: MutableState<Any?> = mutableStateOf("")
        val confirm: MutableState<Any?> = mutableStateOf(false)
        LocationWatermarkTask(busy, message, context, confirm).invoke()
        assertEquals("未激活" to false, message.value to confirm.value)

        busy.value = true
        LocationWatermarkTask(busy, message, context, confirm).invoke()
        assertEquals("正在批量补水印，请勿重复操作" to false, message.value to confirm.value)

        // "压缩" -> "开始压缩" (ActionLambda 13): the start flag stays down.
        val status = mutableStateOf("")
        val start = mutableStateOf(false)
        ActionLambda(context, status, start, 13).invoke()
        assertEquals("未激活" to false, status.value to start.value)
    }
}

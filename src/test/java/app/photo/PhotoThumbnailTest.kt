/*
 * Checks how form photos are decoded for thumbnails, for the pager and for the damaged-photo
 * check. Robolectric runs with native graphics, so bitmaps are really encoded and decoded. The
 * first test composes three thumbnail tiles and three produceState loaders. It waits until all
 * have settled, then checks the content descriptions and the bitmap sizes. The second test serves
 * content URIs from byte suppliers on the shadow resolver and runs ValidImageUriFilter over maps
 * of photo sections.
 */
package app.photo

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.compose.runtime.produceState
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.test.core.app.ApplicationProvider
import app.storage.getCameraTempDir
import app.survey.PhotoUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.StandardTestDispatcher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.ByteArrayInputStream
import java.io.File

/** J23: photo thumbnails in the form (PhotoUtils.drawThumbnail -> loadUriFlagJob -> ThumbnailDecoder, 256 px), the
 *  pager image (loadImageFromUriJob -> LoadBitmapFromUri, 1280 px) and the check for damaged photos
 *  (ValidImageUriFilter). */
@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PhotoThumbnailTest {
    /**
     * A StandardTestDispatcher queues coroutines instead of running them at once; waitUntil below
     * lets them run.
     */
    @get:Rule
    val compose = createComposeRule(StandardTestDispatcher())

    private val context: Context get() = ApplicationProvider.getApplicationContext()

    /**
     * Writes a blank ARGB bitmap of the given size as a JPEG at quality 90 into the camera temp
     * folder.
     */
    private fun jpeg(name: String, width: Int, height: Int): Uri {
        val file = File(getCameraTempDir(context), name)
        file.outputStream().use { Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        return Uri.fromFile(file)
    }

    /**
     * A few bytes that the decoders here reject, written under a photo name.
     */
    private fun damaged(name: String): Uri =
        Uri.fromFile(File(getCameraTempDir(context), name).apply { writeBytes(byteArrayOf(-1, -40, -1, 0, 1, 2, 3)) })

    /** A tile shows the decoded photo, or the broken-image mark when the file is damaged or gone. */
    @Test
    fun tilesShowThePhotoOrTheBrokenMark() {
        val good = jpeg("house_1.jpg", 1024, 768)
        val bad = damaged("house_2.jpg")
        // Points at a file that is never written.
        val gone = Uri.fromFile(File(getCameraTempDir(context), "missing.jpg"))
        var thumb: Any? = null
        // "loading" marks a loader that has not finished yet, apart from one that finished with
        // null.
        var page: Any? = "loading"
        var gonePage: Any? = "loading"
        compose.setContent {
            Row {
                for (uri in listOf(good, bad, gone)) Box(Modifier.size(60.dp)) { PhotoUtils.drawThumbnail(uri) }
            }
            val ctx = LocalContext.current
            // loadUriFlagJob yields a Pair of a loaded flag and the bitmap, unpacked below.
            thumb = produceState<Any?>(null) { loadUriFlagJob(this, ctx, good) }.value
            page = produceState<Any?>("loading") { loadImageFromUriJob(this, ctx, good) }.value
            gonePage = produceState<Any?>("loading") { loadImageFromUriJob(this, ctx, gone) }.value
        }
        // Waits up to 30 s, until all three loaders have finished and all three tiles carry one of
        // the two descriptions.
        compose.waitUntil(30_000) {
            thumb != null && page != "loading" && gonePage != "loading" && compose.onAllNodes(
                hasContentDescription("照片缩略图") or hasContentDescription("照片无法读取")).fetchSemanticsNodes().size == 3
        }
        compose.onAllNodesWithContentDescription("照片缩略图").assertCountEquals(1)
        compose.onAllNodesWithContentDescription("照片无法读取").assertCountEquals(2)
        val (loaded, small) = thumb as Pair<*, *>
        assertEquals(true, loaded)
        assertEquals(512 to 384, (small as Bitmap?)?.let { it.width to it.height })   // sampled by 2 for 256 px
        assertEquals(1024 to 768, (page as Bitmap?)?.let { it.width to it.height })   // already within 1280 px
        assertNull(gonePage)   // a deleted photo opens as no image in the pager
    }

    /** The damaged-photo check gives the first photo of the form that does not decode, or null when all do. */
    @Test
    fun firstUndecodablePhotoIsReported() {
        // The shadow resolver lets each content URI return bytes from a registered supplier.
        val resolver = shadowOf(context.contentResolver)
        fun picked(id: Int, bytes: ByteArray) = Uri.parse("content://media/external/images/media/$id").also { uri ->
            resolver.registerInputStreamSupplier(uri) { ByteArrayInputStream(bytes) }
        }
        // Gets the bytes of a real 64×48 JPEG.
        val good = picked(1, File(jpeg("boundary_1.jpg", 64, 48).path!!).readBytes())
        val bad = picked(2, byteArrayOf(-1, -40, -1, 0, 1, 2, 3))
        // No supplier is registered for this URI, and the filter reports it as a photo that does
        // not decode.
        val unreadable = Uri.parse("content://media/external/images/media/404")
        @Suppress("UNCHECKED_CAST")
        fun check(map: Map<String, List<Uri>>) = runBlocking {
            (ValidImageUriFilter(null, context, map) as suspend CoroutineScope.() -> Any?).invoke(this)
        }
        assertNull(check(mapOf("house" to listOf(good), "boundary" to listOf(good))))
        // Sections are checked in map order and photos in list order, so bad is reported before
        // unreadable.
        assertEquals(bad, check(mapOf("house" to listOf(good), "boundary" to listOf(bad, unreadable))))
        assertEquals(unreadable, check(mapOf("cert" to listOf(good, unreadable))))
        // An empty map has nothing to fail, so the result is null.
        assertNull(check(emptyMap()))
    }
}

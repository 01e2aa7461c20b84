package app.photo

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.MatrixCursor
import android.net.Uri
import android.provider.MediaStore
import androidx.compose.runtime.mutableStateMapOf
import androidx.test.core.app.ApplicationProvider
import app.storage.getCameraTempDir
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.job
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowContentResolver
import java.io.File

/** J23 "删除" in a photo section (UriPickHandler -> BasemapStorage.removeImage -> deleteImageUri): the photo leaves
 *  the form; the image itself is deleted only when no section lists it any more and the app made it. */
@RunWith(RobolectricTestRunner::class)
class PhotoDeleteTest {
    private val context: Context get() = ApplicationProvider.getApplicationContext()
    private val images = mutableStateMapOf<String, List<Uri>>()
    private val metadata = mutableStateMapOf<String, Any?>()
    private val scope = CoroutineScope(Job())

    private fun delete(key: String, uri: Uri) {
        UriPickHandler(key, images, metadata, scope, context, 0)(uri)
        runBlocking { scope.coroutineContext.job.children.toList().joinAll() }
    }

    private fun photo(dir: File, name: String) = File(dir, name).apply { parentFile!!.mkdirs(); writeText("jpeg") }

    @Test
    fun deletedPhotoLeavesTheFormAndOnlyOwnUnsharedFilesGo() {
        val temp = getCameraTempDir(context)
        val shot = photo(temp, "house_1.jpg")
        val shared = photo(temp, "shared.jpg")
        val saved = photo(File(context.filesDir, "attachments"), "cert_1.jpg")
        val (shotUri, sharedUri, savedUri) = listOf(shot, shared, saved).map(Uri::fromFile)
        val sneaky = Uri.parse("file://" + temp.path + "/../attachments/cert_1.jpg")
        images += mapOf("house" to listOf(shotUri, sharedUri), "boundary" to listOf(sharedUri), "cert" to listOf(savedUri, sneaky))
        listOf(shotUri, sharedUri, savedUri).forEach { metadata[it.toString()] = "meta" }

        delete("house", shotUri)
        assertEquals(listOf(sharedUri), images["house"])
        assertFalse(shot.exists()); assertFalse(metadata.containsKey(shotUri.toString()))

        delete("house", sharedUri)                    // still in "boundary": kept, with its metadata
        assertFalse(images.containsKey("house"))
        assertTrue(shared.exists()); assertTrue(metadata.containsKey(sharedUri.toString()))

        delete("cert", savedUri)                      // not a camera temp file: left on disk
        delete("cert", sneaky)                        // ".." out of the temp folder: left on disk too
        assertTrue(saved.exists()); assertFalse(images.containsKey("cert"))
    }

    /** Stand-in MediaStore: answers the display name of each image and records deletions. */
    private class Media(private val names: Map<Uri, String>) : ContentProvider() {
        val deleted = mutableListOf<Uri>()
        override fun onCreate() = true
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) =
            MatrixCursor(arrayOf(MediaStore.MediaColumns.DISPLAY_NAME)).apply { names[uri]?.let { addRow(arrayOf(it)) } }
        override fun delete(uri: Uri, s: String?, a: Array<String>?): Int { deleted += uri; return 1 }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    }

    /** content: images are deleted only when they are the app's own camera shots (display name QDJL_...). */
    @Test
    fun onlyOwnCameraShotsAreDeletedFromMediaStore() {
        val own = Uri.parse("content://media/external/images/media/11")
        val gallery = Uri.parse("content://media/external/images/media/12")
        val media = Media(mapOf(own to "QDJL_20240301_101500_123.jpg", gallery to "IMG_20240301.jpg"))
        ShadowContentResolver.registerProviderInternal("media", media)
        images["house"] = listOf(own, gallery)
        delete("house", own)
        delete("house", gallery)
        assertEquals(listOf(own), media.deleted)
    }
}

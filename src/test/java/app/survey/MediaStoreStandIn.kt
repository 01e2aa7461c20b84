package app.survey

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import java.io.File

/**
 * The device's media store as far as the camera path uses it (registered for authority "media" in tests): an insert
 * makes an empty image file, which the camera app (the test) then writes; the app reads it back, asks its name and
 * deletes it.
 */
class MediaStoreStandIn : ContentProvider() {
    private val names = HashMap<Long, String>()
    private fun file(uri: Uri) = File(context!!.cacheDir, "media/" + ContentUris.parseId(uri) + ".jpg")

    override fun onCreate() = true

    override fun insert(uri: Uri, values: ContentValues?): Uri {
        val id = names.size + 1L
        names[id] = values?.getAsString(MediaStore.MediaColumns.DISPLAY_NAME).orEmpty()
        val item = ContentUris.withAppendedId(uri, id)
        file(item).apply { parentFile!!.mkdirs(); writeBytes(ByteArray(0)) }
        return item
    }

    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
        ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.parseMode(mode))

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor =
        MatrixCursor(arrayOf(MediaStore.MediaColumns.DISPLAY_NAME)).apply { names[ContentUris.parseId(uri)]?.let { addRow(arrayOf(it)) } }

    override fun delete(uri: Uri, selection: String?, args: Array<out String>?): Int = if (file(uri).delete()) 1 else 0

    override fun getType(uri: Uri) = "image/jpeg"

    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
}

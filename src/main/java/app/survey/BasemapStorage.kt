package app.survey

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.snapshots.SnapshotStateMap
import app.storage.deleteImageUri
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Helpers of the collect screen and the record list: record keys, the photo viewer's per-page zoom and offset, and
 * removing a photo from the form.
 */
object BasemapStorage {

    /** The key that names one record everywhere (list selection, export choice, draft file): "projectId:recordId". */
    @JvmStatic
    fun buildRecordKey(record: SurveyRecord): String = record.projectId + ":" + record.recordId

    /** The key of a record's row in the record list; the same as its selection key, so both follow the record. */
    @JvmStatic
    fun surveyRecordSelectionKey(record: SurveyRecord): String = buildRecordKey(record)

    // The photo viewer keeps one float triple per page: scale (1 = not zoomed), then the x and y offset in pixels. A
    // page with no entry is shown unzoomed and centred.

    /** The scale of page [page]; 1 when the page has not been zoomed. */
    @JvmStatic
    fun getFirstValue(viewport: SnapshotStateMap<Int, FloatArray>, page: Int): Float = viewport[page]?.getOrNull(0) ?: 1f

    /** The x offset of page [page]; 0 when the page has not been moved. */
    @JvmStatic
    fun getSecondValue(viewport: SnapshotStateMap<Int, FloatArray>, page: Int): Float = viewport[page]?.getOrNull(1) ?: 0f

    /** The y offset of page [page]; 0 when the page has not been moved. */
    @JvmStatic
    fun getThirdValue(viewport: SnapshotStateMap<Int, FloatArray>, page: Int): Float = viewport[page]?.getOrNull(2) ?: 0f

    /** Stores scale and offset of page [page]; a new array each time, so the state map sees the change. */
    @JvmStatic
    fun putFloats(viewport: SnapshotStateMap<Int, FloatArray>, page: Int, scale: Float, x: Float, y: Float) {
        viewport[page] = floatArrayOf(scale, x, y)
    }

    /**
     * Takes [uri] out of the photo list under [key] (an emptied list removes the key). When no other key still lists
     * the uri, its processing metadata is dropped and the image itself is deleted on the IO dispatcher, which only
     * touches images the app made (see deleteImageUri).
     */
    @JvmStatic
    fun removeImage(
        imageUris: MutableMap<String, List<Uri>>,
        photoMetadata: SnapshotStateMap<String, *>,
        scope: CoroutineScope,
        context: Context,
        key: String,
        uri: Uri
    ) {
        val remaining = imageUris[key].orEmpty().filter { it != uri }
        if (remaining.isEmpty()) {
            imageUris.remove(key)
        } else {
            imageUris[key] = remaining
        }
        val stillListed = imageUris.values.any { uri in it }
        if (!stillListed) {
            photoMetadata.remove(uri.toString())
            scope.launch(Dispatchers.IO) {
                deleteImageUri(context, uri)
            }
        }
    }

    /**
     * On-screen radius of a point marker of size [textSize] (its full icon size) at map [zoom]: half the size, grown
     * and shrunk with the square root of the zoom clamped to 0.25..4, the same curve the marker's label follows, so
     * size 36 gives 18 px at zoom 1, 36 px at zoom 4 and 9 px at zoom 0.25.
     */
    @JvmStatic
    fun computeScaleFactor(textSize: Float, zoom: Float): Float =
        textSize / 2f * kotlin.math.sqrt(zoom.coerceIn(0.25f, 4f))
}

/** Kotlin form of [BasemapStorage.buildRecordKey]: `record.buildRecordKey()`. */
fun SurveyRecord.buildRecordKey(): String = BasemapStorage.buildRecordKey(this)

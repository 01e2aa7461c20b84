package app.survey

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.snapshots.SnapshotStateMap
import app.storage.deleteImageUri
import app.storage.getAppRootDir
import app.storage.getConfigDir
import app.storage.getMapDataDir
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.io.File
import app.basemapPackage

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

    // Basemap packages. Each installed package is a directory basemap_packages/<packageId>/ under the app root
    // (main.qdpack or main.qdmap, and install_state.json); config/active_package.json names the active one. An import
    // stages its copy (".importing_...") and assembles the new package directory (".staging_<id>_<time>") in
    // basemap_packages/, and activation parks a replaced package as ".previous_<id>_<time>" until the new one is in
    // place; BasemapImporter clears such leftovers of an interrupted import before the next one.

    /** Package ids are 1 to 96 letters, digits, dots, underscores and hyphens, so an id cannot contain a path separator. */
    private val PACKAGE_ID = Regex("[A-Za-z0-9._-]{1,96}")

    /** basemap_packages/ under the app root, created when missing. */
    @JvmStatic
    fun packagesDir(): File = File(getAppRootDir(), "basemap_packages").apply { if (!exists()) mkdirs() }

    /**
     * Root of the raster files that belong to no project (RasterPackPaths.resolveRasterFile keeps them in its
     * ".unbound_raster" folder): the app's map data folder, map_data/.
     */
    @JvmStatic
    fun rootDir(): File = getMapDataDir()

    /** Folder of project [projectId]'s map data (its raster files go to "raster" inside): map_data/<projectId>/. */
    @JvmStatic
    fun projectDir(projectId: String): File = File(getMapDataDir(), projectId)

    /** Where an import stages its copy of the picked file: the packages directory, where the leftover check looks. */
    @JvmStatic
    fun stagingDir(): File = packagesDir()

    /** A new, empty directory in which package [packageId] is assembled; [activatePackage] moves it into place. */
    @JvmStatic
    fun createPackageDir(packageId: String): File {
        if (!PACKAGE_ID.matches(packageId)) {
            throw IllegalArgumentException("非法底图包标识")
        }
        val dir = File(packagesDir(), ".staging_" + packageId + "_" + System.currentTimeMillis())
        if (!dir.mkdirs()) {
            throw IllegalStateException("无法创建底图包目录")
        }
        return dir
    }

    /**
     * Installs the assembled [packageDir] as package [packageId] and makes it the active one. An installed package of
     * the same id is first parked as ".previous_<id>_<time>" and moved back when the new one cannot be moved in, so
     * an activation either replaces it or leaves it as it was; the parked copy is deleted once active_package.json
     * names the new package.
     */
    @JvmStatic
    fun activatePackage(packageDir: File, packageId: String) {
        if (!PACKAGE_ID.matches(packageId)) {
            throw IllegalArgumentException("非法底图包标识")
        }
        val target = File(packagesDir(), packageId)
        var previous: File? = null
        if (target.exists()) {
            previous = File(packagesDir(), ".previous_" + packageId + "_" + System.currentTimeMillis())
            if (!target.renameTo(previous)) {
                throw IllegalStateException("无法替换已安装的底图包")
            }
        }
        if (!packageDir.renameTo(target)) {
            previous?.renameTo(target)
            throw IllegalStateException("底图包激活失败")
        }
        val configDir = getConfigDir()
        if (!configDir.exists()) {
            configDir.mkdirs()
        }
        val active = JSONObject()
        active.put("packageId", packageId)
        active.put("activatedAt", System.currentTimeMillis())
        File(configDir, "active_package.json").writeText(active.toString(), Charsets.UTF_8)
        previous?.deleteRecursively()
    }
}

/** Kotlin form of [BasemapStorage.buildRecordKey]: `record.buildRecordKey()`. */
fun SurveyRecord.buildRecordKey(): String = BasemapStorage.buildRecordKey(this)

/** The map files the map screen holds open (its record app.basemapPackage), which resetExportData unloads. */
fun listMapFileNames(): List<String> = listOfNotNull(basemapPackage)

package app.util

import android.database.sqlite.SQLiteDatabase
import app.dxf.BoundingBox
import app.dxf.RasterPackRef
import app.storage.getConfigDir
import app.survey.BasemapStorage
import org.json.JSONObject
import survey.SurveyUtils
import java.io.File
import java.util.regex.Pattern

/**
 * Where the DOM raster data of the active basemap package lives. A package is installed as
 * basemap_packages/<packageId>/ with its database main.qdpack (BasemapImporter) or main.qdmap (QdMapUtils), and
 * config/active_package.json names the active one (BasemapStorage.activatePackage).
 * CadSurfaceView.loadRasterLayers reads the raster layers of the active package through these.
 *
 * readEmbeddedLayers and resolveRasterFile came here from app.map.MapHelpers (pending, which
 * cannot come into the build yet); they are the raster pack index loader and the raster file
 * helper the view's PackFileInit (RasterPackLoader) and loadRasterLayers call.
 */
object RasterPackPaths {

    /**
     * The id of the active basemap package as config/active_package.json names it, or "" when no
     * package is active or the file cannot be read.
     */
    @JvmStatic
    fun activePackName(): String {
        val active = File(getConfigDir(), "active_package.json")
        return try {
            if (active.isFile) JSONObject(active.readText(Charsets.UTF_8)).optString("packageId", "") else ""
        } catch (e: Exception) {
            ""
        }
    }

    /** The installed directory of package [name] (it holds manifest.json when the package has one). */
    @JvmStatic
    fun packDirectory(name: String): File = File(BasemapStorage.packagesDir(), name)

    /**
     * The database of package [name] as it is installed: main.qdpack from a .qdpack import, main.qdmap from a .qdmap
     * import (main.qdpack when neither is there). The map's package list opens the same file.
     */
    @JvmStatic
    fun databaseFile(name: String): File = listOf("main.qdpack", "main.qdmap").map { File(packDirectory(name), it) }
        .firstOrNull { it.isFile } ?: File(packDirectory(name), "main.qdpack")

    @JvmStatic
    fun readEmbeddedLayers(file: File): List<RasterPackRef> {
        // A missing path or a directory returns an empty list without opening a database.
        if (!file.isFile) return emptyList()

        // The database is opened read-only, and the finally block closes it on every path,
        // including the early return for the older layout.
        val db = SQLiteDatabase.openDatabase(file.absolutePath, null, SQLiteDatabase.OPEN_READONLY)
        try {
            val hasChunkTable = db.rawQuery(
                "SELECT COUNT(*) FROM sqlite_master WHERE type='table' AND name='raster_chunk'",
                null
            ).use { cursor ->
                cursor.moveToFirst() && cursor.getInt(0) == 1
            }

            // Packages without the chunk table use the older layout (its reader is not in the
            // build: pending/app/util/RasterPackPaths.unbuilt.kt); for them the queries below
            // fail and the caller keeps its empty list.

            val props = mutableMapOf<String, String>()
            db.rawQuery("SELECT key,value FROM project_meta", null).use { propCursor ->
                while (propCursor.moveToNext()) {
                    // If a key repeats in project_meta, the later row overwrites the earlier
                    // one.
                    props[propCursor.getString(0)] = propCursor.getString(1)
                }
            }

            // A missing or non-numeric bound becomes 0.0, and every layer below shares this
            // single box.
            val bbox = BoundingBox(
                props["bounds_min_x"]?.toDoubleOrNull() ?: 0.0,
                props["bounds_min_y"]?.toDoubleOrNull() ?: 0.0,
                props["bounds_max_x"]?.toDoubleOrNull() ?: 0.0,
                props["bounds_max_y"]?.toDoubleOrNull() ?: 0.0
            )

            // Cursor indices follow the SELECT order: name 1, opacity 2, min_zoom 3, max_zoom
            // 4. ORDER BY layer_id keeps the result order stable.
            return db.rawQuery(
                "SELECT layer_id,name,opacity,min_zoom,max_zoom FROM raster_layer ORDER BY layer_id",
                null
            ).use { layerCursor ->
                buildList {
                    while (layerCursor.moveToNext()) {
                        val id = layerCursor.getInt(0)
                        // The uid is derived from the row id, so layer 7 becomes
                        // "v32_layer_7". fileBytes is the size of the whole package file, not
                        // of the layer.
                        add(RasterPackRef(
                            "v32_layer_$id", // uid
                            "__embedded_v32__", // packUid
                            layerCursor.getString(1), // layerName
                            bbox, // bounds
                            layerCursor.getInt(3), // minZoom
                            layerCursor.getInt(4), // maxZoom
                            256, // tileSize
                            "image/jpeg", // format
                            layerCursor.getFloat(2), // opacity
                            true, // visible
                            -100, // zOrder
                            null, // paletteJson
                            file.length(), // fileBytes
                            true // isEmbedded
                        ))
                    }
                }
            }
        } finally {
            db.close()
        }
    }

    @JvmStatic
    fun resolveRasterFile(fileName: String): File {
        // An empty project id stores rasters in a shared folder under the storage root instead
        // of a project folder.
        val pid = SurveyUtils.currentProjectId
        val dir = if (pid.isNotEmpty()) {
            val root = BasemapStorage.projectDir(pid)
            // The directory is created on first use.
            File(root, "raster").apply { if (!exists()) mkdirs() }
        } else {
            val root = BasemapStorage.rootDir()
            File(root, ".unbound_raster").apply { if (!exists()) mkdirs() }
        }

        // Each of < > : " / \ | ? * becomes an underscore. Example: "a/b:c.tif" becomes
        // "a_b_c.tif", so a slash cannot add a path segment.
        val safeName = Pattern.compile("[<>:\"/\\\\|?*]").matcher(fileName).replaceAll("_")
        return File(dir, safeName)
    }
}

package app.dxf

import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.util.Log
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.unit.IntSize
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.survey.BasemapStorage
import app.survey.db.UnifiedDatabase
import app.util.RasterPackPaths
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import survey.SurveyUtils
import java.io.File

// The package-reader side of the map screen that the first commit calls and does not hold (RestoreDxfJob's
// listDxfFiles / LoadDxfJob / applyDocument, BatchLoadCoroutine's loadAll). An installed basemap package is
// basemap_packages/<packageId>/ with main.qdpack or main.qdmap and install_state.json (BasemapStorage); the map names
// it by the sourceFileName recorded there, or "<packageId>.qdmap" when none is recorded.

/** The database file of each installed package, keyed by the file name the map knows it under. */
private fun installedPackages(): Map<String, File> {
    val result = LinkedHashMap<String, File>()
    val dirs = BasemapStorage.packagesDir().listFiles().orEmpty().filter { it.isDirectory && !it.name.startsWith(".") }
    for (dir in dirs.sortedBy { it.name }) {
        val db = RasterPackPaths.databaseFile(dir.name).takeIf { it.isFile } ?: continue
        result[installedFileName(dir)] = db
    }
    return result
}

/**
 * The file name the map knows installed package [dir] under: the sourceFileName recorded in its install_state.json,
 * else one built from the package id ("abc" gives "abc.qdmap").
 */
fun installedFileName(dir: File): String {
    val stored = try {
        JSONObject(File(dir, "install_state.json").readText(Charsets.UTF_8)).optString("sourceFileName", "")
    } catch (e: Exception) {
        ""
    }
    return stored.ifBlank { dir.name + ".qdmap" }
}

/** Names of the installed drawing files; RestoreDxfJob opens only a name in this list. */
fun listDxfFiles(): List<String> = installedPackages().keys.toList()

/** Opens the vector part of installed package [sourceFile] as the view's entity provider (null when it is not installed). */
class LoadDxfJob(private val sourceFile: String) {
    fun run(): MapSqlProvider? {
        val file = installedPackages()[sourceFile] ?: return null
        val db = SQLiteDatabase.openDatabase(file.absolutePath, null, SQLiteDatabase.OPEN_READONLY)
        try {
            val meta = MetaReader.readDocumentMeta(db, file.parentFile!!.name, file)
            val layers = MetaReader.readMapLayers(db)
            val bboxColumns = db.rawQuery("PRAGMA table_info(map_entity)", null).use { c ->
                var found = false
                while (c.moveToNext()) if (c.getString(1) == "bbox_min_x") found = true
                found
            }
            return MapSqlProvider(file.absolutePath, meta, layers, bboxColumns)
        } finally {
            db.close()
        }
    }
}

/** Per-layer extent of the package's entities (fit to layer); empty when the table has no bounding columns. */
fun readLayerBounds(provider: MapSqlProvider): Map<String, BoundingBox> {
    val prefix = if (provider.useBboxColumns) "bbox_" else ""
    return try {
        SQLiteDatabase.openDatabase(provider.databasePath, null, SQLiteDatabase.OPEN_READONLY).use { db ->
            db.rawQuery(
                "SELECT layer_name, MIN(${prefix}min_x), MIN(${prefix}min_y), MAX(${prefix}max_x), MAX(${prefix}max_y) " +
                    "FROM map_entity GROUP BY layer_name", null,
            ).use { c ->
                buildMap {
                    while (c.moveToNext()) {
                        if (!c.isNull(1)) put(c.getString(0), BoundingBox(c.getDouble(1), c.getDouble(2), c.getDouble(3), c.getDouble(4)))
                    }
                }
            }
        }
    } catch (e: Exception) {
        Log.w("DxfRestore", "layer bounds: ${e.message}")
        emptyMap()
    }
}

/** The lightweight document of an opened package: its layers and extent; the entities come from the provider. */
fun documentOf(provider: MapSqlProvider): DxfDocument {
    val meta = provider.source
    return DxfDocument(
        provider.layers, emptyList<MapEntity>(), "", meta.zonePrefix, SpatialGrid.EMPTY, meta.bounds,
        readLayerBounds(provider), meta, meta.toMapConfig(),
        // A package without DOM tables (a vector-only .qdmap) keeps an empty raster list, as RasterPackLoader's does.
        runCatching { RasterPackPaths.readEmbeddedLayers(File(provider.databasePath)) }.getOrDefault(emptyList()),
    )
}

/** The loaded document's projection becomes the one GPS fixes are projected with ([host] is Projections). */
fun applyDocument(host: Projections, state: DxfDocument) {
    val centralMeridian = state.coordinateContext?.centralMeridian ?: return
    Projections.setProjection(centralMeridian)
}

/**
 * Reloads the project's stored graphic objects (drawn annotations and survey points) into the editor and the view.
 * The project is that of the loaded document ("default" without one).
 */
suspend fun loadAll(
    source: EditController,
    target: CadSurfaceView,
    docStore: MutableState<DxfDocument?>,
    uriStore: MutableState<Uri?>,
    nameStore: MutableState<String?>,
) {
    val projectId = docStore.value?.coordinateContext?.projectId?.takeIf { it.isNotBlank() } ?: "default"
    @Suppress("UNCHECKED_CAST")
    val objects = withContext(Dispatchers.IO) { UnifiedDatabase.loadObjects(projectId) } as List<TransformableShape>
    val selected = source.selectedId.longValue
    source.shapes.clear()
    source.shapes.addAll(objects)
    if (selected != 0L && objects.none { it.createdAt == selected }) source.clearSelection()
    @Suppress("UNCHECKED_CAST")
    target.setGraphicObjects(source.shapes.toList() as List<TransformableShape>)
    // uriStore (a picked file waiting to be opened) is not read here.
    nameStore.value = projectId
    SurveyUtils.currentProjectId = projectId
}

/**
 * "加载底图" of the layer sheet (ResetAction with no document loaded): opens the basemap again the way the map opens
 * it on start (RestoreDxfJob); map_state.json names no file after "卸载底图", so the active package is opened. The
 * states are the map screen's, in ResetAction's order; [busy] (the sheet) is left as it is.
 */
fun openDxf(
    drawing: CadSurfaceView, layout: EditController, settings: Projections, viewport: MutableState<Boolean>,
    busy: MutableState<Boolean>, tool: MutableState<Boolean>, history: MutableState<String?>,
    selected: MutableState<DxfDocument?>, draft: MutableState<EntityProvider?>, pending: MutableState<String?>,
    hover: MutableState<String?>, cursor: MutableState<List<Any>>, offset: MutableState<Boolean>,
    visible: MutableState<Boolean>, scaleFactor: MutableFloatState, rotation: MutableFloatState,
    opacity: MutableFloatState, scope: CoroutineScope,
) {
    layout.clearSelection()
    scope.launch {
        RestoreDxfJob(
            settings, drawing, drawing.context, cursor, pending, history, viewport, selected, draft, hover, tool,
            mutableStateOf(IntSize(drawing.width, drawing.height)), mutableFloatStateOf(0f), scaleFactor, rotation,
            opacity, offset, visible,
        ).run()
    }
}

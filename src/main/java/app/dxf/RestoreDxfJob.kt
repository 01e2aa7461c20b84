/*
 * Picks a drawing to reopen from the saved map state or a fallback file, and loads it on the IO
 * dispatcher. It then publishes the document, layers, project id and viewport into the shared
 * Compose states and the CadSurfaceView. busyFlag is raised only for the load itself. The view
 * receives the document before its viewport is set. The saved viewport is reused only when the
 * same file, project and origin are restored.
 */
package app.dxf

import android.content.Context
import android.util.Log
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.IntSize
import app.storage.getConfigDir
import app.geometry.isValidBounds
import app.survey.MapState
import app.util.RasterPackPaths
import survey.SurveyUtils
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.io.File
import kotlin.math.abs
import kotlin.math.max

/**
 * Restores the last opened drawing, its layer visibility and its viewport from map_state.json,
 * falling back to the active package's file. A package that fails to load leaves its message in [errorState]
 * (the map's "底图导入失败").
 */
class RestoreDxfJob(
    private val host: Projections,
    private val view: CadSurfaceView,
    private val context: Context,
    private val dxfDocState: MutableState<List<Any>>,
    private val projectState: MutableState<String?>,
    private val fileState: MutableState<String?>,
    private val busyFlag: MutableState<Boolean>,
    private val docState: MutableState<DxfDocument?>,
    private val entityState: MutableState<EntityProvider?>,
    private val fileNameState: MutableState<String?>,
    private val viewportState: MutableState<Boolean>,
    private val sizeState: MutableState<IntSize>,
    private val toolbarHeightState: MutableFloatState,
    private val scaleState: MutableFloatState,
    private val panXState: MutableFloatState,
    private val panYState: MutableFloatState,
    private val animatingState: MutableState<Boolean>,
    private val restoredState: MutableState<Boolean>,
    private val errorState: MutableState<String?>? = null,
) {
    /**
     * Returns without loading when neither the named file nor the fallback is in listDxfFiles().
     */
    suspend fun run() {

        // Any read or parse failure yields the same empty-source MapState as a missing file, so
        // the restore falls through to the fallback file instead of aborting.
        val map: MapState = try {
            val configDir = getConfigDir()
            val stateFile = File(configDir, "map_state.json")
            if (!stateFile.exists()) {
                MapState("", 510)
            } else {
                // A leading byte-order mark is stripped because JSONObject cannot parse text that
                // starts with one.
                val rawJson = stateFile.readText(Charsets.UTF_8).removePrefix("\ufeff")
                val jsonObj = JSONObject(rawJson)
                val layerMap = mutableMapOf<String, Boolean>()
                val layerJson = jsonObj.optJSONObject("layerVisibility")
                if (layerJson != null) {
                    // Every saved layer name is kept, and a value that is not a boolean reads as
                    // visible.
                    layerJson.keys().forEach { k ->
                        layerMap[k] = layerJson.optBoolean(k, true)
                    }
                }
                MapState(
                    jsonObj.optString("sourceFile", ""),
                    jsonObj.optString("projectId", "default").let { if (it.isBlank()) "default" else it },
                    jsonObj.optDouble("originX", 0.0),
                    jsonObj.optDouble("originY", 0.0),
                    layerMap,
                    jsonObj.optBoolean("annotationsVisible", true),
                    jsonObj.optDouble("scale", 1.0).toFloat(),
                    jsonObj.optDouble("panX", 0.0).toFloat(),
                    jsonObj.optDouble("panY", 0.0).toFloat()
                )
            }
        } catch (e: Throwable) {
            MapState("", 510)
        }

        val installed = listDxfFiles()
        // A named file that is no longer installed (an import replaced it) counts as none named.
        var viewId = map.sourceFile.takeIf { it in installed } ?: ""
        // Only a file chosen from the saved state allows the saved layer visibility and viewport
        // to be reapplied.
        val fromMapState = !viewId.isBlank()

        // Fallback source: the file recorded for the active package, else the first known file
        val activeId = RasterPackPaths.activePackName()
        // The name from the active package directory is not checked against installed here, so the
        // check below still applies to it.
        var fallbackId = if (activeId.isBlank()) "" else installedFileName(RasterPackPaths.packDirectory(activeId))
        if (fallbackId.isBlank()) {
            fallbackId = installed.firstOrNull() ?: ""
        }
        if (viewId.isBlank()) {
            viewId = fallbackId
        }

        // Returning here happens before busyFlag is raised and leaves every state unchanged.
        if (viewId.isBlank() || viewId !in installed) return

        // busyFlag is cleared in finally, so it drops again after the early return at the null
        // check, after errors and after cancellation.
        busyFlag.value = true
        try {
            val document = withContext(Dispatchers.IO) { LoadDxfJob(viewId).run() }
            val noSelection = emptyList<Any>()
            // The package's layers and extent; its entities stay in the provider (lightweight document).
            val loaded = if (document != null) documentOf(document) else null
            // A failed load also leaves all document and viewport states as they were.
            if (loaded == null) return

            applyDocument(host, loaded)
            val dxf = loaded
            val info = dxf.coordinateContext
            var projectId = info.projectId
            if (projectId.isBlank()) {
                projectId = "default"
            }
            projectState.value = projectId
            SurveyUtils.currentProjectId = projectId

            // Saved visibility applies only to layers named in it. For example, saved {"A": false}
            // with layers A and B hides A and leaves B unchanged.
            @Suppress("UNCHECKED_CAST")
            var layers = dxf.layers as List<DxfLayer>
            @Suppress("UNCHECKED_CAST")
            val savedVisibility = map.layerVisibility as Map<String, Boolean>
            val savedProjectId = map.projectId
            if (fromMapState && savedProjectId == projectId && savedVisibility.isNotEmpty()) {
                layers = layers.map { layer ->
                    val visible = savedVisibility[layer.name]
                    if (visible != null) DxfLayer.copy(layer, visible, 0, 8) else layer
                }
            }

            // The document is rebuilt so the possibly updated layer list replaces the loaded one
            // while all other fields are kept.
            docState.value = DxfDocument(layers, dxf.entities, dxf.crs, dxf.zonePrefix, dxf.grid, dxf.bounds, dxf.layerBounds,
                dxf.qdMapMeta, dxf.coordinateContext, dxf.rasterPackRefs)
            entityState.value = document
            fileNameState.value = viewId
            viewportState.value = map.annotationsVisible
            dxfDocState.value = noSelection
            // The document goes to the view before setViewport below, so the viewport applies to
            // the drawing just loaded.
            view.setDxfDoc(docState.value)
            if (document != null) {
                view.setEntityProvider(document)
            }

            val panX = map.panX
            // The saved scale is clamped, so 500 becomes 300 and 0 becomes 0.001.
            val scale = map.scale.coerceIn(0.001f, 300.0f)
            val currentInfo = docState.value!!.coordinateContext
            val rawBounds = docState.value!!.bounds
            val bounds = currentInfo.toLocal(rawBounds)

            // An unmeasured size of 0 falls back to the display size, and the height subtracts the
            // toolbar with a floor of 1 pixel.
            val width = (sizeState.value.width.takeIf { it > 0 }
                ?: context.resources.displayMetrics.widthPixels).toFloat()
            val height = (sizeState.value.height.takeIf { it > 0 }
                ?: (context.resources.displayMetrics.heightPixels - toolbarHeightState.floatValue.toInt())
                    .coerceAtLeast(1)).toFloat()

            var restored = false
            // The origins must match within 0.0001, since a shifted origin would move the drawing
            // under the saved pan.
            if (fromMapState && savedProjectId == projectId &&
                abs(map.originX - info.originX) < 0.0001 && abs(map.originY - info.originY) < 0.0001
            ) {
                val panY = map.panY
                // Reuse the saved viewport only while it still shows part of the drawing
                val onScreen = if (!(scale <= 0.0f) && !(width <= 0.0f) && !(height <= 0.0f) &&
                    isValidBounds(bounds) && !(bounds.maxX <= bounds.minX) && !(bounds.maxY <= bounds.minY)
                ) {
                    // The margin is half the drawing's extent, at least 100. For x from 0 to 1000
                    // the margin is 500, so the visible span from -panX to width/scale - panX must
                    // overlap -500 to 1500. With panX -2000, -panX is 2000, which exceeds 1500, so
                    // the viewport is rejected.
                    val marginX = max(100.0, (bounds.maxX - bounds.minX) * 0.5)
                    val marginY = max(100.0, (bounds.maxY - bounds.minY) * 0.5)
                    width / scale - panX.toDouble() >= bounds.minX - marginX &&
                        -panX.toDouble() <= bounds.maxX + marginX &&
                        panY.toDouble() >= bounds.minY - marginY &&
                        -(height / scale).toDouble() + panY.toDouble() <= bounds.maxY + marginY
                } else {
                    false
                }
                if (onScreen) {
                    scaleState.floatValue = scale
                    panXState.floatValue = panX
                    panYState.floatValue = panY
                    view.setViewport(scaleState.floatValue, panXState.floatValue, panYState.floatValue)
                    animatingState.value = false
                    restored = true
                }
            }
            // Otherwise the view resets to scale 1 with no pan, and animatingState is set so the
            // default view is shown animated.
            if (!restored) {
                scaleState.floatValue = 1.0f
                panXState.floatValue = 0.0f
                panYState.floatValue = 0.0f
                view.setViewport(scaleState.floatValue, panXState.floatValue, panYState.floatValue)
                animatingState.value = true
            }

            fileState.value = viewId
            // restoredState is set only after a load that reached this point without throwing.
            restoredState.value = true
            Log.i("DxfRestore", "restored from MapState: $viewId, project=$projectId, scale=${scaleState.floatValue}")
        } catch (e: Exception) {
            Log.e("DxfRestore", "restore error: ${e.message}", e)
            // Cancellation is rethrown so the coroutine still cancels. Other errors store their
            // message, or toString when there is none, in errorState when one was given.
            if (e is CancellationException) throw e else errorState?.value = e.message ?: e.toString()
        } finally {
            busyFlag.value = false
        }
    }
}

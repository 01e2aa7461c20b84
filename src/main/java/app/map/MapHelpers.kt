package app.map

import android.graphics.PixelFormat
import android.net.Uri
import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composer
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import app.dxf.ActionTask
import app.dxf.AnnotationTool
import app.dxf.CadSurfaceView
import app.dxf.CleanupRunnable
import app.dxf.ComposableSingletons2
import app.dxf.ComposeLambda
import app.dxf.DrawTool
import app.dxf.DxfDocument
import app.dxf.DxfLayer
import app.dxf.EditController
import app.dxf.EditorStateSync
import app.dxf.EntityProvider
import app.dxf.FitViewCoroutine
import app.dxf.ImagePagerLambda
import app.dxf.LayerOpacityContinuation
import app.dxf.LayerSheetContent
import app.dxf.MapSqlProvider
import app.dxf.MarkerDragContinuation
import app.dxf.NamedItem
import app.dxf.Projections
import app.dxf.PropertyUpdater
import app.dxf.RasterSurfaceView
import app.dxf.ResetAction
import app.dxf.RestoreDxfJob
import app.dxf.RotationTask
import app.dxf.SetupSuspendLambda
import app.dxf.StateHolder
import app.dxf.StrokeStateDispatcher
import app.dxf.SurfaceAttachCoroutine
import app.dxf.SurveyPoint
import app.dxf.TextAnnotation
import app.dxf.ToolController
import app.dxf.ToolToggle
import app.dxf.TransformableShape
import app.dxf.UndoAction
import app.dxf.ViewSyncTask
import app.dxf.batchLoadCoroutine
import app.dxf.settingsBuildCoroutine
import app.photo.MapSelectPointAction
import app.activePackage
import app.basemapPackage
import app.survey.FormConfig
import app.survey.PhotoUtils
import app.survey.db.UnifiedDatabase
import kotlinx.coroutines.CoroutineScope
import android.database.sqlite.SQLiteDatabase
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.dxf.BoundingBox
import app.dxf.PyramidManifest
import app.dxf.MetaReader
import app.dxf.RasterPackRef
import app.dxf.ZoomLevelMeta
import app.survey.BasemapStorage
import app.theme.AccentColor
import app.theme.DialogBackgroundColor
import app.settings.SettingsPanelLambda
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.currentComposer
import app.photo.DatePickerContent
import app.photo.PhotoListContent
import app.photo.carouselStepJob
import app.photo.scrollAndSelectJob
import java.util.Locale
import java.io.File
import java.util.Calendar
import java.util.regex.Pattern
import org.json.JSONObject

abstract class MapHelpers {
    companion object {
        /**
         * The MAP tab, as AppScreen shows it: the basemap view (CadSurfaceView, over the DOM raster view
         * RasterSurfaceView) with pan / pinch and the drawing tools on it, the toolbar ("图层", the four tools, style /
         * delete / undo of a selected shape), the zoom and locate buttons, the layer sheet ("图层管理"), the annotation
         * text dialog (TextInputDialog), the delete question, the loading card and the load error. On opening, and
         * each time [mapRefresh] changes, the last package, its layer visibility and viewport come back
         * (RestoreDxfJob); the stored shapes of the project are loaded again when [markerRefresh] changes
         * (BatchLoadCoroutine). A point marker that becomes selected (a tap on it, or one placed with the point tool)
         * goes to [onPointSelected] with the project id.
         * [focusId], when set, centres the map on that point (MarkerDragContinuation). "列表" goes to the record list
         * ([onOpenList]: MANAGEMENT, list refreshed) and "设置" to SETTINGS ([onOpenSettings]). [formConfig], [items] and [flag] are passed by
         * AppScreen (items null, flag false); no first-commit piece of the map reads them.
         */
        @Composable
        @JvmStatic
        fun MapScreen(
            formConfig: FormConfig,
            onOpenList: () -> Unit,
            onPointSelected: MapSelectPointAction,
            onOpenSettings: () -> Unit,
            focusId: Long?,
            mapRefresh: Int,
            markerRefresh: Int,
            items: List<*>?,
            flag: Boolean,
        ) {
            val context = LocalContext.current
            val scope = rememberCoroutineScope()
            // The map view draws once its surface exists: it is registered with its own holder (surfaceCreated starts
            // the render thread), and sits translucent over the DOM raster GL view, which its frames leave clear.
            val view = remember {
                CadSurfaceView(context).apply {
                    setZOrderMediaOverlay(true)
                    holder.setFormat(PixelFormat.TRANSLUCENT)
                    holder.addCallback(this)
                }
            }
            val rasterView = remember { RasterSurfaceView(context) }
            val editor = remember { EditController() }
            val touchState = remember { StateHolder() }
            val scale = remember { mutableFloatStateOf(1f) }
            val panX = remember { mutableFloatStateOf(0f) }
            val panY = remember { mutableFloatStateOf(0f) }
            val viewSize = remember { mutableStateOf(IntSize.Zero) }
            val centredId = remember { mutableStateOf<Long?>(null) }
            val toolbarHeight = remember { mutableFloatStateOf(0f) }
            val docState = remember { mutableStateOf<DxfDocument?>(null) }
            val providerState = remember { mutableStateOf<EntityProvider?>(null) }
            val fileNameState = remember { mutableStateOf<String?>(null) }
            val projectState = remember { mutableStateOf<String?>("default") }
            val fileState = remember { mutableStateOf<String?>(null) }
            val uriState = remember { mutableStateOf<Uri?>(null) }
            val busy = remember { mutableStateOf(false) }
            val annotationsVisible = remember { mutableStateOf(true) }
            val selection = remember { mutableStateOf<List<Any>>(emptyList()) }
            val animating = remember { mutableStateOf(false) }
            val restored = remember { mutableStateOf(false) }
            val sheetOpen = remember { mutableStateOf(false) }
            val domVisible = remember { mutableStateOf(true) }
            val domOpacity = remember { mutableFloatStateOf(1f) }
            val gpsEnabled = remember { mutableStateOf(false) }
            val gpsPosition = remember { mutableStateOf<Pair<Double, Double>?>(null) }
            val gpsBearing = remember { mutableFloatStateOf(0f) }
            val annotationTool = remember { mutableStateOf(AnnotationTool.NONE) }
            val redo = remember { SnapshotStateList<UndoAction>() }
            val dirty = remember { mutableStateOf(false) }
            val textPosition = remember { mutableStateOf<Offset?>(null) }
            val textDialog = remember { mutableStateOf(false) }
            val deleteConfirm = remember { mutableStateOf(false) }
            val loadError = remember { mutableStateOf<String?>(null) }
            val redrawCounter = remember { mutableIntStateOf(0) }
            val surveyPoints = remember { mutableStateOf<List<SurveyPoint>>(emptyList()) }
            val annotations = remember { mutableStateOf<List<Any>>(emptyList()) }
            // What the view draws besides the shapes (EditorStateSync): the survey points of the point markers, the one
            // whose record is open (the view pulses while it waits to be collected), and the selected annotation, which
            // the text tool resets when it places new text. The view's own annotation list keeps no element: its type
            // is gone from the first commit (CadSurfaceView and MapRenderer reject any element).
            val selectedAnnotation = remember { mutableLongStateOf(0L) }
            val pendingCollectPoint = remember { mutableStateOf<SurveyPoint?>(null) }
            // DOM packages of the loaded package, and how many of them the view found and loaded.
            val domPackages = (docState.value?.rasterPackRefs?.size ?: 0) to (view.rasterState.loaders as Map<*, *>).size

            // The editor's listeners: save, update, delete, text position and the edit preview (SetupSuspendLambda);
            // the undo list is the editor's own history, so drawn and deleted shapes share one order.
            LaunchedEffect(editor) {
                @Suppress("UNCHECKED_CAST")
                (SetupSuspendLambda(editor, editor.undoHistory, redo, projectState, dirty, context, textPosition, selectedAnnotation,
                    textDialog, view, redrawCounter, null) as suspend CoroutineScope.() -> Unit)(this)
            }
            LaunchedEffect(view, rasterView) { SurfaceAttachCoroutine(view, rasterView, null).invokeSuspend(Unit) }
            DisposableEffect(view) { CleanupRunnable(0, view) }
            LaunchedEffect(mapRefresh) {
                RestoreDxfJob(Projections.INSTANCE, view, context, selection, projectState, fileState, busy, docState,
                    providerState, fileNameState, annotationsVisible, viewSize, toolbarHeight, scale, panX, panY,
                    animating, restored, loadError).run()
            }
            // The record of the package the map holds open (app.basemapPackage / activePackage): written when one
            // opens or goes and when the map leaves; when it is cleared (system initialisation) the map lets the
            // package go as "卸载底图" does. Only a record that was written is cleared: before the first one the
            // restore may already have set the document.
            LaunchedEffect(docState.value, fileNameState.value) {
                basemapPackage = fileNameState.value.takeIf { docState.value != null }
                activePackage = (providerState.value as? MapSqlProvider)?.let { File(it.databasePath).parentFile?.name }
            }
            DisposableEffect(Unit) { onDispose { basemapPackage = null; activePackage = null } }
            val held = basemapPackage
            val wasHeld = remember { mutableStateOf(false) }
            LaunchedEffect(held) {
                if (held != null) wasHeld.value = true
                else if (wasHeld.value && docState.value != null) {
                    ResetAction(view, editor, Projections.INSTANCE, docState, providerState, projectState, fileNameState,
                        sheetOpen, busy, annotationsVisible, fileState, selection, animating, restored, scale, panX, panY,
                        scope).invoke()
                }
            }
            LaunchedEffect(markerRefresh, docState.value?.qdMapMeta) {
                // The first composition counts as one load.
                batchLoadCoroutine(markerRefresh + 1, editor, view, docState, uriState, projectState)
                @Suppress("UNCHECKED_CAST")
                selection.value = editor.shapes.toList() as List<Any>
            }
            LaunchedEffect(animating.value, viewSize.value, docState.value) {
                FitViewCoroutine(view, docState, animating, viewSize, scale, panX, panY, null).invokeSuspend(Unit)
            }
            LaunchedEffect(domVisible.value, domOpacity.floatValue, docState.value) {
                LayerOpacityContinuation(view, domVisible, domOpacity, null).invokeSuspend(Unit)
            }
            LaunchedEffect(restored.value, docState.value, annotationsVisible.value, scale.floatValue, panX.floatValue, panY.floatValue) {
                if (restored.value) settingsBuildCoroutine(docState, fileNameState, annotationsVisible, scale, panX, panY)
            }
            LaunchedEffect(editor) {
                snapshotFlow { editor.shapes.filterIsInstance<NamedItem>() to editor.selectedId.longValue }.collect { (markers, id) ->
                    val project = projectState.value ?: "default"
                    surveyPoints.value = markers.map { surveyPointOf(it, project) }
                    pendingCollectPoint.value = markers.firstOrNull { it.createdAt == id }?.let { surveyPointOf(it, project) }
                }
            }
            val selectedId = editor.selectedId.longValue
            LaunchedEffect(selectedId) {
                val point = editor.shapes.firstOrNull { (it as TransformableShape).createdAt == selectedId } as? NamedItem
                if (selectedId != 0L && point != null) onPointSelected.invoke(point, projectState.value ?: "default")
            }
            // The focused point (a record opened from MANAGEMENT, or the point the map selected) is centred and zoomed
            // on once per id, as soon as the view has a size and the marker is loaded; focusId selects nothing.
            LaunchedEffect(focusId, viewSize.value, editor.shapes.size) {
                MarkerDragContinuation(focusId, editor, view, centredId, viewSize, scale, panX, panY, null).invokeSuspend(Unit)
            }
            PhotoUtils.observeGpsChanges(
                gpsEnabled.value, context, Projections.INSTANCE, { gpsPosition.value = it }, { gpsBearing.floatValue = it },
                {}, {}, {}, true,
            )

            @Suppress("UNCHECKED_CAST")
            Box(Modifier.fillMaxSize()) {
                AndroidView(factory = { rasterView }, modifier = Modifier.fillMaxSize())
                AndroidView(
                    factory = { view },
                    modifier = Modifier
                        .fillMaxSize()
                        .onSizeChanged(ToolController(view, 0, viewSize) as (IntSize) -> Unit)
                        .pointerInput(editor) {
                            detectTransformGestures { centroid, pan, zoom, rotation ->
                                ImagePagerLambda(editor, touchState, view, 1).invoke(centroid, pan, zoom, rotation)
                                scale.floatValue = view.scale
                                panX.floatValue = view.panX
                                panY.floatValue = view.panY
                            }
                        }
                        .pointerInput(editor.getTool()) { StrokeStateDispatcher(this, editor, view) },
                    update = EditorStateSync(view, editor, context, docState, providerState, annotations, surveyPoints,
                        redrawCounter, gpsPosition, gpsEnabled, gpsBearing, annotationTool, selectedAnnotation,
                        annotationsVisible, pendingCollectPoint) as (CadSurfaceView) -> Unit,
                )
                val tools = ToolController(editor, 1, annotationTool)
                val tool = editor.getTool()
                Column(Modifier.fillMaxWidth()) {
                    Row(Modifier.fillMaxWidth().background(Color(0xCC1F2937)).padding(4.dp)) {
                        MapButton("图层") { sheetOpen.value = true }
                        MapButton(if (tool == DrawTool.DRAW_CURVE) "曲线✓" else "曲线", ToolToggle(tools, tool, 0) as () -> Unit)
                        MapButton(if (tool == DrawTool.DRAW_LINE) "直线✓" else "直线", ToolToggle(tools, tool, 1) as () -> Unit)
                        MapButton(if (tool == DrawTool.DRAW_TEXT) "文字✓" else "文字", ToolToggle(tools, tool, 2) as () -> Unit)
                        MapButton(if (tool == DrawTool.DRAW_POINT) "点✓" else "点", ToolToggle(tools, tool, 3) as () -> Unit)
                    }
                    // The other tabs: the record list (MANAGEMENT) and SETTINGS.
                    Row(Modifier.align(Alignment.End).padding(8.dp).background(Color(0xCC1F2937), RoundedCornerShape(8.dp))) {
                        MapButton("列表", onOpenList)
                        MapButton("设置", onOpenSettings)
                    }
                }
                val selected = editor.getSelected()
                // The coordinate readout of the view stands just above these buttons, which sit on the toolbar's dark
                // backing like zoom and locate.
                Column(Modifier.align(Alignment.BottomStart).onSizeChanged { view.setCoordBottomOffset(it.height.toFloat()) }
                    .padding(8.dp).background(Color(0xCC1F2937), RoundedCornerShape(8.dp))) {
                    if (selected != null) {
                        MapButton("线宽", RotationTask(PropertyUpdater(editor, 1), selected, 1) as () -> Unit)
                        MapButton("删除") { deleteConfirm.value = true }
                    }
                    if (editor.undoHistory.isNotEmpty()) MapButton("撤销") { undoLast(editor, projectState.value ?: "default") }
                }
                // Zoom and locate sit over the map itself: on the toolbar's dark backing, so their white labels read.
                Column(Modifier.align(Alignment.CenterEnd).padding(8.dp).background(Color(0xCC1F2937), RoundedCornerShape(8.dp))) {
                    MapButton("+", ViewSyncTask(view, scale, viewSize, panX, panY, 1) as () -> Unit)
                    MapButton("−", ViewSyncTask(view, scale, viewSize, panX, panY, 2) as () -> Unit)
                    MapButton(if (gpsEnabled.value) "定位中" else "定位", ActionTask(view, gpsEnabled, gpsPosition, scale, panX, panY, 0) as () -> Unit)
                }
                if (sheetOpen.value) {
                    val sheet = LayerSheetContent(
                        docState, view, providerState, projectState, fileNameState, sheetOpen, scope, busy, annotationsVisible,
                        Projections.INSTANCE, fileState, editor, selection, animating, scale, panX, panY, restored,
                        domPackages, domVisible, domOpacity, annotationsVisible, (docState.value?.layers as List<DxfLayer>?)
                            .orEmpty().associate { it.name to it.entityCount }, viewSize,
                    )
                    Column(Modifier.align(Alignment.BottomCenter).fillMaxWidth().background(Color(0xF01F2937))) {
                        ComposableSingletons2.lambda1.invoke(currentComposer, 0)
                        (sheet as (Any?, Composer, Int) -> Unit)(null, currentComposer, 0)
                    }
                }
                if (busy.value) {
                    Card(Modifier.align(Alignment.Center)) { ComposableSingletons2.lambda10.invoke(this, currentComposer, 0) }
                }
                if (textDialog.value) {
                    val close = { textDialog.value = false; editor.toolState.value = DrawTool.NONE }
                    // The new text goes where the text tool was tapped (textPosition).
                    TextInputDialog("", { text ->
                        val at = textPosition.value
                        if (at != null) {
                            val (x, y) = view.screenToWorld(at.x, at.y)
                            val annotation = TextAnnotation().apply { this.text = text; posX = x; posY = y; reset() }
                            editor.shapes.add(annotation)
                            editor.shapeListener?.invoke(annotation)
                        }
                        close()
                    }, close)
                }
                if (deleteConfirm.value) {
                    val close = { deleteConfirm.value = false }
                    AlertDialog(
                        onDismissRequest = close,
                        confirmButton = {
                            TextButton({ close(); editor.deleteSelected() }) { ComposableSingletons2.lambda4.invoke(this, currentComposer, 0) }
                        },
                        dismissButton = { TextButton(close) { ComposableSingletons2.lambda5.invoke(this, currentComposer, 0) } },
                        title = { ComposableSingletons2.lambda6.invoke(currentComposer, 0) },
                        text = { ComposableSingletons2.lambda7.invoke(currentComposer, 0) },
                    )
                }
                val error = loadError.value
                if (error != null) {
                    val close = { loadError.value = null }
                    AlertDialog(
                        onDismissRequest = close,
                        confirmButton = { TextButton(close) { ComposableSingletons2.lambda8.invoke(this, currentComposer, 0) } },
                        title = { ComposableSingletons2.lambda9.invoke(currentComposer, 0) },
                        text = { Text(error) },
                    )
                }
            }
        }

        /**
         * The annotation text dialog of the map's text tool: [initialText] to edit, focus and keyboard on opening;
         * "确定" hands the text to [onConfirm].
         */
        @Composable
        @JvmStatic
        fun TextInputDialog(initialText: String, onConfirm: (String) -> Unit, onDismiss: () -> Unit) {
            // The edited text resets whenever initialText changes.
            val text = remember(initialText) { mutableStateOf(initialText) }
            val focusRequester = remember { FocusRequester() }
            val keyboardController = LocalSoftwareKeyboardController.current

            Dialog(onDismissRequest = onDismiss, properties = DialogProperties(usePlatformDefaultWidth = false)) {
                // Focus and the keyboard are requested once, when the dialog first appears (in the dialog's own
                // composition, which holds the field the requester is attached to).
                LaunchedEffect(focusRequester) {
                    focusRequester.requestFocus()
                    keyboardController?.show()
                }
                TextInputDialogContent(text, focusRequester, onDismiss, onConfirm)
            }
        }

        /** The dialog's card: title, the text field and "取消" / "确定"; its body is ComposeLambda kind 0. */
        @Composable
        private fun TextInputDialogContent(
            text: MutableState<String>,
            focusRequester: FocusRequester,
            onDismiss: () -> Unit,
            onConfirm: (String) -> Unit,
        ) {
            @Suppress("UNCHECKED_CAST")
            (ComposeLambda(text, focusRequester, onDismiss, onConfirm, 0) as (Composer, Int) -> Unit)(currentComposer, 0)
        }

        /** The survey point of marker [point] in [projectId], as AppScreen hands a selected marker to the point detail. */
        private fun surveyPointOf(point: NamedItem, projectId: String) = SurveyPoint(
            point.createdAt, point.posX, point.posY, point.recordId ?: point.pointUuid.takeIf { it.isNotBlank() },
            point.label, point.parcelCodeShort, point.preNumber, point.importSource, point.collectStatus, projectId,
        )

        /** A button of the map's toolbars. */
        @Composable
        private fun MapButton(label: String, onClick: () -> Unit) {
            TextButton(onClick) { Text(label, color = Color.White, fontSize = 13.sp) }
        }

        /**
         * "撤销": takes back the last entry of the editor's history. An added shape is deleted again (its delete adds
         * no entry of its own); a removed one is rebuilt from its stored JSON under its own id and stored again in
         * [projectId] (likewise), so the entries naming it still reach it.
         */
        private fun undoLast(editor: EditController, projectId: String) {
            val history = editor.undoHistory
            val last = history.removeLastOrNull() as UndoAction? ?: return
            val size = history.size
            if (last.type == "add") {
                editor.selectById(last.objectId)
                editor.deleteSelected()
            } else {
                val kind = last.previousData.substringBefore('|')
                val shape = PhotoUtils.parseEntityFromJson(kind, JSONObject(last.previousData.substringAfter('|')), last.objectId) ?: return
                UnifiedDatabase.insertObject(projectId, shape)
                editor.shapes.add(shape)
                editor.shapeListener?.invoke(shape)
            }
            while (history.size > size) history.removeAt(history.size - 1)
        }

        @JvmStatic
        fun parseDocument(json: JSONObject): PyramidManifest {
            // docBounds and its four fields, plus sourceFile, are required and throw JSONException
            // when absent. Every other field falls back to a default.
            val bObj = json.getJSONObject("docBounds")
            val bbox = BoundingBox(
                bObj.getDouble("minX"), bObj.getDouble("minY"),
                bObj.getDouble("maxX"), bObj.getDouble("maxY")
            )
            
            val zoomLevelsObj = mutableMapOf<Int, ZoomLevelMeta>()
            val zlJson = json.optJSONObject("zoomLevels")
            if (zlJson != null) {
                val keys = zlJson.keys()
                while (keys.hasNext()) {
                    val key = keys.next()
                    val obj = zlJson.getJSONObject(key)
                    // zoomLevels keys must be decimal integers; any other key throws
                    // NumberFormatException.
                    zoomLevelsObj[Integer.parseInt(key)] = ZoomLevelMeta(
                        obj.getInt("tilesX"),
                        obj.getInt("tilesY"),
                        obj.getInt("tileCount")
                    )
                }
            }

            val sourceFile = json.getString("sourceFile")
            val schemaVersion = json.optInt("schemaVersion", 1)
            val projectId = json.optString("projectId", "")
            val docHash = json.optString("docHash", "")

            val boundsObj = json.optJSONObject("bounds")
            val projectBounds = if (boundsObj != null) {
                BoundingBox(
                    boundsObj.getDouble("minX"), boundsObj.getDouble("minY"),
                    boundsObj.getDouble("maxX"), boundsObj.getDouble("maxY")
                )
            } else {
                null
            }

            val originX = json.optDouble("originX", 0.0)
            val originY = json.optDouble("originY", 0.0)
            val localEpsg = json.optLong("zonePrefix", 0L)
            // An absent, NaN or infinite central meridian becomes null.
            val cm = json.optDouble("centralMeridian", Double.NaN).takeIf { !it.isNaN() && !it.isInfinite() }
            // An absent or blank proj4 string becomes null.
            val proj4String = json.optString("proj4", "").takeIf { !it.isBlank() }

            val rendererVersion = json.optInt("rendererVersion", 1)
            val styleHash = json.optString("styleHash", "")
            val layerHash = json.optString("layerHash", "")
            val tileSize = json.optInt("tileSize", 256)
            val tileOverdraw = json.optInt("tileOverdraw", 8)
            val minZoom = json.optInt("minZoom", 0)
            val maxZoom = json.optInt("maxZoom", 0)
            val tileFormat = json.optString("tileFormat", "webp")
            val generatedAt = json.optLong("generatedAt", 0L)
            val entityCount = json.optInt("entityCount", 0)
            
            return PyramidManifest(
                sourceFile, bbox, schemaVersion, projectId, docHash, projectBounds,
                originX, originY, localEpsg, cm, proj4String,
                rendererVersion, styleHash, layerHash, tileSize, tileOverdraw,
                minZoom, maxZoom, tileFormat, generatedAt, entityCount,
                zoomLevelsObj
            )
        }

        // readEmbeddedLayers and resolveRasterFile now stand in app.util.RasterPackPaths (src/main/java), where
        // CadSurfaceView and RasterPackLoader call them.

        // defaultFieldLabels and buildPointAttributes (the DXF export's layer table and point texts, called only by
        // app.dxf.DxfExporter) now stand in app/map/DxfExportLabels.kt, so that the export builds without this file.

        @Composable
        @JvmStatic
        fun EditInfoDialog(
            code: String,
            primaryText: String,
            secondaryText: String,
            extraText: String,
            onConfirm: (String, String, String, String) -> Unit,
            // null when the dialog must be filled in: no "取消", and it cannot be dismissed
            onDismiss: (() -> Unit)?
        ) {
            // These states have no keys, so parameter changes are ignored while the dialog stays
            // in composition.
            val primary = remember { mutableStateOf(primaryText) }
            val secondary = remember { mutableStateOf(secondaryText) }
            val extra = remember { mutableStateOf(extraText) }
            val codeState = remember { mutableStateOf(code) }
            val hasCode = remember { mutableStateOf(!code.isBlank()) }
            val primaryError = remember { mutableStateOf<String?>(null) }
            val secondaryError = remember { mutableStateOf<String?>(null) }
            val extraError = remember { mutableStateOf<String?>(null) }
            val codeError = remember { mutableStateOf<String?>(null) }

            Dialog(onDismissRequest = { onDismiss?.invoke() }, properties = DialogProperties(usePlatformDefaultWidth = false)) {
                EditInfoDialogContent(
                    primary, primaryError, hasCode, codeState, secondary, secondaryError,
                    extra, extraError, codeError, onDismiss, onConfirm
                )
            }
        }

        /**
         * The card of the "本机信息设置" dialog: the four fields with their checks and the cancel / save row, whose
         * body R8 made SettingsPanelLambda variant 1 (same eleven captures, same order).
         */
        @Suppress("UNCHECKED_CAST")
        @Composable
        private fun EditInfoDialogContent(
            primary: MutableState<String>,
            primaryError: MutableState<String?>,
            hasCode: MutableState<Boolean>,
            codeState: MutableState<String>,
            secondary: MutableState<String>,
            secondaryError: MutableState<String?>,
            extra: MutableState<String>,
            extraError: MutableState<String?>,
            codeError: MutableState<String?>,
            onDismiss: (() -> Unit)?,
            onConfirm: (String, String, String, String) -> Unit
        ) {
            Card(
                modifier = Modifier.padding(24.dp).fillMaxWidth(),
                shape = RoundedCornerShape(16.dp),
                colors = CardDefaults.cardColors(containerColor = DialogBackgroundColor),
                content = SettingsPanelLambda(
                    primary, primaryError, hasCode, codeState, secondary, secondaryError,
                    extra, extraError, codeError, onDismiss, onConfirm
                ) as @Composable ColumnScope.() -> Unit
            )
        }

        @Composable
        @JvmStatic
        fun DateSelectDialog(onDismiss: () -> Unit, onConfirm: (String) -> Unit, initialDate: String) {
            val calendar = Calendar.getInstance()
            // initialDate is expected as yyyyMMdd; anything else falls back to today
            val initialYear = initialDate.takeIf { it.length == 8 }?.substring(0, 4)?.toIntOrNull()
                ?: calendar.get(Calendar.YEAR)
            val initialMonth = initialDate.takeIf { it.length == 8 }?.substring(4, 6)?.toIntOrNull()
                ?: (calendar.get(Calendar.MONTH) + 1)
            val initialDay = initialDate.takeIf { it.length == 8 }?.substring(6, 8)?.toIntOrNull()
                ?: calendar.get(Calendar.DAY_OF_MONTH)

            val year = remember { mutableIntStateOf(initialYear) }
            val month = remember { mutableIntStateOf(initialMonth) }
            val day = remember { mutableIntStateOf(initialDay) }

            // Selectable years run from 1900 to the current year.
            val years = (1900..calendar.get(Calendar.YEAR)).toList()
            val months = (1..12).toList()
            // Recomputed only when the year or month changes.
            val daysInMonth = remember(year.intValue, month.intValue) {
                val monthStart = Calendar.getInstance()
                // Calendar months are zero-based, hence the - 1. Year 2024 with month 2 gives 29
                // days.
                monthStart.set(year.intValue, month.intValue - 1, 1)
                monthStart.getActualMaximum(Calendar.DAY_OF_MONTH)
            }
            val days = remember(daysInMonth) { (1..daysInMonth).toList() }

            LaunchedEffect(year.intValue, month.intValue) {
                // Clamps the day when switching to a shorter month; day 31 becomes 30 after moving
                // to April.
                if (day.intValue > daysInMonth) day.intValue = daysInMonth
            }

            AlertDialog(
                onDismissRequest = onDismiss,
                confirmButton = { DateDialogConfirmButton(onConfirm, daysInMonth, year, month, day) },
                dismissButton = { DateDialogDismissButton(onDismiss) },
                title = { DateDialogTitle() },
                text = { DateWheelColumns(years, months, days, daysInMonth, year, month, day) },
                containerColor = DialogBackgroundColor
            )
        }

        @Composable
        @JvmStatic
        fun showItemPicker(
            items: List<Int>,
            selectedValue: Int,
            onSelect: (Int) -> Unit,
            labelFor: (Int) -> String,
            modifier: Modifier,
            cyclic: Boolean
        ) {
            var displayItems = items
            val itemHeight = 44.dp
            val density = LocalDensity.current
            // The pixel height is computed once and is not recomputed if the density changes
            // later.
            val itemHeightPx = remember { with(density) { itemHeight.roundToPx() } }

            // A looping wheel shows the last three items before and the first three after the list
            if (cyclic && items.size > 1) {
                // With items 1..5, displayItems is [3,4,5,1,2,3,4,5,1,2,3]. Lists of 0 or 1 items
                // are never padded.
                displayItems = items.takeLast(3) + items + items.take(3)
            }
            var selectedIndex = items.indexOf(selectedValue)
            // A value missing from items selects the first item.
            if (selectedIndex < 0) {
                selectedIndex = 0
            }
            if (cyclic && items.size > 1) {
                // Shifts the index past the three leading padding items.
                selectedIndex += 3
            }
            // Starting one row above the selection puts it in the middle of the three visible
            // rows; the index is floored at 0.
            var firstVisibleIndex = selectedIndex - 1
            if (firstVisibleIndex < 0) {
                firstVisibleIndex = 0
            }

            val listState = rememberLazyListState(firstVisibleIndex)
            val scope = rememberCoroutineScope()
            val centerIndex = remember { mutableIntStateOf(selectedIndex) }

            // Runs once, when the picker first enters composition.
            LaunchedEffect(Unit) {
                scrollAndSelectJob(listState, firstVisibleIndex, selectedIndex, centerIndex)
            }
            // Restarts each time scrolling starts or stops, so the snap runs after every fling.
            LaunchedEffect(listState.isScrollInProgress) {
                carouselStepJob(listState, itemHeightPx, displayItems.map { it.toString() }, cyclic, items, selectedValue, onSelect, centerIndex)
            }

            Box(modifier = modifier) {
                // Padding that keeps three rows visible in a 196dp tall wheel
                val verticalPadding = (196.dp - itemHeight * 3) / 2
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    state = listState,
                    contentPadding = PaddingValues(0.dp, verticalPadding, 0.dp, verticalPadding),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    PhotoListContent(
                        displayItems, cyclic, items, selectedValue, itemHeight.value, onSelect,
                        scope, centerIndex, listState, labelFor
                    ).invoke(this)
                }
                // Drawn after the list so the 6% accent band sits over the centre row.
                Box(
                    Modifier
                        .fillMaxWidth()
                        .height(itemHeight)
                        .align(Alignment.Center)
                        .background(AccentColor.copy(alpha = 0.06f), RoundedCornerShape(8))
                )
            }
        }

        /** "确定" of the date dialog: the picked date as yyyyMMdd, the day kept within the month. */
        @Composable
        private fun DateDialogConfirmButton(
            onConfirm: (String) -> Unit,
            daysInMonth: Int,
            year: MutableIntState,
            month: MutableIntState,
            day: MutableIntState
        ) {
            TextButton(onClick = {
                val pickedDay = day.intValue.coerceIn(1, daysInMonth)
                onConfirm(String.format(Locale.ROOT, "%04d%02d%02d", year.intValue, month.intValue, pickedDay))
            }) { Text("确定") }
        }

        @Composable
        private fun DateDialogDismissButton(onDismiss: () -> Unit) {
            TextButton(onClick = onDismiss) { Text("取消") }
        }

        @Composable
        private fun DateDialogTitle() {
            Text("选择日期")
        }

        /** The year, month and day wheels; their body is DatePickerContent (R8 kept it as that lambda). */
        @Composable
        private fun DateWheelColumns(
            years: List<Int>,
            months: List<Int>,
            days: List<Int>,
            daysInMonth: Int,
            year: MutableIntState,
            month: MutableIntState,
            day: MutableIntState
        ) {
            DatePickerContent(years, months, days, daysInMonth, year, month, day).invoke(currentComposer, 0)
        }

        @JvmStatic
        fun validateSurveyorCode(code: String): String? {
            // Only ASCII letters pass. "ab1" or a name in non-Latin script returns the first
            // message, and a blank code returns the second.
            if (!code.isBlank()) {
                for (i in 0 until code.length) {
                    val c = code[i]
                    if (!(c in 'a'..'z' || c in 'A'..'Z')) {
                        return "调查员代码仅允许英文字母"
                    }
                }
                return null
            }
            return "调查员代码不能为空"
        }

        @JvmStatic
        fun rasterFileExists(fileName: String): Boolean = app.util.RasterPackPaths.resolveRasterFile(fileName).isFile

    }
}

/*
 * Restores a saved drawing for fileName and publishes it to the Compose states and the CAD view.
 * run first opens an entity provider on the IO dispatcher. When that yields null, it restores the
 * full document instead. Otherwise it builds an entity-less document around the provider's index.
 * Both paths go through restoreLoaded, which applies options, rebases the prefix, sets project and
 * file names, pushes the document and provider to the view, and restores overlays. On success run
 * then resets the viewport and sets loadedFlag. Any exception becomes errorMessage, and busyState
 * is cleared in every case.
 */
package app.dxf

import android.util.Log
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import app.options.currentOptions
import app.prefix.rebasePrefix
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** 从数据库恢复底图文档和实体索引的后台任务。 */
private class DxfDbRestoreTask(
    private val fileName: String,
    private val config: ChartView,
    private val view: CadView,
    private val projectState: MutableState<String>,
    private val docState: MutableState<DxfDocument?>,
    private val providerState: MutableState<EntityProvider?>,
    private val fileNameState: MutableState<String?>,
    private val loadingState: MutableState<String?>,
    private val layoutHelper: EditOverlayHost,
    private val pendingState: MutableState<Boolean>,
    private val extraState: MutableState<Boolean>,
    private val scaleState: MutableFloatState,
    private val panXState: MutableFloatState,
    private val panYState: MutableFloatState,
    private val loadedFlag: MutableState<Boolean>,
    private val errorMessage: MutableState<String?>,
    private val busyState: MutableState<Boolean>,
) {
    /**
     * Assigned at the start of run and read in the final log, where non-null means the
     * lightweight, index-backed mode was used.
     */
    private var entityProvider: EntityProvider? = null
    private var dxfDoc: DxfDocument? = null
    private var projectName: String? = null
    /**
     * filePrefix holds the document prefix before rebasing and sysPrefix the prefix after it. Both
     * stay 0 until restoreLoaded runs, and both are only used for logging.
     */
    private var filePrefix: Long = 0L
    private var sysPrefix: Long = 0L

    suspend fun run() {
        try {
            entityProvider = withContext(Dispatchers.IO) {
                openEntityProvider(fileName)
            }
            val provider = entityProvider
            // A null provider means no index is available, so the whole document, with its own
            // entities, is restored from storage.
            if (provider == null) {
                val doc = withContext(Dispatchers.IO) {
                    restoreDocument(fileName)
                }
                if (doc == null) {
                    errorMessage.value = "底图数据恢复失败，请重新导入"
                    Log.w("DxfLoad", "restoreDocument returned null: $fileName")
                    // Returning here skips the viewport reset and loadedFlag, but the finally
                    // block still clears busyState.
                    return
                }
                restoreLoaded(doc, null)
            } else {
                // Any other provider type throws ClassCastException here, which the catch below
                // turns into errorMessage.
                val unified = provider as UnifiedEntityProvider
                Log.i(
                    "DxfLoad",
                    "using unified EntityProvider for $fileName, entities=${unified.index.entityCount}",
                )
                // 轻量模式：实体由索引提供，文档本身不携带实体
                val doc = DxfDocument(
                    layers = unified.layers,
                    entities = emptyList(),
                    prefix = unified.index.prefix,
                    extent = unified.index.extent,
                    index = unified.index,
                    header = unified.index.header(),
                    sourceFiles = sourceFilesOf(fileName),
                )
                restoreLoaded(doc, provider)
            }
            // Scale 1 and pan 0 are written only after restoreLoaded has completed, so a failed
            // load leaves the previous viewport values untouched.
            scaleState.floatValue = 1f
            panXState.floatValue = 0f
            panYState.floatValue = 0f
            loadedFlag.value = true
            Log.i(
                "DxfLoad",
                "loaded from DB: $fileName, project=$projectName, entities=${dxfDoc?.entities?.size}" +
                    ", filePrefix=$filePrefix -> sysPrefix=$sysPrefix, lightweight=${entityProvider != null}",
            )
        } catch (e: Exception) {
            Log.e("DxfLoad", "load from DB error: ${e.message}", e)
            // A null or blank exception message falls back to the generic unknown-error text.
            errorMessage.value = "加载底图失败: ${e.message?.takeIf { it.isNotBlank() } ?: "未知错误"}"
        } finally {
            // Runs after success, after the early return and after any exception, so the busy
            // indicator cannot stay on.
            busyState.value = false
        }
    }

    private suspend fun restoreLoaded(doc: DxfDocument, provider: EntityProvider?) {
        // Options are applied before the prefix is read and rebased, so both steps see the
        // configured document.
        applyOptions(config, currentOptions(), doc)
        filePrefix = doc.prefix
        // The third argument is true when the document lists source files; in lightweight mode
        // these come from sourceFilesOf.
        val loaded = rebasePrefix(doc, ChartView.systemPrefix, !doc.sourceFiles.isNullOrEmpty())
        dxfDoc = loaded
        // An empty or blank header name, for example "", becomes the project name "default".
        val restoredProject = loaded.header.name.ifBlank { "default" }
        projectName = restoredProject
        projectState.value = restoredProject
        currentProjectName = restoredProject
        sysPrefix = loaded.prefix

        // docState gets a copy whose layers are passed through attachSource, while dxfDoc keeps
        // the rebased document without that step.
        docState.value = loaded.copy(layers = attachSource(fileName, loaded.layers))
        providerState.value = provider
        fileNameState.value = fileName
        loadingState.value = null
        currentFileName = fileName
        // The view receives the copy from docState; an entity provider is set only in lightweight
        // mode.
        view.setDxfDoc(docState.value)
        provider?.let { view.setEntityProvider(it) }

        // Overlays are restored last, after projectState already holds the restored project name.
        restoreOverlays(layoutHelper, view, pendingState, projectState, extraState)
    }
}

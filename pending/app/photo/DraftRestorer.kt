package app.photo

import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.dxf.SurveyPoint
import app.survey.BasemapStorage
import kotlinx.coroutines.withContext
import java.io.File
import survey.SurveyUtils

class DraftRestorer(
    private val taskInfo: SurveyPoint,
    private val record: app.survey.SurveyRecord?,
    private val draftFile: java.io.File?,
    private val cacheMap: MutableMap<String, Any?>,
    private val fileInfo: app.survey.InvestigatorInfo,
    private val readyState: MutableState<Boolean>,
    private val busyState: MutableState<Boolean>,
    private val ioContext: app.survey.FormConfig,
    private val storeMap: MutableMap<String, Any?>,
    private val fileStore: MutableList<File>,
    private val tempMap: MutableMap<String, Any?>,
    private val stateA: MutableIntState,
    private val stateB: MutableIntState,
    private val stateC: MutableIntState,
    private val contentState: MutableState<Any>,
    private val titleState: MutableState<Any>,
    private val progressState: MutableState<Any>,
    private val errorState: MutableState<Any>,
    private val hintState: MutableState<Any>,
    private val tipState: MutableState<Any>,
    private val noticeState: MutableState<Any>,
    private val warningState: MutableState<Any>,
    private val recognizeState: MutableState<Any>,
    private val imageState: MutableIntState,
    private val faceState: MutableState<Any>,
    private val backState: MutableState<Any>,
    private val context: Context,
    private val statusText: MutableState<Any>,
    private val imageLoader: l2.a_2,
) {
    /**
     * Ready is false during the restore unless the collection is already complete; both branches
     * set it true when they finish.
     */
    suspend fun restore() {
        readyState.value = !BasemapStorage.isCollectionComplete(taskInfo.recordId, record?.recordId, taskInfo.collectStatus)
        // Local copy of the constructor property so the null check below can smart-cast it.
        val record = record
        if (record != null) {
            busyState.value = true
            // The record is read on the IO dispatcher. A null reader means the read failed, and
            // the form is reset instead of restored.
            val formReader = withContext(kotlinx.coroutines.Dispatchers.IO) {
                RecordLoadBlock(ioContext, record)
            }
            if (formReader != null) {
                BasemapStorage.restoreEditorState(cacheMap = cacheMap, storeMap = storeMap, fileStore = fileStore, taskInfo = taskInfo, ioContext = ioContext, tempMap = tempMap, stateA = stateA, stateB = stateB, stateC = stateC, contentState = contentState, titleState = titleState, progressState = progressState, errorState = errorState, formReader = formReader)
            } else {
                BasemapStorage.resetForm(cacheMap = cacheMap, storeMap = storeMap, fileStore = fileStore, ioContext = ioContext, fileInfo = fileInfo, tempMap = tempMap, stateA = stateA, stateB = stateB, stateC = stateC, contentState = contentState, titleState = titleState, progressState = progressState, hintState = hintState, tipState = tipState, noticeState = noticeState, warningState = warningState, recognizeState = recognizeState, errorState = errorState)
            }
            // The draft is applied after the form is filled. With overwriteAll = true, its values
            // replace the loaded ones.
            var restoredDraft = false
            val file = draftFile
            if (file != null && file.isFile) {
                restoredDraft = BasemapStorage.loadDraft(file = file, cacheMap = cacheMap, taskInfo = taskInfo, storeMap = storeMap, fileStore = fileStore, tempMap = tempMap, imageState = imageState, stateA = stateA, stateB = stateB, stateC = stateC, faceState = faceState, backState = backState, titleState = titleState, contentState = contentState, context = context, statusText = statusText, projectId = record.projectId, recordId = record.recordId, overwriteAll = true)
            }
            // The message reflects both outcomes. A failed record read can still end with the
            // draft's content on screen.
            statusText.value = if (formReader != null) {
                if (restoredDraft) "已恢复上次暂存内容" else "已载入记录，可进行编辑"
            } else {
                if (restoredDraft) "原记录读取失败，已恢复暂存内容" else "记录读取失败"
            }
            busyState.value = false
            readyState.value = true
        } else {
            busyState.value = false
            BasemapStorage.resetForm(cacheMap = cacheMap, storeMap = storeMap, fileStore = fileStore, ioContext = ioContext, fileInfo = fileInfo, tempMap = tempMap, stateA = stateA, stateB = stateB, stateC = stateC, contentState = contentState, titleState = titleState, progressState = progressState, hintState = hintState, tipState = tipState, noticeState = noticeState, warningState = warningState, recognizeState = recognizeState, errorState = errorState)
            // A null or blank id skips the registry lookup, so restoredFromRegistry stays false.
            val recordId = taskInfo.recordId ?: ""
            val restoredFromRegistry = recordId.takeIf { it.isNotBlank() }?.let {
                BasemapStorage.dispatchResult(publisher = ioContext, cacheMap = cacheMap, storeMap = storeMap, fileStore = fileStore, taskInfo = taskInfo, tempMap = tempMap, stateA = stateA, stateB = stateB, stateC = stateC, contentState = contentState, titleState = titleState, progressState = progressState, errorState = errorState, projectId = taskInfo.projectId, recordId = it)
            } ?: false
            var restoredDraft = false
            val file = draftFile
            if (file != null && file.isFile) {
                // The draft overwrites every field only when registry data was loaded first.
                // Otherwise it fills a freshly reset form.
                restoredDraft = BasemapStorage.loadDraft(file = file, cacheMap = cacheMap, taskInfo = taskInfo, storeMap = storeMap, fileStore = fileStore, tempMap = tempMap, imageState = imageState, stateA = stateA, stateB = stateB, stateC = stateC, faceState = faceState, backState = backState, titleState = titleState, contentState = contentState, context = context, statusText = statusText, projectId = taskInfo.projectId, recordId = recordId, overwriteAll = restoredFromRegistry)
            }
            readyState.value = true
            // The address and number are generated only for a new form. Registry data keeps its
            // own values.
            if (!restoredFromRegistry) {
                SurveyUtils.fillPropertyAddress(cacheMap, fileInfo.code)
                BasemapStorage.generateNumber(cacheMap = cacheMap, ioContext = ioContext, imageLoader = imageLoader, fileInfo = fileInfo, taskInfo = taskInfo, statusText = statusText)
            }
            // Set last so it replaces any text generateNumber wrote to statusText.
            if (restoredDraft) {
                statusText.value = "已恢复上次暂存内容"
            }
        }
    }
}

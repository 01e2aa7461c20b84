/*
 * Fills the collect form in one suspend call by mutating the maps and Compose states passed to the
 * constructor, and returns nothing. The app.survey helpers do the actual filling. restore only
 * picks which helpers run and in what order: first a base form (loaded record, reset, or registry
 * entry), then the draft file on top, then status text, plus address and numbering for a new form.
 * Callers can watch isLoadingData and existingRecordChecked to learn when filling has finished.
 */
package app.photo

import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.dxf.SurveyPoint
import android.net.Uri
import app.survey.AddressFieldCorrection
import app.survey.LoadedRecordData
import app.survey.PhotoCaptureMetadata
import app.survey.dispatchResult
import app.survey.generateNumber
import app.survey.isCollectionComplete
import app.survey.loadDraft
import app.survey.resetForm
import app.survey.restoreEditorState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext
import java.io.File
import survey.SurveyUtils

/**
 * Fills the collect form when it opens for a point (CollectScreen runs it in a LaunchedEffect): an edited record is
 * loaded (LoadPropertyCoroutine on the IO dispatcher) and its draft applied over it; a new form is reset, filled from
 * the point's stored record when there is one, else given the surveyor's place and a new number, and its draft
 * applied. The states are the form's (CollectScreen).
 */
class DraftRestorer(
    private val point: SurveyPoint,
    private val record: app.survey.SurveyRecord?,
    private val draftFile: java.io.File?,
    private val values: MutableMap<String, String>,
    private val investigator: app.survey.InvestigatorInfo,
    private val existingRecordChecked: MutableState<Boolean>,
    private val isLoadingData: MutableState<Boolean>,
    private val formConfig: app.survey.FormConfig,
    private val counts: MutableMap<String, Int>,
    private val imageUris: MutableMap<String, List<Uri>>,
    private val photoMetadata: MutableMap<String, PhotoCaptureMetadata>,
    private val housePhotoCount: MutableIntState,
    private val boundaryPhotoCount: MutableIntState,
    private val familySlotCount: MutableIntState,
    private val editingRecordId: MutableState<String?>,
    private val currentFolderName: MutableState<String>,
    private val editingSnapshot: MutableState<Any?>,
    private val tipText: MutableState<String>,
    private val addressCorrection: MutableState<AddressFieldCorrection?>,
    private val incompleteMessage: MutableState<String?>,
    private val ocrResult: MutableState<String?>,
    private val addressCheckAnswered: MutableState<Boolean>,
    private val incompleteConfirmed: MutableState<Boolean>,
    private val activeTabIndex: MutableIntState,
    private val investigatorName: MutableState<String>,
    private val investigatorPhone: MutableState<String>,
    private val context: Context,
    private val statusText: MutableState<String>,
    private val numberLock: Mutex,
) {
    /**
     * Each branch applies the draft only when draftFile is non-null and is a regular file. A
     * missing file or a directory silently skips that step.
     */
    suspend fun restore() {
        // Provisional value from the point's record id, the record's id and the point's collect
        // status. Both branches later force it to true, so this value only holds while restoring
        // runs.
        existingRecordChecked.value = isCollectionComplete(point.recordId, record?.recordId, point.collectStatus)
        val record = record
        if (record != null) {
            // Set before the IO switch so the form can show loading while the record is read.
            isLoadingData.value = true
            // The result of LoadPropertyCoroutine is cast to a suspend lambda and invoked with the
            // IO scope as its receiver. A null return is treated as a failed read.
            @Suppress("UNCHECKED_CAST")
            val loaded = withContext(kotlinx.coroutines.Dispatchers.IO) {
                (LoadPropertyCoroutine(formConfig, record.projectId, record.recordId, null) as suspend CoroutineScope.() -> LoadedRecordData?)(this)
            }
            // If no record was loaded, the form is reset instead, so the draft is still applied
            // over a cleared form rather than over leftover map contents.
            if (loaded != null) {
                restoreEditorState(values = values, counts = counts, imageUris = imageUris, point = point, formConfig = formConfig, photoMetadata = photoMetadata, housePhotoCount = housePhotoCount, boundaryPhotoCount = boundaryPhotoCount, familySlotCount = familySlotCount, editingRecordId = editingRecordId, currentFolderName = currentFolderName, editingSnapshot = editingSnapshot, tipText = tipText, loaded = loaded)
            } else {
                resetForm(values = values, counts = counts, imageUris = imageUris, formConfig = formConfig, investigator = investigator, photoMetadata = photoMetadata, housePhotoCount = housePhotoCount, boundaryPhotoCount = boundaryPhotoCount, familySlotCount = familySlotCount, editingRecordId = editingRecordId, currentFolderName = currentFolderName, editingSnapshot = editingSnapshot, addressCorrection = addressCorrection, incompleteMessage = incompleteMessage, ocrResult = ocrResult, addressCheckAnswered = addressCheckAnswered, incompleteConfirmed = incompleteConfirmed, tipText = tipText)
            }
            var restoredDraft = false
            val file = draftFile
            // Here overwriteAll is always true, whereas the new-form branch passes whether the
            // registry restore succeeded. The Boolean that loadDraft returns picks the status text
            // below.
            if (file != null && file.isFile) {
                restoredDraft = loadDraft(file = file, values = values, point = point, counts = counts, imageUris = imageUris, photoMetadata = photoMetadata, activeTabIndex = activeTabIndex, housePhotoCount = housePhotoCount, boundaryPhotoCount = boundaryPhotoCount, familySlotCount = familySlotCount, investigatorName = investigatorName, investigatorPhone = investigatorPhone, currentFolderName = currentFolderName, editingRecordId = editingRecordId, context = context, statusText = statusText, projectId = record.projectId, recordId = record.recordId, overwriteAll = true)
            }
            // Four outcomes: record plus draft gives the draft-restored text; record alone gives
            // loaded-for-editing; draft alone says the record failed but the draft was restored;
            // neither gives read-failed. This replaces any status that loadDraft wrote.
            statusText.value = if (loaded != null) {
                if (restoredDraft) "已恢复上次暂存内容" else "已载入记录，可进行编辑"
            } else {
                if (restoredDraft) "原记录读取失败，已恢复暂存内容" else "记录读取失败"
            }
            // Cleared only after the status is set.
            isLoadingData.value = false
            existingRecordChecked.value = true
        } else {
            // With no record object nothing is read in the background, so loading is cleared at
            // once.
            isLoadingData.value = false
            resetForm(values = values, counts = counts, imageUris = imageUris, formConfig = formConfig, investigator = investigator, photoMetadata = photoMetadata, housePhotoCount = housePhotoCount, boundaryPhotoCount = boundaryPhotoCount, familySlotCount = familySlotCount, editingRecordId = editingRecordId, currentFolderName = currentFolderName, editingSnapshot = editingSnapshot, addressCorrection = addressCorrection, incompleteMessage = incompleteMessage, ocrResult = ocrResult, addressCheckAnswered = addressCheckAnswered, incompleteConfirmed = incompleteConfirmed, tipText = tipText)
            // A null id becomes empty, and a blank id skips dispatchResult. For example, an id of
            // two spaces goes through takeIf to null and ends as false.
            val recordId = point.recordId ?: ""
            val restoredFromRegistry = recordId.takeIf { it.isNotBlank() }?.let {
                dispatchResult(formConfig = formConfig, values = values, counts = counts, imageUris = imageUris, point = point, photoMetadata = photoMetadata, housePhotoCount = housePhotoCount, boundaryPhotoCount = boundaryPhotoCount, familySlotCount = familySlotCount, editingRecordId = editingRecordId, currentFolderName = currentFolderName, editingSnapshot = editingSnapshot, tipText = tipText, projectId = point.projectId, recordId = it)
            } ?: false
            // The draft is looked up by the point's project and the possibly empty record id.
            var restoredDraft = false
            val file = draftFile
            if (file != null && file.isFile) {
                restoredDraft = loadDraft(file = file, values = values, point = point, counts = counts, imageUris = imageUris, photoMetadata = photoMetadata, activeTabIndex = activeTabIndex, housePhotoCount = housePhotoCount, boundaryPhotoCount = boundaryPhotoCount, familySlotCount = familySlotCount, investigatorName = investigatorName, investigatorPhone = investigatorPhone, currentFolderName = currentFolderName, editingRecordId = editingRecordId, context = context, statusText = statusText, projectId = point.projectId, recordId = recordId, overwriteAll = restoredFromRegistry)
            }
            existingRecordChecked.value = true
            // Address fill from the investigator code and number generation under numberLock run
            // only when nothing came from the registry. They run after the draft, even when the
            // draft was restored.
            if (!restoredFromRegistry) {
                SurveyUtils.fillPropertyAddress(values, investigator.code)
                generateNumber(values = values, formConfig = formConfig, numberLock = numberLock, investigator = investigator, point = point, statusText = statusText)
            }
            // Otherwise the text left by the earlier calls stays.
            if (restoredDraft) {
                statusText.value = "已恢复上次暂存内容"
            }
        }
    }
}

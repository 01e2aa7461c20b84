package survey

import android.content.Context
import android.net.Uri
import android.util.Log
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import app.dxf.SurveyPoint
import app.survey.SurveyRecord
import org.json.JSONArray
import org.json.JSONObject
import java.io.File

/*
 * Draft autosave of the collect form. A draft is one JSON file (app.storage.draftFile, filesDir/collect_drafts)
 * holding the whole unsaved form:
 *   schemaVersion 2, projectId, pointRecordId (the collect point's record id), pointId, editingRecordId (the saved
 *   record being edited, "" for a new one), savedAt (ms), values {field key: text}, counts {group id: entries},
 *   imageUris {photo key: [uri]}, photoMetadata {uri: metadata}, editingSnapshot, housePhotoCount,
 *   boundaryPhotoCount, familySlotCount, activeTabIndex, investigatorName, investigatorPhone, currentFolderName.
 * DataAuditKt checks schemaVersion, projectId, pointRecordId and editingRecordId; the draft restore reads the rest.
 */

private const val DRAFT_SCHEMA_VERSION = 2

/**
 * Writes the form's current state to [draftFile], through a .tmp file so a failed write keeps the previous draft.
 * A failure is logged and, when [tipText] is given, shown there; it never stops the caller.
 * [blockRepository] is passed through by the form but not part of the draft.
 */
fun autoSaveDraft(
    counts: Map<String, Int>,
    values: Map<String, String>,
    imageUris: Map<String, List<Uri>>,
    context: Context,
    draftFile: File,
    editingRecordId: MutableState<String?>,
    editingSnapshot: MutableState<*>,
    housePhotoCount: MutableIntState,
    boundaryPhotoCount: MutableIntState,
    familySlotCount: MutableIntState,
    tipText: MutableState<String?>?,
    editingRecord: SurveyRecord?,
    blockRepository: Any?,
    surveyPoint: SurveyPoint?,
    photoMetadata: SnapshotStateMap<String, *>,
    activeTabIndex: MutableIntState,
    investigatorName: MutableState<String>,
    investigatorPhone: MutableState<String>,
    currentFolderName: MutableState<String>
) {
    try {
        // The project of the record being edited wins; a new record belongs to the collect point's project. The
        // database keeps a blank project as "default".
        val projectId = (editingRecord?.projectId ?: surveyPoint?.projectId).orEmpty().ifBlank { "default" }
        val pointRecordId = surveyPoint?.recordId.orEmpty().ifBlank { editingRecord?.recordId.orEmpty() }

        val valuesJson = JSONObject()
        for ((key, value) in values) valuesJson.put(key, value)
        val countsJson = JSONObject()
        for ((key, count) in counts) countsJson.put(key, count)
        val urisJson = JSONObject()
        for ((key, uris) in imageUris) {
            val list = JSONArray()
            for (uri in uris) list.put(uri.toString())
            urisJson.put(key, list)
        }
        // Capture metadata is written field by field; other values that have no JSON form are left out.
        val metadataJson = JSONObject()
        for ((key, value) in photoMetadata) {
            if (value is app.survey.PhotoCaptureMetadata) {
                metadataJson.put(key, JSONObject().put("latitude", value.latitude).put("longitude", value.longitude)
                    .put("captureTimeMillis", value.captureTimeMillis).put("address", value.address))
            } else {
                JSONObject.wrap(value)?.let { metadataJson.put(key, it) }
            }
        }

        val json = JSONObject()
            .put("schemaVersion", DRAFT_SCHEMA_VERSION)
            .put("projectId", projectId)
            .put("pointRecordId", pointRecordId)
            .put("pointId", surveyPoint?.id ?: 0L)
            .put("editingRecordId", editingRecordId.value.orEmpty())
            .put("savedAt", System.currentTimeMillis())
            .put("values", valuesJson)
            .put("counts", countsJson)
            .put("imageUris", urisJson)
            .put("photoMetadata", metadataJson)
            .put("housePhotoCount", housePhotoCount.intValue)
            .put("boundaryPhotoCount", boundaryPhotoCount.intValue)
            .put("familySlotCount", familySlotCount.intValue)
            .put("activeTabIndex", activeTabIndex.intValue)
            .put("investigatorName", investigatorName.value)
            .put("investigatorPhone", investigatorPhone.value)
            .put("currentFolderName", currentFolderName.value)
        editingSnapshot.value?.let { snapshot -> JSONObject.wrap(snapshot)?.let { json.put("editingSnapshot", it) } }

        val dir = draftFile.parentFile
        if (dir != null && !dir.exists()) dir.mkdirs()
        val temp = File(draftFile.path + ".tmp")
        temp.writeText(json.toString(), Charsets.UTF_8)
        if (!temp.renameTo(draftFile)) {
            draftFile.delete()
            if (!temp.renameTo(draftFile)) {
                temp.delete()
                throw IllegalStateException("草稿文件无法写入")
            }
        }
    } catch (e: Exception) {
        Log.w("CollectScreen", "autoSaveDraft failed: ${draftFile.name}", e)
        tipText?.value = "草稿暂存失败：" + (e.message ?: e.javaClass.simpleName)
    }
}

/**
 * Runs [then] after saving a draft of the form. The draft is written only when [saveDraft] is set and, as on
 * ON_STOP, no photo job, save or load is running and the existing record has been checked; [then] runs in any
 * case. Callers that have just deleted the draft pass saveDraft = false.
 */
fun saveDraftThenRun(
    activePhotoJobs: MutableIntState,
    isSaving: MutableState<Boolean>,
    existingRecordChecked: MutableState<Boolean>,
    isLoadingData: MutableState<Boolean>,
    counts: Map<String, Int>,
    values: Map<String, String>,
    imageUris: Map<String, List<Uri>>,
    context: Context,
    draftFile: File,
    editingRecordId: MutableState<String?>,
    editingSnapshot: MutableState<*>,
    housePhotoCount: MutableIntState,
    boundaryPhotoCount: MutableIntState,
    familySlotCount: MutableIntState,
    editingRecord: SurveyRecord?,
    blockRepository: Any?,
    surveyPoint: SurveyPoint?,
    photoMetadata: SnapshotStateMap<String, *>,
    activeTabIndex: MutableIntState,
    investigatorName: MutableState<String>,
    investigatorPhone: MutableState<String>,
    currentFolderName: MutableState<String>,
    saveDraft: Boolean,
    then: () -> Unit
) {
    if (saveDraft && activePhotoJobs.intValue == 0 && !isSaving.value && existingRecordChecked.value &&
        !isLoadingData.value
    ) {
        autoSaveDraft(
            counts, values, imageUris, context, draftFile, editingRecordId, editingSnapshot, housePhotoCount,
            boundaryPhotoCount, familySlotCount, null, editingRecord, blockRepository, surveyPoint, photoMetadata,
            activeTabIndex, investigatorName, investigatorPhone, currentFolderName
        )
    }
    then()
}

package app.survey

import androidx.compose.runtime.MutableState
import app.storage.loadDraftRecords

/**
 * Reloads the draft records into state, then sets the editing state to an empty set.
 */
suspend fun resetState(records: MutableState<List<SurveyRecord>>, editingRecord: MutableState<Any?>) {
    loadDraftRecords(records)
    editingRecord.value = emptySet<Any?>()
}

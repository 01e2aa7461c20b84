package app.survey

import androidx.compose.runtime.MutableState
import app.dxf.NamedItem
import app.survey.db.UnifiedDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * "编辑" of a record card on the MANAGEMENT tab (ManagementContent builds it with AppScreen's states): the record's
 * collect point is read from the database, then the point detail opens over the tab for it. The states are set as the
 * map's point selection sets them (MapSelectPointAction), with source "management" (so saving and closing the detail
 * come back to this tab) and the record as the edited record. A record without a collect point opens nothing.
 */
class ContentState(
    private val scope: CoroutineScope,
    private val sourceState: MutableState<Any?>,
    private val selectedPointState: MutableState<Any?>,
    private val pendingDetailState: MutableState<Any?>,
    private val categoryState: MutableState<Any?>,
    private val subCategoryState: MutableState<Any?>,
    private val editRecordState: MutableState<Any?>,
    private val detailOpenState: MutableState<Any?>,
    private val focusIdState: MutableState<Any?>,
) : (SurveyRecord) -> Unit {

    override fun invoke(record: SurveyRecord) {
        scope.launch {
            val point = withContext(Dispatchers.IO) { UnifiedDatabase.loadCollectPoint(record.projectId, record.recordId) }
                ?: return@launch
            val projectId = record.projectId.ifBlank { "default" }
            sourceState.value = "management"
            categoryState.value = projectId
            // The draft kept for the map is dropped when it is this very point (same project, same id or uuid).
            val pending = pendingDetailState.value as NamedItem?
            if (subCategoryState.value == projectId && pending != null &&
                (pending.createdAt == point.createdAt || pending.pointUuid == point.pointUuid)
            ) {
                pendingDetailState.value = null
            }
            selectedPointState.value = point
            editRecordState.value = record
            @Suppress("UNCHECKED_CAST")
            (SetLastSavedTimeCoroutine(point, focusIdState, null) as suspend CoroutineScope.() -> Unit)(this)
            detailOpenState.value = true
        }
    }
}

/*
 * Deletes the records whose keys appear in keys off the main thread; on success it reloads the
 * list, clears the selection and reports how many were removed.
 */
package app.survey

import android.content.Context
import androidx.compose.runtime.MutableState
import app.storage.loadDraftRecords
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun deleteAttachments(
    records: MutableState<List<SurveyRecord>>,
    keys: Set<String>,
    context: Context,
    status: MutableState<String>,
    selectedKeys: MutableState<Set<String>>
) {
    val selected = records.value.filter { it.buildRecordKey() in keys }
    // IO block: RunImportTask, which deletes the records (SurveyRecordUtils.deleteRecords) and returns the count as a Result.
    @Suppress("UNCHECKED_CAST")
    val result = withContext(Dispatchers.IO, RunImportTask(context, ArrayList(selected), null) as suspend CoroutineScope.() -> Result<Int>)
    val deleteError = result.exceptionOrNull()
    // On failure the list and the selection stay as they were, and status shows the exception
    // message or a fixed text.
    if (result.isFailure) {
        status.value = deleteError?.message ?: "删除失败，数据未被修改"
        return
    }
    // The list is reloaded from storage instead of having the deleted records removed in memory.
    loadDraftRecords(records)
    selectedKeys.value = emptySet()
    status.value = "已安全删除${result.getOrDefault(0)}条记录"
}

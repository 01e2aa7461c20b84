/*
 * Checks the DxfExport feature and the storage directories, builds a file on the IO dispatcher
 * from the chosen records, and reports its name or a failure in exportResult.
 */
package app.survey

import android.content.Context
import androidx.compose.runtime.MutableState
import app.license2.FeatureType
import app.storage.ensureDirectories
import app.storage.validateAttachment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun exportAttachments(
    filtered: List<SurveyRecord>,
    context: Context,
    exportResult: MutableState<String>,
    selectedKeys: MutableState<Set<String>>
) {
    // If validateAttachment returns false, the function returns at once without writing a message
    // of its own.
    val recordsToExport = if (validateAttachment(context, exportResult, FeatureType.DxfExport)) {
        if (ensureDirectories()) {
            // An empty selection exports every filtered record; for example, no selected keys and
            // 5 filtered records exports all 5.
            val selected = if (selectedKeys.value.isEmpty()) {
                filtered
            } else {
                filtered.filter { selectedKeys.value.contains(it.buildRecordKey()) }
            }
            withContext(Dispatchers.IO, BuildDxfExportFile(selected, null) as suspend CoroutineScope.() -> java.io.File?)
        } else {
            exportResult.value = "存储目录不可用"
            return
        }
    } else {
        return
    }
    exportResult.value = if (recordsToExport != null) {
        "导出成功（矢量数据）: ${recordsToExport.name}"
    } else {
        "导出失败"
    }
}

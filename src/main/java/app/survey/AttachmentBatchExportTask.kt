/*
 * Exports attachments for the filtered records on the IO dispatcher while isExporting is raised,
 * then writes a summary of the returned AttachmentExportResult into exportResult.
 */
package app.survey

import androidx.compose.runtime.MutableState
import app.storage.ensureDirectories
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun exportAttachmentBatch(
    filtered: List<SurveyRecord>,
    exportResult: MutableState<String>,
    isExporting: MutableState<Boolean>
) {
    if (ensureDirectories()) {
        isExporting.value = true
        exportResult.value = "正在导出附件：共${filtered.size}户，请稍候"
        val result = try {
            withContext(Dispatchers.IO, BatchAttachmentExportCoroutine(filtered, null) as suspend CoroutineScope.() -> AttachmentExportResult?)
        } finally {
            isExporting.value = false
        }
        // A null result reports failure; otherwise isComplete chooses between a full and a partial
        // summary with counts.
        exportResult.value = if (result == null) {
            "附件导出失败，正式导出目录未被替换"
        } else if (result.isComplete) {
            "附件完整导出${result.successfulRecordCount}/${result.requestedRecordCount}户，共${result.photoCount}张"
        } else {
            "附件导出不完整：成功${result.successfulRecordCount}/${result.requestedRecordCount}户，失败${result.failedRecordCount}户，请查看导出清单"
        }
    } else {
        exportResult.value = "存储目录不可用"
    }
}

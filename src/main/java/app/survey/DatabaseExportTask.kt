/*
 * Looks up the record's collect point and, on the main thread, posts its label to exportResult, or
 * a fallback text if there is none.
 */
package app.survey

import androidx.compose.runtime.MutableState
import app.survey.db.UnifiedDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun exportDatabase(
    r: SurveyRecord,
    exportResult: MutableState<String>
) {
    val point = UnifiedDatabase.loadCollectPoint(r.projectId, r.recordId)
    withContext(Dispatchers.Main) {
        exportResult.value = "已设置: ${point?.label ?: "未使用数据库数据"}"
    }
}

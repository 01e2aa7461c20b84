package app.survey

import androidx.compose.runtime.MutableState
import app.survey.db.UnifiedDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 重新从数据库读取测图数据，刷新 UI 显示。
 *
 * ## 参数
 * - [config] 包含 projectId 和 recordId
 * - [status] 结果状态
 */
suspend fun reloadDatabase(config: SurveyRecord, status: MutableState<Any?>) {
    // This load runs on the caller's dispatcher; only the state update below is moved to the main
    // thread.
    val s = UnifiedDatabase.loadCollectPoint(config.projectId, config.recordId)
    // 在主线程中处理并更新 UI (block: SetLastSyncedTimeCoroutine, which puts the point's id into status)
    @Suppress("UNCHECKED_CAST")
    withContext(Dispatchers.Main, SetLastSyncedTimeCoroutine(s, status, null) as suspend CoroutineScope.() -> Unit)
}

package app.survey

import androidx.compose.runtime.MutableState
import com.telbero.jingling.MainActivity
import app.survey.db.UnifiedDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * 数据库初始化任务 `initDatabase`。
 *
 * - [ready] 初始化就绪标志
 * - [activity] 主界面 Activity
 * - [statusState] 初始化状态（true=就绪）
 * - [dbState] 表单配置状态（本次查询结果）
 *
 * ## 流程
 * - 检查是否已初始化，避免重复
 * - 在 IO 线程中执行初始化
 * - 轮询等待 [UnifiedDatabase] 就绪
 * - 标记状态为就绪，查询表单配置
 *
 * @see ActivityInitLambda 数据库初始化 Lambda
 * @see ActivityQueryLambda 表单查询 Lambda
 * @see FormConfig 表单配置
 * @see UnifiedDatabase 数据库管理
 */
suspend fun initDatabase(
    ready: MutableState<Boolean>,
    activity: MainActivity,
    statusState: MutableState<Boolean>,
    dbState: MutableState<FormConfig>,
) {
    // 已就绪则跳过（防止重复初始化）
    if (ready.value) return
    // IO 线程初始化
    withContext(Dispatchers.IO, ActivityInitLambda(activity, null) as suspend CoroutineScope.() -> Result<Int>)
    // 等待数据库就绪（轮询）
    while (true) { // 循环等待
        // A null database becomes a failure so the loop retries; any other exception from this
        // access also counts as not ready.
        val r = runCatching { UnifiedDatabase.database ?: throw IllegalStateException("UnifiedDatabase 未初始化，请先调用 init()") }
        if (r.isSuccess) break
        // Retries every 100 ms with no limit; this delay is where cancelling the caller ends the
        // wait.
        delay(100)
    }
    // 标记就绪
    statusState.value = true
    // 查询表单配置（IO 线程）
    dbState.value = withContext(Dispatchers.IO, ActivityQueryLambda(activity, null) as suspend CoroutineScope.() -> FormConfig)
}

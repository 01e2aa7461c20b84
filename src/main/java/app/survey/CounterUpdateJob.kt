package app.survey

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.dxf.NamedItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 递增记录计数器。
 *
 * ## 参数
 * - [database] 统一数据库实例
 * - [status] 状态文本显示
 * - [counter] 计数器状态变量
 */
suspend fun updateCounter(
    database: NamedItem,
    status: MutableState<Any?>,
    counter: MutableIntState,
) {
    // IO 线程执行 (SaveRecordLambda, a Java SuspendLambda, is the block itself)
    @Suppress("UNCHECKED_CAST")
    withContext(Dispatchers.IO, SaveRecordLambda(database, status, null) as suspend CoroutineScope.() -> Unit)
    // +1 递增计数器
    counter.intValue += 1
}

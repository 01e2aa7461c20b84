package app.survey

import androidx.compose.runtime.MutableIntState
import app.dxf.NamedItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 更新记录数统计标签。
 *
 * ## 参数
 * - [database] 统一数据库实例
 * - [source] 操作来源标识
 * - [type] 类型标签
 * - [key] 工程树形结构的 key
 * - [tag] 测图来源标签
 * - [label] 数据类型标签
 * - [counter] 计数器，完成后递增
 */
suspend fun updateRecordCount(
    database: NamedItem,
    source: String,
    type: String,
    key: String,
    tag: String,
    label: String,
    counter: MutableIntState,
) {
    // IO 线程执行
    // The block is CollectionCompleter (a suspend lambda written out as a class).
    @Suppress("UNCHECKED_CAST")
    withContext(
        Dispatchers.IO,
        // The counter is only incremented after this returns without throwing, so each increment
        // marks one finished write.
        CollectionCompleter(database, source, type, key, tag, label, null) as suspend CoroutineScope.() -> Unit,
    )
    // +1 递增计数器
    counter.intValue += 1
}

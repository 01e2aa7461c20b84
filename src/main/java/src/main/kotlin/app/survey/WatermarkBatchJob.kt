/*
 * Runs the batch address watermark job on the IO dispatcher, clears the busy flag, and writes a
 * summary message.
 */
package app.survey

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun runWatermarkBatch(busy: MutableState<Boolean>, msg: MutableState<String>) {
    val outcome = withContext(Dispatchers.IO,
        WatermarkAddressJob(2, null) as suspend CoroutineScope.() -> BatchWatermarkResult
    )
    busy.value = false
    // A pending count of zero shows the no-photos message instead of the success, unresolved and
    // failed counts.
    msg.value = if (outcome.pendingCount == 0) {
        "没有带 GPS 坐标的待补水印照片"
    } else {
        "批量补水印完成：成功${outcome.successCount}张，地址未解析${outcome.unresolvedCount}张，失败${outcome.failedCount}张"
    }
}

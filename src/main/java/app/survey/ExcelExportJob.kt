package app.survey

import android.content.Context
import androidx.compose.runtime.MutableState
import app.license2.FeatureType
import app.storage.ensureDirectories
import app.storage.validateAttachment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 导出 Excel 数据到文件。
 *
 * ## 参数
 * - [context] 应用上下文（用于授权检查）
 * - [status] 进度文本显示
 * - [detailEnabled] 明细导出开关
 * - [selectedIds] 选中的 ID
 * - [items] 所有属性记录
 * - [reviewer] 审核人（空则表中审核人为空）
 * - [fileName] 输出文件名
 * - [filter] 字段配置
 *
 * @see FormConfig 字段配置
 */
suspend fun exportExcel(
    context: Context,
    status: MutableState<String>,
    detailEnabled: MutableState<Boolean>,
    selectedIds: MutableState<Set<String>>,
    items: MutableState<List<SurveyRecord>>,
    reviewer: String,
    fileName: String,
    filter: FormConfig,
) {
    // 授权检查（统计导出）
    if (!validateAttachment(context, status, FeatureType.ExcelExportStat)) return

    // 明细导出需要额外授权
    if (detailEnabled.value && !validateAttachment(context, status, FeatureType.ExcelExportDetail)) return

    // 存储目录检查
    if (!ensureDirectories()) {
        // Licence checks run first, so a licence message takes precedence over this storage error.
        status.value = "存储目录不可用"
        return
    }

    // 有选中记录时只导出选中的记录
    val list = if (selectedIds.value.isNotEmpty()) items.value.filter { r -> selectedIds.value.contains(BasemapStorage.buildRecordKey(r)) } else items.value

    // IO 线程执行导出
    val f = withContext(
        Dispatchers.IO,
        // An empty selection exports every item; a non-empty one that matches no record key
        // exports an empty list.
        ExportAttachmentsCoroutine(list, reviewer, fileName, filter, detailEnabled, null) as suspend CoroutineScope.() -> java.io.File?
    )

    // A null file shows only a generic failure text, with no cause.
    status.value = if (f != null) "导出成功（属性表）: " + f.name else "导出失败"
}

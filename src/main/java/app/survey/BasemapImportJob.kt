package app.survey

import android.content.Context
import android.net.Uri
import android.util.Log
import androidx.compose.runtime.MutableState
import app.dxf.QdMapImportResult
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 导入底图包。
 *
 * ## 参数
 * - [uri] 所选文件的 URI
 * - [callback] 导入完成后的回调
 * - [importType] 导入类型标识（BASEMAP_PACKAGE）
 * - [processing] 处理中标志
 * - [context] Android 资源
 * - [message] 状态文本
 *
 * @see PackageType 类型枚举
 */
suspend fun importBasemap(
    uri: Uri,
    callback: () -> Unit,
    importType: MutableState<PackageType>,
    processing: MutableState<Boolean>,
    context: Context,
    message: MutableState<String>,
) {
    // Set before the try block, so the type stays BASEMAP_PACKAGE after both success and failure.
    importType.value = PackageType.BASEMAP_PACKAGE
    processing.value = true
    try {
        Log.i("QdMapImport", "begin import basemap uri=$uri")
        // IO 线程执行导入
        // BasemapImporter is the block itself (a Java SuspendLambda with CoroutineScope receiver).
        @Suppress("UNCHECKED_CAST")
        val r = withContext(Dispatchers.IO, BasemapImporter(context, uri, null) as suspend CoroutineScope.() -> QdMapImportResult)
        // 构建状态描述
        val x = if (r.rasterPackCount > 0) "，DOM ${r.rasterPackCount} 个分包" else ""
        message.value = "底图导入完成：${r.layerCount} 个图层，${r.entityCount} 个实体，${r.labelCount} 条标注$x"
        // Runs only after a successful import; an exception from the callback is reported as an
        // import failure.
        callback()
        Log.i("QdMapImport", "done source=${r.sourceFile} entities=${r.entityCount}")
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Log.e("QdMapImport", "import error: ${e.message}", e)
        // A null or blank exception message falls back to the generic text.
        message.value = "导入失败: ${(e.message?.takeIf { !it.isBlank() } ?: "未知错误")}"
    } finally {
        // Clears the flag on success, failure and cancellation alike.
        processing.value = false
    }
}

package app.survey

import android.content.Context
import android.net.Uri
import android.util.Log
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 导入签章数据库。
 * 与 [importBasemap] 一样通过 [PackageType] 标记当前导入类型。
 *
 * @see PackageType 类型枚举
 * @see SignatureImporter 签章导入器
 */
suspend fun importSignatures(
    callback: () -> Unit,
    progress: MutableState<PackageType>,
    lock: MutableState<Boolean>,
    context: Context,
    uri: Uri,
    signatures: MutableState<List<Any?>>,
    status: MutableState<String>,
) {
    // Only the lock is reset in finally; this type stays set after the job ends.
    progress.value = PackageType.SIGNATURE_DATABASE
    lock.value = true
    try {
        // IO 线程执行导入 (block: ImportSignatureDbLambda, a suspend lambda written out as a class)
        @Suppress("UNCHECKED_CAST")
        val r = withContext(Dispatchers.IO, ImportSignatureDbLambda(context, uri, null) as suspend CoroutineScope.() -> SignatureImportResult)
        // 更新签章列表 (block: PendingResultLambda, which rereads the survey record list)
        @Suppress("UNCHECKED_CAST")
        signatures.value = withContext(Dispatchers.IO, PendingResultLambda(2, null) as suspend CoroutineScope.() -> List<Any?>)
        // Reached only after both the import and the reread succeed; on failure the previous list
        // stays shown.
        callback()
        status.value = "签章数据库导入完成：新增 ${r.inserted} 条，更新 ${r.updated} 条，跳过 ${r.skipped} 条"
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Log.e("SignatureImport", "import error: ${e.message}", e)
        status.value = "签章数据库导入失败: ${e.message?.takeIf { !it.isBlank() } ?: "未知错误"}"
    } finally {
        lock.value = false
    }
}

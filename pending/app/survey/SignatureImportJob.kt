package app.survey

import android.content.Context
import android.net.Uri
import android.util.Log
import androidx.compose.runtime.MutableState
import app.storage.setBooleanState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 导入签章数据库。
 * 与 [importBasemap] 一样通过 [ImportType] 标记当前导入类型。
 *
 * @see ImportType 类型枚举
 * @see SignatureImporter 签章导入器
 */
suspend fun importSignatures(
    callback: () -> Unit,
    progress: MutableState<ImportType>,
    lock: MutableState<Boolean>,
    context: Context,
    uri: Uri,
    signatures: MutableState<List<Any?>>,
    status: MutableState<String>,
) {
    // Only the lock is reset in finally; this type stays set after the job ends.
    progress.value = ImportType.SIGNATURE_DATABASE
    setBooleanState(lock, true)
    try {
        // IO 线程执行导入
        val r = withContext(Dispatchers.IO) { SignatureImporter(context, uri) }
        // 更新签章列表
        signatures.value = withContext(Dispatchers.IO) { readSignatureList() }
        // Reached only after both the import and the reread succeed; on failure the previous list
        // stays shown.
        callback()
        status.value = "签章数据库导入完成：新增 ${r.inserted} 条，更新 ${r.updated} 条，跳过 ${r.skipped} 条"
    } catch (e: Exception) {
        Log.e("SignatureImport", "import error: ${e.message}", e)
        status.value = "签章数据库导入失败: ${e.message?.takeIf { !it.isBlank() } ?: "未知错误"}"
    } finally {
        setBooleanState(lock, false)
    }
}

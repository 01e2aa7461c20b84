package app.settings

import androidx.compose.runtime.MutableState

import app.auth.AuthServerClient
import app.license2.AppVersionCheck

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun checkForUpdate(
    checking: MutableState<Boolean>,
    statusMessage: MutableState<String>,
    serverUrl: String,
    onResult: (AppVersionCheck) -> Unit,
    updateState: MutableState<Any?>
) {
    checking.value = true
    statusMessage.value = "正在连接更新服务…"
    withContext(Dispatchers.IO) {
        runCatching {
            AuthServerClient(serverUrl).checkVersion()
        }
    }.onSuccess { versionCheck ->
        updateState.value = versionCheck
        // Runs before the final status message is set, so this message replaces any message set
        // here.
        onResult(versionCheck)
        statusMessage.value = if (versionCheck.hasUpdate) "已获取最新版本信息" else "检查完成，当前无需更新"
    }.onFailure {
        statusMessage.value = "检查失败：${it.message ?: "请检查网络连接"}"
    }
    // Reached on both success and failure because runCatching keeps exceptions inside the Result.
    checking.value = false
}

/**
 * The address "打开更新链接" opens for the version check's downloadUrl: an absolute http(s) address as it is, a
 * path against the server the check asked; null when there is none (the card then says the address is unavailable).
 */
fun resolveDownloadUrl(serverUrl: String, downloadUrl: String?): String? {
    val url = downloadUrl?.trim().orEmpty()
    if (url.isEmpty()) return null
    if (url.startsWith("http://") || url.startsWith("https://")) return url
    return serverUrl.trimEnd('/') + "/" + url.trimStart('/')
}

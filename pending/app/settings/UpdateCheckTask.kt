package app.settings

import app.license2.AppVersionCheck
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import L.c0_2

suspend fun checkForUpdate(
    checking: c0_2<Boolean>,
    statusMessage: c0_2<String>,
    currentVersion: String,
    onResult: (AppVersionCheck) -> Unit,
    updateState: c0_2<Any?>
) {
    checking.value = true
    statusMessage.value = "正在连接更新服务…"
    withContext(Dispatchers.IO) {
        runCatching {
            app.core.AppVersionService.checkUpdate(currentVersion)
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

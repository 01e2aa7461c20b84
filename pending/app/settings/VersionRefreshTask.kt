package app.settings

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import L.c0_2

suspend fun refreshVersion(
    statusMessage: c0_2<String>,
    context: Context,
    onRefreshed: () -> Unit,
    licenseState: c0_2<Any?>
) {
    statusMessage.value = "正在联网刷新..."
    // Only the cloud call runs on IO. Failures come back as a Result, and state is set on the
    // caller's context.
    withContext(Dispatchers.IO) {
        runCatching {
            app.license2.LicenseManager.refreshLicenseFromCloud(context)
        }
    }.onSuccess { snapshot ->
        licenseState.value = snapshot
        statusMessage.value = snapshot.message
        // Called only after the license and message are set.
        onRefreshed.invoke()
    }.onFailure {
        statusMessage.value = "刷新失败：${it.message}"
    }
}

/*
 * Refreshes the license on the IO dispatcher and reports the result through Compose state. On
 * success it stores the snapshot and its message, then runs onRefreshed; on failure only the
 * status text changes.
 */
package app.settings

import android.content.Context

import androidx.compose.runtime.MutableState

import app.license.LicenseExportHelper

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun refreshVersion(
    statusMessage: MutableState<String>,
    context: Context,
    onRefreshed: () -> Unit,
    licenseState: MutableState<Any?>
) {
    statusMessage.value = "正在联网刷新..."
    // The callbacks below run after withContext returns, on the caller's dispatcher.
    withContext(Dispatchers.IO) {
        runCatching {
            LicenseExportHelper.refreshLicense(context)
        }
    }.onSuccess { snapshot ->
        licenseState.value = snapshot
        statusMessage.value = snapshot.message
        onRefreshed.invoke()
    }.onFailure {
        statusMessage.value = "刷新失败：${it.message}"
    }
}

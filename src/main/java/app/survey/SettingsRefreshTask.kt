package app.survey

import android.content.Context
import androidx.compose.runtime.MutableIntState
import app.license.LicenseExportHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * AppScreen's SettingsRefreshTask, run once when the main screen opens: the surveyor profile approved on the licence
 * server is fetched (LicenseExportHelper.syncRegistrationProfile) and, when it was saved, the settings are read again.
 * A refusal or a network failure leaves the settings as they are.
 */
suspend fun refreshSettings(context: Context, settingsRevision: MutableIntState) {
    val saved = withContext(Dispatchers.IO) {
        runCatching { LicenseExportHelper.syncRegistrationProfile(context) }.getOrDefault(false)
    }
    if (saved) settingsRevision.intValue++
}

/*
 * Refreshes the licence state shown in Compose by writing results into the holders passed to the
 * constructor. For a valid licence it fetches the version check and the announcement list from the
 * stored server URL. Then, only for a licence whose source is "online", it decides whether to
 * reconfirm with the server. Reconfirming sets the loading flag and message and replaces the
 * snapshot on success. On failure it maps the error text to a user message and may clear the
 * stored licence.
 */
package app.survey

import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.license.LicenseExportHelper
import app.license2.AppAnnouncement
import app.license2.AppVersionCheck
import app.license2.LicenseQueryRequest
import app.license2.LicenseSnapshot
import app.settings.ContextJobCoroutine
import app.settings.DatabaseImportCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class LicenseVerifier(
    private val context: Context,
    private val licenseStateHolder: MutableState<AppVersionCheck?>,
    private val deviceListHolder: MutableState<AppAnnouncement?>,
    private val messageHolder: MutableState<String>,
    private val loadingHolder: MutableState<Boolean>,
    private val licenseHolder: MutableState<LicenseSnapshot>,
    private val trialQuota: MutableIntState
) {
    /** 距上次联网校验不足 15 天、未要求强制校验且计数不大于 0 时跳过联网 */
    suspend fun refreshLicense() {
        // An invalid licence clears all displayed state and makes no network calls.
        if (!licenseHolder.value.valid) {
            licenseStateHolder.value = null
            deviceListHolder.value = null
            messageHolder.value = ""
            loadingHolder.value = false
            return
        }

        val prefs = context.getSharedPreferences("qdjl_license_store", Context.MODE_PRIVATE)
        val storedUrl = prefs.getString("server_url", "http://203.0.113.1:8000")
        val baseUrl = if (storedUrl.isNullOrBlank()) "http://203.0.113.1:8000" else storedUrl

        val versionResult = withContext(Dispatchers.IO,
            DatabaseImportCoroutine(baseUrl, null) as suspend CoroutineScope.() -> Result<AppVersionCheck>
        )
        // Both fetches run before the source check, so licences from other sources still get
        // version and announcement data; a failed fetch leaves null.
        licenseStateHolder.value = versionResult.getOrNull()

        val announcementResult = withContext(Dispatchers.IO) {
            LicenseQueryRequest(baseUrl)
        }
        // Only the first announcement is kept.
        deviceListHolder.value = announcementResult.getOrNull()?.firstOrNull()

        val lastOnlineCheckTime = prefs.getLong("last_online_check_time", 0L)
        val fifteenDaysInMillis = 15L * 24 * 60 * 60 * 1000
        // Fifteen days is 1,296,000,000 ms. A stored time of 0 makes within15Days false, so the
        // server is contacted; a check made 10 days ago counts as recent.
        val within15Days = lastOnlineCheckTime != 0L &&
            (System.currentTimeMillis() - lastOnlineCheckTime) <= fifteenDaysInMillis
        val forceOnlineCheckEnabled = versionResult.getOrNull()?.forceOnlineCheck == true

        if (licenseHolder.value.source != "online") {
            loadingHolder.value = false
            messageHolder.value = ""
            return
        }

        val hasOfflineTrialRemaining = trialQuota.intValue > 0
        val shouldOnlineCheck = !within15Days || forceOnlineCheckEnabled || hasOfflineTrialRemaining
        if (!shouldOnlineCheck) {
            loadingHolder.value = false
            messageHolder.value = ""
            return
        }

        loadingHolder.value = true
        messageHolder.value = "正在联网确认授权..."
        val authResult = withContext(Dispatchers.IO,
            ContextJobCoroutine(context, null) as suspend CoroutineScope.() -> Result<LicenseSnapshot>
        )
        // Success replaces the snapshot even when the server marks it invalid, and in that case
        // its message is shown.
        authResult.getOrNull()?.let { authSnapshot ->
            loadingHolder.value = false
            licenseHolder.value = authSnapshot
            messageHolder.value = if (authSnapshot.valid) "" else authSnapshot.message
        }
        authResult.onFailure { authError ->
            loadingHolder.value = false
            val errorMsg = authError.message ?: "网络连接失败"
            when {
                "设备已停用" in errorMsg || "设备未绑定" in errorMsg || "授权已停用" in errorMsg || "授权不存在" in errorMsg -> {
                    // "设备未绑定或已停用" is tested before "设备未绑定", which it contains, and both
                    // disabled-device texts give the same message.
                    messageHolder.value = when {
                        "设备已停用" in errorMsg -> "该设备已被停用，请联系管理员重新启用。重新启用后点击重试。"
                        "设备未绑定或已停用" in errorMsg -> "该设备已被停用，请联系管理员重新启用。重新启用后点击重试。"
                        "设备未绑定" in errorMsg -> "该设备未绑定当前授权，请联系管理员处理。"
                        else -> "需要联网确认授权后继续使用：${errorMsg}"
                    }
                    // A stopped or missing licence is cleared and reloaded, so licenseHolder then
                    // holds what loadLicense returns after clearing. Device errors keep the
                    // current snapshot.
                    if ("授权已停用" in errorMsg || "授权不存在" in errorMsg) {
                        LicenseExportHelper.clearLicense(context)
                        licenseHolder.value = LicenseExportHelper.loadLicense(context)
                    }
                }
                else -> {
                    val snapshot = licenseHolder.value
                    val payload = snapshot.payload
                    // Any other failure is tolerated while the stored expiry is still ahead; a
                    // null payload counts as expired and the error is shown.
                    val stillValidLocally = payload?.let {
                        System.currentTimeMillis() < it.expireAtMillis
                    } == true
                    messageHolder.value = if (stillValidLocally) {
                        ""
                    } else {
                        "需要联网确认授权后继续使用：${errorMsg}"
                    }
                }
            }
        }
    }
}

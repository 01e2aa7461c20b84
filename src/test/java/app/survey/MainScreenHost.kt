package app.survey

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.dxf.CounterIncrementLambda
import app.license2.AppAnnouncement
import app.license2.AppVersionCheck
import app.license2.LicensePayload
import app.license2.LicenseSnapshot
import app.location.InfoCaption
import app.location.LocationPanel
import app.location.RetryButton
import app.location.UpdateDialog
import app.map.MapHelpers
import app.settings.SettingsStore
import app.settings.StateResetAction

/** A licence handed to the launch check as a test's stand-in for a valid one (the tree holds no licence key). */
fun validLicense(source: String) = LicenseSnapshot(
    null,
    LicensePayload("t1", "L-1", "com.example.app", "", "", "", "", 0L, Long.MAX_VALUE, 3650, emptySet<String>(), "{}"),
    true, "授权有效", source,
)

/** The states AppScreen keeps for its licence gate, announcement and notice prompt, at AppScreen's start values. */
class MainScreenStates(license: LicenseSnapshot) {
    val license: MutableState<LicenseSnapshot> = mutableStateOf(license)
    val updateInfo: MutableState<AppVersionCheck?> = mutableStateOf(null)
    val announcement: MutableState<AppAnnouncement?> = mutableStateOf(null)
    val countdown: MutableState<String?> = mutableStateOf(null)
    val showAnnouncement: MutableState<Boolean> = mutableStateOf(false)
    val message: MutableState<String> = mutableStateOf("")
    val checking: MutableState<Boolean> = mutableStateOf(false)
    val retry: MutableIntState = mutableIntStateOf(0)
    val configPrompt: MutableState<Boolean> = mutableStateOf(false)
    val settingsRevision: MutableIntState = mutableIntStateOf(0)
    val promptShown: MutableState<Boolean> = mutableStateOf(false)
    val promptDismissed: MutableState<Boolean> = mutableStateOf(false)
}

/**
 * AppScreen past its permission page, with a licence handed in: LicenseCheckTask (LicenseVerifier) keyed on validity
 * and the retry counter, AnnouncementTask (TemporaryNoticeTimer) keyed on the announcement id, then the registration
 * panel, the main screen (settings, SettingsRefreshTask, SettingsPromptTask, the "本机信息设置" prompt with
 * PromptConfirmAction / StateResetAction(2), the announcement caption, the forced-update dialog) or the retry panel,
 * in AppScreen's order. The map itself is the MAP issue's.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun MainScreenHost(s: MainScreenStates) {
    val context = LocalContext.current
    LaunchedEffect(s.license.value.valid, s.retry.intValue) {
        LicenseVerifier(context, s.updateInfo, s.announcement, s.message, s.checking, s.license, s.retry).refreshLicense()
    }
    LaunchedEffect(s.announcement.value?.id) { TemporaryNoticeTimer(s.announcement, s.countdown, s.showAnnouncement).show() }
    if (!s.license.value.valid) {
        LocationPanel(s.license.value) { s.license.value = it }
    } else if (!s.checking.value && s.message.value.isBlank()) {
        val revision = s.settingsRevision.intValue
        val settings = remember(revision) { SettingsStore.load(context) }
        LaunchedEffect(false) { refreshSettings(context, s.settingsRevision) }
        val trigger = s.license.value.valid && settings.code.isBlank() && !s.promptShown.value
        LaunchedEffect(trigger) { showSettingsPrompt(trigger, s.promptDismissed, context, s.promptShown, s.settingsRevision) }
        if ((s.configPrompt.value || settings.code.isBlank()) && !trigger && !s.promptDismissed.value) {
            val onDismiss = if (s.configPrompt.value && settings.code.isNotBlank()) StateResetAction(s.configPrompt, 2) as () -> Unit else null
            MapHelpers.EditInfoDialog(
                settings.code, settings.name, settings.phone, settings.surveyingUnit,
                PromptConfirmAction(context, settings, s.configPrompt, s.settingsRevision) as (String, String, String, String) -> Unit,
                onDismiss,
            )
        }
        Box(Modifier.fillMaxSize()) {
            val current = s.announcement.value
            if (s.showAnnouncement.value && current != null) {
                InfoCaption(listOf(current.title, current.content).filter { it.isNotBlank() }.joinToString("  "), current.scroll, Modifier)
            }
        }
        val update = s.updateInfo.value
        if (update != null && update.hasUpdate && update.forceUpdate) {
            UpdateDialog(update, context.getSharedPreferences("qdjl_license_store", 0).getString("server_url", "")!!)
        }
    } else {
        RetryButton(s.message.value.ifBlank { "正在联网确认授权..." }, s.checking.value, CounterIncrementLambda(3, s.retry) as () -> Unit)
    }
}

package app.survey

import androidx.activity.ComponentActivity
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import app.license.LicenseExportHelper
import app.settings.SettingsStore
import app.theme.ThemeColors

/** The states AppScreen keeps and hands to the SETTINGS tab; a test reads what the tab did to them. */
class SettingsHostStates(
    val navTab: MutableState<Any?> = mutableStateOf(NavTab.SETTINGS),
    val updateInfo: MutableState<Any?> = mutableStateOf(null),
    val permissionsGranted: MutableState<Any?> = mutableStateOf(true),
    val license: MutableState<Any?> = mutableStateOf(null),
    val settingsRevision: MutableIntState = mutableIntStateOf(0),
)

/**
 * The SETTINGS tab as AppScreen shows it: settings reloaded from SettingsStore when settingsRevision moves, the tab
 * content built as `new SettingsContent(settings, context, updateInfoState, navTabState, scope,
 * permissionsGrantedState, activity, licenseState, settingsRevision)` inside AnimatedVisibility(tab == SETTINGS).
 * The licence is loaded as AppScreen loads it; here it never validates, so AppScreen itself would not show the tab.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun SettingsHost(states: SettingsHostStates) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    if (states.license.value == null) states.license.value = LicenseExportHelper.loadLicense(context)
    val revision = states.settingsRevision.intValue
    val settings = remember(revision) { SettingsStore.load(context) }
    AnimatedVisibility(
        states.navTab.value == NavTab.SETTINGS,
        Modifier.fillMaxSize().background(Color(ThemeColors.background.toULong())),
        content = SettingsContent(
            settings, context, states.updateInfo, states.navTab, scope, states.permissionsGranted,
            context as ComponentActivity, states.license, states.settingsRevision,
        ) as @Composable AnimatedVisibilityScope.() -> Unit,
    )
}

package app.survey

import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

/**
 * AppScreen's SettingsPromptTask, run when its trigger flips: with a valid licence and no surveyor code yet, the prompt
 * is marked shown and not dismissed and the settings are read again, so "本机信息设置" opens while the code stays blank
 * (SettingsRefreshTask may fill it from the licence server first). context is the caller's and is not read here.
 */
@Suppress("UNUSED_PARAMETER")
suspend fun showSettingsPrompt(
    trigger: Boolean,
    promptDismissed: MutableState<Boolean>,
    context: Context,
    promptShown: MutableState<Boolean>,
    settingsRevision: MutableIntState,
) {
    if (!trigger) return
    promptDismissed.value = false
    promptShown.value = true
    settingsRevision.intValue++
}

/*
 * Fires a location watermark action once a condition has held for three seconds, using flag1 to
 * stop repeat firing and flag2 to signal that it fired.
 */
package app.survey

import androidx.compose.runtime.MutableState
import app.settings.LocationWatermarkTask
import kotlinx.coroutines.delay

suspend fun delayedTrigger(
    gate: Boolean,
    action: LocationWatermarkTask,
    condition: MutableState<Boolean>,
    flag1: MutableState<Boolean>,
    flag2: MutableState<Boolean>
) {
    if (!condition.value || gate) {
        flag1.value = false
        return
    }

    // After the wait only condition and flag1 are read again, because gate is a value fixed when
    // the call began.
    delay(3000)
    if (condition.value && !gate && !flag1.value) {
        flag1.value = true
        flag2.value = true
        action.invoke()
    }
}

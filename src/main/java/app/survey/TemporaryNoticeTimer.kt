/*
 * Drives a brief announcement display from Compose state: sourceHolder supplies the notice,
 * lastValueHolder remembers its id and flagHolder switches visibility.
 */
package app.survey

import androidx.compose.runtime.MutableState
import app.license2.AppAnnouncement
import kotlinx.coroutines.delay

internal class TemporaryNoticeTimer(
    private val sourceHolder: MutableState<AppAnnouncement?>,
    private val lastValueHolder: MutableState<String?>,
    private val flagHolder: MutableState<Boolean>
) {
    /** 仅在内容变化时显示一次，停留 8 秒后自动恢复 */
    suspend fun show() {
        val notice = sourceHolder.value ?: return
        if (lastValueHolder.value == notice.id) return
        // The id is stored before the delay, so a repeat call for the same notice returns at once.
        lastValueHolder.value = notice.id
        flagHolder.value = true
        delay(8000L)
        flagHolder.value = false
    }
}

package app.survey

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

/**
 * After 6 s for attachment export messages, or 1.4 s for any other message, clears status; does
 * nothing while an export is still in progress.
 */
suspend fun watchAttachmentStatus(status: MutableState<String>) {
    if (status.value.startsWith("正在导出附件")) return
    val multiplier = if (status.value.contains("附件") && status.value.contains("导出")) 6_000L else 1_400L
    delay(multiplier)
    status.value = ""
}

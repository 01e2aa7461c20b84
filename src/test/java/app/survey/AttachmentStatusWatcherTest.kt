/*
 * Checks on runTest's virtual clock that watchAttachmentStatus clears a status message after a
 * delay set by its text: a finished-export message lasts six seconds, others 1.4 seconds, and an
 * in-progress export message stays.
 */
package app.survey

import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.launch
import kotlinx.coroutines.test.advanceTimeBy
import kotlinx.coroutines.test.runCurrent
import kotlinx.coroutines.test.runTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AttachmentStatusWatcherTest {
    @Test
    fun exportMessagesStaySixSecondsOthersOnePointFour() = runTest {
        val export = mutableStateOf("附件导出完成: 3 户")
        val other = mutableStateOf("已保存")
        launch { watchAttachmentStatus(export) }
        launch { watchAttachmentStatus(other) }
        // 1,401 ms is just past the short delay but inside the six-second one.
        advanceTimeBy(1_401); runCurrent()
        assertEquals("", other.value)
        assertEquals("附件导出完成: 3 户", export.value)
        // Total 6,001 ms, one past six seconds.
        advanceTimeBy(4_600); runCurrent()
        assertEquals("", export.value)
    }

    @Test
    fun inProgressExportMessageIsLeftAlone() = runTest {
        val status = mutableStateOf("正在导出附件 1/5")
        // Called directly, not launched, so it returns before time advances.
        watchAttachmentStatus(status)
        advanceTimeBy(10_000); runCurrent()
        assertEquals("正在导出附件 1/5", status.value)
    }
}

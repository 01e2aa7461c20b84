/*
 * Hands the scope holder and an ApprovalStep built from the capture info and 1 to
 * RunnerHelper.runPolling.
 */
package app.auth2

import capture.CaptureInfo
import scope.CoroutineScopeHolder
import survey.RunnerHelper

class ApprovalPollJob(private val scopeHolder: CoroutineScopeHolder, private val captureInfo: CaptureInfo) {
suspend operator fun invoke() {
        RunnerHelper.runPolling(scopeHolder, ApprovalStep(captureInfo, 1))
    }
}

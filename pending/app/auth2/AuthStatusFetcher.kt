/*
 * Suspends inside coroutineScope until an AuthStatusBlock, built from the scope holder, the
 * optional service and the capture info, finishes along with its child coroutines.
 */
package app.auth2

import capture.CaptureInfo
import kotlinx.coroutines.coroutineScope
import scope.CoroutineScopeHolder

class AuthStatusFetcher(private val service: DxfLayer?, private val captureInfo: CaptureInfo) {
suspend operator fun invoke(scopeHolder: CoroutineScopeHolder) {
        coroutineScope(AuthStatusBlock(scopeHolder, service, captureInfo))
    }
}

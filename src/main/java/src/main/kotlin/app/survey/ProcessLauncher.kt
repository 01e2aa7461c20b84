/*
 * Calls the invoker on each tap, suspending for as long as pointer input stays active.
 */
package app.survey

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

suspend fun PointerInputScope.launchProcess(invoker: RecordInvoker) {
    detectTapGestures(onTap = { invoker.invoke() })
}

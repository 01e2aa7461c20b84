/*
 * Waits 100 ms, then requests focus and shows the keyboard if a controller exists.
 */
package app.dxf

import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import kotlinx.coroutines.delay

suspend fun DelayedRedraw(view: FocusRequester, onFinish: SoftwareKeyboardController?) {
    delay(100)
    view.requestFocus()
    onFinish?.show()
}

/*
 * Polls every 150 ms and copies the view's actual scale and pan into the Compose states. A copy
 * happens only once touches have been quiet for 220 ms and at least 120 ms have passed since
 * frameClock. Values are written only when they differ beyond small tolerances, and frameClock is
 * then stamped, which also throttles the next sync.
 */
package app.dxf

import android.os.SystemClock
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableLongState
import kotlinx.coroutines.delay
import kotlin.math.abs

/** 触摸结束后把视图的实际缩放和平移同步到界面状态的后台任务。 */
private class ViewStateSync(
    private val touchState: StateHolder,
    private val view: CadSurfaceView,
    private val frameClock: MutableLongState,
    private val scaleState: MutableFloatState,
    private val panXState: MutableFloatState,
    private val panYState: MutableFloatState,
) {
    suspend fun run() {
        while (true) {
            delay(150L)
            val last = touchState.version
            // A version of 0 or below means no touch has been recorded yet, so there is nothing to
            // sync.
            if (last <= 0L) {
                continue
            }
            val now = SystemClock.uptimeMillis()
            if (now - last < 220L) {
                continue
            }
            // frameClock is written below after each sync, so two syncs are always at least 120 ms
            // apart.
            if (now - frameClock.longValue < 120L) {
                continue
            }
            val actualScale = view.scale
            val actualPanX = view.panX
            val actualPanY = view.panY
            // The tolerances are 0.0001 for scale and 0.001 for pan. For example, a state of 1.0
            // against a view scale of 1.00005 triggers no write.
            val changed =
                abs(scaleState.floatValue - actualScale) > 0.0001f ||
                    abs(panXState.floatValue - actualPanX) > 0.001f ||
                    abs(panYState.floatValue - actualPanY) > 0.001f
            if (changed) {
                scaleState.floatValue = actualScale
                panXState.floatValue = actualPanX
                panYState.floatValue = actualPanY
                frameClock.longValue = now
            }
        }
    }
}

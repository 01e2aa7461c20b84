/*
 * Polls every 150 ms and, once touches have stopped for at least 300 ms, schedules a redraw and
 * requests the raster tiles visible at the current scale and pan. touchState.version is compared
 * with uptime as the last touch time, with 0 meaning no touch yet. touchState.ready marks an idle
 * period as already handled, so the work runs once per pause. The loop never exits by itself and
 * ends only when its coroutine is cancelled.
 */
package app.dxf

import android.os.SystemClock
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/** 触摸停止后重新渲染并加载当前可见瓦片的轮询任务。 */
private class IdleTouchCheck(
    private val touchState: StateHolder,
    private val view: CadSurfaceView,
    private val readyState: MutableState<TileState>,
) {
    suspend fun run() {
        // 只在启动时检查一次就绪状态，之后一直轮询
        if (readyState.value != TileState.READY) return
        while (true) {
                delay(150L)
                val last = touchState.version
                val now = SystemClock.uptimeMillis()
                // Example: last=1000 and now=1350 gives 350 ≥ 300 with ready false, so the work
                // runs; on the next tick ready is true and nothing happens.
                if (last > 0L && now - last >= 300L && !touchState.ready) {
                    CadSurfaceView.scheduleRenderDefault(view, 2)
                    val rasterProvider = view.rasterState.rasterProvider
                    if (
                        rasterProvider != null &&
                        view.rasterState.pyramidLayout != null
                    ) {
                        // A positive override size takes precedence over the measured view size.
                        val viewW =
                            if (view.overrideWidth > 0) view.overrideWidth.toFloat() else view.width.toFloat()
                        val viewH =
                            if (view.overrideHeight > 0) view.overrideHeight.toFloat() else view.height.toFloat()
                        val visibleTiles = rasterProvider.getVisibleTiles(view.scale, view.panX, view.panY, viewW, viewH)
                        // Requests run on the provider's own scope so the poll loop does not wait
                        // on them; closed is checked again per tile because the provider may close
                        // meanwhile.
                        if (!rasterProvider.closed) rasterProvider.scope.launch {
                            visibleTiles.forEach { tile ->
                                if (!rasterProvider.closed) rasterProvider.requestTile(tile.zoom, tile.col, tile.row)
                            }
                        }
                    }
                    touchState.ready = true
                } else if (last == 0L || now - last < 300L) {
                    touchState.ready = false
                }
            }
    }
}

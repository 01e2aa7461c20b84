package app.dxf

import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import kotlin.math.sqrt

// An extension of AwaitPointerEventScope: that scope is restricted, so its suspend members can only be
// called on the receiver itself.
suspend fun AwaitPointerEventScope.StrokeFinisher(
    stroke: EditController,
    canvas: CadSurfaceView,
) {
    while (true) {
        // Events with no changes are skipped; only the first change is followed.
        val change = awaitPointerEvent(PointerEventPass.Main).changes.firstOrNull() ?: continue
        val x = change.position.x
        val y = change.position.y

        if (change.pressed) {
            // Re-sync anchor if missing
            if (stroke.anchorPoint == null) {
                stroke.onTouchDown(x, y, canvas)
            }

            // Update preview endpoint
            stroke.onTouchMove(x, y, canvas)
        } else {
            // Finish segment if anchor exists
            if (stroke.anchorPoint  != null) {
                // The release point is converted to world coordinates, so the length check below
                // uses world units.
                val variableDx = canvas.screenToWorld(x, y)
                val ep = variableDx
                // The segment length is hypot(dx, dy): anchor (0, 0) to (0.3, 0.4) gives 0.5 and
                // is dropped, while (0.3, 0.5) gives about 0.58 and is kept.
                val dx = (ep.first.toDouble() - stroke.anchorPoint!!.first.toDouble())
                val dy = (ep.second.toDouble() - stroke.anchorPoint!!.second.toDouble())

                // segments of half a unit or shorter are dropped
                if (sqrt(dx * dx + dy * dy) > 0.5) {
                    val line = LineShape().apply {
                        startX = stroke.anchorPoint!!.first.toDouble()
                        startY = stroke.anchorPoint!!.second.toDouble()
                        endX   = ep.first.toDouble()
                        endY   = ep.second.toDouble()
                        reset()
                    }
                    stroke.shapes.add(line)
                    stroke.shapeListener?.invoke(line)
                }

                // Reset and end session
                stroke.anchorPoint = null
                stroke.lastPoint = null
                canvas.setLinePreviewStart(null)
                canvas.setLinePreviewEnd(null)
                stroke.toolState.value = DrawTool.NONE
                stroke.clearSelection()
                canvas.invalidateAll()
            }

            // A release always ends this loop, even when there is no anchor and nothing is drawn.
            change.consume()
            break
        }

        change.consume()
    }
}

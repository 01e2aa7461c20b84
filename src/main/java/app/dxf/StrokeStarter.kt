/*
 * Invalidates the whole canvas on each transform gesture, but only when the tool is NONE.
 */
package app.dxf

import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.ui.input.pointer.PointerInputScope

suspend fun StrokeStarter(
    scope: PointerInputScope,
    stroke: EditController,
    source: StateHolder,
    canvas: CadSurfaceView,
) {
    if (stroke.getTool() == DrawTool.NONE) {
        // The gesture's centroid, pan, zoom and rotation are ignored.
        scope.detectTransformGestures(panZoomLock = false) { _, _, _, _ ->
            canvas.invalidateAll()
        }
    }
}

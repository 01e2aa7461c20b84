package app.dxf

import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass

suspend fun StrokeExtender(
    stroke: EditController,
    canvas: CadSurfaceView,
    scope: AwaitPointerEventScope
) {
    while (true) {
        val change = scope.awaitPointerEvent(PointerEventPass.Main).changes.firstOrNull() ?: continue
        val x = change.position.x
        val y = change.position.y

        if (change.pressed) {
            // A press begins a line only when not already drawing, so the first press both begins
            // and moves it.
            if (stroke.mode != EditController.EditMode.DRAWING) {
                // Begin the line
                stroke.onTouchDown(x, y, canvas)
            }

            // Continue updating the line
            stroke.onTouchMove(x, y, canvas)
        } else {
            // End drawing on touch up
            stroke.onTouchUp(canvas)
            // The release is consumed and the loop ends right after onTouchUp.
            change.consume()
            break
        }

        change.consume()
    }
}

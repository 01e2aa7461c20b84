package app.dxf

import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass

// An extension of AwaitPointerEventScope: that scope is restricted, so its suspend members can only be
// called on the receiver itself.
suspend fun AwaitPointerEventScope.StrokeExtender(
    stroke: EditController,
    canvas: CadSurfaceView,
) {
    while (true) {
        val change = awaitPointerEvent(PointerEventPass.Main).changes.firstOrNull() ?: continue
        val x = change.position.x
        val y = change.position.y

        if (change.pressed) {
            // A press begins a line only when not already drawing, so the first press both begins
            // and moves it.
            if (stroke.mode != EditMode.DRAWING) {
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

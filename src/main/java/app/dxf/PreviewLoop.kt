package app.dxf

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass

// An extension of AwaitPointerEventScope: that scope is restricted, so its suspend members can only be
// called on the receiver itself.
suspend fun AwaitPointerEventScope.PreviewLoop(
    stroke: EditController,
    canvas: CadSurfaceView,
) {
    // This loop never returns by itself; it runs until the coroutine is cancelled.
    while (true) {
        val down = awaitFirstDown()

        // a touch on blank space with nothing selected is ignored; wait for the next down
         if (stroke.onTouchDown(down.position.x, down.position.y, canvas)
                   is BlankHit && stroke.selectedId.longValue == 0L
             ) {
                 continue
             }
        // Consuming the down keeps other handlers from acting on a touch this loop has claimed.
        down.consume()

        // follow this pointer until it is lifted or disappears
        val pointer = down
        while (true) {
            val event = awaitPointerEvent(PointerEventPass.Main)
            // If the tracked pointer is absent from an event, tracking stops without calling
            // onTouchUp.
            val mine = event.changes.firstOrNull { it.id == pointer.id } ?: break
            if (mine.pressed) {
                // finger moved → forward the move
                stroke.onTouchMove(mine.position.x, mine.position.y, canvas)
                mine.consume()
            } else {
                // finger up
                val x = mine.position.x
                val y = mine.position.y
                stroke.onTouchUp(canvas)
                mine.consume()
                break
            }
        }
    }
}

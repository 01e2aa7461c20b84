package app.dxf

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass

suspend fun PreviewLoop(
    stroke: EditController,
    canvas: CadSurfaceView,
    scope: AwaitPointerEventScope
) {
    // This loop never returns by itself; it runs until the coroutine is cancelled.
    while (true) {
        val down = scope.awaitFirstDown()

        // a touch on blank space with nothing selected is ignored; wait for the next down
         if (stroke.onTouchDown(down.position.x, down.position.y, canvas)
                   is HitResult.BlankHit && stroke.selectedId.longValue == 0L
             ) {
                 continue
             }
        // Consuming the down keeps other handlers from acting on a touch this loop has claimed.
        down.consume()

        // follow this pointer until it is lifted or disappears
        val pointer = down
        while (true) {
            val event = scope.awaitPointerEvent(PointerEventPass.Main)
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

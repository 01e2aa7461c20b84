package app.dxf

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

suspend fun StrokeStateDispatcher(
    scope: PointerInputScope,
    stroke: EditController,
    canvas: CadSurfaceView,
) {
    // The tool is read once per call, so a change applies only when this runs again.
    when (stroke.getTool()) {
        DrawTool.NONE, DrawTool.SELECT -> {
            scope.awaitPointerEventScope {
                PreviewLoop(stroke, canvas)
            }
        }
        // MOVE handles no input here and returns at once.
        DrawTool.MOVE -> {
            // No-op
        }
        DrawTool.LINE -> {
            // LINE and NEXTLINE react only to taps, and each tap goes to onTouchUp.
            scope.detectTapGestures(onTap = { stroke.onTouchUp(canvas) })
        }
        DrawTool.NEXTLINE -> {
            scope.detectTapGestures(onTap = { stroke.onTouchUp(canvas) })
        }
        DrawTool.POLYGON ->{
            scope.awaitPointerEventScope {

                    StrokeFinisher(stroke, canvas)

            }
        }
        DrawTool.LINEAR ->{
            scope.awaitPointerEventScope {
                StrokeExtender(stroke, canvas)
            }
        }
        else -> {}
    }
}

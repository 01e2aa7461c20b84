package app.dxf

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

suspend fun StrokeStateDispatcher(
    scope: PointerInputScope,
    stroke: EditController,
    canvas: CadSurfaceView,
) {
    // The tool is read once per call, so a change applies only when this runs again. The first commit's tool names
    // map onto DrawTool as the handlers show: SELECT is EDIT (selection and handles), LINE / NEXTLINE the tap tools
    // (text and point), POLYGON the anchored line (StrokeFinisher), LINEAR the freehand curve (StrokeExtender). MOVE
    // handled no input and has no DrawTool of its own; it falls to the else branch.
    when (stroke.getTool()) {
        DrawTool.NONE, DrawTool.EDIT -> {
            scope.awaitPointerEventScope {
                PreviewLoop(stroke, canvas)
            }
        }
        DrawTool.DRAW_TEXT -> {
            // The tap tools react only to taps; the tap point goes to onTouchDown (which places the text or the
            // marker there) before onTouchUp.
            scope.detectTapGestures(onTap = { stroke.onTouchDown(it.x, it.y, canvas); stroke.onTouchUp(canvas) })
        }
        DrawTool.DRAW_POINT -> {
            scope.detectTapGestures(onTap = { stroke.onTouchDown(it.x, it.y, canvas); stroke.onTouchUp(canvas) })
        }
        DrawTool.DRAW_LINE ->{
            scope.awaitPointerEventScope {

                    StrokeFinisher(stroke, canvas)

            }
        }
        DrawTool.DRAW_CURVE ->{
            scope.awaitPointerEventScope {
                StrokeExtender(stroke, canvas)
            }
        }
        else -> {}
    }
}

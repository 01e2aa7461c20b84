package app.photo

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope
import app.survey.BasemapStorage

/**
 * The tap handlers of page [index] of the photo preview pager (runWithCallbacksJob), one class for both as R8 merged
 * them. Kind 0 is the double tap: a page at 1x zooms to [ZOOMED_SCALE] around the tapped point, a zoomed page goes back
 * to 1x. Kind 1 is the single tap: a zoomed page goes back to 1x, otherwise the preview closes (its uri list in
 * [model] is emptied, as its "✕" does). Scale and offset live in [viewport] (BasemapStorage.getFirstValue / putFloats),
 * which the page's graphics layer reads; a page counts as zoomed above 1.01, as the pager and launchLayoutJob count it.
 */
class ItemStep private constructor(
    private val index: Int,
    private val scope: PointerInputScope?,
    private val viewport: SnapshotStateMap<Int, FloatArray>,
    private val model: MutableState<Any?>?,
    private val kind: Int,
) : (Offset) -> Unit {

    constructor(index: Int, scope: PointerInputScope, viewport: SnapshotStateMap<Int, FloatArray>, kind: Int) :
        this(index, scope, viewport, null, kind)

    constructor(index: Int, viewport: SnapshotStateMap<Int, FloatArray>, model: MutableState<Any?>) :
        this(index, null, viewport, model, 1)

    override fun invoke(position: Offset) {
        if (BasemapStorage.getFirstValue(viewport, index) > 1.01f) {
            BasemapStorage.putFloats(viewport, index, 1f, 0f, 0f)
        } else if (kind == 0) {
            // The tapped point stays where it is: the layer scales about the page centre, so the offset is
            // (1 - scale) * (tap - centre), as launchLayoutJob moves a pinch.
            val size = scope!!.size
            BasemapStorage.putFloats(
                viewport, index, ZOOMED_SCALE,
                (1f - ZOOMED_SCALE) * (position.x - size.width / 2f),
                (1f - ZOOMED_SCALE) * (position.y - size.height / 2f),
            )
        } else {
            model!!.value = emptyList<Any>()
        }
    }
}

/** The double tap's zoom, inside launchLayoutJob's 1..5 range. */
private const val ZOOMED_SCALE = 2.5f

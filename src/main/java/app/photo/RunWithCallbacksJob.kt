/*
 * Listens for taps until cancelled, handing double taps to an ItemStep built from index, scope,
 * viewport and 0, and single taps to one built from index, viewport and model.
 */
package app.photo

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.runtime.snapshots.SnapshotStateMap

suspend fun runWithCallbacksJob(scope: PointerInputScope, index: Int, viewport: SnapshotStateMap<Int, FloatArray>, model: MutableState<Any?>) {
    scope.detectTapGestures(onDoubleTap = ItemStep(index, scope, viewport, 0), onTap = ItemStep(index, viewport, model))
}

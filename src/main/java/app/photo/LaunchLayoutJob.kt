/*
 * Turns each touch gesture into updates of a scale and an x/y offset kept in viewport under key
 * zoom, read and written only through BasemapStorage. The loop handles one pointer event at a time
 * until every pointer is up. The transform changes only once two pointers have been down in the
 * gesture, or while the stored scale is above 1.01, so a single-finger drag pans a zoomed-in view.
 */
package app.photo

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.calculateCentroid
import androidx.compose.foundation.gestures.calculateCentroidSize
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputScope
import app.survey.BasemapStorage
import androidx.compose.runtime.snapshots.SnapshotStateMap

/**
 * Pinch-zoom and pan handling for the transform stored under [zoom] in [viewport].
 */
suspend fun launchLayoutJob(scope: PointerInputScope, zoom: Int, viewport: SnapshotStateMap<Int, FloatArray>) {
    scope.awaitEachGesture {
        // Set once two or more pointers have been down during this gesture
        var anySelected = false
        do {
            val event = awaitPointerEvent(PointerEventPass.Main)
            val selected = event.changes.filter { it.pressed }
            if (selected.size >= 2) {
                anySelected = true
            }

            val all = event.changes
            if (anySelected || BasemapStorage.getFirstValue(viewport, zoom) > 1.01f) {
                // Compute group scale
                val avgScreenDist = event.calculateCentroidSize(useCurrent = true)
                val avgWorldDist = event.calculateCentroidSize(useCurrent = false)
                // A single pointer gives a centroid size of 0, so the ratio falls back to 1 and
                // only panning applies; fingers spreading from 100 to 150 px on average give 1.5.
                val scale = if (avgScreenDist == 0f || avgWorldDist == 0f) 1f else avgScreenDist / avgWorldDist
                val worldCenter = event.calculateCentroid(useCurrent = true)
                val pan = if (worldCenter == Offset.Unspecified) {
                    Offset.Zero
                } else {
                    val screenCenter = event.calculateCentroid(useCurrent = false)
                    worldCenter - screenCenter
                }

                val currentBstScale = BasemapStorage.getFirstValue(viewport, zoom)
                // The new scale is the old one times this event's ratio, clamped to 1..5: a stored
                // 4 with a ratio of 1.5 gives 6, which is kept at 5.
                var maxScale = (scale * currentBstScale).coerceIn(1.0f, 5.0f)

                if (selected.isNotEmpty()) {
                    val avgCoord = Offset(
                        selected.sumOf { it.position.x.toDouble() }.toFloat() / selected.size,
                        selected.sumOf { it.position.y.toDouble() }.toFloat() / selected.size
                    )
                    val centerCoord = Offset(size.width / 2f, size.height / 2f)

                    // Keep the point under the pointers in place while scaling, then add the pan
                    var x = BasemapStorage.getSecondValue(viewport, zoom) + (currentBstScale - maxScale) * (avgCoord.x - centerCoord.x) + pan.x
                    var y = BasemapStorage.getThirdValue(viewport, zoom) + (currentBstScale - maxScale) * (avgCoord.y - centerCoord.y) + pan.y
                    // Offsets shift by (old scale minus new scale) times the pointers' distance
                    // from the layout centre: zooming from 1 to 2 with the pointers 100 px right
                    // of centre moves x by -100.
                    BasemapStorage.putFloats(viewport, zoom, maxScale, x, y)
                } else {
                    // No pointer down: keep the current offset
                    BasemapStorage.putFloats(viewport, zoom, maxScale, BasemapStorage.getSecondValue(viewport, zoom), BasemapStorage.getThirdValue(viewport, zoom))
                }

                // Consume all changes once a multi-pointer gesture has started
                if (anySelected) {
                    // A single-pointer pan of a zoomed view leaves its changes unconsumed, so
                    // other pointer handlers still see them.
                    all.forEach { it.consume() }
                }
            }
        } while (all.any { it.pressed })
    }
}

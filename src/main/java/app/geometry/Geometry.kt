@file:JvmName("Geometry")

package app.geometry

import app.dxf.BoundingBox
import kotlin.math.abs

// isValidBounds came from the R8-merged static class pending/app/photo/MapUtils.java (its Java callers named it
// MapUtils.isValidBounds; RestoreDxfJob.kt imports it as app.geometry.isValidBounds).

/**
 * Bounds are valid only if all four values are finite, max is at least min on each axis, and
 * every magnitude is below 1e12. Zero width or height is allowed.
 */
fun isValidBounds(boundingBox: BoundingBox): Boolean {
    return !(boundingBox.maxX.isInfinite() || boundingBox.maxX.isNaN() || boundingBox.maxY.isInfinite() || boundingBox.maxY.isNaN() || boundingBox.minX.isInfinite() || boundingBox.minX.isNaN() || boundingBox.minY.isInfinite() || boundingBox.minY.isNaN() || boundingBox.maxX < boundingBox.minX || boundingBox.maxY < boundingBox.minY || abs(boundingBox.minX) >= 1.0E12 || abs(boundingBox.minY) >= 1.0E12 || abs(boundingBox.maxX) >= 1.0E12 || abs(boundingBox.maxY) >= 1.0E12)
}

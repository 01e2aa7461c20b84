@file:JvmName("UiGraphicsDrawscope")

package app.compat

import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size

// Java-callable forms of androidx.compose.ui.graphics.drawscope members whose JVM names are mangled for value classes.
// Color, Offset and Size go in and out as their packed Long; StrokeCap, StrokeJoin and BlendMode as their Int.

private fun offset(packed: Long): Offset = Offset(Float.fromBits((packed ushr 32).toInt()), Float.fromBits(packed.toInt()))

private fun pack(first: Float, second: Float): Long =
    (first.toRawBits().toLong() shl 32) or (second.toRawBits().toLong() and 0xFFFFFFFFL)

private fun blendMode(raw: Int): BlendMode = BlendMode.SrcOver.let { srcOver ->
    listOf(
        BlendMode.Clear, BlendMode.Src, BlendMode.Dst, BlendMode.SrcOver, BlendMode.DstOver, BlendMode.SrcIn,
        BlendMode.DstIn, BlendMode.SrcOut, BlendMode.DstOut, BlendMode.SrcAtop, BlendMode.DstAtop, BlendMode.Xor,
        BlendMode.Plus, BlendMode.Modulate, BlendMode.Screen, BlendMode.Overlay, BlendMode.Darken, BlendMode.Lighten,
        BlendMode.ColorDodge, BlendMode.ColorBurn, BlendMode.Hardlight, BlendMode.Softlight, BlendMode.Difference,
        BlendMode.Exclusion, BlendMode.Multiply, BlendMode.Hue, BlendMode.Saturation, BlendMode.Color,
        BlendMode.Luminosity,
    ).firstOrNull { it.hashCode() == raw } ?: srcOver
}

/** DrawScope.size (getSize-NH-jbRc) as its packed Long. */
fun getSize(scope: DrawScope): Long = pack(scope.size.width, scope.size.height)

/** DrawScope.center (getCenter-F1C5BW0) as its packed Long. */
fun getCenter(scope: DrawScope): Long = pack(scope.center.x, scope.center.y)

/** Stroke(width, miter, cap, join, pathEffect) (its constructor takes value classes). */
fun Stroke(width: Float, miter: Float, cap: Int, join: Int, pathEffect: PathEffect?): Stroke = Stroke(
    width = width,
    miter = miter,
    cap = listOf(StrokeCap.Butt, StrokeCap.Round, StrokeCap.Square).first { it.hashCode() == cap },
    join = listOf(StrokeJoin.Miter, StrokeJoin.Round, StrokeJoin.Bevel).first { it.hashCode() == join },
    pathEffect = pathEffect,
)

/** DrawScope.drawCircle(color, radius, center, alpha, style, colorFilter, blendMode) (drawCircle-VaOC9Bg). */
fun drawCircle(
    scope: DrawScope, color: Long, radius: Float, center: Long, alpha: Float, style: DrawStyle,
    colorFilter: ColorFilter?, blendMode: Int,
) = scope.drawCircle(Color(color.toULong()), radius, offset(center), alpha, style, colorFilter, blendMode(blendMode))

/** DrawScope.drawLine(color, start, end, strokeWidth, cap, pathEffect, alpha, colorFilter, blendMode) (drawLine-NGM6Ib0). */
fun drawLine(
    scope: DrawScope, color: Long, start: Long, end: Long, strokeWidth: Float, cap: Int, pathEffect: PathEffect?,
    alpha: Float, colorFilter: ColorFilter?, blendMode: Int,
) = scope.drawLine(
    Color(color.toULong()), offset(start), offset(end), strokeWidth,
    listOf(StrokeCap.Butt, StrokeCap.Round, StrokeCap.Square).first { it.hashCode() == cap },
    pathEffect, alpha, colorFilter, blendMode(blendMode),
)

/** DrawScope.drawRect(color, topLeft, size, alpha, style, colorFilter, blendMode) (drawRect-n-J9OG0). */
fun drawRect(
    scope: DrawScope, color: Long, topLeft: Long, size: Long, alpha: Float, style: DrawStyle,
    colorFilter: ColorFilter?, blendMode: Int,
) = scope.drawRect(
    Color(color.toULong()), offset(topLeft),
    Size(Float.fromBits((size ushr 32).toInt()), Float.fromBits(size.toInt())), alpha, style, colorFilter,
    blendMode(blendMode),
)

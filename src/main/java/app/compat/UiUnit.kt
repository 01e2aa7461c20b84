@file:JvmName("UiUnit")

package app.compat

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

// Java-callable forms of androidx.compose.ui.unit members whose JVM names are mangled for value classes. Dp goes in as
// its raw Float (the number of dp).

/** density.toPx(dp) (Density.toPx-0680j_4). */
fun toPx(density: Density, dp: Float): Float = with(density) { Dp(dp).toPx() }

/** DpSize.width (DpSize.getWidth-D9Ej5fM; renamed: getWidth(Long) is UiGeometry's Size.width) as raw dp; DpSize goes in as its packed Long (width in the high 32 bits). */
fun dpSizeWidth(dpSize: Long): Float = Float.fromBits((dpSize ushr 32).toInt())

/** DpSize.height (DpSize.getHeight-D9Ej5fM; renamed as above) as raw dp; DpSize goes in as its packed Long (height in the low 32 bits). */
fun dpSizeHeight(dpSize: Long): Float = Float.fromBits(dpSize.toInt())

/** IntSize.packedValue (IntSize.unbox-impl) of a boxed IntSize, e.g. the value of a MutableState<IntSize>. */
fun packedValue(intSize: Any): Long = (intSize as androidx.compose.ui.unit.IntSize).let {
    (it.width.toLong() shl 32) or (it.height.toLong() and 0xFFFFFFFFL)
}

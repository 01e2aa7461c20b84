@file:JvmName("UiGeometry")

package app.compat

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size

// Java-callable forms of androidx.compose.ui.geometry members whose JVM names are mangled for value classes. Offset and
// Size go in as their packed Long (OffsetKt.Offset(x, y) / SizeKt.Size(w, h) in Java).

private fun offset(packed: Long): Offset = Offset(Float.fromBits((packed ushr 32).toInt()), Float.fromBits(packed.toInt()))

private fun size(packed: Long): Size = Size(Float.fromBits((packed ushr 32).toInt()), Float.fromBits(packed.toInt()))

/** Offset.x (Offset.getX-impl). */
fun getX(offset: Long): Float = offset(offset).x

/** Offset.y (Offset.getY-impl). */
fun getY(offset: Long): Float = offset(offset).y

/** Size.width (Size.getWidth-impl). */
fun getWidth(size: Long): Float = size(size).width

/** Size.height (Size.getHeight-impl). */
fun getHeight(size: Long): Float = size(size).height

/** Size.minDimension (Size.getMinDimension-impl). */
fun getMinDimension(size: Long): Float = size(size).minDimension

/** Size.packedValue (Size.unbox-impl; renamed: packedValue(Any) is UiUnit's IntSize) of a boxed Size, e.g. the value of a MutableState<Size>. */
fun sizePackedValue(size: Any): Long = (size as Size).let {
    (it.width.toRawBits().toLong() shl 32) or (it.height.toRawBits().toLong() and 0xFFFFFFFFL)
}

/** Offset.packedValue (Offset.unbox-impl) of a boxed Offset, e.g. the argument of a Function1<Offset, Unit>. */
fun offsetPackedValue(offset: Any): Long = (offset as Offset).let {
    (it.x.toRawBits().toLong() shl 32) or (it.y.toRawBits().toLong() and 0xFFFFFFFFL)
}

/** Size(width, height) boxed (Size.box-impl), e.g. to store in a MutableState<Size>. */
fun Size(width: Float, height: Float): Any = androidx.compose.ui.geometry.Size(width, height)

/** Offset(x, y), boxed. */
fun Offset(x: Float, y: Float): Any = androidx.compose.ui.geometry.Offset(x, y)

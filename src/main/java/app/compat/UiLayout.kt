@file:JvmName("UiLayout")

package app.compat

import androidx.compose.ui.layout.LayoutCoordinates

// Java-callable forms of androidx.compose.ui.layout members whose JVM names are mangled for value classes. IntSize
// comes out as its packed Long (width in the high 32 bits, height in the low 32 bits).

/** LayoutCoordinates.size (LayoutCoordinates.getSize-YbymL2g) as a packed IntSize. */
fun getSize(coordinates: LayoutCoordinates): Long = coordinates.size.let {
    (it.width.toLong() shl 32) or (it.height.toLong() and 0xFFFFFFFFL)
}

@file:JvmName("UiGraphics")

package app.compat

import androidx.compose.ui.graphics.Color

// Java-callable forms of androidx.compose.ui.graphics functions whose JVM names are mangled for value classes. Color
// goes in and out as its packed Long (ColorKt.Color(argb) in Java).

/** color.copy(alpha = alpha) (Color.copy-wmQWz5c). */
fun copy(color: Long, alpha: Float): Long = Color(color.toULong()).copy(alpha = alpha).value.toLong()

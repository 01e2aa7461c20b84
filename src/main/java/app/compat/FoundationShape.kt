@file:JvmName("FoundationShape")

package app.compat

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.Dp

// Java-callable forms of androidx.compose.foundation.shape functions whose JVM names are mangled for value classes. Dp
// goes in as its raw Float (the number of dp).

/** RoundedCornerShape(size: Dp) (RoundedCornerShapeKt.RoundedCornerShape-0680j_4). */
fun RoundedCornerShape(size: Float): RoundedCornerShape = RoundedCornerShape(Dp(size))

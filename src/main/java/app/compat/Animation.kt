@file:JvmName("Animation")

package app.compat

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition

// Java-callable forms of androidx.compose.animation functions that Java reaches only through their synthetic $default
// methods.

/** expandVertically() with its defaults (EnterExitTransitionKt.expandVertically$default). */
fun expandVertically(): EnterTransition = androidx.compose.animation.expandVertically()

/** shrinkVertically() with its defaults: spring(400f, IntSize(1, 1)) towards the bottom. */
fun shrinkVertically(): ExitTransition = androidx.compose.animation.shrinkVertically()

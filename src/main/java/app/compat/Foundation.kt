@file:JvmName("Foundation")

package app.compat

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.semantics.Role

// Java-callable forms of androidx.compose.foundation functions whose JVM names are mangled for value classes. Color goes
// in as its packed Long, Role as its Int (null = no role).

/** Modifier.background(color, shape) (BackgroundKt.background-bw27NRU). */
fun background(modifier: Modifier, color: Long, shape: Shape = RectangleShape): Modifier =
    modifier.background(Color(color.toULong()), shape)

/** Modifier.clickable(enabled, onClickLabel, role, onClick) (ClickableKt.clickable-XHw0xAI). */
fun clickable(modifier: Modifier, enabled: Boolean, onClickLabel: String?, role: Int?, onClick: () -> Unit): Modifier =
    modifier.clickable(
        enabled = enabled,
        onClickLabel = onClickLabel,
        role = role?.let { raw ->
            listOf(Role.Button, Role.Checkbox, Role.Switch, Role.RadioButton, Role.Tab, Role.Image, Role.DropdownList)
                .first { it.hashCode() == raw }
        },
        onClick = onClick,
    )

/** BorderStroke(width.dp, color) (BorderStrokeKt.BorderStroke-cXLIe8U). */
fun BorderStroke(width: Float, color: Long): androidx.compose.foundation.BorderStroke =
    androidx.compose.foundation.BorderStroke(androidx.compose.ui.unit.Dp(width), Color(color.toULong()))

/** Modifier.combinedClickable(onLongClick = onLongClick, onClick = onClick) (ClickableKt.combinedClickable-cJG_KMw). */
@OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)
fun combinedClickable(modifier: Modifier, onLongClick: () -> Unit, onClick: () -> Unit): Modifier =
    modifier.combinedClickable(onLongClick = onLongClick, onClick = onClick)

/** Image(bitmap, contentDescription, modifier, contentScale = contentScale) (ImageKt.Image-5h-nEew). */
@Composable
fun Image(bitmap: ImageBitmap, contentDescription: String?, modifier: Modifier, contentScale: ContentScale) {
    androidx.compose.foundation.Image(bitmap = bitmap, contentDescription = contentDescription, modifier = modifier, contentScale = contentScale)
}

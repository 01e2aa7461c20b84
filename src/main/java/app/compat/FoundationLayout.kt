@file:JvmName("FoundationLayout")

package app.compat

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// Java-callable forms of foundation.layout functions whose JVM names are mangled for value classes. Dp goes in as its
// raw Float (the number of dp).

/** Modifier.padding(all) (PaddingKt.padding-3ABfNKs). */
fun padding(modifier: Modifier, all: Float): Modifier = modifier.padding(all.dp)

/** Modifier.padding(horizontal, vertical) (PaddingKt.padding-VpY3zN4). */
fun padding(modifier: Modifier, horizontal: Float, vertical: Float): Modifier =
    modifier.padding(horizontal = horizontal.dp, vertical = vertical.dp)

/** Modifier.size(size) (SizeKt.size-3ABfNKs). */
fun size(modifier: Modifier, size: Float): Modifier = modifier.size(size.dp)

/** Modifier.width(width) (SizeKt.width-3ABfNKs). */
fun width(modifier: Modifier, width: Float): Modifier = modifier.width(width.dp)

/** Modifier.height(height) (SizeKt.height-3ABfNKs). */
fun height(modifier: Modifier, height: Float): Modifier =
    modifier.height(height.dp)

/** Modifier.heightIn(min, max) (SizeKt.heightIn-VpY3zN4); Dp.Unspecified is Float.NaN. */
fun heightIn(modifier: Modifier, min: Float, max: Float): Modifier =
    modifier.heightIn(min = min.dp, max = max.dp)

/** Modifier.padding(start, top, end, bottom) (PaddingKt.padding-qDBjuR0). */
fun padding(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float): Modifier =
    modifier.padding(start = start.dp, top = top.dp, end = end.dp, bottom = bottom.dp)

/** Arrangement.spacedBy(space) (Arrangement.spacedBy-0680j_4). */
fun spacedBy(space: Float): androidx.compose.foundation.layout.Arrangement.HorizontalOrVertical =
    androidx.compose.foundation.layout.Arrangement.spacedBy(space.dp)

/** Arrangement.spacedBy(space, alignment) (Arrangement.spacedBy-D5KLDUw). */
fun spacedBy(space: Float, alignment: androidx.compose.ui.Alignment.Horizontal): androidx.compose.foundation.layout.Arrangement.Horizontal =
    androidx.compose.foundation.layout.Arrangement.spacedBy(space.dp, alignment)

/** PaddingValues(start, top, end, bottom) (PaddingKt.PaddingValues-a9UjIt4). */
fun PaddingValues(start: Float, top: Float, end: Float, bottom: Float): androidx.compose.foundation.layout.PaddingValues =
    androidx.compose.foundation.layout.PaddingValues(start = start.dp, top = top.dp, end = end.dp, bottom = bottom.dp)

/** Modifier.sizeIn(minWidth, minHeight, maxWidth, maxHeight) (SizeKt.sizeIn-qDBjuR0); Dp.Unspecified is Float.NaN. */
fun sizeIn(modifier: Modifier, minWidth: Float, minHeight: Float, maxWidth: Float, maxHeight: Float): Modifier =
    modifier.sizeIn(minWidth = minWidth.dp, minHeight = minHeight.dp, maxWidth = maxWidth.dp, maxHeight = maxHeight.dp)

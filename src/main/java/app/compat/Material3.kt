@file:JvmName("Material3")

package app.compat

import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

// Java-callable forms of material3 functions whose JVM names are mangled for value classes. Value classes go in and
// out as their raw values: Color as its packed Long (ColorKt.Color(argb) in Java), TextUnit as its packed Long
// (TextUnitKt.getSp(n) in Java), FontStyle / TextAlign / TextOverflow as their Int. Compose turns the Kotlin defaults
// into the trailing $default mask, so a Java call keeps the shape of the real call (..., Composer, changed, changed1,
// default).

/** Packed TextUnit.Unspecified (unit type 0, value NaN). */
const val TEXT_UNIT_UNSPECIFIED: Long = 0x7FC00000L

/** Packed TextUnit -> TextUnit (unit type in bits 32..39: 0 unspecified, 1 sp, 2 em; value as float bits). */
fun textUnit(raw: Long): TextUnit = when (raw and 0xFF00000000L) {
    0x100000000L -> Float.fromBits(raw.toInt()).sp
    0x200000000L -> Float.fromBits(raw.toInt()).em
    else -> TextUnit.Unspecified
}

/** Raw Int -> TextAlign (its constructor is internal; a value class hashes to its value). */
fun textAlign(raw: Int): TextAlign = TextAlign.values().firstOrNull { it.hashCode() == raw } ?: TextAlign.Unspecified

/** Raw Int -> TextOverflow (its constructor is internal; a value class hashes to its value). */
fun textOverflow(raw: Int): TextOverflow =
    listOf(TextOverflow.Clip, TextOverflow.Ellipsis, TextOverflow.Visible).firstOrNull { it.hashCode() == raw }
        ?: TextOverflow.Clip

/** material3 Text(String, ...) (TextKt.Text--4IGK_g). */
@Composable
fun Text(
    text: String,
    modifier: Modifier = Modifier,
    color: Long = Color.Unspecified.value.toLong(),
    fontSize: Long = TEXT_UNIT_UNSPECIFIED,
    fontStyle: Int? = null,
    fontWeight: FontWeight? = null,
    fontFamily: FontFamily? = null,
    letterSpacing: Long = TEXT_UNIT_UNSPECIFIED,
    textDecoration: TextDecoration? = null,
    textAlign: Int? = null,
    lineHeight: Long = TEXT_UNIT_UNSPECIFIED,
    overflow: Int = TextOverflow.Clip.hashCode(),
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1,
    onTextLayout: ((TextLayoutResult) -> Unit)? = null,
    style: TextStyle = LocalTextStyle.current,
) {
    androidx.compose.material3.Text(
        text = text,
        modifier = modifier,
        color = Color(color.toULong()),
        fontSize = textUnit(fontSize),
        fontStyle = fontStyle?.let { raw -> FontStyle.values().first { it.hashCode() == raw } },
        fontWeight = fontWeight,
        fontFamily = fontFamily,
        letterSpacing = textUnit(letterSpacing),
        textDecoration = textDecoration,
        textAlign = textAlign?.let { textAlign(it) },
        lineHeight = textUnit(lineHeight),
        overflow = textOverflow(overflow),
        softWrap = softWrap,
        maxLines = maxLines,
        minLines = minLines,
        onTextLayout = onTextLayout,
        style = style,
    )
}

/** ColorScheme.onPrimaryContainer (getOnPrimaryContainer-0d7_KjU) as its packed Long. */
fun getOnPrimaryContainer(colorScheme: androidx.compose.material3.ColorScheme): Long =
    colorScheme.onPrimaryContainer.value.toLong()

/** ColorScheme.onErrorContainer (getOnErrorContainer-0d7_KjU) as its packed Long. */
fun getOnErrorContainer(colorScheme: androidx.compose.material3.ColorScheme): Long =
    colorScheme.onErrorContainer.value.toLong()

/** ColorScheme.background (getBackground-0d7_KjU) as its packed Long. */
fun getBackground(colorScheme: androidx.compose.material3.ColorScheme): Long = colorScheme.background.value.toLong()

/** ColorScheme.primary (getPrimary-0d7_KjU) as its packed Long. */
fun getPrimary(colorScheme: androidx.compose.material3.ColorScheme): Long = colorScheme.primary.value.toLong()

/** Raw Int -> StrokeCap (its constructor is internal; a value class hashes to its value). */
fun strokeCap(raw: Int): androidx.compose.ui.graphics.StrokeCap =
    listOf(
        androidx.compose.ui.graphics.StrokeCap.Butt,
        androidx.compose.ui.graphics.StrokeCap.Round,
        androidx.compose.ui.graphics.StrokeCap.Square,
    ).firstOrNull { it.hashCode() == raw } ?: androidx.compose.ui.graphics.StrokeCap.Butt

/** material3 indeterminate CircularProgressIndicator (ProgressIndicatorKt.CircularProgressIndicator-LxG7B9w). */
@Composable
fun CircularProgressIndicator(
    modifier: Modifier = Modifier,
    color: Long = androidx.compose.material3.ProgressIndicatorDefaults.circularColor.value.toLong(),
    strokeWidth: Float = androidx.compose.material3.ProgressIndicatorDefaults.CircularStrokeWidth.value,
    trackColor: Long = androidx.compose.material3.ProgressIndicatorDefaults.circularIndeterminateTrackColor.value.toLong(),
    strokeCap: Int = androidx.compose.material3.ProgressIndicatorDefaults.CircularIndeterminateStrokeCap.hashCode(),
) {
    androidx.compose.material3.CircularProgressIndicator(
        modifier = modifier,
        color = Color(color.toULong()),
        strokeWidth = androidx.compose.ui.unit.Dp(strokeWidth),
        trackColor = Color(trackColor.toULong()),
        strokeCap = strokeCap(strokeCap),
    )
}

/** material3 Icon(ImageVector, ...) (IconKt.Icon-ww6aTOc); tint as packed Color Long, default LocalContentColor. */
@Composable
fun Icon(
    imageVector: androidx.compose.ui.graphics.vector.ImageVector,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    tint: Long = androidx.compose.material3.LocalContentColor.current.value.toLong(),
) {
    androidx.compose.material3.Icon(imageVector, contentDescription, modifier, Color(tint.toULong()))
}

/** material3 HorizontalDivider (DividerKt.HorizontalDivider-9IZ8Weo); thickness in dp, color as packed Long. */
@Composable
fun HorizontalDivider(
    modifier: Modifier = Modifier,
    thickness: Float = androidx.compose.material3.DividerDefaults.Thickness.value,
    color: Long = androidx.compose.material3.DividerDefaults.color.value.toLong(),
) {
    androidx.compose.material3.HorizontalDivider(modifier, androidx.compose.ui.unit.Dp(thickness), Color(color.toULong()))
}

/** SliderDefaults.colors(...) (SliderDefaults.colors-q0g_0yA); colours as packed Longs, Color.Unspecified = theme default. */
@Composable
fun sliderColors(
    thumbColor: Long = Color.Unspecified.value.toLong(),
    activeTrackColor: Long = Color.Unspecified.value.toLong(),
    activeTickColor: Long = Color.Unspecified.value.toLong(),
    inactiveTrackColor: Long = Color.Unspecified.value.toLong(),
    inactiveTickColor: Long = Color.Unspecified.value.toLong(),
    disabledThumbColor: Long = Color.Unspecified.value.toLong(),
    disabledActiveTrackColor: Long = Color.Unspecified.value.toLong(),
    disabledActiveTickColor: Long = Color.Unspecified.value.toLong(),
    disabledInactiveTrackColor: Long = Color.Unspecified.value.toLong(),
    disabledInactiveTickColor: Long = Color.Unspecified.value.toLong(),
): androidx.compose.material3.SliderColors = androidx.compose.material3.SliderDefaults.colors(
    thumbColor = Color(thumbColor.toULong()),
    activeTrackColor = Color(activeTrackColor.toULong()),
    activeTickColor = Color(activeTickColor.toULong()),
    inactiveTrackColor = Color(inactiveTrackColor.toULong()),
    inactiveTickColor = Color(inactiveTickColor.toULong()),
    disabledThumbColor = Color(disabledThumbColor.toULong()),
    disabledActiveTrackColor = Color(disabledActiveTrackColor.toULong()),
    disabledActiveTickColor = Color(disabledActiveTickColor.toULong()),
    disabledInactiveTrackColor = Color(disabledInactiveTrackColor.toULong()),
    disabledInactiveTickColor = Color(disabledInactiveTickColor.toULong()),
)

/** ButtonDefaults.buttonColors(...) (ButtonDefaults.buttonColors-ro_MJ88); colours as packed Longs, Color.Unspecified = theme default. */
@Composable
fun buttonColors(
    containerColor: Long = Color.Unspecified.value.toLong(),
    contentColor: Long = Color.Unspecified.value.toLong(),
    disabledContainerColor: Long = Color.Unspecified.value.toLong(),
    disabledContentColor: Long = Color.Unspecified.value.toLong(),
): androidx.compose.material3.ButtonColors = androidx.compose.material3.ButtonDefaults.buttonColors(
    containerColor = Color(containerColor.toULong()),
    contentColor = Color(contentColor.toULong()),
    disabledContainerColor = Color(disabledContainerColor.toULong()),
    disabledContentColor = Color(disabledContentColor.toULong()),
)

/** ButtonDefaults.outlinedButtonColors(...) (ButtonDefaults.outlinedButtonColors-ro_MJ88); packed Longs as above. */
@Composable
fun outlinedButtonColors(
    containerColor: Long = Color.Unspecified.value.toLong(),
    contentColor: Long = Color.Unspecified.value.toLong(),
    disabledContainerColor: Long = Color.Unspecified.value.toLong(),
    disabledContentColor: Long = Color.Unspecified.value.toLong(),
): androidx.compose.material3.ButtonColors = androidx.compose.material3.ButtonDefaults.outlinedButtonColors(
    containerColor = Color(containerColor.toULong()),
    contentColor = Color(contentColor.toULong()),
    disabledContainerColor = Color(disabledContainerColor.toULong()),
    disabledContentColor = Color(disabledContentColor.toULong()),
)

/**
 * OutlinedTextFieldDefaults.colors(focusedBorderColor = ..., focusedLabelColor = ...) (OutlinedTextFieldDefaults
 * .colors-0hiis_0 with its other colours at their defaults); colours as packed Longs.
 */
@Composable
fun outlinedTextFieldColors(focusedBorderColor: Long, focusedLabelColor: Long): androidx.compose.material3.TextFieldColors =
    androidx.compose.material3.OutlinedTextFieldDefaults.colors(
        focusedBorderColor = Color(focusedBorderColor.toULong()),
        focusedLabelColor = Color(focusedLabelColor.toULong()),
    )

/** CardDefaults.cardColors(containerColor = ...) (CardDefaults.cardColors-ro_MJ88, other colours default); packed Long. */
@Composable
fun cardColors(containerColor: Long): androidx.compose.material3.CardColors =
    androidx.compose.material3.CardDefaults.cardColors(containerColor = Color(containerColor.toULong()))

/** CardDefaults.cardElevation(defaultElevation = ...dp) (CardDefaults.cardElevation-aqJV_2Y, other elevations default). */
@Composable
fun cardElevation(defaultElevation: Float): androidx.compose.material3.CardElevation =
    androidx.compose.material3.CardDefaults.cardElevation(defaultElevation = androidx.compose.ui.unit.Dp(defaultElevation))

/**
 * ExposedDropdownMenuBoxScope's Modifier.menuAnchor(type, enabled = true) (menuAnchor-fsE2BvY); the MenuAnchorType goes
 * in as its name ("PrimaryNotEditable", "PrimaryEditable", "SecondaryEditable").
 */
@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
fun menuAnchor(
    scope: androidx.compose.material3.ExposedDropdownMenuBoxScope,
    modifier: Modifier,
    type: String,
): Modifier = with(scope) {
    val anchorType = listOf(
        androidx.compose.material3.MenuAnchorType.PrimaryNotEditable,
        androidx.compose.material3.MenuAnchorType.PrimaryEditable,
        androidx.compose.material3.MenuAnchorType.SecondaryEditable,
    ).first { it.toString() == type }
    modifier.menuAnchor(anchorType)
}

/**
 * ExposedDropdownMenuBoxScope.ExposedDropdownMenu(expanded, onDismissRequest, modifier, content)
 * (ExposedDropdownMenu-vNxi1II with scrollState, matchTextFieldWidth, shape, containerColor, elevations and border at
 * their defaults).
 */
@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
@Composable
fun ExposedDropdownMenu(
    scope: androidx.compose.material3.ExposedDropdownMenuBoxScope,
    expanded: Boolean,
    onDismissRequest: () -> Unit,
    modifier: Modifier,
    content: @Composable androidx.compose.foundation.layout.ColumnScope.() -> Unit,
) {
    with(scope) {
        ExposedDropdownMenu(expanded = expanded, onDismissRequest = onDismissRequest, modifier = modifier, content = content)
    }
}

/** material3 Surface(modifier, shape, color, content) (SurfaceKt.Surface-T9BRK9s, other parameters default); packed Long colour. */
@Composable
fun Surface(
    modifier: Modifier = Modifier,
    shape: androidx.compose.ui.graphics.Shape = androidx.compose.ui.graphics.RectangleShape,
    color: Long,
    content: @Composable () -> Unit,
) {
    androidx.compose.material3.Surface(modifier = modifier, shape = shape, color = Color(color.toULong()), content = content)
}

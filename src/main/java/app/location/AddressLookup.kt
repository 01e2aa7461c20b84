package app.location

import android.location.Geocoder
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.ThemeColors
import survey.SurveyUtils
import java.util.Locale

/**
 * The app's one platform Geocoder (Chinese addresses), bound to SurveyUtils.appContext (set first thing in
 * MainActivity.onCreate) and made on first use; the background fix loop and the watermark batch share it.
 */
val addressGeocoder: Geocoder by lazy { Geocoder(SurveyUtils.appContext, Locale.CHINA) }

/**
 * The first address line the Geocoder gives for latitude/longitude, trimmed; null when no geocoder is present, the
 * lookup fails (no network, bad coordinates) or it finds nothing. Blocking: call it off the main thread.
 */
@Suppress("DEPRECATION")
fun reverseGeocodeFirst(latitude: Double, longitude: Double): String? {
    if (!Geocoder.isPresent()) return null
    val geocoder = addressGeocoder
    val address = runCatching { geocoder.getFromLocation(latitude, longitude, 1) }.getOrNull()?.firstOrNull()
        ?: return null
    return address.getAddressLine(0)?.trim()?.takeIf { it.isNotEmpty() }
}

/**
 * The announcement caption over the map: text is the announcement's title and content, joined by two spaces. With
 * scroll (the announcement's "scroll" flag) it runs as a single-line marquee; otherwise it is shown whole, wrapped.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun InfoCaption(text: String, scroll: Boolean, modifier: Modifier) {
    val shape = RoundedCornerShape(8.dp)
    val accent = Color(ThemeColors.accent.toULong())
    Box(
        modifier = modifier
            .padding(horizontal = 12.dp, vertical = 8.dp)
            .clip(shape)
            .background(Color(ThemeColors.selectedBackground.toULong()), shape)
            .border(1.dp, accent, shape)
            .padding(horizontal = 12.dp, vertical = 8.dp),
    ) {
        Text(
            text = text,
            modifier = if (scroll) Modifier.basicMarquee(iterations = Int.MAX_VALUE) else Modifier,
            color = Color(ThemeColors.textPrimary.toULong()),
            fontSize = 13.sp,
            softWrap = !scroll,
            maxLines = if (scroll) 1 else Int.MAX_VALUE,
        )
    }
}

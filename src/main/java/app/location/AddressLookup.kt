package app.location

import android.location.Geocoder
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.device.DeviceInfoProvider
import app.dxf.DxfScreenLambda
import app.license2.AppVersionCheck
import app.license2.ApprovalPoller
import app.license2.DeviceAuthStatusCheck
import app.license2.DeviceListCheck
import app.license2.LicenseSnapshot
import app.license2.RegisterContent
import app.photo.LambdaDispatcher
import app.settings.resolveDownloadUrl
import app.survey.DialogButtonLambdas
import app.theme.ThemeColors
import kotlinx.coroutines.CoroutineScope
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

/**
 * The registration panel AppScreen shows while the licence is not valid (J3, "设备注册授权" -> "提交注册"): a card
 * holding RegisterContent (surveyor name, phone, surveying unit with server suggestions, the submit button and the
 * status of the request). onLicenseChange receives the licence once the administrator has approved this device.
 *
 * On opening, the panel asks the licence server for this device's registration state (DeviceAuthStatusCheck); while
 * the state is "polling" it polls for the administrator's decision (ApprovalPoller, which runs AuthStatusPoller in
 * the panel's scope); while the unit name changes it fetches unit suggestions after a short pause (DeviceListCheck).
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun LocationPanel(license: LicenseSnapshot, onLicenseChange: (LicenseSnapshot) -> Unit) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val scrollState = rememberScrollState()
    val deviceInfo = remember { DeviceInfoProvider.machineInfo(context) }
    // "idle", "submitting", "polling", "rejected" or "approved"
    val status = remember { mutableStateOf<String?>("idle") }
    val statusMessage = remember { mutableStateOf("") }
    val rejectReason = remember { mutableStateOf("") }
    val name = remember { mutableStateOf("") }
    val phone = remember { mutableStateOf("") }
    val unit = remember { mutableStateOf("") }
    val suggestionsExpanded = remember { mutableStateOf(false) }
    val unitSuggestions = remember { mutableStateOf(emptyList<String>()) }
    val suggestionsLoading = remember { mutableStateOf(false) }

    LaunchedEffect(Unit) {
        DeviceAuthStatusCheck(onLicenseChange, license, status, statusMessage, context, deviceInfo, rejectReason)()
    }
    LaunchedEffect(status.value) {
        (ApprovalPoller(status, scope, onLicenseChange, context, deviceInfo, statusMessage, rejectReason, null)
            as suspend CoroutineScope.() -> Unit)(this)
    }
    LaunchedEffect(unit.value, status.value) {
        DeviceListCheck(status, unit, unitSuggestions, suggestionsExpanded, suggestionsLoading)()
    }

    Box(
        modifier = Modifier.fillMaxSize().background(Color(ThemeColors.background.toULong())),
        contentAlignment = Alignment.Center,
    ) {
        Card(
            modifier = Modifier.padding(24.dp).fillMaxWidth(),
            shape = RoundedCornerShape(12.dp),
            colors = CardDefaults.cardColors(containerColor = Color(ThemeColors.card.toULong())),
        ) {
            RegisterContent(
                scrollState, deviceInfo, status, statusMessage, rejectReason, name, phone,
                suggestionsExpanded, unitSuggestions, unit, suggestionsLoading, scope, context,
            )()
        }
    }
}

/**
 * The panel AppScreen shows while the online licence check runs or has left a message (J4): the message ("正在联网确认
 * 授权..." while nothing else is said), a progress ring while checking, and "重试", which is off while a check runs.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun RetryButton(message: String, checking: Boolean, onRetry: () -> Unit) {
    Box(
        modifier = Modifier.fillMaxSize().background(Color(ThemeColors.background.toULong())).padding(24.dp),
        contentAlignment = Alignment.Center,
    ) {
        Column(horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.spacedBy(16.dp)) {
            if (checking) CircularProgressIndicator()
            Text(text = message, color = Color(ThemeColors.textPrimary.toULong()), fontSize = 15.sp)
            Button(onClick = onRetry, enabled = !checking) {
                DialogButtonLambdas.RETRY_BUTTON_LAMBDA.invoke(this, currentComposer, 6)
            }
        }
    }
}

/**
 * The forced-update dialog (J6): the version check reported an update below which this version may not run. It cannot
 * be dismissed; "去更新" opens the download link, resolved against the server address when it is relative.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun UpdateDialog(updateInfo: AppVersionCheck, serverUrl: String) {
    val context = LocalContext.current
    val downloadUrl = resolveDownloadUrl(serverUrl, updateInfo.downloadUrl)
    AlertDialog(
        onDismissRequest = {},
        confirmButton = DxfScreenLambda(downloadUrl, 15, context) as @Composable () -> Unit,
        title = { DialogButtonLambdas.FORCE_UPDATE_TITLE_LAMBDA.invoke(currentComposer, 6) },
        text = LambdaDispatcher(18, updateInfo) as @Composable () -> Unit,
    )
}

package app.survey

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.ArrowBack
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.device.DeviceInfoProvider
import app.dxf.ComposeLambda
import app.dxf.FormLambda
import app.dxf.StateUpdateAction
import app.dxf.ValueSetter
import app.license.LicenseExportHelper
import app.license2.AppVersionCheck
import app.location.hasLocationPermission
import app.photo.FormFieldsContent
import app.photo.ZoneAction
import app.settings.DatabaseBackupCard
import app.settings.DialogButtonContent
import app.settings.DialogTextContent
import app.settings.ImageWatermarkCard
import app.settings.LicenseCardContent
import app.settings.LocationWatermarkTask
import app.settings.MeridianTextContent
import app.settings.SettingsActionLambda
import app.settings.SettingsPanelLambda
import app.settings.UpdateScreenContent
import app.storage.loadProjection
import app.theme.ThemeColors

// Pieces of the settings page (SettingsCardKt).

/**
 * One switch line of a settings card: the label on the left, a Switch on the right that hands the new value to
 * onCheckedChange (the WatermarkPrefSetter of the compress / watermark preferences).
 */
@Composable
fun switchRow(label: String, checked: Boolean, onCheckedChange: (Boolean) -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(vertical = 2.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = label,
            modifier = Modifier.weight(1f),
            color = Color(ThemeColors.textPrimary.toULong()),
            style = MaterialTheme.typography.bodyMedium,
        )
        Switch(checked = checked, onCheckedChange = onCheckedChange)
    }
}

/**
 * The SETTINGS tab's page (SettingsContent hands it the surveyor profile, the photo switches and the tab's callbacks):
 * the cards in this order, then the "切换用户" and "初始化确认" dialogs. The card bodies are the app's content lambdas
 * (SettingsPanelLambda, ImageWatermarkCard, the coordinate card, DatabaseBackupCard, LicenseCardContent,
 * UpdateScreenContent); the licence and update cards keep their own states and report back through
 * onLicenseChanged / onUpdateInfo. The back control above the cards runs onBack (back to MAP); under the surveyor
 * summary, the surveyor-code and reviewer entries save their one value through onSaveCode / onSaveReviewer.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun settingsPage(
    name: String,
    phone: String,
    code: String,
    reviewer: String,
    unit: String,
    imageCompressEnabled: Boolean,
    houseWatermarkEnabled: Boolean,
    boundaryWatermarkEnabled: Boolean,
    onImageCompressChange: WatermarkPrefSetter,
    onHouseWatermarkChange: WatermarkPrefSetter,
    onBoundaryWatermarkChange: WatermarkPrefSetter,
    onBack: () -> Unit,
    updateInfo: AppVersionCheck?,
    onUpdateInfo: (AppVersionCheck) -> Unit,
    onInitialize: () -> Unit,
    onLicenseChanged: () -> Unit,
    onSaveCode: (String) -> Unit,
    onSaveReviewer: (String) -> Unit,
    onSwitchUser: (String, String, String, String, String) -> Unit,
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // The "切换用户" dialog's fields (SurveyInfoEditAction fills them from the card) and whether it shows.
    val codeState = remember { mutableStateOf("") }
    val nameState = remember { mutableStateOf("") }
    val phoneState = remember { mutableStateOf("") }
    val unitState = remember { mutableStateOf("") }
    val reviewerState = remember { mutableStateOf("") }
    val switchUserShown = remember { mutableStateOf(false) }
    // The backup card's status line (kept outside the page, see dataManagementStatus), the typed "确认初始化" and
    // whether the initialisation dialog shows.
    val backupStatus = dataManagementStatus
    val confirmInput = remember { mutableStateOf("") }
    val initDialogShown = remember { mutableStateOf(false) }
    val license = remember { mutableStateOf(LicenseExportHelper.loadLicense(context)) }
    val machineInfo = remember { DeviceInfoProvider.machineInfo(context) }
    val licenseMessage = remember { mutableStateOf("") }
    val update = remember { mutableStateOf(updateInfo) }
    val updateMessage = remember { mutableStateOf("") }
    val checking = remember { mutableStateOf(false) }
    // The server the version check asks, read as AppScreen reads it for the update dialog.
    val serverUrl = remember {
        context.getSharedPreferences("qdjl_license_store", 0).getString("server_url", DEFAULT_SERVER_URL)
            .orEmpty().ifBlank { DEFAULT_SERVER_URL }
    }

    Column(
        modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Outlined.ArrowBack, contentDescription = "返回") }
        SettingsCard("本机信息设置", true) {
            val summary = SettingsPanelLambda(
                code, name, phone, unit, reviewer,
                codeState, nameState, phoneState, unitState, reviewerState, switchUserShown,
            ) as @Composable ColumnScope.() -> Unit
            summary()
            settingEntry(code, DialogTextContent.inspectorCodeText, 6, onSaveCode)
            settingEntry(reviewer, DialogTextContent.reviewerText, 10, onSaveReviewer)
        }
        SettingsCard(
            "照片设置",
            content = ImageWatermarkCard(
                imageCompressEnabled, onImageCompressChange, houseWatermarkEnabled, onHouseWatermarkChange,
                boundaryWatermarkEnabled, onBoundaryWatermarkChange,
            ) as @Composable ColumnScope.() -> Unit,
        )
        SettingsCard("坐标系", content = DialogButtonContent.settingsCard as @Composable ColumnScope.() -> Unit)
        SettingsCard(
            "数据管理",
            content = DatabaseBackupCard(backupStatus, confirmInput, initDialogShown, 0) as @Composable ColumnScope.() -> Unit,
        )
        SettingsCard(
            "授权信息",
            content = LicenseCardContent(license, machineInfo, scope, licenseMessage, context, onLicenseChanged)
                as @Composable ColumnScope.() -> Unit,
        )
        SettingsCard(
            "关于",
            content = UpdateScreenContent(serverUrl, update, updateMessage, checking, scope, onUpdateInfo, context)
                as @Composable ColumnScope.() -> Unit,
        )
    }

    if (switchUserShown.value) {
        AlertDialog(
            onDismissRequest = { switchUserShown.value = false },
            confirmButton = SettingsActionLambda(
                onSwitchUser, codeState, nameState, phoneState, unitState, reviewerState, switchUserShown, 0,
            ) as @Composable () -> Unit,
            dismissButton = {
                TextButton(
                    onClick = { switchUserShown.value = false },
                    content = DialogButtonContent.cancelTextButton as @Composable RowScope.() -> Unit,
                )
            },
            title = DialogTextContent.switchUserTitle as @Composable () -> Unit,
            text = FormFieldsContent(codeState, nameState, phoneState, unitState, reviewerState) as @Composable () -> Unit,
        )
    }
    if (initDialogShown.value) {
        AlertDialog(
            onDismissRequest = StateUpdateAction(initDialogShown, 27) as () -> Unit,
            confirmButton = ComposeLambda(onInitialize, initDialogShown, confirmInput, backupStatus) as @Composable () -> Unit,
            dismissButton = {
                TextButton(
                    onClick = StateUpdateAction(initDialogShown, 27) as () -> Unit,
                    content = DialogButtonContent.cancelButton as @Composable RowScope.() -> Unit,
                )
            },
            title = DialogTextContent.initConfirmText as @Composable () -> Unit,
            text = DialogTextContent.backupWarningText as @Composable () -> Unit,
        )
    }
}

private const val DEFAULT_SERVER_URL = "http://203.0.113.10:8000"

/**
 * The status line of the "数据管理" card, where "备份" and "系统初始化" (initializeSystem) report. It outlives the
 * page: the initialisation leaves the tab at once and reports once the database is back.
 */
val dataManagementStatus: MutableState<String?> = mutableStateOf(null)

/**
 * One value of the "本机信息设置" card saved on its own (the surveyor code through onSaveCode, the reviewer through
 * onSaveReviewer): a field labelled and filtered as the same field of the "切换用户" dialog (ValueSetter [kind]),
 * starting from the saved value, and "保存", which hands the field on.
 */
@Suppress("UNCHECKED_CAST")
@Composable
private fun settingEntry(value: String, label: DialogTextContent, kind: Int, onSave: (String) -> Unit) {
    val text = remember(value) { mutableStateOf(value) }
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        OutlinedTextField(
            value = text.value,
            onValueChange = ValueSetter(text, kind) as (String) -> Unit,
            modifier = Modifier.weight(1f),
            label = label as @Composable () -> Unit,
            singleLine = true,
        )
        TextButton(onClick = { onSave(text.value) }, content = DialogButtonContent.saveButton as @Composable RowScope.() -> Unit)
    }
}


/**
 * A settings card: its title row opens and closes the body (the card content R8 made FormLambda case 3, with the arrow
 * turned by [expanded]'s animation). [initiallyExpanded] says whether the body shows at first.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun SettingsCard(title: String, initiallyExpanded: Boolean = false, content: @Composable ColumnScope.() -> Unit) {
    val expanded = remember { mutableStateOf(initiallyExpanded) }
    val rotation = animateFloatAsState(if (expanded.value) 180f else 0f, label = "settingsCardArrow")
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = Color(ThemeColors.card.toULong())),
        content = FormLambda(expanded, title, rotation, content, 3) as @Composable ColumnScope.() -> Unit,
    )
}

/** The body a SettingsCard shows while open: its content in a column (the AnimatedVisibility content of FormLambda case 3). */
fun settingsCardBody(content: @Composable ColumnScope.() -> Unit): @Composable AnimatedVisibilityScope.() -> Unit =
    { Column { content() } }

/**
 * The coordinate-system card: the 3° zone ("带号 (24-45)") with the central meridian it gives, whether X coordinates
 * carry the zone number, and "应用坐标系" (ZoneAction kind 1). While no zone has been typed, the zone is taken from
 * the last GPS fix 3 s after the card opens (delayedTrigger with LocationWatermarkTask mode 0), given the location
 * permission.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun CoordinateSystemCard() {
    val context = LocalContext.current
    val zoneText = remember { mutableStateOf<Any?>("") }
    val status = remember { mutableStateOf<Any?>(null) }
    val withZonePrefix = remember { mutableStateOf(loadProjection().zonePrefix != 0L) }
    val zoneFromGps = remember { mutableStateOf(true) }
    val gpsTried = remember { mutableStateOf(false) }
    val gpsZone = remember { mutableStateOf(false) }
    LaunchedEffect(zoneFromGps.value) {
        delayedTrigger(
            !hasLocationPermission(context),
            LocationWatermarkTask(context, zoneText, gpsZone as MutableState<Any?>, status, 0),
            zoneFromGps, gpsTried, gpsZone,
        )
    }
    val zone = (zoneText.value as String).toLongOrNull()
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        OutlinedTextField(
            value = zoneText.value as String,
            onValueChange = {
                zoneText.value = it
                zoneFromGps.value = false
            },
            modifier = Modifier.fillMaxWidth(),
            label = DialogTextContent.zoneNumberLabel as @Composable () -> Unit,
            supportingText = if (zone != null && zone in 24..45) MeridianTextContent(zone * 3.0) as @Composable () -> Unit else null,
            singleLine = true,
        )
        switchRow("X坐标加带号", withZonePrefix.value) { withZonePrefix.value = it }
        Button(
            onClick = ZoneAction(zoneText, status, withZonePrefix, 1) as () -> Unit,
            modifier = Modifier.fillMaxWidth(),
            content = DialogButtonContent.applyCoordinateSystemButton as @Composable RowScope.() -> Unit,
        )
        (status.value as String?)?.let {
            Text(it, color = Color(ThemeColors.textSecondary.toULong()), style = MaterialTheme.typography.labelSmall)
        }
    }
}

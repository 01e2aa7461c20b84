package app.survey

import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.ArrowBack
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import app.dxf.ActionLambda
import app.dxf.ActionTask
import app.dxf.ComposeLambda
import app.dxf.DxfScreenLambda
import app.dxf.EditorAction2
import app.photo.ComposeLambdaWrapper
import app.photo.FormFieldsContent
import app.photo.MultiActionLambda
import app.photo.ResetAction
import app.settings.ActionButtonContent
import app.settings.LocationWatermarkTask
import app.settings.SettingsActionLambda
import app.settings.SettingsStore
import app.theme.ThemeColors
import kotlinx.coroutines.launch
import survey.SurveyUtils

/**
 * The administrator passphrase "管理员验证" asks for before records are deleted. The first commit's value is not in
 * the tree (the check stood in the missing screen body); this one is a stand-in, named in the README.
 */
const val ADMIN_PASSPHRASE = "888888"

/**
 * The MANAGEMENT tab (ManagementContent hands it AppScreen's callbacks): the search field over the record list, the
 * toolbar and list (SurveyUtils.renderRecordList), and the tab's dialogs. It keeps the tab's own states: the records
 * (reloaded whenever [listRefresh] changes), the selection, the status line (cleared by watchAttachmentStatus), the
 * import progress, and the open dialogs. Imports report back through [onBasemapImported] (the map reloads its basemap)
 * and [onSignaturesImported] (the map reloads its points); a record card's "编辑" goes to [onEdit], a tap on it to
 * [onOpenOnMap]. While the map's point waits as a draft ([hasDraft]), "继续采集" beside the search opens it
 * ([onContinueDraft]).
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun ManagementScreen(
    formConfig: FormConfig,
    onBack: () -> Unit,
    onContinueDraft: () -> Unit,
    hasDraft: Boolean,
    listRefresh: Int,
    onBasemapImported: () -> Unit,
    onSignaturesImported: () -> Unit,
    onEdit: (SurveyRecord) -> Unit,
    onOpenOnMap: (SurveyRecord) -> Unit,
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val records = remember { mutableStateOf<List<SurveyRecord>>(emptyList()) }
    val selectedKeys = remember { mutableStateOf<Set<String>>(emptySet()) }
    val query = remember { mutableStateOf("") }
    val status = remember { mutableStateOf("") }
    val importType = remember { mutableStateOf(PackageType.BASEMAP_PACKAGE) }
    val importing = remember { mutableStateOf(false) }
    // The attribute table's detail switch and its "审核人未填写" prompt.
    val detailEnabled = remember { mutableStateOf(false) }
    val reviewerPrompt = remember { mutableStateOf(false) }
    // The attachment export: running, and the records waiting for "开始导出".
    val attachmentExporting = remember { mutableStateOf(false) }
    val pendingAttachmentExport = remember { mutableStateOf<List<SurveyRecord>?>(null) }
    val compressDialog = remember { mutableStateOf(false) }
    val compressing = remember { mutableStateOf(false) }
    val watermarkDialog = remember { mutableStateOf(false) }
    val watermarking = remember { mutableStateOf(false) }
    // Deleting: the administrator check, then the keys waiting for "删除".
    val verifyDialog = remember { mutableStateOf(false) }
    val passphrase = remember { mutableStateOf("") }
    val passphraseError = remember { mutableStateOf<String?>(null) }
    val pendingDelete = remember { mutableStateOf<Set<String>>(emptySet()) }

    val basemapPicker = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument()) { uri: Uri? ->
        if (uri != null) scope.launch { importBasemap(uri, onBasemapImported, importType, importing, context, status) }
    }
    val signaturePicker = rememberLauncherForActivityResult(
        ActivityResultContracts.OpenDocument(),
        ActionHandler(scope, context, status, onSignaturesImported, importType, importing, records, 1) as (Uri?) -> Unit,
    )
    // A reload (resetState) also clears the selection.
    LaunchedEffect(listRefresh) { resetState(records, selectedKeys as MutableState<Any?>) }
    LaunchedEffect(status.value) { watchAttachmentStatus(status) }

    // The search narrows the list only; exports, compressing and watermarking work on all records (or the selection).
    val search = query.value.trim()
    val shown = if (search.isEmpty()) records.value else records.value.filter {
        it.number.contains(search, true) || it.preNumber.contains(search, true) || it.owner.contains(search, true)
    }
    val allSelected = shown.isNotEmpty() && shown.all { BasemapStorage.buildRecordKey(it) in selectedKeys.value }
    val reviewer = SettingsStore.load(context).reviewer

    Column(Modifier.fillMaxSize()) {
        Row(Modifier.fillMaxWidth().padding(start = 4.dp, top = 8.dp, end = 12.dp), verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Outlined.ArrowBack, contentDescription = "返回") }
            OutlinedTextField(
                value = query.value,
                onValueChange = { query.value = it },
                modifier = Modifier.weight(1f),
                placeholder = AppComposableLambdas.searchHint as @Composable () -> Unit,
                leadingIcon = AppComposableLambdas.searchIcon as @Composable () -> Unit,
                singleLine = true,
            )
            if (hasDraft) TextButton(onClick = onContinueDraft) { Text("继续采集") }
        }
        if (status.value.isNotBlank()) {
            Text(status.value, Modifier.padding(horizontal = 16.dp, vertical = 4.dp), color = Color(ThemeColors.accent.toULong()))
        }
        if (importing.value) {
            Card(Modifier.fillMaxWidth().padding(horizontal = 12.dp), content = ActionButtonContent(importType, 3) as @Composable ColumnScope.() -> Unit)
        }
        SurveyUtils.renderRecordList(
            records = shown,
            selectedKeys = selectedKeys.value,
            onRefresh = EditorAction2(scope, records, selectedKeys, status),
            onAttributeTable = ImportStarter(reviewer, reviewerPrompt, scope, context, status, detailEnabled, selectedKeys, records, "", formConfig),
            onVectorData = MultiActionLambda(scope, records.value, context, status, selectedKeys),
            onImportBasemap = FilePickerLauncher(basemapPicker, context, status, 0) as () -> Unit,
            onImportSignatureDb = FilePickerLauncher(signaturePicker, context, status, 1) as () -> Unit,
            onExportAttachments = MultiActionLambda(attachmentExporting, status, records, selectedKeys, pendingAttachmentExport) as () -> Unit,
            onCompress = ActionLambda(context, status, compressDialog, 13),
            allSelected = allSelected,
            onWatermark = LocationWatermarkTask(watermarking as MutableState<Any?>, status as MutableState<Any?>, context, watermarkDialog as MutableState<Any?>),
            onInvertSelection = SelectionAction(selectedKeys, shown, 1),
            onSelectAll = SelectionAction(selectedKeys, shown, 0),
            onDelete = { passphraseError.value = null; verifyDialog.value = true },
            onSelect = app.dxf.ValueSetter(selectedKeys, 17) as (SurveyRecord) -> Unit,
            onOpen = onOpenOnMap,
            onEdit = onEdit,
            // The detailed table's check: its refusal goes to the status line; passed, it clears the line and turns
            // the details on for the table.
            onDetailCheck = LocationWatermarkTask(context, status as MutableState<Any?>, status as MutableState<Any?>, detailEnabled as MutableState<Any?>, 1),
        )
    }

    if (reviewerPrompt.value) {
        AlertDialog(
            onDismissRequest = { reviewerPrompt.value = false },
            confirmButton = ComposeLambdaWrapper(reviewerPrompt, scope, context, status, detailEnabled, selectedKeys, records, reviewer, "", formConfig)
                as @Composable () -> Unit,
            dismissButton = cancelButton(reviewerPrompt, AppComposableLambdas.cancelReviewerPrompt),
            title = AppComposableLambdas.reviewerRequiredTitle as @Composable () -> Unit,
            text = AppComposableLambdas.exportEmptyReviewerText as @Composable () -> Unit,
        )
    }
    val attachmentList = pendingAttachmentExport.value
    if (attachmentList != null) {
        AlertDialog(
            onDismissRequest = { pendingAttachmentExport.value = null },
            confirmButton = FormFieldsContent(attachmentList, pendingAttachmentExport, scope, attachmentExporting, status) as @Composable () -> Unit,
            dismissButton = {
                TextButton(
                    onClick = { pendingAttachmentExport.value = null },
                    content = rowContent(AppComposableLambdas.cancelAttachmentExport),
                )
            },
            title = AppComposableLambdas.exportAttachmentTitle as @Composable () -> Unit,
            text = DxfScreenLambda(attachmentList, 16, selectedKeys) as @Composable () -> Unit,
        )
    }
    if (compressDialog.value) {
        AlertDialog(
            onDismissRequest = { compressDialog.value = false },
            confirmButton = SettingsActionLambda(scope, compressDialog, compressing, context, selectedKeys, records, status)
                as @Composable () -> Unit,
            dismissButton = cancelButton(compressDialog, AppComposableLambdas.cancelCompress),
            title = AppComposableLambdas.compressConfirmTitle as @Composable () -> Unit,
            text = AppComposableLambdas.compressIrreversibleText as @Composable () -> Unit,
        )
    }
    if (watermarkDialog.value) {
        AlertDialog(
            onDismissRequest = { watermarkDialog.value = false },
            confirmButton = ComposeLambda(scope, watermarkDialog, watermarking, status) as @Composable () -> Unit,
            dismissButton = cancelButton(watermarkDialog, AppComposableLambdas.cancelWatermark),
            title = AppComposableLambdas.batchWatermarkTitle as @Composable () -> Unit,
            text = AppComposableLambdas.gpsOnlyText as @Composable () -> Unit,
        )
    }
    if (verifyDialog.value) {
        val cancel = ResetAction(passphrase, verifyDialog, 1) as () -> Unit
        AlertDialog(
            onDismissRequest = cancel,
            confirmButton = {
                TextButton(
                    onClick = {
                        // The right passphrase hands the selection to the delete confirmation (ResetAction's default
                        // kind); a wrong one keeps the dialog open with the refusal under the field.
                        if (passphrase.value.trim() == ADMIN_PASSPHRASE) {
                            cancel.invoke()
                            ResetAction(selectedKeys, pendingDelete, 5).invoke()
                        } else {
                            passphraseError.value = "管理员口令错误"
                        }
                    },
                    content = rowContent(AppComposableLambdas.verifyButton),
                )
            },
            dismissButton = { TextButton(onClick = cancel, content = rowContent(AppComposableLambdas.cancelVerify)) },
            title = AppComposableLambdas.adminVerifyTitle as @Composable () -> Unit,
            text = {
                OutlinedTextField(
                    value = passphrase.value,
                    onValueChange = { passphrase.value = it; passphraseError.value = null },
                    label = AppComposableLambdas.adminPasswordLabel as @Composable () -> Unit,
                    supportingText = passphraseError.value?.let { { Text(it, color = Color(ThemeColors.error.toULong())) } },
                    isError = passphraseError.value != null,
                    visualTransformation = PasswordVisualTransformation(),
                    singleLine = true,
                )
            },
        )
    }
    if (pendingDelete.value.isNotEmpty()) {
        AlertDialog(
            onDismissRequest = { pendingDelete.value = emptySet() },
            confirmButton = {
                TextButton(
                    onClick = ActionTask(pendingDelete, scope, records, context, status, selectedKeys) as () -> Unit,
                    content = rowContent(AppComposableLambdas.deleteButton),
                )
            },
            dismissButton = {
                TextButton(
                    onClick = { pendingDelete.value = emptySet() },
                    content = rowContent(AppComposableLambdas.cancelDelete),
                )
            },
            title = AppComposableLambdas.deleteConfirmTitle as @Composable () -> Unit,
            text = { Text("确定删除已选的${pendingDelete.value.size}条记录及其附件吗？此操作不可撤销。") },
        )
    }
}

/** A dialog's "取消": closes the dialog (shown = false); label is the dialog's cancel singleton. */
private fun cancelButton(shown: MutableState<Boolean>, label: ComposableLambda): @Composable () -> Unit = {
    TextButton(onClick = { shown.value = false }, content = rowContent(label))
}

/**
 * A button label singleton (AppComposableLambdas) as button content. Called through its Function3 face: a Kotlin cast
 * of a ComposableLambda to a RowScope function type fails, as Kotlin takes the first Function interface it implements
 * (Function2) for its arity.
 */
private fun rowContent(label: ComposableLambda): @Composable RowScope.() -> Unit = { label.invoke(this, currentComposer, 0) }

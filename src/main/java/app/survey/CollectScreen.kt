@file:Suppress("UNCHECKED_CAST")

package app.survey

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.SystemClock
import androidx.activity.compose.BackHandler
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.ArrowBack
import androidx.compose.material.icons.outlined.Add
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.core.content.ContextCompat
import androidx.lifecycle.compose.LocalLifecycleOwner
import app.dxf.ButtonContentLambda
import app.dxf.ComposeLambda
import app.dxf.StateUpdateAction
import app.dxf.SurveyPoint
import app.location.hasLocationPermission
import app.photo.CollectionNumberReserver
import app.photo.DialogActionButtons
import app.photo.DraftRestorer
import app.photo.EntryMapLambda
import app.photo.FlagStateLambda
import app.photo.FormPagerContent
import app.photo.FrontPhotoLambda
import app.photo.GalleryActionLambda
import app.photo.IdAddressCorpusCounter
import app.photo.LambdaDispatcher
import app.photo.LocationPermissionAction
import app.photo.MapSelectPointAction
import app.photo.FormFieldsContent
import app.photo.PhotoCaptureHandler
import app.photo.PhotoCollectCoroutine
import app.photo.PhotoDisposableEffect
import app.photo.PhotoKeyTracker
import app.photo.PhotoProcessingRequest
import app.photo.PreNumberGenerator
import app.photo.pollLocationJob
import app.photo.ProjectionPanel
import app.photo.ProjectionScreenContent
import app.photo.ResetStateAction
import app.photo.RepeatableDeleteAction
import app.photo.ResultFlowProvider
import app.photo.RetryWaitJob
import app.photo.ComposeLambdaWrapper
import app.photo.SaveRecordsAction
import app.photo.ScanSetupLambda
import app.photo.StatusCardText
import app.photo.statusTextDelay
import app.photo.DefaultStateFactory
import app.photo.UriSelectionHandler
import app.settings.SettingsStore
import app.storage.createCameraPhotoUri
import app.storage.deleteDraft
import app.survey.db.UnifiedDatabase
import app.theme.ThemeColors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext
import survey.SurveyUtils
import java.io.File
import java.util.UUID
import kotlin.math.roundToInt
import java.util.concurrent.atomic.AtomicLong

/*
 * The collect form of one survey point (CollectScreen.kt; the R8 build spread its functions over CollectScreenKt and
 * the merged facade BasemapStorage). PointDetail hosts it. The form's states are created here and handed to the
 * first-commit pieces: FormPagerContent draws each group as a pager page, ScanSetupLambda and the dialogs' actions
 * run submitPropertyForm, the launchers hand their results to PhotoCaptureHandler / UriSelectionHandler, the photo
 * queue runs PhotoCollectCoroutine, DraftRestorer fills the form when it opens and PhotoDisposableEffect /
 * SaveRecordsAction write the draft when the form is left.
 */

/** Turns a button-label singleton (a RowScope content written as a plain Function3) into button content. */
internal fun buttonLabel(label: Any): @Composable RowScope.() -> Unit = {
    @Suppress("UNCHECKED_CAST")
    (label as Function3<Any?, Any?, Any?, Any?>).invoke(this, currentComposer, 0)
}

/** The label of a repeatable group's add button (FormPagerContent): "添加" and the group's title, e.g. "添加权利人". */
fun addEntryLabel(group: FormGroupConfig): @Composable RowScope.() -> Unit = {
    Icon(Icons.Outlined.Add, contentDescription = null)
    Text("添加" + group.title)
}

/** Keeps two forms from numbering at once (generateNumber). */
private val numberLock = Mutex()

/** Ids of the queued photo-processing requests (PhotoProcessingRequest.id). */
private val nextPhotoRequestId = AtomicLong(1)

/** How long a queued photo may wait and be processed before the original is kept as it is. */
private const val PHOTO_PROCESSING_TIMEOUT_MS = 60_000L

/**
 * The collect form for [point]: a new record, or [editRecord] when one is opened for editing. [draftFile] is where
 * the unsaved form is kept (null: no draft). [onSave] (AppScreen's save callback) gets the saved record's id,
 * number, first owner and pre-number; [onClose] closes the point detail after the draft is written.
 */
@Composable
fun CollectScreen(
    formConfig: FormConfig,
    point: SurveyPoint,
    editRecord: SurveyRecord?,
    draftFile: File?,
    source: String,
    onSave: (String, String, String, String) -> Unit,
    onClose: () -> Unit,
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val investigator = remember { SettingsStore.load(context) }
    val imageSettings = remember { app.support.ImageConfigLoader.load(context) }
    val projectId = (editRecord?.projectId ?: point.projectId).ifBlank { "default" }

    // The form's states start from the collect screen's own initialisers (DefaultStateFactory, EntryMapLambda,
    // FlagStateLambda, ResultFlowProvider).
    val values = remember(DefaultStateFactory.FIRST_STORE as () -> SnapshotStateMap<String, String>)
    val counts = remember(EntryMapLambda(formConfig, 1) as () -> SnapshotStateMap<String, Int>)
    val imageUris = remember { mutableStateMapOf<String, List<Uri>>() }
    val photoMetadata = remember(DefaultStateFactory.SECOND_STORE as () -> SnapshotStateMap<String, PhotoCaptureMetadata>)
    val isSaving = remember(DefaultStateFactory.FIRST_FALSE_FLAG as () -> MutableState<Boolean>)
    val isCheckingAddress = remember(DefaultStateFactory.FIFTH_FALSE_FLAG as () -> MutableState<Boolean>)
    val isLoadingData = remember(DefaultStateFactory.THIRD_FALSE_FLAG as () -> MutableState<Boolean>)
    val tipText = remember(DefaultStateFactory.SECOND_EMPTY_TEXT as () -> MutableState<String>)
    val activePhotoJobs = remember(DefaultStateFactory.ZERO_COUNT as () -> MutableIntState)
    val familySlotCount = remember(DefaultStateFactory.THIRD_ONE_COUNT as () -> MutableIntState)
    val editingRecordId = remember(DefaultStateFactory.FIRST_NULL_VALUE as () -> MutableState<String?>)
    val editingSnapshot = remember(DefaultStateFactory.SECOND_NULL_VALUE as () -> MutableState<Any?>)
    val housePhotoCount = remember(DefaultStateFactory.FIRST_ONE_COUNT as () -> MutableIntState)
    val boundaryPhotoCount = remember(DefaultStateFactory.SECOND_ONE_COUNT as () -> MutableIntState)
    val addressCheckAnswered = remember(DefaultStateFactory.SEVENTH_FALSE_FLAG as () -> MutableState<Boolean>)
    val addressCorrection = remember(DefaultStateFactory.FIFTH_NULL_VALUE as () -> MutableState<AddressFieldCorrection?>)
    val resubmitAfterCorrection = remember(DefaultStateFactory.SIXTH_FALSE_FLAG as () -> MutableState<Boolean>)
    val incompleteConfirmed = remember { mutableStateOf(false) }
    val incompleteMessage = remember(DefaultStateFactory.SEVENTH_NULL_VALUE as () -> MutableState<String?>)
    val existingRecordChecked = remember(DefaultStateFactory.SECOND_FALSE_FLAG as () -> MutableState<Boolean>)
    val investigatorName = remember(FlagStateLambda(investigator, 0) as () -> MutableState<String>)
    val investigatorPhone = remember(FlagStateLambda(investigator, 1) as () -> MutableState<String>)
    val currentFolderName = remember(DefaultStateFactory.FIRST_EMPTY_TEXT as () -> MutableState<String>)
    val activeTabIndex = remember { mutableIntStateOf(0) }
    val locationResult = remember(DefaultStateFactory.NINTH_NULL_VALUE as () -> MutableState<Int?>)
    // Photo capture: the key the next photo is filed under, the camera's output uri, whether the camera reopens
    // for the next photo of the same section, the photo-source choice for a key (拍照 / 相册), and the preview.
    val pendingPhotoKey = remember(DefaultStateFactory.THIRD_NULL_VALUE as () -> MutableState<String?>)
    val pendingCameraUri = remember(DefaultStateFactory.FOURTH_NULL_VALUE as () -> MutableState<String?>)
    val nextCameraUri = remember { mutableStateOf<String?>(null) }
    val captureSession = remember(DefaultStateFactory.FOURTH_FALSE_FLAG as () -> MutableState<Boolean>)
    val photoSourceKey = remember(DefaultStateFactory.EIGHTH_NULL_VALUE as () -> MutableState<String?>)
    val previewUris = remember { mutableStateOf<List<Uri>>(emptyList()) }
    val previewIndex = remember { mutableIntStateOf(0) }
    val ocrResult = remember { mutableStateOf<String?>(null) }
    val deleteGroupId = remember(DefaultStateFactory.SIXTH_NULL_VALUE as () -> MutableState<String?>)
    val deleteIndex = remember(DefaultStateFactory.MINUS_ONE_COUNT as () -> MutableIntState)
    val compressEnabled = remember(ResultFlowProvider(imageSettings, 1) as () -> MutableState<Boolean>)
    val houseWatermark = remember(ResultFlowProvider(imageSettings, 2) as () -> MutableState<Boolean>)
    val boundaryWatermark = remember(ResultFlowProvider(imageSettings, 0) as () -> MutableState<Boolean>)
    val photoTracker = remember { PhotoKeyTracker() }
    val photoQueue = remember { Channel<PhotoProcessingRequest>(Channel.UNLIMITED) }
    // The last GPS fix and its place name, polled from LocationCache while the form is open; photos are queued with them.
    val gpsLocation = remember { mutableStateOf<Any?>(null) }
    val gpsAddress = remember { mutableStateOf<Any?>(null) }
    LaunchedEffect(Unit) { pollLocationJob(context, gpsLocation, gpsAddress) }

    // A message stays a moment (longer for a failure), then clears.
    LaunchedEffect(tipText.value) { if (tipText.value.isNotBlank()) statusTextDelay(tipText) }
    LaunchedEffect(photoQueue) {
        PhotoCollectCoroutine(photoQueue, this, imageUris, photoMetadata, tipText, context, photoTracker, activePhotoJobs).collect()
    }

    val minSide = app.support.ImageConfigLoader.DEFAULT_MIN_SIDE
    val cameraLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.TakePicture(),
        PhotoCaptureHandler(
            context, minSide, imageUris, formConfig, pendingPhotoKey, pendingCameraUri, values, scope, photoMetadata,
            tipText, activePhotoJobs, values, gpsAddress, isLoadingData, compressEnabled, houseWatermark,
            boundaryWatermark, photoTracker, photoQueue, gpsLocation, activePhotoJobs, gpsAddress, captureSession,
            nextCameraUri,
        ) as (Boolean) -> Unit,
    )
    // A camera series goes on with the next photo of the same section (PhotoCaptureHandler keeps the key and prepares
    // the next file).
    LaunchedEffect(nextCameraUri.value) {
        val next = nextCameraUri.value ?: return@LaunchedEffect
        nextCameraUri.value = null
        runCatching { cameraLauncher.launch(Uri.parse(next)) }.onFailure { pendingCameraUri.value = null }
    }
    // Granting the camera permission takes the photo that asked for it.
    val cameraPermissionLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        val key = pendingPhotoKey.value
        if (granted && key != null) {
            photoSourceKey.value = key
            app.dxf.MapActionRunner(tipText, pendingCameraUri, context, cameraLauncher, null, pendingPhotoKey, captureSession, photoSourceKey).invoke()
        } else if (!granted) {
            tipText.value = "未授予相机权限"
        }
    }
    val galleryLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.PickMultipleVisualMedia(),
        UriSelectionHandler(
            minSide, pendingPhotoKey, imageUris, formConfig, values, context, scope, photoMetadata, tipText,
            activePhotoJobs, values, gpsAddress, isLoadingData, compressEnabled, houseWatermark, boundaryWatermark,
            photoTracker, photoQueue, gpsLocation, activePhotoJobs, gpsAddress, 0,
        ) as (List<Uri>) -> Unit,
    )
    val singleGalleryLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.PickVisualMedia(),
        UriSelectionHandler(
            minSide, pendingPhotoKey, imageUris, formConfig, values, context, scope, photoMetadata, tipText,
            activePhotoJobs, values, gpsAddress, isLoadingData, compressEnabled, houseWatermark, boundaryWatermark,
            photoTracker, photoQueue, gpsLocation, activePhotoJobs, gpsAddress, 1,
        ) as (Uri?) -> Unit,
    )
    val locationPermissionLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        locationResult.value = if (granted) 1 else 0
    }

    val onSaveAction = onSave
    // The form fills from the record, the registry or the draft when it opens for a point.
    LaunchedEffect(point.id, editRecord?.recordId) {
        DraftRestorer(
            point, editRecord, draftFile, values, investigator, existingRecordChecked, isLoadingData, formConfig,
            counts, imageUris, photoMetadata, housePhotoCount, boundaryPhotoCount, familySlotCount, editingRecordId,
            currentFolderName, editingSnapshot, tipText, addressCorrection, incompleteMessage, ocrResult, addressCheckAnswered,
            incompleteConfirmed, activeTabIndex, investigatorName, investigatorPhone, context, tipText, numberLock,
        ).restore()
    }
    // The location permission's answer resumes the save that asked for it (LocationPermissionAction).
    LaunchedEffect(locationResult.value) {
        if (locationResult.value != null) {
            LocationPermissionAction(
                locationResult, editRecord != null, imageUris, counts, values, editRecord, scope, context,
                locationPermissionLauncher, isSaving, isCheckingAddress, isLoadingData, tipText, activePhotoJobs,
                familySlotCount, editingRecordId, editingSnapshot, housePhotoCount, boundaryPhotoCount, addressCheckAnswered,
                addressCorrection, resubmitAfterCorrection, incompleteConfirmed, incompleteMessage, existingRecordChecked,
                point, photoMetadata, draftFile, onSaveAction, source, projectId, investigatorName, formConfig,
                activeTabIndex.intValue, investigatorPhone, currentFolderName, pendingPhotoKey, pendingCameraUri,
                captureSession, ocrResult, null,
            ).invokeSuspend(Unit)
        }
    }
    // Leaving the app (ON_STOP) writes the draft.
    if (draftFile != null) {
        val lifecycleOwner = LocalLifecycleOwner.current
        DisposableEffect(lifecycleOwner) {
            PhotoDisposableEffect(
                lifecycleOwner, activePhotoJobs, isSaving, existingRecordChecked, isLoadingData, counts, values, imageUris,
                context, draftFile, editingRecordId, editingSnapshot, housePhotoCount, boundaryPhotoCount, familySlotCount,
                tipText, editRecord, null, point, photoMetadata, activeTabIndex, investigatorName, investigatorPhone,
                currentFolderName,
            ).invoke(this) as DisposableEffectResult
        }
    }
    // Closing the form writes the draft first, then closes the point detail.
    val closeAction = if (draftFile != null) {
        SaveRecordsAction(
            onClose, activePhotoJobs, isSaving, existingRecordChecked, isLoadingData, counts, values, imageUris, context,
            draftFile, editingRecordId, editingSnapshot, housePhotoCount, boundaryPhotoCount, familySlotCount,
            editRecord, null, point, photoMetadata, activeTabIndex, investigatorName, investigatorPhone, currentFolderName, 0,
        ) as () -> Unit
    } else {
        onClose
    }

    // The system back closes the form as its back arrow does.
    BackHandler(onBack = closeAction)

    val groups = formConfig.groups as List<FormGroupConfig>
    val pagerState = rememberPagerState(0, 0f, EntryMapLambda(formConfig, 0) as () -> Int)
    // The pager moves to the active tab (RetryWaitJob animates it); the page it settles on is the active tab.
    LaunchedEffect(activeTabIndex.intValue) { RetryWaitJob(pagerState, activeTabIndex).run() }
    LaunchedEffect(pagerState.settledPage) { activeTabIndex.intValue = pagerState.settledPage }
    // A field left focused on the page the form moves away from would keep that page composed (the pager keeps a
    // focused item) and take what is typed next; a focus request on it scrolls the pager back. The focus goes when
    // the page changes.
    val focusManager = LocalFocusManager.current
    LaunchedEffect(pagerState.currentPage) { focusManager.clearFocus() }

    val pageContent = FormPagerContent(
        formConfig, counts, values, imageUris, editRecord != null, captureSession, context, cameraLauncher,
        cameraPermissionLauncher, pendingPhotoKey, pendingCameraUri, tipText, galleryLauncher, singleGalleryLauncher,
        photoMetadata, scope, previewUris, previewIndex, photoSourceKey, addressCorrection, resubmitAfterCorrection,
        deleteGroupId, deleteIndex, familySlotCount, isSaving, isCheckingAddress, isLoadingData, activePhotoJobs,
        editRecord, locationPermissionLauncher, editingRecordId, editingSnapshot, housePhotoCount, boundaryPhotoCount,
        addressCheckAnswered, incompleteConfirmed, incompleteMessage, existingRecordChecked, point, draftFile, onSaveAction,
        source, projectId, investigatorName, activeTabIndex.intValue, investigatorPhone, currentFolderName,
        pendingPhotoKey, pendingCameraUri, captureSession, ocrResult,
    )

    Column(modifier = Modifier.fillMaxSize()) {
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = closeAction) {
                Icon(Icons.AutoMirrored.Outlined.ArrowBack, contentDescription = "返回")
            }
            Text(
                text = point.label.ifBlank { point.preNumber },
                style = MaterialTheme.typography.titleMedium,
                color = Color(ThemeColors.textPrimary.toULong()),
            )
        }
        if (tipText.value.isNotBlank()) {
            Card(modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp), content = columnLabel(StatusCardText(false, tipText, 0)))
        }
        ScrollableTabRow(selectedTabIndex = pagerState.currentPage.coerceIn(0, (groups.size - 1).coerceAtLeast(0)), edgePadding = 8.dp) {
            groups.forEachIndexed { index, group ->
                Tab(
                    selected = pagerState.currentPage == index,
                    onClick = { activeTabIndex.intValue = index },
                    text = { Text(group.title) },
                )
            }
        }
        Box(modifier = Modifier.weight(1f)) {
            HorizontalPager(state = pagerState, modifier = Modifier.fillMaxSize()) { page ->
                pageContent.invoke(this, page, currentComposer, 0)
            }
            if (isLoadingData.value) {
                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    Card(content = columnLabel(DialogActionButtons.loadingCard))
                }
            }
        }
    }

    // A required field left empty: "继续保存" saves all the same, "返回补充" goes back to the form.
    val incomplete = incompleteMessage.value
    if (!incomplete.isNullOrBlank()) {
        val continueSave = ScanSetupLambda(
            incompleteMessage, incompleteConfirmed, editRecord != null, imageUris, counts, values, editRecord, scope,
            context, locationPermissionLauncher, isSaving, isCheckingAddress, isLoadingData, tipText, activePhotoJobs,
            familySlotCount, editingRecordId, editingSnapshot, housePhotoCount, boundaryPhotoCount, addressCheckAnswered,
            addressCorrection, resubmitAfterCorrection, existingRecordChecked, point, photoMetadata, draftFile,
            onSaveAction, source, projectId, investigatorName, formConfig, activeTabIndex.intValue, investigatorPhone,
            currentFolderName, pendingPhotoKey, pendingCameraUri, captureSession, ocrResult,
        )
        AlertDialog(
            onDismissRequest = { incompleteMessage.value = null },
            confirmButton = { TextButton(onClick = continueSave as () -> Unit, content = buttonLabel(DialogActionButtons.continueSaveButton)) },
            dismissButton = {
                TextButton(onClick = { incompleteMessage.value = null }, content = buttonLabel(DialogActionButtons.returnSupplementButton))
            },
            title = { Text("必填项未填写") },
            text = { Text(incomplete) },
        )
    }

    // "通讯地址建议核对": the address unlike the learnt corpus, with the suggestion; back or a tap outside clears it
    // as its buttons do.
    val correction = addressCorrection.value
    if (correction != null) {
        val resubmit = resubmitAfterCorrection.value
        AlertDialog(
            onDismissRequest = RepeatableDeleteAction(resubmit, addressCorrection, resubmitAfterCorrection, addressCheckAnswered) as () -> Unit,
            confirmButton = {
                ProjectionScreenContent(
                    correction, resubmitAfterCorrection, values, addressCorrection, addressCheckAnswered, editRecord != null,
                    imageUris, counts, editRecord, scope, context, locationPermissionLauncher, isSaving,
                    isCheckingAddress, isLoadingData, tipText, activePhotoJobs, familySlotCount, editingRecordId,
                    editingSnapshot, housePhotoCount, boundaryPhotoCount, incompleteConfirmed, incompleteMessage,
                    existingRecordChecked, point, photoMetadata, draftFile, onSaveAction, source, projectId,
                    investigatorName, formConfig, activeTabIndex.intValue, investigatorPhone, currentFolderName,
                    pendingPhotoKey, pendingCameraUri, captureSession, ocrResult, resubmit,
                ).invoke(currentComposer, 0)
            },
            dismissButton = {
                ProjectionPanel(
                    resubmit, resubmitAfterCorrection, addressCheckAnswered, addressCorrection, editRecord != null, imageUris,
                    counts, values, editRecord, scope, context, locationPermissionLauncher, isSaving, isCheckingAddress,
                    isLoadingData, tipText, activePhotoJobs, familySlotCount, editingRecordId, editingSnapshot,
                    housePhotoCount, boundaryPhotoCount, incompleteConfirmed, incompleteMessage, existingRecordChecked,
                    point, photoMetadata, draftFile, onSaveAction, source, projectId, investigatorName, formConfig,
                    activeTabIndex.intValue, investigatorPhone, currentFolderName, pendingPhotoKey, pendingCameraUri,
                    captureSession, ocrResult,
                ).invoke(currentComposer, 0)
            },
            title = { Text("通讯地址建议核对") },
            text = { LambdaDispatcher(1, correction).invoke(currentComposer, 0) },
        )
    }

    // "删除" of a repeatable entry asks first (RightsPermissionTask kind 1 removes it with its photos).
    val deleteGroup = deleteGroupId.value
    if (deleteGroup != null) {
        val title = groups.firstOrNull { it.id == deleteGroup }?.title.orEmpty()
        val cancelDelete = remember { ResetStateAction(deleteGroupId, deleteIndex, 0) } as () -> Unit
        AlertDialog(
            onDismissRequest = cancelDelete,
            confirmButton = ComposeLambdaWrapper(
                formConfig, counts, values, imageUris, deleteGroupId, deleteIndex, familySlotCount, photoMetadata, scope, context,
            ) as @Composable () -> Unit,
            dismissButton = {
                TextButton(onClick = cancelDelete, content = buttonLabel(DialogActionButtons.cancelDialogButton))
            },
            title = { Text("删除" + title + (deleteIndex.intValue + 1)) },
            text = ButtonContentLambda(title + (deleteIndex.intValue + 1), 3) as @Composable () -> Unit,
        )
    }

    // A photo the form needs (the ID card front for 身份证识别): take it or pick it.
    if (photoSourceKey.value != null) {
        AlertDialog(
            onDismissRequest = { photoSourceKey.value = null },
            confirmButton = {
                MapSelectPointAction(tipText, pendingCameraUri, context, cameraLauncher, cameraPermissionLauncher, pendingPhotoKey, captureSession, photoSourceKey)
                    .invoke(currentComposer, 0)
            },
            dismissButton = {
                FormFieldsContent(photoSourceKey, galleryLauncher, singleGalleryLauncher, pendingPhotoKey, captureSession)
                    .invoke(currentComposer, 0)
            },
        )
    }

    // "照片预览": a tapped thumbnail (UriListSelector, ToolController kind 4) opens its key's photos full screen at that
    // photo (ComposeLambda kind 1; the page count is the list's size); "✕", a tap on an unzoomed page or back closes it.
    if (previewUris.value.isNotEmpty()) {
        val previewPager = rememberPagerState(previewIndex.intValue, 0f, StateUpdateAction(previewUris, 20) as () -> Int)
        val previewScales = remember { mutableStateMapOf<Int, FloatArray>() }
        Dialog(
            onDismissRequest = StateUpdateAction(previewUris, 19) as () -> Unit,
            properties = DialogProperties(usePlatformDefaultWidth = false),
        ) {
            ComposeLambda(previewPager, previewScales, previewUris, context).invoke(currentComposer, 0)
        }
    }
}

/** Turns a Card-content singleton (a ColumnScope content written as a plain Function3) into card content. */
private fun columnLabel(label: Any): @Composable ColumnScope.() -> Unit = {
    @Suppress("UNCHECKED_CAST")
    (label as Function3<Any?, Any?, Any?, Any?>).invoke(this, currentComposer, 0)
}

/**
 * Takes a photo for [key]: with the camera permission a new camera file is made (createCameraPhotoUri), its uri kept
 * in [pendingUri] with the key in [pendingKey], and the camera opened; without it the permission is asked for first
 * (the key stays pending). A failure is shown in [tipText]. (startPhotoCapture of the merged facade is this function.)
 */
fun takePhoto(
    context: Context,
    cameraLauncher: ManagedActivityResultLauncher<Uri, Boolean>,
    permissionLauncher: ManagedActivityResultLauncher<String, Boolean>?,
    pendingKey: MutableState<String?>,
    pendingUri: MutableState<String?>,
    tipText: MutableState<String>,
    key: String,
) {
    pendingKey.value = key
    if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED &&
        permissionLauncher != null
    ) {
        permissionLauncher.launch(Manifest.permission.CAMERA)
        return
    }
    val uri = createCameraPhotoUri(context)
    if (uri == null) {
        tipText.value = "无法创建照片文件"
        return
    }
    pendingUri.value = uri.toString()
    try {
        cameraLauncher.launch(uri)
    } catch (e: ActivityNotFoundException) {
        pendingUri.value = null
        tipText.value = "未找到相机应用"
    }
}

/**
 * Opens the photo picker for [key] (several photos at once; the single-photo picker where that one is missing). A
 * pick ends a running camera series. (launchPicker of the merged facade is this function.)
 */
fun launchGalleryFor(
    galleryLauncher: ManagedActivityResultLauncher<PickVisualMediaRequest, List<Uri>>,
    singleGalleryLauncher: ManagedActivityResultLauncher<PickVisualMediaRequest, Uri?>,
    pendingKey: MutableState<String?>,
    captureSession: MutableState<Boolean>,
    key: String,
) {
    pendingKey.value = key
    captureSession.value = false
    val request = PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
    try {
        galleryLauncher.launch(request)
    } catch (e: ActivityNotFoundException) {
        singleGalleryLauncher.launch(request)
    }
}

/**
 * Files picked or taken photos under [key]: those not listed yet, as many as the key still has room for
 * (SurveyUtils.findPageForKey); the rest are refused with a message. Returns the photos added.
 */
fun addPhotos(
    imageUris: MutableMap<String, List<Uri>>,
    formConfig: FormConfig,
    values: Map<String, String>,
    context: Context,
    scope: CoroutineScope,
    photoMetadata: SnapshotStateMap<String, PhotoCaptureMetadata>,
    tipText: MutableState<String>,
    activePhotoJobs: MutableIntState,
    requestValues: Map<String, String>,
    gpsAddress: MutableState<Any?>,
    isLoadingData: MutableState<Boolean>,
    key: String,
    uris: List<Uri>,
): List<Uri> {
    val current = imageUris[key].orEmpty()
    val room = (SurveyUtils.findPageForKey(formConfig, key) - current.size).coerceAtLeast(0)
    val fresh = uris.filter { it !in current }.distinct()
    val added = fresh.take(room)
    if (added.size < fresh.size) {
        tipText.value = "最多可添加" + SurveyUtils.findPageForKey(formConfig, key) + "张照片"
    }
    if (added.isNotEmpty()) imageUris[key] = current + added
    return added
}

/**
 * Queues [uri] (just filed under [key]) for processing: compression and the watermark as [config] says, with the
 * form's last GPS fix and place name (pollLocationJob). The photo counts as busy until PhotoCollectCoroutine has
 * finished with it.
 */
fun enqueuePhoto(
    tracker: PhotoKeyTracker,
    values: Map<String, String>,
    queue: SendChannel<PhotoProcessingRequest>,
    context: Context,
    gpsLocation: MutableState<Any?>,
    activePhotoJobs: MutableIntState,
    gpsAddress: MutableState<Any?>,
    tipText: MutableState<String>,
    key: String,
    uri: Uri,
    config: ImageSaveConfig,
    captureTimeMillis: Long?,
    deleteCameraSource: Boolean,
) {
    val id = nextPhotoRequestId.getAndIncrement()
    tracker.keys.add(id)
    tracker.count++
    activePhotoJobs.intValue += 1
    val request = PhotoProcessingRequest(
        id, key, uri, HashMap(values), config, gpsLocation.value as Pair<*, *>?, gpsAddress.value as String?,
        captureTimeMillis, deleteCameraSource, SystemClock.uptimeMillis() + PHOTO_PROCESSING_TIMEOUT_MS,
    )
    if (queue.trySend(request).isFailure) {
        tracker.keys.remove(id)
        activePhotoJobs.intValue -= 1
        tipText.value = "照片处理超时，已保留原图，可继续保存或重新添加"
    }
}

/**
 * Processes one queued photo on the IO dispatcher: decoded down to the configured shorter side when compression is
 * on, stamped with time, address and coordinates when the watermark switch of its section (house or boundary) is on,
 * and written as a JPEG to the camera temp folder. Nothing to do gives no file (the original stays); a failure is
 * returned with the metadata.
 */
suspend fun processPhoto(request: PhotoProcessingRequest, context: Context): app.photo.PhotoProcessingResult =
    withContext(Dispatchers.IO) {
        val location = request.gpsLocation as Pair<*, *>?
        val metadata = PhotoCaptureMetadata(
            location?.first as Double?, location?.second as Double?,
            request.captureTimeMillis ?: System.currentTimeMillis(), request.gpsAddress.orEmpty(),
        )
        val config = request.imageSaveConfig
        val watermark = (config.houseWatermarkEnabled && request.key.startsWith("property.house.")) ||
            (config.boundaryWatermarkEnabled && request.key.startsWith("property.boundary."))
        if (!config.compressEnabled && !watermark) return@withContext app.photo.PhotoProcessingResult(null, metadata, null)
        try {
            val maxSize = if (config.compressEnabled) config.minSide else 4096
            var bitmap = PhotoUtils.decodeSampledBitmap(context, request.sourceUri, maxSize)
                ?: throw IllegalStateException("照片无法读取")
            // The sampled decode shrinks only by powers of two; the shorter side is then scaled to the configured
            // size exactly, as the batch compression does (a 2400x1800 shot becomes 1440x1080).
            val shorter = minOf(bitmap.width, bitmap.height)
            if (config.compressEnabled && shorter > config.minSide) {
                val scale = config.minSide.toFloat() / shorter
                val scaled = android.graphics.Bitmap.createScaledBitmap(
                    bitmap, (bitmap.width * scale).roundToInt().coerceAtLeast(1), (bitmap.height * scale).roundToInt().coerceAtLeast(1), true,
                )
                if (scaled !== bitmap) bitmap.recycle()
                bitmap = scaled
            }
            if (watermark) {
                val time = java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.CHINA).format(java.util.Date(metadata.captureTimeMillis))
                val coordinates = if (metadata.latitude != null && metadata.longitude != null) {
                    String.format(java.util.Locale.US, "%.6f, %.6f", metadata.latitude, metadata.longitude)
                } else {
                    ""
                }
                val stamped = PhotoUtils.drawInfoOverlay(bitmap, time, metadata.address, coordinates)
                if (stamped !== bitmap) bitmap.recycle()
                bitmap = stamped
            }
            val out = File(app.storage.getCameraTempDir(context), "QDJL_" + request.id + "_" + System.currentTimeMillis() + ".jpg")
            out.outputStream().use { bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, it) }
            bitmap.recycle()
            app.photo.PhotoProcessingResult(out, metadata, null)
        } catch (e: Exception) {
            app.photo.PhotoProcessingResult(null, metadata, e)
        }
    }

/** Puts [processedFile] in the place of [sourceUri] under [key] with its metadata; false when the photo was removed meanwhile. */
suspend fun replaceImage(
    uriGroups: Map<String, List<Uri>>,
    context: Context,
    resultCache: MutableMap<String, PhotoCaptureMetadata>,
    key: String,
    sourceUri: Uri,
    processedFile: File,
    metadata: PhotoCaptureMetadata,
): Boolean = withContext(Dispatchers.Main.immediate) {
    val groups = uriGroups as MutableMap<String, List<Uri>>
    val list = groups[key].orEmpty()
    if (sourceUri !in list) {
        processedFile.delete()
        return@withContext false
    }
    val processed = Uri.fromFile(processedFile)
    groups[key] = list.map { if (it == sourceUri) processed else it }
    resultCache.remove(sourceUri.toString())
    resultCache[processed.toString()] = metadata
    true
}

/** Marks request [id] as done: it leaves the tracker and the busy count goes down. */
fun removeProcessedTask(tracker: PhotoKeyTracker, activePhotoJobs: MutableIntState, statusState: MutableState<String>, id: Long) {
    if (tracker.keys.remove(id)) {
        activePhotoJobs.intValue = (activePhotoJobs.intValue - 1).coerceAtLeast(0)
    }
}

/**
 * Fills the rights entry [index] from a recognised ID card (name, ID number, address) and shows [message]; an
 * address unlike the learnt corpus (PageLoadJob) opens the address check, without a save behind it.
 */
suspend fun recognizeRights(
    values: MutableMap<String, String>,
    statusText: MutableState<String>,
    context: Context,
    addressCorrection: MutableState<AddressFieldCorrection?>,
    resubmitAfterCorrection: MutableState<Boolean>,
    index: Int,
    info: IdCardFrontInfo,
    message: String,
) {
    if (info.name.isNotBlank()) values[SurveyUtils.buildFieldKey(index, "rights", "name")] = info.name
    if (info.idCardNumber.isNotBlank()) values[SurveyUtils.buildFieldKey(index, "rights", "id_card")] = info.idCardNumber
    val addressKey = SurveyUtils.buildFieldKey(index, "rights", "address")
    if (info.address.isNotBlank()) values[addressKey] = info.address
    statusText.value = message
    if (info.address.isBlank()) return
    val correction = app.photo.PageLoadJob(addressKey, info, index, context).run() ?: return
    resubmitAfterCorrection.value = false
    addressCorrection.value = correction
}

/**
 * "保存" of the collect form. In order: a required field left empty asks first (skipRequiredCheck or
 * [incompleteConfirmed]: "继续保存" was chosen); an owner's address unlike the learnt corpus opens "通讯地址建议核对"
 * (skipAddressCheck or [addressCheckAnswered]: the dialog was answered); without the location permission it is asked
 * for once (LocationPermissionAction comes back with locationChecked, locationDenied when refused). Then, on the IO dispatcher, the record (buildExportJson) and its
 * photos (syncPhotoAttachments) are stored under the record id, the collection number committed and the addresses
 * learnt for the corpus; the draft is deleted and [onSave] gets the record id, number, first owner and pre-number.
 * The states between scope and point are the form's (CollectScreen); the save reads those it needs.
 */
fun submitPropertyForm(
    showSignature: Boolean,
    imageUris: MutableMap<String, List<Uri>>,
    counts: MutableMap<String, Int>,
    values: MutableMap<String, String>,
    editRecord: SurveyRecord?,
    scope: CoroutineScope,
    context: Context,
    locationPermissionLauncher: ManagedActivityResultLauncher<String, Boolean>?,
    isSaving: MutableState<Boolean>,
    isCheckingAddress: MutableState<Boolean>,
    isLoadingData: MutableState<Boolean>,
    tipText: MutableState<String>,
    activePhotoJobs: MutableIntState,
    familySlotCount: MutableIntState,
    editingRecordId: MutableState<String?>,
    editingSnapshot: MutableState<Any?>,
    housePhotoCount: MutableIntState,
    boundaryPhotoCount: MutableIntState,
    addressCheckAnswered: MutableState<Boolean>,
    addressCorrection: MutableState<AddressFieldCorrection?>,
    resubmitAfterCorrection: MutableState<Boolean>,
    incompleteConfirmed: MutableState<Boolean>,
    incompleteMessage: MutableState<String?>,
    existingRecordChecked: MutableState<Boolean>,
    point: SurveyPoint,
    photoMetadata: SnapshotStateMap<String, PhotoCaptureMetadata>,
    draftFile: File?,
    onSave: (String, String, String, String) -> Unit,
    source: String,
    projectId: String,
    investigatorName: MutableState<String>,
    formConfig: FormConfig,
    activeTab: Int,
    investigatorPhone: MutableState<String>,
    currentFolderName: MutableState<String>,
    pendingPhotoKey: MutableState<String?>,
    pendingCameraUri: MutableState<String?>,
    captureSession: MutableState<Boolean>,
    ocrResult: MutableState<String?>,
    locationDenied: Boolean,
    locationChecked: Boolean,
    skipRequiredCheck: Boolean,
    skipAddressCheck: Boolean,
) {
    if (isSaving.value || isCheckingAddress.value || activePhotoJobs.intValue > 0) return
    val groups = formConfig.groups as List<FormGroupConfig>
    if (!skipRequiredCheck && !incompleteConfirmed.value) {
        val missing = ArrayList<String>()
        for (group in groups) {
            val entries = if (group.repeatable) counts[group.id] ?: 1 else 1
            for (index in 0 until entries) {
                for (field in group.fields as List<PhotoItem>) {
                    if (field.required && values[SurveyUtils.buildFieldKey(index, group.id, field.id)].isNullOrBlank()) {
                        missing.add(if (group.repeatable) group.title + (index + 1) + "·" + field.label else field.label)
                    }
                }
            }
        }
        if (missing.isNotEmpty()) {
            incompleteConfirmed.value = false
            incompleteMessage.value = "以下必填项未填写：" + missing.joinToString("、") + "。"
            return
        }
    }
    if (!skipAddressCheck && !addressCheckAnswered.value) {
        // The owners' addresses are checked against the learnt corpus on the IO dispatcher (LoadEntryLambda); the
        // save goes on from the address check's dialog, or here when nothing is suggested.
        isCheckingAddress.value = true
        scope.launch {
            @Suppress("UNCHECKED_CAST")
            val correction = try {
                withContext(Dispatchers.IO, app.photo.LoadEntryLambda(HashMap(values), context, null, null) as suspend CoroutineScope.() -> AddressFieldCorrection?)
            } finally {
                isCheckingAddress.value = false
            }
            if (correction != null) {
                resubmitAfterCorrection.value = true
                addressCorrection.value = correction
            } else {
                submitPropertyForm(
                    showSignature, imageUris, counts, values, editRecord, scope, context, locationPermissionLauncher,
                    isSaving, isCheckingAddress, isLoadingData, tipText, activePhotoJobs, familySlotCount, editingRecordId,
                    editingSnapshot, housePhotoCount, boundaryPhotoCount, addressCheckAnswered, addressCorrection,
                    resubmitAfterCorrection, incompleteConfirmed, incompleteMessage, existingRecordChecked, point,
                    photoMetadata, draftFile, onSave, source, projectId, investigatorName, formConfig, activeTab,
                    investigatorPhone, currentFolderName, pendingPhotoKey, pendingCameraUri, captureSession, ocrResult,
                    locationDenied, locationChecked, true, true,
                )
            }
        }
        return
    }
    if (!locationChecked && !hasLocationPermission(context) && locationPermissionLauncher != null) {
        locationPermissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
        return
    }
    isSaving.value = true
    val recordId = editingRecordId.value?.takeIf { it.isNotBlank() }
        ?: point.recordId?.takeIf { it.isNotBlank() } ?: UUID.randomUUID().toString()
    val formValues = HashMap(values)
    val formCounts = LinkedHashMap(counts)
    val photos = LinkedHashMap(imageUris)
    scope.launch {
        try {
            withContext(Dispatchers.IO) {
                // A photo that no longer decodes stops the save (ValidImageUriFilter finds the first).
                @Suppress("UNCHECKED_CAST")
                val unreadable = (app.photo.ValidImageUriFilter(null, context, photos) as suspend CoroutineScope.() -> Any?)(this)
                check(unreadable == null) { "照片读取失败，请删除不可读取照片后重新拍摄" }
                // Each photo not yet among the attachments is read from a local file: a processed or camera-temp
                // file as it is, a picked photo copied out of its provider first.
                val attachDirPrefix = app.storage.getAttachmentsDir().absolutePath + File.separator
                val copies = ArrayList<File>()
                val sourcePaths = LinkedHashMap<String, List<String>>()
                for ((key, uris) in photos) {
                    sourcePaths[key] = uris.filterNot { it.scheme == "file" && File(it.path.orEmpty()).absolutePath.startsWith(attachDirPrefix) }
                        .map { uri ->
                            if (uri.scheme == "file") {
                                File(uri.path.orEmpty()).absolutePath
                            } else {
                                val copy = File(context.cacheDir, "collect_" + UUID.randomUUID() + ".jpg")
                                context.contentResolver.openInputStream(uri)?.use { input -> copy.outputStream().use { input.copyTo(it) } }
                                copies.add(copy)
                                copy.absolutePath
                            }
                        }
                }
                val location = if (locationDenied) null else app.survey.LocationCache.getCachedLocation()
                val json = SurveyRecordUtils.buildExportJson(
                    formConfig, formCounts, formValues, recordId, investigatorName.value, investigatorPhone.value,
                )
                try {
                    SurveyRecordUtils.syncPhotoAttachments(
                        projectId, recordId, photos, sourcePaths, emptySet(),
                        location?.let { Pair(it.latitude, it.longitude) }, photoMetadata, json.toString(), System.currentTimeMillis(),
                    )
                } finally {
                    copies.forEach { it.delete() }
                }
                val number = formValues[SurveyUtils.buildFieldKey(0, "property", "number")].orEmpty()
                UnifiedDatabase.commitCollectionNumber(
                    number, formValues[SurveyUtils.buildFieldKey(0, "property", "county")].orEmpty(),
                    formValues[SurveyUtils.buildFieldKey(0, "property", "town")].orEmpty(),
                    formValues[SurveyUtils.buildFieldKey(0, "property", "village")].orEmpty(),
                    formValues[SurveyUtils.buildFieldKey(0, "property", "group")].orEmpty(), recordId,
                )
                @Suppress("UNCHECKED_CAST")
                (IdAddressCorpusCounter(null, context, formValues) as suspend CoroutineScope.() -> Any?)(this)
            }
            if (draftFile != null) deleteDraft(context, draftFile)
            editingRecordId.value = recordId
            tipText.value = "保存成功"
            onSave.invoke(
                recordId,
                values[SurveyUtils.buildFieldKey(0, "property", "number")].orEmpty(),
                values[SurveyUtils.buildFieldKey(0, "rights", "name")].orEmpty(),
                values[SurveyUtils.buildFieldKey(0, "property", "pre_number")].orEmpty(),
            )
        } catch (e: Exception) {
            tipText.value = "保存失败：" + (e.message ?: e.javaClass.simpleName)
        } finally {
            isSaving.value = false
            addressCheckAnswered.value = false
            incompleteConfirmed.value = false
        }
    }
}

/** True when the point's own record is the one opened (or no other record is) and it is already COMPLETED. */
fun isCollectionComplete(pointRecordId: String?, recordId: String?, collectStatus: String): Boolean =
    collectStatus == "COMPLETED" && (recordId == null || recordId == pointRecordId)

/**
 * A blank form: each group at its minimum number of entries (at least one), fields at their defaults, no photos,
 * the surveyor from the settings, the dialogs and messages cleared.
 */
fun resetForm(
    values: MutableMap<String, String>,
    counts: MutableMap<String, Int>,
    imageUris: MutableMap<String, List<Uri>>,
    formConfig: FormConfig,
    investigator: InvestigatorInfo,
    photoMetadata: MutableMap<String, PhotoCaptureMetadata>,
    housePhotoCount: MutableIntState,
    boundaryPhotoCount: MutableIntState,
    familySlotCount: MutableIntState,
    editingRecordId: MutableState<String?>,
    currentFolderName: MutableState<String>,
    editingSnapshot: MutableState<Any?>,
    addressCorrection: MutableState<AddressFieldCorrection?>,
    incompleteMessage: MutableState<String?>,
    ocrResult: MutableState<String?>,
    addressCheckAnswered: MutableState<Boolean>,
    incompleteConfirmed: MutableState<Boolean>,
    tipText: MutableState<String>,
) {
    values.clear()
    counts.clear()
    imageUris.clear()
    photoMetadata.clear()
    for (group in formConfig.groups as List<FormGroupConfig>) {
        val entries = if (group.repeatable) group.minCount.coerceAtLeast(1) else 1
        counts[group.id] = entries
        for (index in 0 until entries) {
            for (field in group.fields as List<PhotoItem>) {
                if (field.defaultValue.isNotEmpty()) values[SurveyUtils.buildFieldKey(index, group.id, field.id)] = field.defaultValue
            }
        }
    }
    housePhotoCount.intValue = 1
    boundaryPhotoCount.intValue = 1
    familySlotCount.intValue = counts["family"] ?: 1
    editingRecordId.value = null
    currentFolderName.value = ""
    editingSnapshot.value = null
    addressCorrection.value = null
    incompleteMessage.value = null
    ocrResult.value = null
    addressCheckAnswered.value = false
    incompleteConfirmed.value = false
    tipText.value = ""
}

/** Fills the form from a saved record (LoadPropertyCoroutine's LoadedRecordData). */
fun restoreEditorState(
    values: MutableMap<String, String>,
    counts: MutableMap<String, Int>,
    imageUris: MutableMap<String, List<Uri>>,
    point: SurveyPoint,
    formConfig: FormConfig,
    photoMetadata: MutableMap<String, PhotoCaptureMetadata>,
    housePhotoCount: MutableIntState,
    boundaryPhotoCount: MutableIntState,
    familySlotCount: MutableIntState,
    editingRecordId: MutableState<String?>,
    currentFolderName: MutableState<String>,
    editingSnapshot: MutableState<Any?>,
    tipText: MutableState<String>,
    loaded: LoadedRecordData,
) {
    values.clear()
    counts.clear()
    imageUris.clear()
    photoMetadata.clear()
    values.putAll(loaded.values as Map<String, String>)
    counts.putAll(loaded.counts as Map<String, Int>)
    imageUris.putAll(loaded.imageUris as Map<String, List<Uri>>)
    housePhotoCount.intValue = loaded.housePhotoCount
    boundaryPhotoCount.intValue = 1
    familySlotCount.intValue = loaded.familySlotCount
    editingRecordId.value = loaded.recordId
    currentFolderName.value = loaded.folderName
    editingSnapshot.value = null
    tipText.value = ""
}

/**
 * A new form for a point whose record is already stored (the point's record id): it is loaded like an edited record.
 * Returns whether it was found.
 */
suspend fun dispatchResult(
    formConfig: FormConfig,
    values: MutableMap<String, String>,
    counts: MutableMap<String, Int>,
    imageUris: MutableMap<String, List<Uri>>,
    point: SurveyPoint,
    photoMetadata: MutableMap<String, PhotoCaptureMetadata>,
    housePhotoCount: MutableIntState,
    boundaryPhotoCount: MutableIntState,
    familySlotCount: MutableIntState,
    editingRecordId: MutableState<String?>,
    currentFolderName: MutableState<String>,
    editingSnapshot: MutableState<Any?>,
    tipText: MutableState<String>,
    projectId: String,
    recordId: String,
): Boolean {
    val loaded = withContext(Dispatchers.IO) { SurveyRecordUtils.loadRecordFormState(formConfig, projectId.ifBlank { "default" }, recordId, "", true) }
        ?: return false
    restoreEditorState(values, counts, imageUris, point, formConfig, photoMetadata, housePhotoCount, boundaryPhotoCount, familySlotCount, editingRecordId, currentFolderName, editingSnapshot, tipText, loaded)
    return true
}

/**
 * Applies the draft [file] (schema 2, written by autoSaveDraft) when it belongs to this project and record: its
 * values (over the loaded ones with [overwriteAll], else only into empty fields), entry counts, photos that still
 * exist with their capture data, photo and family counts, the open tab and the surveyor. Returns whether it was used.
 */
suspend fun loadDraft(
    file: File,
    values: MutableMap<String, String>,
    point: SurveyPoint,
    counts: MutableMap<String, Int>,
    imageUris: MutableMap<String, List<Uri>>,
    photoMetadata: MutableMap<String, PhotoCaptureMetadata>,
    activeTabIndex: MutableIntState,
    housePhotoCount: MutableIntState,
    boundaryPhotoCount: MutableIntState,
    familySlotCount: MutableIntState,
    investigatorName: MutableState<String>,
    investigatorPhone: MutableState<String>,
    currentFolderName: MutableState<String>,
    editingRecordId: MutableState<String?>,
    context: Context,
    statusText: MutableState<String>,
    projectId: String,
    recordId: String,
    overwriteAll: Boolean,
): Boolean {
    val json = withContext(Dispatchers.IO) {
        runCatching { org.json.JSONObject(file.readText(Charsets.UTF_8)) }.getOrNull()
    } ?: return false
    if (json.optInt("schemaVersion") != 2) return false
    if (json.optString("projectId") != projectId.ifBlank { "default" }) return false
    val draftRecord = json.optString("editingRecordId").ifBlank { json.optString("pointRecordId") }
    if (recordId.isNotBlank() && draftRecord.isNotBlank() && draftRecord != recordId) return false
    json.optJSONObject("values")?.let { draftValues ->
        for (key in draftValues.keys()) {
            val value = draftValues.optString(key)
            if (overwriteAll || values[key].isNullOrBlank()) values[key] = value
        }
    }
    json.optJSONObject("counts")?.let { draftCounts ->
        for (key in draftCounts.keys()) counts[key] = draftCounts.optInt(key, counts[key] ?: 1)
    }
    val photos = json.optJSONObject("imageUris")
    val metadata = json.optJSONObject("photoMetadata")
    if (photos != null) {
        val resolver = context.contentResolver
        for (key in photos.keys()) {
            val list = photos.optJSONArray(key) ?: continue
            val uris = (0 until list.length()).map { Uri.parse(list.optString(it)) }.filter { uri ->
                withContext(Dispatchers.IO) {
                    runCatching { resolver.openAssetFileDescriptor(uri, "r")?.use { it.length != 0L } ?: false }.getOrDefault(false)
                }
            }
            if (uris.isNotEmpty()) imageUris[key] = uris
            for (uri in uris) {
                val entry = metadata?.optJSONObject(uri.toString()) ?: continue
                photoMetadata[uri.toString()] = PhotoCaptureMetadata(
                    if (entry.has("latitude")) entry.optDouble("latitude") else null,
                    if (entry.has("longitude")) entry.optDouble("longitude") else null,
                    entry.optLong("captureTimeMillis"), entry.optString("address"),
                )
            }
        }
    }
    housePhotoCount.intValue = json.optInt("housePhotoCount", housePhotoCount.intValue)
    boundaryPhotoCount.intValue = json.optInt("boundaryPhotoCount", boundaryPhotoCount.intValue)
    familySlotCount.intValue = json.optInt("familySlotCount", familySlotCount.intValue)
    activeTabIndex.intValue = json.optInt("activeTabIndex", 0)
    json.optString("investigatorName").takeIf { it.isNotBlank() }?.let { investigatorName.value = it }
    json.optString("investigatorPhone").takeIf { it.isNotBlank() }?.let { investigatorPhone.value = it }
    json.optString("currentFolderName").takeIf { it.isNotBlank() }?.let { currentFolderName.value = it }
    json.optString("editingRecordId").takeIf { it.isNotBlank() }?.let { editingRecordId.value = it }
    return true
}

/**
 * Numbers a new form: the surveyor's next collection number (CollectionNumberReserver, reserved for this point) and
 * a pre-number unique in the project (PreNumberGenerator), each only where the field is still empty. [numberLock]
 * keeps two forms from numbering at once.
 */
suspend fun generateNumber(
    values: MutableMap<String, String>,
    formConfig: FormConfig,
    numberLock: kotlinx.coroutines.sync.Mutex,
    investigator: InvestigatorInfo,
    point: SurveyPoint,
    statusText: MutableState<String>,
) {
    numberLock.lock()
    try {
        val numberKey = SurveyUtils.buildFieldKey(0, "property", "number")
        val preNumberKey = SurveyUtils.buildFieldKey(0, "property", "pre_number")
        @Suppress("UNCHECKED_CAST")
        withContext(Dispatchers.IO) {
            if (values[numberKey].isNullOrBlank()) {
                val number = (CollectionNumberReserver(investigator, point, null) as suspend CoroutineScope.() -> Any?)(this) as String
                if (number.isNotBlank()) values[numberKey] = number
            }
            if (values[preNumberKey].isNullOrBlank()) {
                val preNumber = (PreNumberGenerator(point, values, null) as suspend CoroutineScope.() -> Any?)(this) as String
                if (preNumber.isNotBlank()) values[preNumberKey] = preNumber
            }
        }
    } catch (e: Exception) {
        statusText.value = "编号生成失败：" + (e.message ?: e.javaClass.simpleName)
    } finally {
        numberLock.unlock()
    }
}

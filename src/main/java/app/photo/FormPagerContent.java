package app.photo;

import android.content.Context;

import androidx.activity.compose.ManagedActivityResultLauncher;
import androidx.compose.foundation.ScrollKt;
import androidx.compose.foundation.ScrollState;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.pager.PagerScope;
import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.snapshots.SnapshotStateMap;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;

import app.compat.ComposeRuntime;
import app.compat.LayoutNode;
import app.compat.Foundation;
import app.compat.FoundationLayout;
import app.compat.Material3;
import app.dxf.EditorAction2;
import app.dxf.FormLambda;
import app.dxf.LayerStateTask;
import app.dxf.MultiCaseLambda;
import app.dxf.PermissionActionLambda;
import app.dxf.SuspendActionLambda;
import app.dxf.SurveyPoint;
import app.dxf.ToolController;
import app.survey.CollectScreenKt;
import app.survey.FormConfig;
import app.survey.FormGroupConfig;
import app.survey.PhotoConfig;
import app.survey.PhotoItem;
import app.survey.PhotoUtils;
import app.survey.SurveyRecord;
import app.survey.SurveyRecordUtils;
import app.theme.ThemeColors;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;

import survey.SurveyUtils;

/**
 * One page of the form pager (the collect screen's HorizontalPager content): photo sections, the repeated field
 * groups and the save button. (The first commit also drew a "提交" button here, shown while an edited record's id is
 * set; its action and label exist nowhere in the tree: FormPagerContent.unbuilt.java.)
 */
public final class FormPagerContent extends Lambda implements Function4 {
    public final Map answerValues;
    public final MutableState captureSession;
    public final MutableState isCheckingAddress;
    public final MutableState isLoadingData;
    public final int activeTab;
    public final String source;
    public final String projectId;
    public final FormConfig formData;
    public final Map pageCounts;
    public final Map answerLists;
    public final boolean showSignature;
    public final CoroutineScope scope;
    public final File draftFile;
    public final MutableState photoSourceKey;
    public final MutableIntState previewIndex;
    public final SurveyPoint point;
    public final Context context;
    public final ManagedActivityResultLauncher cameraLauncher;
    public final ManagedActivityResultLauncher cameraPermissionLauncher;
    public final MutableState pendingPhotoKey;
    public final MutableState pendingCameraUri;
    public final MutableState tipText;
    public final ManagedActivityResultLauncher galleryLauncher;
    public final ManagedActivityResultLauncher singleGalleryLauncher;
    public final SnapshotStateMap photoMetadata;
    public final MutableState addressCorrection;
    public final MutableState resubmitAfterCorrection;
    public final MutableState deleteGroupId;
    public final MutableIntState deleteIndex;
    public final MutableIntState familySlotCount;
    public final MutableState isSaving;
    public final MutableIntState activePhotoJobs;
    public final SurveyRecord editRecord;
    public final ManagedActivityResultLauncher locationPermissionLauncher;
    public final MutableState editingRecordId;
    public final MutableState editingSnapshot;
    public final MutableIntState housePhotoCount;
    public final MutableIntState boundaryPhotoCount;
    public final MutableState previewUris;
    public final MutableState addressCheckAnswered;
    public final MutableState incompleteConfirmed;
    public final MutableState incompleteMessage;
    public final MutableState existingRecordChecked;
    public final Function4 onSave;
    public final MutableState investigatorName;
    public final MutableState investigatorPhone;
    public final MutableState currentFolderName;
    public final MutableState pendingPhotoKey2;
    public final MutableState pendingCameraUri2;
    public final MutableState captureSession2;
    public final MutableState ocrResult;

    public FormPagerContent(FormConfig formData, Map pageCounts, Map answerValues, Map answerLists, boolean showSignature,
            MutableState captureSession, Context context, ManagedActivityResultLauncher cameraLauncher,
            ManagedActivityResultLauncher cameraPermissionLauncher, MutableState pendingPhotoKey,
            MutableState pendingCameraUri, MutableState tipText, ManagedActivityResultLauncher galleryLauncher,
            ManagedActivityResultLauncher singleGalleryLauncher, SnapshotStateMap photoMetadata,
            CoroutineScope scope, MutableState previewUris, MutableIntState previewIndex, MutableState photoSourceKey,
            MutableState addressCorrection, MutableState resubmitAfterCorrection, MutableState deleteGroupId,
            MutableIntState deleteIndex, MutableIntState familySlotCount, MutableState isSaving,
            MutableState isCheckingAddress, MutableState isLoadingData, MutableIntState activePhotoJobs,
            SurveyRecord editRecord, ManagedActivityResultLauncher locationPermissionLauncher,
            MutableState editingRecordId, MutableState editingSnapshot, MutableIntState housePhotoCount,
            MutableIntState boundaryPhotoCount, MutableState addressCheckAnswered, MutableState incompleteConfirmed,
            MutableState incompleteMessage, MutableState existingRecordChecked, SurveyPoint point, File draftFile,
            Function4 onSave, String source, String projectId, MutableState investigatorName, int activeTab,
            MutableState investigatorPhone, MutableState currentFolderName, MutableState pendingPhotoKey2,
            MutableState pendingCameraUri2, MutableState captureSession2, MutableState ocrResult) {
        // Every argument is kept by reference, so the state holders and launchers stay shared with
        // the caller and with the actions built in invoke.
        super(4);
        this.formData = formData;
        this.pageCounts = pageCounts;
        this.answerValues = answerValues;
        this.answerLists = answerLists;
        this.showSignature = showSignature;
        this.captureSession = captureSession;
        this.context = context;
        this.cameraLauncher = cameraLauncher;
        this.cameraPermissionLauncher = cameraPermissionLauncher;
        this.pendingPhotoKey = pendingPhotoKey;
        this.pendingCameraUri = pendingCameraUri;
        this.tipText = tipText;
        this.galleryLauncher = galleryLauncher;
        this.singleGalleryLauncher = singleGalleryLauncher;
        this.photoMetadata = photoMetadata;
        this.scope = scope;
        this.previewUris = previewUris;
        this.previewIndex = previewIndex;
        this.photoSourceKey = photoSourceKey;
        this.addressCorrection = addressCorrection;
        this.resubmitAfterCorrection = resubmitAfterCorrection;
        this.deleteGroupId = deleteGroupId;
        this.deleteIndex = deleteIndex;
        this.familySlotCount = familySlotCount;
        this.isSaving = isSaving;
        this.isCheckingAddress = isCheckingAddress;
        this.isLoadingData = isLoadingData;
        this.activePhotoJobs = activePhotoJobs;
        this.editRecord = editRecord;
        this.locationPermissionLauncher = locationPermissionLauncher;
        this.editingRecordId = editingRecordId;
        this.editingSnapshot = editingSnapshot;
        this.housePhotoCount = housePhotoCount;
        this.boundaryPhotoCount = boundaryPhotoCount;
        this.addressCheckAnswered = addressCheckAnswered;
        this.incompleteConfirmed = incompleteConfirmed;
        this.incompleteMessage = incompleteMessage;
        this.existingRecordChecked = existingRecordChecked;
        this.point = point;
        this.draftFile = draftFile;
        this.onSave = onSave;
        this.source = source;
        this.projectId = projectId;
        this.investigatorName = investigatorName;
        this.activeTab = activeTab;
        this.investigatorPhone = investigatorPhone;
        this.currentFolderName = currentFolderName;
        this.pendingPhotoKey2 = pendingPhotoKey2;
        this.pendingCameraUri2 = pendingCameraUri2;
        this.captureSession2 = captureSession2;
        this.ocrResult = ocrResult;
    }


    /**
     * Draws one pager page. obj2 is the page index into formData.groups and is not range-checked
     * here, obj3 receives every layout call, and obj4 is read but ignored.
     */
    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        PagerScope pagerScope = (PagerScope) obj;
        int intValue = ((Number) obj2).intValue();
        Composer dataSaved = (Composer) obj3;
        ((Number) obj4).intValue();
        Intrinsics.checkNotNullParameter(pagerScope, "$this$HorizontalPager");
        FormConfig formGroupConfig = this.formData;
        FormGroupConfig responses = (FormGroupConfig) formGroupConfig.groups.get(intValue);
        // The page's vertical scroll state drives both the scroll modifier and the ClearCacheJob
        // below.
        ScrollState handleEditAction = ScrollKt.rememberScrollState(0, dataSaved, 0, 1);
        Integer intValue1 = intValue;
        dataSaved.startReplaceGroup(1298563905);
        boolean changed = dataSaved.changed(handleEditAction);
        Object it = dataSaved.rememberedValue();
        Object edit = Composer.Companion.getEmpty();
        // A new ClearCacheJob is stored only when the scroll state changed or no value is stored
        // yet, so it is not rebuilt on every pass.
        if (changed || it == edit) {
            ClearCacheJob job = new ClearCacheJob(handleEditAction);
            it = (Function2) (scope, continuation) -> job.run((kotlin.coroutines.Continuation) continuation);
            dataSaved.updateRememberedValue(it);
        }
        Function2 function2 = (Function2) it;
        dataSaved.endReplaceGroup();
        // This call is keyed by the page index, so moving to another page gives it a new key.
        EffectsKt.LaunchedEffect(intValue1, function2, dataSaved, 0);
        Modifier modifierCompanion = Modifier.Companion;
        Modifier driverId = ScrollKt.verticalScroll(SizeKt.fillMaxSize(modifierCompanion, 1.0F), handleEditAction, true, null, false);
        // The 12 is reused as the horizontal padding, the gap after each photo section and the gap
        // around the add button.
        float value = 12;
        Modifier let = FoundationLayout.padding(driverId, value, 0.0F);
        // The 8 is the gap inside rows, the gap before the ID label and the gap between the
        // property photo sections.
        float spacing = 8;
        Modifier taskId = FoundationLayout.padding(let, 0.0F, spacing, 0.0F, 24);
        LayoutNode.start(dataSaved, ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), dataSaved, 0), taskId);
        dataSaved.startReplaceGroup(2123458016);
        // The "property" group gets no config-driven photo sections here. Its photos are drawn
        // after the items, under fixed keys.
        boolean isProperty = responses.id.equals("property");
        List maxLines = CollectionsKt.emptyList();
        MutableState mutableState = this.tipText;
        Iterable list = responses.photos;
        String str = responses.id;
        Map map = this.answerLists;
        MutableState mutableState2 = this.captureSession;
        Context context = this.context;
        ManagedActivityResultLauncher activityResultLauncher = this.cameraLauncher;
        ManagedActivityResultLauncher activityResultLauncher2 = this.cameraPermissionLauncher;
        MutableState mutableState3 = this.pendingPhotoKey;
        MutableState mutableState4 = this.pendingCameraUri;
        ManagedActivityResultLauncher activityResultLauncher3 = this.galleryLauncher;
        ManagedActivityResultLauncher activityResultLauncher4 = this.singleGalleryLauncher;
        SnapshotStateMap floatArrayMap = this.photoMetadata;
        CoroutineScope coroutineScope = this.scope;
        MutableState fieldStateA = this.previewUris;
        MutableIntState countState = this.previewIndex;
        if (!isProperty) {
            ArrayList collection;
            // Null photos means no sections. Per-entry photos (perItem) are dropped before
            // drawing: each entry draws them in its field group.
            if (list != null) {
                collection = new ArrayList<>();
                for (Object next : list) {
                    if (!((PhotoConfig) next).perItem) {
                        collection.add(next);
                    }
                }
            } else {
                collection = null;
            }
            if (collection != null) {
                for (PhotoConfig photoConfig : (ArrayList<PhotoConfig>) collection) {
                    // Photo keys are built with index 0, so a repeatable group shares one set of
                    // photos across all of its items.
                    String buildPhotoKey = SurveyUtils.buildPhotoKey(0, str, photoConfig.id);
                    String propertyName = photoConfig.label;
                    List preferredType = (List) map.get(buildPhotoKey);
                    // A key with no stored list falls back to the empty list instead of passing
                    // null.
                    List list2 = preferredType == null ? maxLines : preferredType;
                    PhotoUtils.PhotoSection(propertyName, photoConfig.maxCount, list2,
                            new FormSubmitAction(responses, buildPhotoKey, mutableState2, context, activityResultLauncher,
                                    activityResultLauncher2, mutableState3, mutableState4, mutableState),
                            new GalleryActionLambda(buildPhotoKey, activityResultLauncher3, activityResultLauncher4,
                                    mutableState3, mutableState2, 1),
                            new UriPickHandler(buildPhotoKey, map, floatArrayMap, coroutineScope, context, 0),
                            new UriListSelector(map, buildPhotoKey, fieldStateA, countState, 0), dataSaved, 512);
                    SpacerKt.Spacer(FoundationLayout.height(modifierCompanion, value), dataSaved, 0);
                }
            }
        }
        dataSaved.endReplaceGroup();
        // A group with no entry in pageCounts shows one item. A stored 0 or a negative count shows
        // no items and no headers.
        Map c3 = this.pageCounts;
        Integer unit = (Integer) c3.get(str);
        int strokeLineCap = unit != null ? unit : 1;
        dataSaved.startReplaceGroup(2123486698);
        int i = 0;
        Alignment.Vertical rowAlignment = Alignment.Companion.getTop();
        Map answers = this.answerValues;
        boolean repeatable = responses.repeatable;
        MutableState nameState = this.addressCorrection;
        MutableState relationState = this.resubmitAfterCorrection;
        Typography typography = (Typography) dataSaved.consume(TypographyKt.getLocalTypography());
        while (i < strokeLineCap) {
            dataSaved.startReplaceGroup(2123486900);
            // Only repeatable groups get a header row with a title, the optional ID-recognition
            // label and the delete label.
            if (repeatable) {
                Modifier headerModifier = SizeKt.fillMaxWidth(modifierCompanion, 1.0F);
                Alignment.Vertical unitLabel = Alignment.Companion.getCenterVertically();
                LayoutNode.start(dataSaved, RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getSpaceBetween(), unitLabel, dataSaved, 54), headerModifier);
                String str2 = responses.itemNamePattern;
                // With no itemNamePattern the title is the group title plus the 1-based index. For
                // example, title "Owner" at i = 1 gives "Owner 2". The pattern path puts the same
                // 1-based number in place of "{n}".
                String groupTitle = str2 != null ? StringsKt.replace(str2, "{n}", String.valueOf(i + 1), false)
                        : responses.title + " " + (i + 1);
                Modifier titleModifier = RowScopeInstance.INSTANCE.weight(modifierCompanion, 1.0F, true);
                LayoutNode.start(dataSaved, RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), unitLabel, dataSaved, 48), titleModifier);
                TextStyle newTaskId = typography.getTitleSmall();
                Material3.Text(groupTitle, null, ThemeColors.textPrimary, 0L, null, FontWeight.Companion.getBold(), null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        newTaskId, dataSaved, 196608, 0, 65498);
                dataSaved.startReplaceGroup(-1188215111);
                // The ID-recognition label appears only in the "rights" group. Its click action
                // gets the item index i, so the result is tied to that item.
                if (str.equals("rights")) {
                    SpacerKt.Spacer(FoundationLayout.width(modifierCompanion, spacing), dataSaved, 0);
                    MutableState mutableState5 = this.photoSourceKey;
                    Modifier combineSettings = Foundation.clickable(modifierCompanion, true, null, null,
                            new FrontPhotoLambda(map, i, context, coroutineScope, mutableState5, mutableState,
                                    answers, nameState, relationState));
                    Material3.Text("身份证识别", combineSettings, ThemeColors.accent, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            typography.getBodySmall(), dataSaved, 6, 0, 65528);
                }
                dataSaved.endReplaceGroup();
                dataSaved.endNode();
                dataSaved.startReplaceGroup(-1861404142);
                // This compares the total item count, not i, with minCount, so either every item
                // shows the delete label or none does. For example, with minCount 1, two items
                // both show it and a single item does not.
                if (strokeLineCap > responses.minCount) {
                    LayerStateTask layerStateTask = new LayerStateTask(responses, i, this.deleteGroupId,
                            this.deleteIndex, 2);
                    Material3.Text("删除", Foundation.clickable(modifierCompanion, true, null, null, layerStateTask),
                            ThemeColors.danger, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, typography.getBodySmall(),
                            dataSaved, 6, 0, 65528);
                }
                dataSaved.endReplaceGroup();
                dataSaved.endNode();
                SpacerKt.Spacer(FoundationLayout.height(modifierCompanion, spacing), dataSaved, 0);
            }
            dataSaved.endReplaceGroup();
            // In the "family" group the "name" and "relation" fields are pulled out of the normal
            // order so they can share the first row.
            boolean areEqual = str.equals("family");
            Alignment turn = Alignment.Companion.getTopStart();
            ArrayList fields = responses.fields;
            if (areEqual) {
                dataSaved.startReplaceGroup(1405746123);
                PhotoItem photoItem2 = null;
                // Only the first field with id "name" is used, and likewise for "relation" below.
                Iterator iterator = fields.iterator();
                while (iterator.hasNext()) {
                    Object next = iterator.next();
                    if (((PhotoItem) next).id.equals("name")) {
                        photoItem2 = (PhotoItem) next;
                        break;
                    }
                }
                PhotoItem photoId = null;
                Iterator relationIterator = fields.iterator();
                while (relationIterator.hasNext()) {
                    Object next = relationIterator.next();
                    if (((PhotoItem) next).id.equals("relation")) {
                        photoId = (PhotoItem) next;
                        break;
                    }
                }
                dataSaved.startReplaceGroup(2123561725);
                // The shared row is drawn only when both fields exist. Each field gets half the
                // width through the 1.0 weights.
                if (photoItem2 != null && photoId != null) {
                    Modifier pairModifier = SizeKt.fillMaxWidth(modifierCompanion, 1.0F);
                    LayoutNode.start(dataSaved, RowKt.rowMeasurePolicy(FoundationLayout.spacedBy(spacing), rowAlignment, dataSaved, 6), pairModifier);
                    LayoutNode.start(dataSaved, BoxKt.maybeCachedBoxMeasurePolicy(turn, false), RowScopeInstance.INSTANCE.weight(modifierCompanion, 1.0F, true));
                    SurveyRecordUtils.FormFieldInput(photoItem2, i, str, answers, dataSaved, 4104);
                    dataSaved.endNode();
                    LayoutNode.start(dataSaved, BoxKt.maybeCachedBoxMeasurePolicy(turn, false), RowScopeInstance.INSTANCE.weight(modifierCompanion, 1.0F, true));
                    SurveyRecordUtils.FormFieldInput(photoId, i, str, answers, dataSaved, 4104);
                    dataSaved.endNode();
                    dataSaved.endNode();
                    SpacerKt.Spacer(FoundationLayout.height(modifierCompanion, 4), dataSaved, 0);
                }
                dataSaved.endReplaceGroup();
                // The rest of the family fields keep their config order, minus every field whose
                // id is "name" or "relation".
                ArrayList list3 = new ArrayList<>();
                for (Object next : fields) {
                    PhotoItem photoId2 = (PhotoItem) next;
                    if (!photoId2.id.equals("name") && !photoId2.id.equals("relation")) {
                        list3.add(next);
                    }
                }
                for (PhotoItem otherItem : (ArrayList<PhotoItem>) list3) {
                    SurveyRecordUtils.FormFieldInput(otherItem, i, str, answers, dataSaved, 4104);
                    SpacerKt.Spacer(FoundationLayout.height(modifierCompanion, 4), dataSaved, 0);
                }
                dataSaved.endReplaceGroup();
            } else {
                dataSaved.startReplaceGroup(1406419722);
                // Fields are laid out two per row. A full-width field takes a full row. Any other
                // field pairs with the next field only if that one exists and is not full-width.
                // For example, [A, B, C(full width), D] gives rows A|B, C, D|blank.
                int step = 0;
                while (step < fields.size()) {
                    PhotoItem field = (PhotoItem) fields.get(step);
                    if (field.fullWidth) {
                        dataSaved.startReplaceGroup(2123582280);
                        SurveyRecordUtils.FormFieldInput(field, i, str, answers, dataSaved, 4104);
                        SpacerKt.Spacer(FoundationLayout.height(modifierCompanion, 4), dataSaved, 0);
                        step++;
                        dataSaved.endReplaceGroup();
                    } else {
                        dataSaved.startReplaceGroup(1406638923);
                        int i2 = step + 1;
                        // primaryItem is the right-hand partner. It is null at the end of the list
                        // or before a full-width field.
                        PhotoItem primaryItem = (i2 >= fields.size() || ((PhotoItem) fields.get(i2)).fullWidth) ? null
                                : (PhotoItem) fields.get(i2);
                        Modifier modifier3 = SizeKt.fillMaxWidth(modifierCompanion, 1.0F);
                        LayoutNode.start(dataSaved, RowKt.rowMeasurePolicy(FoundationLayout.spacedBy(spacing), rowAlignment, dataSaved, 6), modifier3);
                        LayoutNode.start(dataSaved, BoxKt.maybeCachedBoxMeasurePolicy(turn, false), RowScopeInstance.INSTANCE.weight(modifierCompanion, 1.0F, true));
                        SurveyRecordUtils.FormFieldInput(field, i, responses.id, answers, dataSaved, 4104);
                        dataSaved.endNode();
                        if (primaryItem != null) {
                            dataSaved.startReplaceGroup(-1861341091);
                            LayoutNode.start(dataSaved, BoxKt.maybeCachedBoxMeasurePolicy(turn, false), RowScopeInstance.INSTANCE.weight(modifierCompanion, 1.0F, true));
                            SurveyRecordUtils.FormFieldInput(primaryItem, i, responses.id, answers, dataSaved, 4104);
                            dataSaved.endNode();
                        } else {
                            // Without a partner, an empty weighted box fills the right half, so
                            // the single field keeps half width and lines up with the paired rows.
                            dataSaved.startReplaceGroup(-1861338671);
                            SpacerKt.Spacer(RowScopeInstance.INSTANCE.weight(modifierCompanion, 1.0F, true), dataSaved, 0);
                        }
                        dataSaved.endReplaceGroup();
                        dataSaved.endNode();
                        SpacerKt.Spacer(FoundationLayout.height(modifierCompanion, 4), dataSaved, 0);
                        // The step moves past both fields of a pair, so the partner is not drawn
                        // again as a row of its own.
                        step += primaryItem != null ? 2 : 1;
                        dataSaved.endReplaceGroup();
                    }
                }
                dataSaved.endReplaceGroup();
            }
            PermissionResultHandler showErrorToast = new PermissionResultHandler(responses, mutableState2, context,
                    activityResultLauncher, activityResultLauncher2, mutableState3, mutableState4, mutableState);
            GalleryLauncherLambda galleryAction = new GalleryLauncherLambda(activityResultLauncher3, activityResultLauncher4,
                    mutableState3, mutableState2);
            RemovePhotoLambda uriPickHandler = new RemovePhotoLambda(map, floatArrayMap, coroutineScope, context);
            dataSaved.startReplaceGroup(2123608381);
            // The ToolController is made only when nothing is stored yet, with no change check. It
            // keeps the preview states it was first given.
            Object toolController = dataSaved.rememberedValue();
            if (toolController == edit) {
                toolController = new ToolController(fieldStateA, countState);
                dataSaved.updateRememberedValue(toolController);
            }
            Function1 removeHandler = (Function1) toolController;
            dataSaved.endReplaceGroup();
            // The per-item photo group is drawn after that item's header and field rows, once for
            // each index i.
            PhotoUtils.FieldGroup(responses, i, map, showErrorToast, galleryAction, uriPickHandler, removeHandler,
                    dataSaved, 12583432);
            i++;
        }
        dataSaved.endReplaceGroup();
        dataSaved.startReplaceGroup(2123613965);
        boolean isPropertyGroup = Intrinsics.areEqual(responses.id, "property");
        boolean h2 = this.showSignature;
        if (isPropertyGroup) {
            SpacerKt.Spacer(FoundationLayout.height(modifierCompanion, spacing), dataSaved, 0);
            dataSaved.startReplaceGroup(2123616159);
            // The signature photo section appears only when showSignature is set. It uses the
            // fixed key "property.signature.1.photo" and a fixed limit of 10.
            if (h2) {
                List list4 = (List) map.get("property.signature.1.photo");
                PhotoUtils.PhotoSection("签章照片", 10, list4 == null ? maxLines : list4,
                        new PermissionActionLambda(mutableState2, context, activityResultLauncher, activityResultLauncher2,
                                mutableState3, mutableState4, mutableState),
                        new SuspendActionLambda(activityResultLauncher3, activityResultLauncher4, mutableState3,
                                mutableState2, 3),
                        new EditorAction2(map, floatArrayMap, coroutineScope, context, 2),
                        new MultiCaseLambda(map, fieldStateA, countState, 3), dataSaved, 566);
                SpacerKt.Spacer(FoundationLayout.height(modifierCompanion, spacing), dataSaved, 0);
            }
            dataSaved.endReplaceGroup();
            String revision = SurveyUtils.buildPhotoKey(0, "property", "house");
            List list5 = (List) map.get(revision);
            List houseList = list5 == null ? maxLines : list5;
            // 5 is the default photo limit for the house and boundary sections when photos is null
            // or has no entry with a matching id. The same variable holds the boundary limit
            // further down.
            int versionName = 5;
            int houseMaxCount;
            if (list != null) {
                PhotoConfig photoConfig = null;
                Iterator houseIterator = list.iterator();
                while (houseIterator.hasNext()) {
                    Object next = houseIterator.next();
                    // The first photo config whose id is "house" sets the house section limit.
                    if (Intrinsics.areEqual(((PhotoConfig) next).id, "house")) {
                        photoConfig = (PhotoConfig) next;
                        break;
                    }
                }
                if (photoConfig != null) {
                    houseMaxCount = photoConfig.maxCount;
                } else {
                    houseMaxCount = 5;
                }
            } else {
                houseMaxCount = 5;
            }
            PhotoUtils.PhotoSection("房屋照片", houseMaxCount, houseList,
                    new CollectActionLambda(revision, mutableState2, context, activityResultLauncher,
                            activityResultLauncher2, mutableState3, mutableState4, mutableState, 0),
                    new GalleryActionLambda(revision, activityResultLauncher3, activityResultLauncher4, mutableState3,
                            mutableState2, 0),
                    new UriPickHandler(revision, map, floatArrayMap, coroutineScope, context, 1),
                    new UriListSelector(map, revision, fieldStateA, countState, 1), dataSaved, 518);
            SpacerKt.Spacer(FoundationLayout.height(modifierCompanion, spacing), dataSaved, 0);
            String boundaryKey = SurveyUtils.buildPhotoKey(0, "property", "boundary");
            List list6 = (List) map.get(boundaryKey);
            List list7 = list6 == null ? maxLines : list6;
            if (list != null) {
                PhotoConfig photoConfig2 = null;
                Iterator boundaryIterator = list.iterator();
                while (boundaryIterator.hasNext()) {
                    Object next = boundaryIterator.next();
                    // The first photo config whose id is "boundary" replaces the default limit of
                    // 5.
                    if (Intrinsics.areEqual(((PhotoConfig) next).id, "boundary")) {
                        photoConfig2 = (PhotoConfig) next;
                        break;
                    }
                }
                if (photoConfig2 != null) {
                    versionName = photoConfig2.maxCount;
                }
            }
            PhotoUtils.PhotoSection("指界照片", versionName, list7,
                    new CollectActionLambda(boundaryKey, mutableState2, context, activityResultLauncher,
                            activityResultLauncher2, mutableState3, mutableState4, mutableState, 1),
                    new GalleryActionLambda(boundaryKey, activityResultLauncher3, activityResultLauncher4, mutableState3,
                            mutableState2, 2),
                    new UriPickHandler(boundaryKey, map, floatArrayMap, coroutineScope, context, 2),
                    new UriListSelector(map, boundaryKey, fieldStateA, countState, 2), dataSaved, 518);
        }
        dataSaved.endReplaceGroup();
        Integer familyMaxMembers;
        // The family group's limit comes from the whole form config through
        // SurveyUtils.getFamilyMaxMembers. Every other group uses its own maxCount.
        if (Intrinsics.areEqual(responses.id, "family")) {
            familyMaxMembers = SurveyUtils.getFamilyMaxMembers(formGroupConfig);
        } else {
            familyMaxMembers = responses.maxCount;
        }
        dataSaved.startReplaceGroup(2123675802);
        MutableIntState h0_ = this.familySlotCount;
        // The add button appears for repeatable groups only, and only while the count is below the
        // limit. A null limit means no upper bound. For example, with a limit of 4 the button
        // hides at 4 items.
        if (repeatable && (familyMaxMembers == null || strokeLineCap < familyMaxMembers.intValue())) {
            SpacerKt.Spacer(FoundationLayout.height(modifierCompanion, value), dataSaved, 0);
            // CountUpdateTask gets the current count and the shared pageCounts map, so adding
            // changes the count read at the top of this method.
            CountUpdateTask countUpdateTask = new CountUpdateTask(c3, responses, strokeLineCap, formGroupConfig, h0_);
            Modifier phoneLabel = SizeKt.fillMaxWidth(modifierCompanion, 1.0F);
            ButtonKt.OutlinedButton(countUpdateTask, phoneLabel, true, null, Material3.outlinedButtonColors(0L, ThemeColors.accent, 0L, 0L, dataSaved, 0, 13), null, null, null, null,
                    CollectScreenKt.addEntryLabel(responses), dataSaved, 805306416, 492);
        }
        dataSaved.endReplaceGroup();
        SpacerKt.Spacer(FoundationLayout.height(modifierCompanion, value), dataSaved, 0);
        Modifier modifier9 = SizeKt.fillMaxWidth(modifierCompanion, 1.0F);
        LayoutNode.start(dataSaved, RowKt.rowMeasurePolicy(FoundationLayout.spacedBy(spacing, Alignment.Companion.getCenterHorizontally()), rowAlignment, dataSaved, 6), modifier9);
        MutableState mutableState7 = this.isSaving;
        boolean booleanValue = (Boolean) mutableState7.getValue();
        MutableState mutableState8 = this.isCheckingAddress;
        MutableState mutableState9 = this.isLoadingData;
        MutableIntState countState2 = this.activePhotoJobs;
        // Save is enabled only when no save, address check or data load is running and no photo
        // is being processed.
        boolean bloomIntensity = !booleanValue && !((Boolean) mutableState8.getValue())
                && !((Boolean) mutableState9.getValue()) && countState2.getIntValue() == 0;
        // The save button has a fixed width of 160.
        float buttonWidth = 160;
        Modifier saveButtonModifier = FoundationLayout.width(modifierCompanion, buttonWidth);
        // The save action receives the shared answer, photo and count maps and many state holders.
        // It is built again on each pass with the current values.
        ButtonKt.Button(new ScanSetupLambda(h2, map, c3, answers, this.editRecord, coroutineScope, context,
                this.locationPermissionLauncher, mutableState7, mutableState8, mutableState9, mutableState, countState2,
                h0_, this.editingRecordId, this.editingSnapshot, this.housePhotoCount, this.boundaryPhotoCount,
                this.addressCheckAnswered, nameState, relationState, this.incompleteConfirmed, this.incompleteMessage,
                this.existingRecordChecked, this.point, floatArrayMap, this.draftFile, this.onSave, this.source,
                this.projectId, this.investigatorName, formGroupConfig, this.activeTab, this.investigatorPhone,
                this.currentFolderName, this.pendingPhotoKey2, this.pendingCameraUri2, this.captureSession2,
                this.ocrResult),
                saveButtonModifier, bloomIntensity, null, null, null, null, null, null,
                (Function3) ComposableLambdaKt.rememberComposableLambda(1426237318, true, new FormLambda(mutableState7, mutableState8, mutableState9, countState2, 2),
                        dataSaved, 54),
                dataSaved, 805306416, 504);
        dataSaved.endNode();
        dataSaved.endNode();
        return Unit.INSTANCE;
    }
}

/*
 * Draws one page of a horizontal form pager. The page index selects a FormGroupConfig, and the
 * page becomes a vertically scrolling column. The column holds, in order: the group-level photo
 * sections (for groups other than "property"), a header, field rows and photo group for each
 * entry, the property-only signature, house and boundary photo sections, an add-entry button for
 * repeatable groups still under their limit, and a centred save button. Every state holder, map
 * and launcher comes in through the constructor and is handed unchanged to action objects built
 * during composition, so taps write back into the caller's state. Each startReplaceGroup or
 * LayoutNode.start is paired with an endReplaceGroup or endNode on every branch, and any edit must
 * keep those pairs balanced.
 */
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
    /**
     * Field answers keyed by the form's own scheme. They go to every FormFieldInput, to the
     * rights-entry action and to the save action, so edits made in the inputs are what the save
     * action sees.
     */
    public final Map answerValues;
    /**
     * Capture-session state shared with the camera, gallery and signature actions built in invoke.
     */
    public final MutableState captureSession;
    /**
     * Read in invoke and passed to the save action and the save button content. Save stays
     * disabled while it holds true.
     */
    public final MutableState isCheckingAddress;
    /**
     * Read in invoke and passed to the save action and the save button content. Save stays
     * disabled while it holds true.
     */
    public final MutableState isLoadingData;
    /**
     * Not read by the layout. It is only forwarded to the save action.
     */
    public final int activeTab;
    public final String source;
    public final String projectId;
    /**
     * Form definition whose groups list is indexed by the pager page. It is also used for the
     * family entry limit and is passed to the add-entry and save actions.
     */
    public final FormConfig formData;
    /**
     * Entry count per group id. A group with no entry counts as 1. The map goes to the add-entry
     * action and the save action.
     */
    public final Map pageCounts;
    /**
     * Photo lists keyed by photo key. Missing keys are drawn as empty sections. The same map goes
     * to the pick, remove, preview and save actions so they all see one collection.
     */
    public final Map answerLists;
    /**
     * Controls whether the property page draws the signature photo section. It is also forwarded
     * to the save action.
     */
    public final boolean showSignature;
    public final CoroutineScope scope;
    public final File draftFile;
    public final MutableState photoSourceKey;
    /**
     * Index into previewUris. The preview selectors and the remembered ToolController receive it
     * together with previewUris.
     */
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
    /**
     * Per-photo metadata shared by the pick, remove and save actions.
     */
    public final SnapshotStateMap photoMetadata;
    /**
     * Shared with the rights-entry action and the save action.
     */
    public final MutableState addressCorrection;
    /**
     * Shared with the rights-entry action and the save action.
     */
    public final MutableState resubmitAfterCorrection;
    public final MutableState deleteGroupId;
    public final MutableIntState deleteIndex;
    /**
     * Passed both to the add-entry action and to the save action.
     */
    public final MutableIntState familySlotCount;
    public final MutableState isSaving;
    /**
     * Count of running photo jobs. Save is enabled only while it reads 0.
     */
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
    /**
     * Four-argument callback. It is never called here and is only forwarded to the save action.
     */
    public final Function4 onSave;
    public final MutableState investigatorName;
    public final MutableState investigatorPhone;
    public final MutableState currentFolderName;
    /**
     * This field and the next three are not read by the layout and are only forwarded to the save
     * action.
     */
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
     * Draws one pager page. pageArg is the page index into formData.groups and is not range-checked
     * here, composerArg receives every layout call, and changedArg is read but ignored.
     */
    @Override
    public final Object invoke(Object pagerScopeArg, Object pageArg, Object composerArg, Object changedArg) {
        PagerScope pagerScope = (PagerScope) pagerScopeArg;
        // The page index arrives boxed as a Number and is unboxed here. It selects both the group
        // and the LaunchedEffect key below.
        int page = ((Number) pageArg).intValue();
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        Intrinsics.checkNotNullParameter(pagerScope, "$this$HorizontalPager");
        FormConfig formConfig = this.formData;
        // The list lookup throws for an index outside formData.groups, so the pager's page count
        // has to match the number of groups.
        FormGroupConfig group = (FormGroupConfig) formConfig.groups.get(page);
        // The page's vertical scroll state drives both the scroll modifier and the ClearCacheJob
        // below.
        ScrollState scrollState = ScrollKt.rememberScrollState(0, composer, 0, 1);
        // The boxed page index is the LaunchedEffect key, so the effect restarts when the page
        // shown in this slot changes.
        Integer pageKey = page;
        composer.startReplaceGroup(1298563905);
        boolean changed = composer.changed(scrollState);
        Object remembered = composer.rememberedValue();
        Object empty = Composer.Companion.getEmpty();
        // A new ClearCacheJob is stored only when the scroll state changed or no value is stored
        // yet, so it is not rebuilt on every pass.
        if (changed || remembered == empty) {
            ClearCacheJob job = new ClearCacheJob(scrollState);
            // Adapts the job to the effect's two-argument block. The coroutine scope argument is
            // ignored and only the continuation is passed to run.
            remembered = (Function2) (scope, continuation) -> job.run((kotlin.coroutines.Continuation) continuation);
            composer.updateRememberedValue(remembered);
        }
        Function2 clearCacheEffect = (Function2) remembered;
        composer.endReplaceGroup();
        // LaunchedEffect restarts only when pageKey changes. A new block remembered after a
        // scroll-state change is not launched until the key also changes.
        EffectsKt.LaunchedEffect(pageKey, clearCacheEffect, composer, 0);
        Modifier modifierCompanion = Modifier.Companion;
        // fillMaxSize comes before verticalScroll so the scroll container takes the whole page.
        // The trailing arguments turn scrolling on, keep the default fling and keep the normal
        // direction.
        Modifier scrolledModifier = ScrollKt.verticalScroll(SizeKt.fillMaxSize(modifierCompanion, 1.0F), scrollState, true, null, false);
        float wideSpacing = 12;
        Modifier paddedModifier = FoundationLayout.padding(scrolledModifier, wideSpacing, 0.0F);
        float spacing = 8;
        // Further padding is added from the values 0, 8, 0 and 24. The 8 is the spacing used
        // between rows throughout the page.
        Modifier columnModifier = FoundationLayout.padding(paddedModifier, 0.0F, spacing, 0.0F, 24);
        // Opens the page column. The final endNode in invoke closes it, after the save-button row.
        LayoutNode.start(composer, ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0), columnModifier);
        composer.startReplaceGroup(2123458016);
        // The property page skips the group-level loop below, because it draws its own fixed
        // sections after the entries.
        boolean isProperty = group.id.equals("property");
        // One shared empty list serves as the fallback for every photo key that has no stored
        // list.
        List emptyPhotos = CollectionsKt.emptyList();
        // The fields used by several actions are copied into locals once, so every action built
        // below receives the same instances.
        MutableState tipTextState = this.tipText;
        Iterable photoConfigs = group.photos;
        String groupId = group.id;
        Map photoLists = this.answerLists;
        MutableState captureSessionState = this.captureSession;
        Context context = this.context;
        ManagedActivityResultLauncher launcherCamera = this.cameraLauncher;
        ManagedActivityResultLauncher launcherCameraPermission = this.cameraPermissionLauncher;
        MutableState pendingPhotoKeyState = this.pendingPhotoKey;
        MutableState pendingCameraUriState = this.pendingCameraUri;
        ManagedActivityResultLauncher launcherGallery = this.galleryLauncher;
        ManagedActivityResultLauncher launcherSingleGallery = this.singleGalleryLauncher;
        SnapshotStateMap photoMetadataMap = this.photoMetadata;
        CoroutineScope coroutineScope = this.scope;
        MutableState previewUrisState = this.previewUris;
        MutableIntState previewIndexState = this.previewIndex;
        if (!isProperty) {
            ArrayList sectionConfigs;
            // Null photos means no sections. Per-entry photos (perItem) are dropped before
            // drawing: each entry draws them in its field group.
            if (photoConfigs != null) {
                sectionConfigs = new ArrayList<>();
                for (Object next : photoConfigs) {
                    if (!((PhotoConfig) next).perItem) {
                        sectionConfigs.add(next);
                    }
                }
            } else {
                sectionConfigs = null;
            }
            if (sectionConfigs != null) {
                for (PhotoConfig photoConfig : (ArrayList<PhotoConfig>) sectionConfigs) {
                    // Group-level sections use entry index 0 in their key, so they share the key
                    // space of the first entry.
                    String photoKey = SurveyUtils.buildPhotoKey(0, groupId, photoConfig.id);
                    String label = photoConfig.label;
                    List storedPhotos = (List) photoLists.get(photoKey);
                    // A key with no stored list falls back to the empty list instead of passing
                    // null.
                    List photos = storedPhotos == null ? emptyPhotos : storedPhotos;
                    // Each section gets four new action objects on every recomposition, all bound
                    // to the same photoKey. The camera action also receives the group, and the
                    // others receive the shared lists and states.
                    PhotoUtils.PhotoSection(label, photoConfig.maxCount, photos,
                            new FormSubmitAction(group, photoKey, captureSessionState, context, launcherCamera,
                                    launcherCameraPermission, pendingPhotoKeyState, pendingCameraUriState, tipTextState),
                            new GalleryActionLambda(photoKey, launcherGallery, launcherSingleGallery,
                                    pendingPhotoKeyState, captureSessionState, 1),
                            new UriPickHandler(photoKey, photoLists, photoMetadataMap, coroutineScope, context, 0),
                            new UriListSelector(photoLists, photoKey, previewUrisState, previewIndexState, 0), composer, 512);
                    // A 12-unit gap follows each group-level section, including the last.
                    SpacerKt.Spacer(FoundationLayout.height(modifierCompanion, wideSpacing), composer, 0);
                }
            }
        }
        composer.endReplaceGroup();
        Map pageCountMap = this.pageCounts;
        Integer storedCount = (Integer) pageCountMap.get(groupId);
        // A group that was never added to starts with one entry. For example, a missing "family"
        // count draws one family block.
        int itemCount = storedCount != null ? storedCount : 1;
        composer.startReplaceGroup(2123486698);
        int i = 0;
        Alignment.Vertical rowAlignment = Alignment.Companion.getTop();
        Map answers = this.answerValues;
        boolean repeatable = group.repeatable;
        MutableState addressCorrectionState = this.addressCorrection;
        MutableState resubmitAfterCorrectionState = this.resubmitAfterCorrection;
        // Typography is read from the composition local once and reused for every entry's title
        // and labels.
        Typography typography = (Typography) composer.consume(TypographyKt.getLocalTypography());
        // One block is drawn per entry index, from 0 to itemCount - 1. The same index is passed to
        // every field input and photo group, so each block edits its own slot.
        while (i < itemCount) {
            composer.startReplaceGroup(2123486900);
            // Only repeatable groups get the header row with its title, optional rights label and
            // optional delete label.
            if (repeatable) {
                Modifier headerModifier = SizeKt.fillMaxWidth(modifierCompanion, 1.0F);
                Alignment.Vertical centerVertically = Alignment.Companion.getCenterVertically();
                // SpaceBetween pushes the title row to the left edge and the delete label, when
                // present, to the right edge.
                LayoutNode.start(composer, RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getSpaceBetween(), centerVertically, composer, 54), headerModifier);
                String itemNamePattern = group.itemNamePattern;
                // With no itemNamePattern the title is the group title plus the 1-based index. For
                // example, title "Owner" at i = 1 gives "Owner 2". The pattern path puts the same
                // 1-based number in place of "{n}".
                String groupTitle = itemNamePattern != null ? StringsKt.replace(itemNamePattern, "{n}", String.valueOf(i + 1), false)
                        : group.title + " " + (i + 1);
                // Weight 1 with fill lets the title row take all width left over after the delete
                // label.
                Modifier titleModifier = RowScopeInstance.INSTANCE.weight(modifierCompanion, 1.0F, true);
                LayoutNode.start(composer, RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), centerVertically, composer, 48), titleModifier);
                TextStyle titleStyle = typography.getTitleSmall();
                Material3.Text(groupTitle, null, ThemeColors.textPrimary, 0L, null, FontWeight.Companion.getBold(), null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        titleStyle, composer, 196608, 0, 65498);
                composer.startReplaceGroup(-1188215111);
                // Only entries of the "rights" group get this clickable label. Its action receives
                // the entry index i, the shared answers and the correction states, so it applies
                // to that one entry.
                if (groupId.equals("rights")) {
                    SpacerKt.Spacer(FoundationLayout.width(modifierCompanion, spacing), composer, 0);
                    MutableState photoSourceKeyState = this.photoSourceKey;
                    Modifier idLabelModifier = Foundation.clickable(modifierCompanion, true, null, null,
                            new FrontPhotoLambda(photoLists, i, context, coroutineScope, photoSourceKeyState, tipTextState,
                                    answers, addressCorrectionState, resubmitAfterCorrectionState));
                    Material3.Text("身份证识别", idLabelModifier, ThemeColors.accent, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            typography.getBodySmall(), composer, 6, 0, 65528);
                }
                composer.endReplaceGroup();
                // Closes the title row opened above. The next endNode closes the header row.
                composer.endNode();
                composer.startReplaceGroup(-1861404142);
                // Delete appears only while the entry count exceeds the group's minimum. For
                // example, with minCount 1, one entry shows no delete and two entries both show
                // it. The action receives the group, the index and the delete-target states.
                if (itemCount > group.minCount) {
                    LayerStateTask layerStateTask = new LayerStateTask(group, i, this.deleteGroupId,
                            this.deleteIndex, 2);
                    Material3.Text("删除", Foundation.clickable(modifierCompanion, true, null, null, layerStateTask),
                            ThemeColors.danger, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, typography.getBodySmall(),
                            composer, 6, 0, 65528);
                }
                composer.endReplaceGroup();
                composer.endNode();
                SpacerKt.Spacer(FoundationLayout.height(modifierCompanion, spacing), composer, 0);
            }
            composer.endReplaceGroup();
            // Family entries use their own layout: name and relation share one row, and every
            // other field gets a row of its own.
            boolean isFamily = groupId.equals("family");
            Alignment boxAlignment = Alignment.Companion.getTopStart();
            ArrayList fields = group.fields;
            if (isFamily) {
                composer.startReplaceGroup(1405746123);
                // Finds the first field whose id is "name". If no field matches, it stays null.
                PhotoItem nameField = null;
                Iterator nameIterator = fields.iterator();
                while (nameIterator.hasNext()) {
                    Object next = nameIterator.next();
                    if (((PhotoItem) next).id.equals("name")) {
                        nameField = (PhotoItem) next;
                        break;
                    }
                }
                // Finds the first field whose id is "relation". If no field matches, it stays
                // null.
                PhotoItem relationField = null;
                Iterator relationIterator = fields.iterator();
                while (relationIterator.hasNext()) {
                    Object next = relationIterator.next();
                    if (((PhotoItem) next).id.equals("relation")) {
                        relationField = (PhotoItem) next;
                        break;
                    }
                }
                composer.startReplaceGroup(2123561725);
                // The paired row is drawn only when both fields were found. Each field sits in a
                // weighted box so the two take equal width.
                if (nameField != null && relationField != null) {
                    Modifier pairModifier = SizeKt.fillMaxWidth(modifierCompanion, 1.0F);
                    LayoutNode.start(composer, RowKt.rowMeasurePolicy(FoundationLayout.spacedBy(spacing), rowAlignment, composer, 6), pairModifier);
                    LayoutNode.start(composer, BoxKt.maybeCachedBoxMeasurePolicy(boxAlignment, false), RowScopeInstance.INSTANCE.weight(modifierCompanion, 1.0F, true));
                    SurveyRecordUtils.FormFieldInput(nameField, i, groupId, answers, composer, 4104);
                    composer.endNode();
                    LayoutNode.start(composer, BoxKt.maybeCachedBoxMeasurePolicy(boxAlignment, false), RowScopeInstance.INSTANCE.weight(modifierCompanion, 1.0F, true));
                    SurveyRecordUtils.FormFieldInput(relationField, i, groupId, answers, composer, 4104);
                    composer.endNode();
                    composer.endNode();
                    SpacerKt.Spacer(FoundationLayout.height(modifierCompanion, 4), composer, 0);
                }
                composer.endReplaceGroup();
                // Collects every field except name and relation, in their configured order.
                ArrayList otherFields = new ArrayList<>();
                for (Object next : fields) {
                    PhotoItem candidate = (PhotoItem) next;
                    if (!candidate.id.equals("name") && !candidate.id.equals("relation")) {
                        otherFields.add(next);
                    }
                }
                // Each remaining family field is drawn full width, with a 4-unit gap after it.
                for (PhotoItem otherItem : (ArrayList<PhotoItem>) otherFields) {
                    SurveyRecordUtils.FormFieldInput(otherItem, i, groupId, answers, composer, 4104);
                    SpacerKt.Spacer(FoundationLayout.height(modifierCompanion, 4), composer, 0);
                }
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(1406419722);
                // Fields are laid out two per row. A full-width field takes a full row. Any other
                // field pairs with the next field only if that one exists and is not full-width.
                // For example, [A, B, C(full width), D] gives rows A|B, C, D|blank.
                int step = 0;
                // step is advanced by 1 or 2 at the end of each pass, so every field is drawn
                // exactly once.
                while (step < fields.size()) {
                    PhotoItem field = (PhotoItem) fields.get(step);
                    if (field.fullWidth) {
                        composer.startReplaceGroup(2123582280);
                        SurveyRecordUtils.FormFieldInput(field, i, groupId, answers, composer, 4104);
                        SpacerKt.Spacer(FoundationLayout.height(modifierCompanion, 4), composer, 0);
                        step++;
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(1406638923);
                        int nextIndex = step + 1;
                        // partnerItem is the right-hand partner. It is null at the end of the list
                        // or before a full-width field.
                        PhotoItem partnerItem = (nextIndex >= fields.size() || ((PhotoItem) fields.get(nextIndex)).fullWidth) ? null
                                : (PhotoItem) fields.get(nextIndex);
                        Modifier rowModifier = SizeKt.fillMaxWidth(modifierCompanion, 1.0F);
                        LayoutNode.start(composer, RowKt.rowMeasurePolicy(FoundationLayout.spacedBy(spacing), rowAlignment, composer, 6), rowModifier);
                        LayoutNode.start(composer, BoxKt.maybeCachedBoxMeasurePolicy(boxAlignment, false), RowScopeInstance.INSTANCE.weight(modifierCompanion, 1.0F, true));
                        // group.id is the same value as groupId, so both paths key answers by the
                        // same group id.
                        SurveyRecordUtils.FormFieldInput(field, i, group.id, answers, composer, 4104);
                        composer.endNode();
                        if (partnerItem != null) {
                            composer.startReplaceGroup(-1861341091);
                            LayoutNode.start(composer, BoxKt.maybeCachedBoxMeasurePolicy(boxAlignment, false), RowScopeInstance.INSTANCE.weight(modifierCompanion, 1.0F, true));
                            SurveyRecordUtils.FormFieldInput(partnerItem, i, group.id, answers, composer, 4104);
                            composer.endNode();
                        } else {
                            composer.startReplaceGroup(-1861338671);
                            // A weighted spacer fills the empty right half, so an unpaired field
                            // keeps half width instead of stretching.
                            SpacerKt.Spacer(RowScopeInstance.INSTANCE.weight(modifierCompanion, 1.0F, true), composer, 0);
                        }
                        composer.endReplaceGroup();
                        composer.endNode();
                        SpacerKt.Spacer(FoundationLayout.height(modifierCompanion, 4), composer, 0);
                        // Skips over the partner too when one was drawn. For example, at step 0
                        // with A and B paired, the next pass starts at step 2.
                        step += partnerItem != null ? 2 : 1;
                        composer.endReplaceGroup();
                    }
                }
                composer.endReplaceGroup();
            }
            // These three actions are rebuilt for each entry on every pass. The camera action
            // receives the group, and the gallery and remove actions receive only the shared
            // launchers, lists and metadata.
            PermissionResultHandler onCamera = new PermissionResultHandler(group, captureSessionState, context,
                    launcherCamera, launcherCameraPermission, pendingPhotoKeyState, pendingCameraUriState, tipTextState);
            GalleryLauncherLambda onGallery = new GalleryLauncherLambda(launcherGallery, launcherSingleGallery,
                    pendingPhotoKeyState, captureSessionState);
            RemovePhotoLambda onRemove = new RemovePhotoLambda(photoLists, photoMetadataMap, coroutineScope, context);
            composer.startReplaceGroup(2123608381);
            // The ToolController is made only when nothing is stored yet, with no change check. It
            // keeps the preview states it was first given.
            Object toolController = composer.rememberedValue();
            // The remembered slot sits inside the loop, so each entry position has its own
            // ToolController. It is stored as a Function1 and used as the preview callback.
            if (toolController == empty) {
                toolController = new ToolController(previewUrisState, previewIndexState);
                composer.updateRememberedValue(toolController);
            }
            Function1 onPreview = (Function1) toolController;
            composer.endReplaceGroup();
            // The per-item photo group is drawn after that item's header and field rows, once for
            // each index i.
            PhotoUtils.FieldGroup(group, i, photoLists, onCamera, onGallery, onRemove, onPreview,
                    composer, 12583432);
            i++;
        }
        composer.endReplaceGroup();
        composer.startReplaceGroup(2123613965);
        // Rechecks the property id for the fixed sections that follow. The earlier check only
        // skipped the group-level loop.
        boolean isPropertyGroup = Intrinsics.areEqual(group.id, "property");
        boolean withSignature = this.showSignature;
        if (isPropertyGroup) {
            SpacerKt.Spacer(FoundationLayout.height(modifierCompanion, spacing), composer, 0);
            composer.startReplaceGroup(2123616159);
            // The signature photo section appears only when showSignature is set. It uses the
            // fixed key "property.signature.1.photo" and a fixed limit of 10.
            if (withSignature) {
                List signaturePhotos = (List) photoLists.get("property.signature.1.photo");
                // The signature section, when shown, is limited to 10 photos. Its four actions are
                // built without a key argument, unlike the house and boundary sections.
                PhotoUtils.PhotoSection("签章照片", 10, signaturePhotos == null ? emptyPhotos : signaturePhotos,
                        new PermissionActionLambda(captureSessionState, context, launcherCamera, launcherCameraPermission,
                                pendingPhotoKeyState, pendingCameraUriState, tipTextState),
                        new SuspendActionLambda(launcherGallery, launcherSingleGallery, pendingPhotoKeyState,
                                captureSessionState, 3),
                        new EditorAction2(photoLists, photoMetadataMap, coroutineScope, context, 2),
                        new MultiCaseLambda(photoLists, previewUrisState, previewIndexState, 3), composer, 566);
                SpacerKt.Spacer(FoundationLayout.height(modifierCompanion, spacing), composer, 0);
            }
            composer.endReplaceGroup();
            // The house key uses entry index 0 under "property", the same scheme as the
            // group-level sections.
            String houseKey = SurveyUtils.buildPhotoKey(0, "property", "house");
            List storedHousePhotos = (List) photoLists.get(houseKey);
            List houseList = storedHousePhotos == null ? emptyPhotos : storedHousePhotos;
            // 5 is the default photo limit for the house and boundary sections when photos is null
            // or has no entry with a matching id. The same variable holds the boundary limit
            // further down.
            int boundaryMaxCount = 5;
            // The house limit comes from the first photo config with id "house", otherwise 5. For
            // example, a house config with maxCount 8 gives 8, and no such config gives 5.
            int houseMaxCount;
            if (photoConfigs != null) {
                PhotoConfig houseConfig = null;
                Iterator houseIterator = photoConfigs.iterator();
                while (houseIterator.hasNext()) {
                    Object next = houseIterator.next();
                    // The first photo config whose id is "house" sets the house section limit.
                    if (Intrinsics.areEqual(((PhotoConfig) next).id, "house")) {
                        houseConfig = (PhotoConfig) next;
                        break;
                    }
                }
                if (houseConfig != null) {
                    houseMaxCount = houseConfig.maxCount;
                } else {
                    houseMaxCount = 5;
                }
            } else {
                houseMaxCount = 5;
            }
            // Sections appear in a fixed order: signature (optional), house, boundary. Each is
            // followed by an 8-unit gap, except boundary.
            PhotoUtils.PhotoSection("房屋照片", houseMaxCount, houseList,
                    new CollectActionLambda(houseKey, captureSessionState, context, launcherCamera,
                            launcherCameraPermission, pendingPhotoKeyState, pendingCameraUriState, tipTextState, 0),
                    new GalleryActionLambda(houseKey, launcherGallery, launcherSingleGallery, pendingPhotoKeyState,
                            captureSessionState, 0),
                    new UriPickHandler(houseKey, photoLists, photoMetadataMap, coroutineScope, context, 1),
                    new UriListSelector(photoLists, houseKey, previewUrisState, previewIndexState, 1), composer, 518);
            SpacerKt.Spacer(FoundationLayout.height(modifierCompanion, spacing), composer, 0);
            String boundaryKey = SurveyUtils.buildPhotoKey(0, "property", "boundary");
            List storedBoundaryPhotos = (List) photoLists.get(boundaryKey);
            List boundaryList = storedBoundaryPhotos == null ? emptyPhotos : storedBoundaryPhotos;
            // Starts from the default of 5 already set above and overrides it only when a
            // "boundary" config exists.
            if (photoConfigs != null) {
                PhotoConfig boundaryConfig = null;
                Iterator boundaryIterator = photoConfigs.iterator();
                while (boundaryIterator.hasNext()) {
                    Object next = boundaryIterator.next();
                    // The first photo config whose id is "boundary" replaces the default limit of
                    // 5.
                    if (Intrinsics.areEqual(((PhotoConfig) next).id, "boundary")) {
                        boundaryConfig = (PhotoConfig) next;
                        break;
                    }
                }
                if (boundaryConfig != null) {
                    boundaryMaxCount = boundaryConfig.maxCount;
                }
            }
            PhotoUtils.PhotoSection("指界照片", boundaryMaxCount, boundaryList,
                    new CollectActionLambda(boundaryKey, captureSessionState, context, launcherCamera,
                            launcherCameraPermission, pendingPhotoKeyState, pendingCameraUriState, tipTextState, 1),
                    new GalleryActionLambda(boundaryKey, launcherGallery, launcherSingleGallery, pendingPhotoKeyState,
                            captureSessionState, 2),
                    new UriPickHandler(boundaryKey, photoLists, photoMetadataMap, coroutineScope, context, 2),
                    new UriListSelector(photoLists, boundaryKey, previewUrisState, previewIndexState, 2), composer, 518);
        }
        composer.endReplaceGroup();
        Integer maxItemCount;
        // Family uses the form-wide member limit instead of group.maxCount. A null limit means the
        // add button is never hidden by count.
        if (Intrinsics.areEqual(group.id, "family")) {
            maxItemCount = SurveyUtils.getFamilyMaxMembers(formConfig);
        } else {
            maxItemCount = group.maxCount;
        }
        composer.startReplaceGroup(2123675802);
        MutableIntState familySlotCountState = this.familySlotCount;
        // For example, with a limit of 3 the button shows at 2 entries and is hidden at 3.
        // Non-repeatable groups never show it.
        if (repeatable && (maxItemCount == null || itemCount < maxItemCount.intValue())) {
            SpacerKt.Spacer(FoundationLayout.height(modifierCompanion, wideSpacing), composer, 0);
            // The add action receives the count as it stood at this composition, together with the
            // count map, the group, the form and the family slot state.
            CountUpdateTask countUpdateTask = new CountUpdateTask(pageCountMap, group, itemCount, formConfig, familySlotCountState);
            Modifier addButtonModifier = SizeKt.fillMaxWidth(modifierCompanion, 1.0F);
            // The button's label content comes from addEntryLabel for this group, and its content
            // colour is the accent colour.
            ButtonKt.OutlinedButton(countUpdateTask, addButtonModifier, true, null, Material3.outlinedButtonColors(0L, ThemeColors.accent, 0L, 0L, composer, 0, 13), null, null, null, null,
                    CollectScreenKt.addEntryLabel(group), composer, 805306416, 492);
        }
        composer.endReplaceGroup();
        SpacerKt.Spacer(FoundationLayout.height(modifierCompanion, wideSpacing), composer, 0);
        Modifier buttonRowModifier = SizeKt.fillMaxWidth(modifierCompanion, 1.0F);
        // The save row centres its children horizontally with 8-unit spacing.
        LayoutNode.start(composer, RowKt.rowMeasurePolicy(FoundationLayout.spacedBy(spacing, Alignment.Companion.getCenterHorizontally()), rowAlignment, composer, 6), buttonRowModifier);
        MutableState isSavingState = this.isSaving;
        // The four state reads here make the page recompose when any of them changes, which
        // re-evaluates whether save is enabled.
        boolean saving = (Boolean) isSavingState.getValue();
        MutableState isCheckingAddressState = this.isCheckingAddress;
        MutableState isLoadingDataState = this.isLoadingData;
        MutableIntState activePhotoJobsState = this.activePhotoJobs;
        // Save is enabled only when no save, address check or data load is running and no photo
        // is being processed.
        boolean saveEnabled = !saving && !((Boolean) isCheckingAddressState.getValue())
                && !((Boolean) isLoadingDataState.getValue()) && activePhotoJobsState.getIntValue() == 0;
        // The save button has a fixed width of 160.
        float buttonWidth = 160;
        Modifier saveButtonModifier = FoundationLayout.width(modifierCompanion, buttonWidth);
        // The save action receives every piece of page state, including showSignature through
        // withSignature. It is rebuilt on each composition, so it sees the current holders but
        // keeps no values of its own.
        ButtonKt.Button(new ScanSetupLambda(withSignature, photoLists, pageCountMap, answers, this.editRecord, coroutineScope, context,
                this.locationPermissionLauncher, isSavingState, isCheckingAddressState, isLoadingDataState, tipTextState, activePhotoJobsState,
                familySlotCountState, this.editingRecordId, this.editingSnapshot, this.housePhotoCount, this.boundaryPhotoCount,
                this.addressCheckAnswered, addressCorrectionState, resubmitAfterCorrectionState, this.incompleteConfirmed, this.incompleteMessage,
                this.existingRecordChecked, this.point, photoMetadataMap, this.draftFile, this.onSave, this.source,
                this.projectId, this.investigatorName, formConfig, this.activeTab, this.investigatorPhone,
                this.currentFolderName, this.pendingPhotoKey2, this.pendingCameraUri2, this.captureSession2,
                this.ocrResult),
                saveButtonModifier, saveEnabled, null, null, null, null, null, null,
                (Function3) ComposableLambdaKt.rememberComposableLambda(1426237318, true, new FormLambda(isSavingState, isCheckingAddressState, isLoadingDataState, activePhotoJobsState, 2),
                        composer, 54),
                composer, 805306416, 504);
        // Closes the save-button row. The next endNode closes the page column opened at the top.
        composer.endNode();
        composer.endNode();
        // The pager content returns Unit because all of its output goes to the composer.
        return Unit.INSTANCE;
    }
}

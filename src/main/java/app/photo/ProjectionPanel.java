/*
 * Emits the buttons shown under the address check when this arity-2 lambda is invoked with a
 * composer and change bits. It reads its forty captured values and never writes them. pageState,
 * selectedZone and zoneInput are the only values it hands to the cached ZoneAction or ResetAction.
 * In the useTerrain branch, every field but useTerrain goes to a ScanSetupLambda built afresh on
 * each pass that is not skipped. Groups, the row node and remembered slots are opened and closed
 * in a fixed order for each branch, and that order must match on every recomposition.
 */
package app.photo;

import app.dxf.SurveyPoint;

import android.content.Context;

import app.survey.FormConfig;
import kotlin.jvm.functions.Function4;
import androidx.activity.compose.ManagedActivityResultLauncher;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.snapshots.SnapshotStateMap;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import app.compat.ComposeRuntime;
import app.compat.FoundationLayout;
import kotlinx.coroutines.CoroutineScope;
import app.survey.SurveyRecord;

import java.io.File;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * The buttons of the address check ("通讯地址建议核对") besides "一键修改": arity-2 lambda that
 * branches on useTerrain, whether a save waits behind the check. When true, it builds a row with two
 * TextButtons: "保持原文继续保存" (ScanSetupLambda variant 1) and "返回修改" (a cached ZoneAction).
 * When false (the check followed an ID card recognition), it makes a single "保持原文" button with a
 * cached ResetAction.
 */
public final class ProjectionPanel extends Lambda implements Function2 {
    /**
     * Chooses the branch in invoke: true gives the two-button row and false the single button. It
     * is the only field not forwarded to ScanSetupLambda.
     */
    public final boolean useTerrain;
    /**
     * Together with selectedZone, the next field, this is a key whose change rebuilds the
     * remembered ZoneAction. It is the only key for the remembered ResetAction.
     */
    public final MutableState pageState;
    public final MutableState selectedZone;
    /**
     * Captured by both cached actions, which set it to null when they run.
     */
    public final MutableState zoneInput;
    /**
     * This and every later field is read only in the useTerrain branch, where it is forwarded to
     * ScanSetupLambda in declaration order.
     */
    public final boolean showBanner;
    public final Map labelMap;
    public final Map stateMap;
    public final Map navigator;
    public final SurveyRecord scope;
    public final CoroutineScope context;
    public final Context theme;
    public final ManagedActivityResultLauncher isLoading;
    public final MutableState errorMessage;
    public final MutableState pickedUri;
    public final MutableState selectedUri;
    public final MutableState onSave;
    public final MutableIntState onCancel;
    public final MutableIntState dialogState;
    public final MutableState searchQuery;
    public final MutableState onSelect;
    public final MutableIntState onDismiss;
    public final MutableIntState statusText;
    public final MutableState hintText;
    public final MutableState zoneText;
    public final MutableState settings;
    public final SurveyPoint prefs;
    public final SnapshotStateMap cacheFile;
    public final File mapType;
    public final Function4 title;
    public final String subtitle;
    public final String coordText;
    public final MutableState layer;
    public final FormConfig locked;
    public final int mode;
    public final MutableState flagA;
    public final MutableState flagB;
    public final MutableState flagC;
    public final MutableState flagD;
    public final MutableState flagE;
    public final MutableState validState;

    /**
     * Fields are stored in parameter order, but several names do not match what they hold.
     * navigator holds the third Map, scope the SurveyRecord, context the CoroutineScope, theme the
     * Context, title the Function4 and locked the FormConfig. Callers match by
     * position only.
     */
    public ProjectionPanel(boolean z, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, boolean z2, Map map, Map map2, Map map3, SurveyRecord surveyUtils, CoroutineScope coroutineScope, Context context, ManagedActivityResultLauncher activityResultLauncher, MutableState mutableState4, MutableState mutableState5, MutableState mutableState6, MutableState mutableState7, MutableIntState countState, MutableIntState countState2, MutableState mutableState8, MutableState mutableState9, MutableIntState countState3, MutableIntState countState4, MutableState mutableState10, MutableState mutableState11, MutableState mutableState12, SurveyPoint surveyPoint, SnapshotStateMap floatArrayMap, File file, Function4 function0, String str, String str2, MutableState mutableState13, FormConfig fieldConfig, int i, MutableState mutableState14, MutableState mutableState15, MutableState mutableState16, MutableState mutableState17, MutableState mutableState18, MutableState mutableState19) {
        // Arity 2 matches invoke, which takes the composer and the change bits.
        super(2);
        this.useTerrain = z;
        this.pageState = mutableState;
        this.selectedZone = mutableState2;
        this.zoneInput = mutableState3;
        this.showBanner = z2;
        this.labelMap = map;
        this.stateMap = map2;
        this.navigator = map3;
        this.scope = surveyUtils;
        this.context = coroutineScope;
        this.theme = context;
        this.isLoading = activityResultLauncher;
        this.errorMessage = mutableState4;
        this.pickedUri = mutableState5;
        this.selectedUri = mutableState6;
        this.onSave = mutableState7;
        this.onCancel = countState;
        this.dialogState = countState2;
        this.searchQuery = mutableState8;
        this.onSelect = mutableState9;
        this.onDismiss = countState3;
        this.statusText = countState4;
        this.hintText = mutableState10;
        this.zoneText = mutableState11;
        this.settings = mutableState12;
        this.prefs = surveyPoint;
        this.cacheFile = floatArrayMap;
        this.mapType = file;
        this.title = function0;
        this.subtitle = str;
        this.coordText = str2;
        this.layer = mutableState13;
        this.locked = fieldConfig;
        this.mode = i;
        this.flagA = mutableState14;
        this.flagB = mutableState15;
        this.flagC = mutableState16;
        this.flagD = mutableState17;
        this.flagE = mutableState18;
        this.validState = mutableState19;
    }

    @Override
    public final Object invoke(Object obj, Object changeBits) {
        Composer composer = (Composer) obj;
        // This is the same skip test as in ProjectionScreenContent. Bits 0, 1 and 3 are masked,
        // and a result of 2 with composer.getSkipping() true runs only composer.skipToGroupEnd().
        if ((((Number) changeBits).intValue() & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // A value from composer.rememberedValue() that is this marker forces a fresh callback to be built
            // and stored.
            Object emptyMarker = Composer.Companion.getEmpty();
            // Read before the branch because both branches pass these states to their cached
            // callbacks.
            MutableState mutableState = this.pageState;
            MutableState mutableState2 = this.selectedZone;
            MutableState mutableState3 = this.zoneInput;
            if (this.useTerrain) {
                // The two branches open groups with different keys. Flipping useTerrain between
                // compositions therefore replaces the group's content instead of reusing slots
                // laid out for the other branch.
                composer.startReplaceGroup(-1932048839);
                Modifier modifierCompanion = Modifier.Companion;
                // The row policy gets its horizontal arrangement from FoundationLayout.spacedBy(8)
                // and aligns its children to the top.
                MeasurePolicy measurePolicyRowPolicy = RowKt.rowMeasurePolicy(FoundationLayout.spacedBy(8), Alignment.Companion.getTop(), composer, 6);
                // The hash read here is compared with the remembered value again at the hash check below.
                int compoundKeyHash = composer.getCompoundKeyHash();
                CompositionLocalMap compositionLocalMapCurrentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
                // Resolves the empty Modifier.Companion against this composer. The result is set
                // on the node only after the hash step.
                Modifier modifierMaterialize = ComposedModifierKt.materializeModifier(composer, modifierCompanion);
                Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
                // Opens the row node. It is closed by endNode only after both buttons are emitted,
                // so the buttons become its children.
                composer.startReusableNode();
                // getInserting chooses between createNode and useNode. The same flag also forces
                // the hash step below.
                if (composer.getInserting()) {
                    // On first composition the node is built from the ComposeUiNode constructor.
                    // On later passes the existing node is reused.
                    composer.createNode(nodeFactory);
                } else {
                    composer.useNode();
                }
                // Measure policy and composition locals are set on every pass, before the hash
                // step.
                ComposeRuntime.set(composer, measurePolicyRowPolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
                ComposeRuntime.set(composer, compositionLocalMapCurrentCompositionLocalMap, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                // The hash is applied only when inserting or when the remembered value differs
                // from compoundKeyHash.
                if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(compoundKeyHash))) {
                    // Storing the hash in the remembered slot lets the next pass skip reapplying
                    // it while it stays the same.
                    composer.updateRememberedValue(Integer.valueOf(compoundKeyHash));
                    composer.apply(Integer.valueOf(compoundKeyHash), ComposeUiNode.Companion.getSetCompositeKeyHash());
                }
                // The modifier is set last, after the node exists and its hash is current.
                ComposeRuntime.set(composer, modifierMaterialize, ComposeUiNode.Companion.getSetModifier());
                // Alias of selectedZone used by the changed() check and by the ZoneAction below.
                MutableState selectedZone1 = mutableState2;
                boolean showSuccess = this.showBanner;
                Map hasError = this.labelMap;
                Map getProgress = this.stateMap;
                Map getMaskTransform = this.navigator;
                SurveyRecord surveyUtils = this.scope;
                CoroutineScope coroutineScope = this.context;
                Context context = this.theme;
                ManagedActivityResultLauncher checkPermission = this.isLoading;
                MutableState takePhoto = this.errorMessage;
                MutableState selectSurveyPoint = this.pickedUri;
                MutableState cancel = this.selectedUri;
                MutableState mutableState8 = this.onSave;
                MutableIntState saveNow = this.onCancel;
                MutableIntState showSaveDialog = this.dialogState;
                MutableState showContactPicker = this.searchQuery;
                MutableState showSignatureDialog = this.onSelect;
                MutableIntState showPhotosPicker = this.onDismiss;
                MutableIntState signatureGroup = this.statusText;
                MutableState captureSignature = this.hintText;
                MutableState saveSignature = this.zoneText;
                MutableState removeFromTransform = this.settings;
                SurveyPoint photoItem = this.prefs;
                SnapshotStateMap cloudTypes = this.cacheFile;
                File cloudMapType = this.mapType;
                Function4 preserveBasemap = this.title;
                String getCloudTitle = this.subtitle;
                String url = this.coordText;
                MutableState destination = this.layer;
                FormConfig savePreferredBasemap = this.locked;
                int signHandler = this.mode;
                MutableState signToken = this.flagA;
                MutableState flagB = this.flagB;
                MutableState server = this.flagC;
                MutableState flagD = this.flagD;
                MutableState error = this.flagE;
                MutableState success = this.validState;
                // ScanSetupLambda's variant-1 constructor takes zoneInput, pageState and
                // selectedZone first, which is not the order AddressSaveAction uses. The remaining
                // arguments follow field order. The locals above are matched by position, not by
                // name.
                ScanSetupLambda idCardInfo = new ScanSetupLambda(mutableState3, mutableState, mutableState2, showSuccess, hasError, getProgress, getMaskTransform, surveyUtils, coroutineScope, context, checkPermission, takePhoto, selectSurveyPoint, cancel, mutableState8, saveNow, showSaveDialog, showContactPicker, showSignatureDialog, showPhotosPicker, signatureGroup, captureSignature, saveSignature, removeFromTransform, photoItem, cloudTypes, cloudMapType, preserveBasemap, getCloudTitle, url, destination, savePreferredBasemap, signHandler, signToken, flagB, server, flagD, error, success);
                // First button: onClick is the ScanSetupLambda just built and the content is
                // DialogActionButtons.keepOriginalContinueButton. Because the lambda is rebuilt,
                // this callback object differs on each pass, unlike the cached one below.
                ButtonKt.TextButton(idCardInfo, null, false, null, null, null, null, null, null, DialogActionButtons.keepOriginalContinueButton, composer, 805306368, 510);
                // Wraps the remember step in its own group, so the slot read by rememberedValue
                // stays at a fixed position.
                composer.startReplaceGroup(1298946466);
                // The non-short-circuit | makes both changed() calls run on every pass. Each call
                // records its argument in a slot, and skipping the second would shift the slots
                // read after it.
                boolean changed = composer.changed(mutableState) | composer.changed(selectedZone1);
                Object value = composer.rememberedValue();
                // A new ZoneAction is built when pageState or selectedZone is a different object
                // than last time, or when nothing has been remembered yet.
                if (changed || value == emptyMarker) {
                    // When run, ZoneAction kind 0 sets zoneInput to null and sets pageState and
                    // selectedZone to false.
                    value = new ZoneAction(mutableState3, mutableState, selectedZone1, 0);
                    composer.updateRememberedValue(value);
                }
                Function0 callback = (Function0) value;
                composer.endReplaceGroup();
                ButtonKt.TextButton(callback, null, false, null, null, null, null, null, null, DialogActionButtons.returnEditButton, composer, 805306368, 510);
                // Closes the row node opened by startReusableNode. It must come before the outer
                // replace group ends.
                composer.endNode();
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-1931251209);
                composer.startReplaceGroup(1184628980);
                // Only pageState is checked here, so a change to zoneInput alone does not rebuild
                // the callback.
                boolean changed = composer.changed(mutableState);
                Object value = composer.rememberedValue();
                if (changed || value == emptyMarker) {
                    // When run, ResetAction kind 0 sets zoneInput to null and pageState to false.
                    value = new ResetAction(mutableState3, mutableState, 0);
                    composer.updateRememberedValue(value);
                }
                Function0 callback = (Function0) value;
                composer.endReplaceGroup();
                // The only button in this branch. Its content is
                // DialogActionButtons.keepOriginalButton, and no row node surrounds it.
                ButtonKt.TextButton(callback, null, false, null, null, null, null, null, null, DialogActionButtons.keepOriginalButton, composer, 805306368, 510);
                composer.endReplaceGroup();
            }
        }
        // Returned on both the skip path and the emit path.
        return Unit.INSTANCE;
    }
}

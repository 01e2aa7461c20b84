/*
 * Emits one TextButton on each pass that is not skipped. Its onClick is a fresh AddressSaveAction
 * holding forty of the forty-one captured values. Its content is a remembered composable lambda
 * wrapping ButtonLabelLambda with autoLocate. The fields are only read, copied into locals and
 * handed on by position, so the order of the AddressSaveAction arguments, not the local names,
 * decides what each slot receives.
 */
package app.photo;

import app.dxf.SurveyPoint;

import android.content.Context;

import app.survey.AddressFieldCorrection;
import app.survey.FormConfig;
import kotlin.jvm.functions.Function4;
import app.survey.SurveyRecord;

import java.io.File;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import androidx.activity.compose.ManagedActivityResultLauncher;
import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.snapshots.SnapshotStateMap;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.internal.Lambda;

/**
 * "一键修改" / "一键修改并继续保存" of the address check: arity-2 lambda whose invoke takes a composer
 * and an int of change bits. It gathers its captured values into an AddressSaveAction and passes
 * that to a TextButton, together with a ButtonLabelLambda built from autoLocate (whether a save
 * waits behind the check). Every field is final and set once.
 */
public final class ProjectionScreenContent extends Lambda implements Function2 {
    /**
     * Goes into the first AddressSaveAction slot. invoke never calls it directly.
     */
    public final AddressFieldCorrection repository;
    public final MutableState pageState;
    public final Map cacheMap;
    public final MutableState selectedZone;
    /**
     * Passed to AddressSaveAction in the fifth slot, right after selectedZone, through the local
     * named onSelect.
     */
    public final MutableState zoneInput;
    public final boolean showBanner;
    public final Map labelMap;
    public final Map stateMap;
    public final SurveyRecord navigator;
    public final CoroutineScope scope;
    public final Context context;
    public final ManagedActivityResultLauncher theme;
    public final MutableState isLoading;
    public final MutableState errorMessage;
    public final MutableState pickedUri;
    public final MutableState selectedUri;
    public final MutableIntState onSave;
    public final MutableIntState onCancel;
    /**
     * dialogState and the next field, searchQuery, fill the nineteenth and twentieth
     * AddressSaveAction slots through locals named isLoading and dialogState.
     */
    public final MutableState dialogState;
    public final MutableState searchQuery;
    public final MutableIntState onSelect;
    public final MutableIntState onDismiss;
    public final MutableState statusText;
    public final MutableState hintText;
    public final MutableState zoneText;
    public final SurveyPoint settings;
    public final SnapshotStateMap prefs;
    public final File cacheFile;
    public final Function4 mapType;
    public final String title;
    public final String subtitle;
    public final MutableState coordText;
    public final FormConfig layer;
    public final int mode;
    public final MutableState flagA;
    public final MutableState flagB;
    public final MutableState flagC;
    public final MutableState flagD;
    public final MutableState flagE;
    public final MutableState validState;
    /**
     * The only field not given to AddressSaveAction. It reaches the button label through
     * ButtonLabelLambda instead.
     */
    public final boolean autoLocate;

    /**
     * Stores each argument in the field at the same position. autoLocate comes last, after the
     * forty values that are forwarded to AddressSaveAction.
     */
    public ProjectionScreenContent(AddressFieldCorrection svgComposeKt, MutableState mutableState, Map map, MutableState mutableState2, MutableState mutableState3, boolean z, Map map2, Map map3, SurveyRecord surveyUtils, CoroutineScope coroutineScope, Context context, ManagedActivityResultLauncher activityResultLauncher, MutableState mutableState4, MutableState mutableState5, MutableState mutableState6, MutableState mutableState7, MutableIntState countState, MutableIntState countState2, MutableState mutableState8, MutableState mutableState9, MutableIntState countState3, MutableIntState countState4, MutableState mutableState10, MutableState mutableState11, MutableState mutableState12, SurveyPoint surveyPoint, SnapshotStateMap floatArrayMap, File file, Function4 function0, String str, String str2, MutableState mutableState13, FormConfig fieldConfig, int i, MutableState mutableState14, MutableState mutableState15, MutableState mutableState16, MutableState mutableState17, MutableState mutableState18, MutableState mutableState19, boolean z2) {
        // Arity 2 matches invoke's composer and change-bits arguments.
        super(2);
        this.repository = svgComposeKt;
        this.pageState = mutableState;
        this.cacheMap = map;
        this.selectedZone = mutableState2;
        this.zoneInput = mutableState3;
        this.showBanner = z;
        this.labelMap = map2;
        this.stateMap = map3;
        this.navigator = surveyUtils;
        this.scope = coroutineScope;
        this.context = context;
        this.theme = activityResultLauncher;
        this.isLoading = mutableState4;
        this.errorMessage = mutableState5;
        this.pickedUri = mutableState6;
        this.selectedUri = mutableState7;
        this.onSave = countState;
        this.onCancel = countState2;
        this.dialogState = mutableState8;
        this.searchQuery = mutableState9;
        this.onSelect = countState3;
        this.onDismiss = countState4;
        this.statusText = mutableState10;
        this.hintText = mutableState11;
        this.zoneText = mutableState12;
        this.settings = surveyPoint;
        this.prefs = floatArrayMap;
        this.cacheFile = file;
        this.mapType = function0;
        this.title = str;
        this.subtitle = str2;
        this.coordText = mutableState13;
        this.layer = fieldConfig;
        this.mode = i;
        this.flagA = mutableState14;
        this.flagB = mutableState15;
        this.flagC = mutableState16;
        this.flagD = mutableState17;
        this.flagE = mutableState18;
        this.validState = mutableState19;
        this.autoLocate = z2;
    }

    @Override
    public final Object invoke(Object obj, Object changeBits) {
        // obj must be a Composer. The change bits are used only in the skip test.
        Composer composer = (Composer) obj;
        // 11 is binary 1011. The body is skipped only when bit 1 is set and bits 0 and 3 are
        // clear, as with 2 (but not 3 or 10), and composer.getSkipping() also returns true. In that case
        // only composer.skipToGroupEnd() runs.
        if ((((Number) changeBits).intValue() & 11) == 2 && composer.getSkipping()) {
            // Skipping leaves the button emitted on an earlier pass in place, so the
            // AddressSaveAction built then keeps handling clicks.
            composer.skipToGroupEnd();
        } else {
            // Several locals read a field with a different name: isLoading reads dialogState,
            // dialogState reads searchQuery, onSelect reads zoneInput, validState reads flagE and
            // onDismiss reads validState. The AddressSaveAction constructor is positional, so
            // keep each value in its slot when editing either list.
            AddressFieldCorrection repository = this.repository;
            MutableState pageState = this.pageState;
            Map cacheMap = this.cacheMap;
            MutableState selectedZone = this.selectedZone;
            MutableState selectedUri = this.selectedUri;
            MutableState isLoading = this.dialogState;
            SurveyPoint settings = this.settings;
            Function4 mapType = this.mapType;
            String title = this.title;
            String subtitle = this.subtitle;
            FormConfig layer = this.layer;
            MutableState validState = this.flagE;
            MutableState onDismiss = this.validState;
            MutableState onSelect = this.zoneInput;
            boolean showBanner = this.showBanner;
            Map labelMap = this.labelMap;
            Map stateMap = this.stateMap;
            SurveyRecord navigator = this.navigator;
            CoroutineScope scope = this.scope;
            Context context = this.context;
            ManagedActivityResultLauncher theme = this.theme;
            MutableState isLoading2 = this.isLoading;
            MutableState errorMessage = this.errorMessage;
            MutableState pickedUri = this.pickedUri;
            MutableIntState onSave = this.onSave;
            MutableIntState onCancel = this.onCancel;
            MutableState dialogState = this.searchQuery;
            MutableIntState onSelect2 = this.onSelect;
            MutableIntState onDismiss2 = this.onDismiss;
            MutableState statusText = this.statusText;
            MutableState hintText = this.hintText;
            MutableState zoneText = this.zoneText;
            SnapshotStateMap prefs = this.prefs;
            File cacheFile = this.cacheFile;
            MutableState coordText = this.coordText;
            int mode = this.mode;
            MutableState flagA = this.flagA;
            MutableState flagB = this.flagB;
            MutableState flagC = this.flagC;
            MutableState flagD = this.flagD;
            // A new AddressSaveAction is built on every pass that is not skipped. Nothing is
            // cached here.
            AddressSaveAction saveAction = new AddressSaveAction(repository, pageState, cacheMap, selectedZone, onSelect, showBanner, labelMap, stateMap, navigator, scope, context, theme, isLoading2, errorMessage, pickedUri, selectedUri, onSave, onCancel, isLoading, dialogState, onSelect2, onDismiss2, statusText, hintText, zoneText, settings, prefs, cacheFile, mapType, title, subtitle, coordText, layer, mode, flagA, flagB, flagC, flagD, validState, onDismiss);
            // Picks the label shown by ButtonLabelLambda. It is not passed to AddressSaveAction,
            // so it plays no part in the click action.
            boolean continueSave = this.autoLocate;
            // rememberComposableLambda keeps one composable lambda for key 1519687633 across
            // passes and updates its block. The content object stays stable while each new
            // ButtonLabelLambda supplies the body. The cast to Function3 matches the type of
            // TextButton's content parameter.
            ButtonKt.TextButton(saveAction, null, false, null, null, null, null, null, null, (Function3) ComposableLambdaKt.rememberComposableLambda(1519687633, true, new ButtonLabelLambda(0, continueSave), composer, 54), composer, 805306368, 510);
        }
        // Returned on both the skip path and the emit path.
        return Unit.INSTANCE;
    }
}

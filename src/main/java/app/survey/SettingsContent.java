/*
 * Builds the settings tab each time it is composed. Three remember blocks (startReplaceGroup,
 * rememberedValue, updateRememberedValue) hold the toggle states and two callbacks across
 * recompositions; each is created only while its slot still holds Composer.Empty. Later toggle
 * changes go through WatermarkPrefSetter, which updates both the state and the preferences. The
 * other callbacks are rebuilt on every composition, and the saving ones bump settingsRevision.
 */
package app.survey;

import android.content.Context;

import androidx.activity.ComponentActivity;
import androidx.compose.animation.AnimatedVisibilityScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

import app.license2.AppVersionCheck;
import app.dxf.ContextStateSetter;
import app.dxf.SuspendActionLambda;
import app.dxf.ValueSetter;
import app.storage.StorageUtilsKt;
import app.settings.InvestigatorPrefs;
import app.settings.StateResetAction;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

/**
 * The SETTINGS tab (AnimatedVisibility content of AppScreen). It remembers three toggle states, builds the callbacks,
 * and hands them with the investigator fields to SettingsCardKt.settingsPage.
 */
public final class SettingsContent extends Lambda implements Function3 {
    public final InvestigatorInfo settings;
    public final Context context;
    public final MutableState updateInfoState;
    public final MutableState navTabState;
    public final CoroutineScope scope;
    public final MutableState permissionsGrantedState;
    public final ComponentActivity activity;
    public final MutableState licenseState;
    public final MutableIntState settingsRevision;

    /**
     * AppScreen's arguments: settings (SettingsStore.load), context, updateInfoState, navTabState, its coroutine
     * scope, permissionsGrantedState, the activity, licenseState and settingsRevision.
     */
    public SettingsContent(InvestigatorInfo settings, Context context, MutableState updateInfoState, MutableState navTabState, CoroutineScope scope, MutableState permissionsGrantedState, ComponentActivity activity, MutableState licenseState, MutableIntState settingsRevision) {
        super(3);
        this.settings = settings;
        this.context = context;
        this.updateInfoState = updateInfoState;
        this.navTabState = navTabState;
        this.scope = scope;
        this.permissionsGrantedState = permissionsGrantedState;
        this.activity = activity;
        this.licenseState = licenseState;
        this.settingsRevision = settingsRevision;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // The receiver is only null-checked. The third argument is Compose's changed-flags int and
        // does not change the output.
        AnimatedVisibilityScope AnimatedVisibility = (AnimatedVisibilityScope) obj;
        Composer composer = (Composer) obj2;
        ((Number) obj3).intValue();
        Intrinsics.checkNotNullParameter(AnimatedVisibility, "$this$AnimatedVisibility");
        // These fixed group keys, and the order of the blocks, must stay the same across
        // compositions. Otherwise remembered slots no longer line up with the values stored in
        // them.
        composer.startReplaceGroup(1431792158);
        Object composerEmpty = Composer.Companion.getEmpty();
        Object thisObj = composer.rememberedValue();
        // The slot is empty only the first time this group is composed. After that, the saved
        // preference is not re-read, even if it changes elsewhere.
        if (thisObj == composerEmpty) {
            // InvestigatorPrefs.load is called once per toggle, so the first composition reads
            // preferences three times.
            thisObj = SnapshotStateKt.mutableStateOf(InvestigatorPrefs.load(this.context).imageCompressEnabled, SnapshotStateKt.structuralEqualityPolicy());
            composer.updateRememberedValue(thisObj);
        }
        MutableState imageCompress = (MutableState) thisObj;
        composer.endReplaceGroup();
        composer.startReplaceGroup(1431795908);
        Object thisObj2 = composer.rememberedValue();
        if (thisObj2 == composerEmpty) {
            thisObj2 = SnapshotStateKt.mutableStateOf(InvestigatorPrefs.load(this.context).houseWatermarkEnabled, SnapshotStateKt.structuralEqualityPolicy());
            composer.updateRememberedValue(thisObj2);
        }
        MutableState houseWatermark = (MutableState) thisObj2;
        composer.endReplaceGroup();
        composer.startReplaceGroup(1431799943);
        Object thisObj3 = composer.rememberedValue();
        if (thisObj3 == composerEmpty) {
            thisObj3 = SnapshotStateKt.mutableStateOf(InvestigatorPrefs.load(this.context).boundaryWatermarkEnabled, SnapshotStateKt.structuralEqualityPolicy());
            composer.updateRememberedValue(thisObj3);
        }
        MutableState boundaryWatermark = (MutableState) thisObj3;
        composer.endReplaceGroup();
        String name = this.settings.name;
        // Only the displayed phone is formatted; settings.phone itself is left unchanged.
        String formatPhoneNumber = StorageUtilsKt.formatPhoneNumber(this.settings.phone);
        // Each state was seeded from a boolean field, so unboxing here gets a Boolean.
        boolean isImageCompressEnabled = (Boolean) imageCompress.getValue();
        boolean isHouseWatermarkEnabled = (Boolean) houseWatermark.getValue();
        boolean isBoundaryWatermarkEnabled = (Boolean) boundaryWatermark.getValue();
        // Reading this state during composition makes this content recompose when update info
        // changes.
        AppVersionCheck versionCheckResult = (AppVersionCheck) this.updateInfoState.getValue();
        // Kinds 0, 1 and 2 select image_compress_enabled, house_watermark_enabled and
        // boundary_watermark_enabled in WatermarkPrefSetter, and each kind must go with its
        // matching toggle state. The setters are rebuilt on every composition.
        WatermarkPrefSetter isImageCompressEnabledPrefSetter = new WatermarkPrefSetter(this.context, imageCompress, 0);
        WatermarkPrefSetter isHouseWatermarkEnabledPrefSetter = new WatermarkPrefSetter(this.context, houseWatermark, 1);
        WatermarkPrefSetter isBoundaryWatermarkEnabledPrefSetter = new WatermarkPrefSetter(this.context, boundaryWatermark, 2);
        composer.startReplaceGroup(1431835319);
        Object thisObj4 = composer.rememberedValue();
        if (thisObj4 == composerEmpty) {
            // These two callbacks are remembered once. They keep the navTabState and updateInfoState of the
            // first composition even if a later composition passes different ones.
            thisObj4 = new StateResetAction(this.navTabState, 4);
            composer.updateRememberedValue(thisObj4);
        }
        Function0 onBack = (Function0) thisObj4;
        composer.endReplaceGroup();
        composer.startReplaceGroup(1431840529);
        Object thisObj5 = composer.rememberedValue();
        if (thisObj5 == composerEmpty) {
            thisObj5 = new ValueSetter(this.updateInfoState, 14);
            composer.updateRememberedValue(thisObj5);
        }
        Function1 onUpdateInfo = (Function1) thisObj5;
        composer.endReplaceGroup();
        // Rebuilt on every composition, so these always use the current fields, unlike the
        // remembered onBack and onUpdateInfo.
        SuspendActionLambda onInitialize = new SuspendActionLambda(this.scope, this.permissionsGrantedState, this.activity, this.navTabState);
        ContextStateSetter onLicenseChanged = new ContextStateSetter(this.context, 20, this.licenseState);
        // Kinds 0 and 1 save investigator_code and reviewer. These two savers and onSubmitForm all
        // bump settingsRevision after writing.
        SaveInvestigatorSetting onSaveCode = new SaveInvestigatorSetting(this.context, this.settingsRevision, 0);
        SaveInvestigatorSetting onSaveReviewer = new SaveInvestigatorSetting(this.context, this.settingsRevision, 1);
        SubmitInvestigatorForm onSubmitForm = new SubmitInvestigatorForm(this.context, this.settingsRevision);
        InvestigatorInfo investigatorInfo = this.settings;
        String str = investigatorInfo.code;
        String str2 = investigatorInfo.reviewer;
        String str3 = investigatorInfo.surveyingUnit;
        // Positions must match settingsPage: name, formatted phone, code, reviewer, unit, then the three
        // toggle values and their setters in the same order.
        SettingsCardKt.settingsPage(name, formatPhoneNumber, str, str2, str3, isImageCompressEnabled, isHouseWatermarkEnabled, isBoundaryWatermarkEnabled, isImageCompressEnabledPrefSetter, isHouseWatermarkEnabledPrefSetter, isBoundaryWatermarkEnabledPrefSetter, onBack, versionCheckResult, onUpdateInfo, onInitialize, onLicenseChanged, onSaveCode, onSaveReviewer, onSubmitForm, composer, 0, 3120);
        return Unit.INSTANCE;
    }
}

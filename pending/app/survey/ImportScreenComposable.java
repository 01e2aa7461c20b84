package app.survey;

import android.content.Context;

import com.telbero.jingling.MainActivity;

import app.license2.AppVersionCheck;
import app.dxf.ContextStateSetter;
import app.dxf.SuspendActionLambda;
import app.dxf.ValueSetter;
import app.storage.StorageUtilsKt;
import app.settings.InvestigatorPrefs;
import app.settings.MapStateAction;
import C.ErrorMessages;
import L.Composer;
import L.MutableIntState;
import L.MutableState;
import L.W_2;
import L.d;
import L.l_2;
import l.AnimatedVisibilityScope;
import T1.Function0;
import T1.Function1;
import T1.Function3;
import U1.Lambda;
import U1.Intrinsics;
import G1.Unit;
import a.a_2;
import d2.CoroutineScope;

/**
 * AnimatedVisibility content. It remembers three toggle states, builds the callbacks, and hands
 * them with the investigator fields to a_2.F.
 */
public final class ImportScreenComposable extends Lambda implements Function3 {
    public final InvestigatorInfo config;
    public final Context context;
    public final MutableState uiState;
    public final MutableState mapState;
    public final CoroutineScope scope;
    public final MutableState dirState;
    public final MainActivity activity;
    public final MutableState photoState;
    public final MutableIntState investigatorState;

    public ImportScreenComposable(InvestigatorInfo config, Context context, MutableState uiState, MutableState mapState, CoroutineScope scope, MutableState dirState, MainActivity activity, MutableState photoState, MutableIntState investigatorState) {
        super(3);
        this.config = config;
        this.context = context;
        this.uiState = uiState;
        this.mapState = mapState;
        this.scope = scope;
        this.dirState = dirState;
        this.activity = activity;
        this.photoState = photoState;
        this.investigatorState = investigatorState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        AnimatedVisibilityScope AnimatedVisibility = (AnimatedVisibilityScope) obj;
        Composer composer = (Composer) obj2;
        ((Number) obj3).intValue();
        Intrinsics.checkNotNullParameter(AnimatedVisibility, "$this$AnimatedVisibility");
        // Group keys must stay the same on every composition. Changing one discards the values
        // remembered under it.
        composer.startReplaceableGroup(1431792158);
        W_2 composerEmpty = l_2.a;
        Object thisObj = composer.rememberedValue();
        // The sentinel means nothing is remembered yet, so the prefs are read only on first
        // composition. Later writes to those prefs from elsewhere do not reach this state until it
        // leaves composition.
        if (thisObj == composerEmpty) {
            thisObj = d.mutableStateOf(InvestigatorPrefs.load(this.context).imageCompressEnabled, W_2.h);
            composer.updateRememberedValue(thisObj);
        }
        MutableState imageCompress = (MutableState) thisObj;
        Object thisObj2 = ErrorMessages.rememberGroup(1431795908, composer, false);
        if (thisObj2 == composerEmpty) {
            thisObj2 = d.mutableStateOf(InvestigatorPrefs.load(this.context).houseWatermarkEnabled, W_2.h);
            composer.updateRememberedValue(thisObj2);
        }
        MutableState houseWatermark = (MutableState) thisObj2;
        Object thisObj3 = ErrorMessages.rememberGroup(1431799943, composer, false);
        if (thisObj3 == composerEmpty) {
            thisObj3 = d.mutableStateOf(InvestigatorPrefs.load(this.context).boundaryWatermarkEnabled, W_2.h);
            composer.updateRememberedValue(thisObj3);
        }
        MutableState boundaryWatermark = (MutableState) thisObj3;
        composer.q(false);
        String name = this.config.name;
        String formatPhoneNumber = StorageUtilsKt.formatPhoneNumber(this.config.phone);
        // These unboxings never see null. The states start from boolean fields, and the setters
        // only store Boolean.valueOf.
        boolean isImageCompressEnabled = (Boolean) imageCompress.getValue();
        boolean isHouseWatermarkEnabled = (Boolean) houseWatermark.getValue();
        boolean isBoundaryWatermarkEnabled = (Boolean) boundaryWatermark.getValue();
        AppVersionCheck versionCheckResult = (AppVersionCheck) this.uiState.getValue();
        // The setters are rebuilt on every recomposition. They capture only context and the
        // remembered states, so each new one acts the same.
        WatermarkPrefSetter isImageCompressEnabledPrefSetter = new WatermarkPrefSetter(this.context, imageCompress, 0);
        WatermarkPrefSetter isHouseWatermarkEnabledPrefSetter = new WatermarkPrefSetter(this.context, houseWatermark, 1);
        WatermarkPrefSetter isBoundaryWatermarkEnabledPrefSetter = new WatermarkPrefSetter(this.context, boundaryWatermark, 2);
        composer.startReplaceableGroup(1431835319);
        Object thisObj4 = composer.rememberedValue();
        if (thisObj4 == composerEmpty) {
            // These two callbacks are remembered once. They keep the mapState and uiState of the
            // first composition even if a later composition passes different ones.
            thisObj4 = new MapStateAction(this.mapState, 4);
            composer.updateRememberedValue(thisObj4);
        }
        Function0 onDownloadUpdate = (Function0) thisObj4;
        Object thisObj5 = ErrorMessages.rememberGroup(1431840529, composer, false);
        if (thisObj5 == composerEmpty) {
            thisObj5 = new ValueSetter(this.uiState, 14);
            composer.updateRememberedValue(thisObj5);
        }
        Function1 onDownloadError = (Function1) thisObj5;
        composer.q(false);
        SuspendActionLambda checkForUpdate = new SuspendActionLambda(this.scope, this.dirState, this.activity, this.mapState);
        ContextStateSetter onCheckForUpdate = new ContextStateSetter(this.context, 20, this.photoState);
        // Kind 0 saves investigator_code and kind 1 saves reviewer, whatever the local names say.
        SaveInvestigatorSetting onShowSnackbar = new SaveInvestigatorSetting(this.context, this.investigatorState, 0);
        SaveInvestigatorSetting onSaveReviewer = new SaveInvestigatorSetting(this.context, this.investigatorState, 1);
        SubmitInvestigatorForm onSubmitForm = new SubmitInvestigatorForm(this.context, this.investigatorState);
        InvestigatorInfo investigatorInfo = this.config;
        String str = investigatorInfo.code;
        String str2 = investigatorInfo.reviewer;
        String str3 = investigatorInfo.surveyingUnit;
        // Positions must match a_2.F: name, formatted phone, code, reviewer, unit, then the three
        // toggle values and their setters in the same order.
        a_2.F(name, formatPhoneNumber, str, str2, str3, isImageCompressEnabled, isHouseWatermarkEnabled, isBoundaryWatermarkEnabled, isImageCompressEnabledPrefSetter, isHouseWatermarkEnabledPrefSetter, isBoundaryWatermarkEnabledPrefSetter, onDownloadUpdate, versionCheckResult, onDownloadError, checkForUpdate, onCheckForUpdate, onShowSnackbar, onSaveReviewer, onSubmitForm, composer, 0, 3120);
        return Unit.INSTANCE;
    }
}

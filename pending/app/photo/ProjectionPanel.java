package app.photo;

import app.dxf.SurveyPoint;

import android.content.Context;

import app.survey.FormConfig;
import app.survey.SignatureSubmitLambda;
import app.survey.SurveyRecord;

import java.io.File;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Arity-2 lambda that branches on useTerrain. When true, it builds an s.L_2-measured block with
 * two H.r0_2.h calls: one gets an IdCardInfo, the other a cached ZoneAction. When false, it makes
 * a single call with a cached ResetAction.
 */
public final class ProjectionPanel extends Lambda implements Function2 {
    public final boolean useTerrain;
    public final L.c0_2 pageState;
    public final L.c0_2 selectedZone;
    public final L.c0_2 zoneInput;
    public final boolean showBanner;
    public final Map labelMap;
    public final Map stateMap;
    public final Map navigator;
    public final SurveyRecord scope;
    public final d2.w_2 context;
    public final Context theme;
    public final c.h_2 isLoading;
    public final L.c0_2 errorMessage;
    public final L.c0_2 pickedUri;
    public final L.c0_2 selectedUri;
    public final L.c0_2 onSave;
    public final L.h0_2 onCancel;
    public final L.h0_2 dialogState;
    public final L.c0_2 searchQuery;
    public final L.c0_2 onSelect;
    public final L.h0_2 onDismiss;
    public final L.h0_2 statusText;
    public final L.c0_2 hintText;
    public final L.c0_2 zoneText;
    public final L.c0_2 settings;
    public final SurveyPoint prefs;
    public final V.y_2 cacheFile;
    public final File mapType;
    public final SignatureSubmitLambda title;
    public final String subtitle;
    public final String coordText;
    public final L.c0_2 layer;
    public final FormConfig locked;
    public final int mode;
    public final L.c0_2 flagA;
    public final L.c0_2 flagB;
    public final L.c0_2 flagC;
    public final L.c0_2 flagD;
    public final L.c0_2 flagE;
    public final L.c0_2 validState;

    /**
     * Fields are stored in parameter order, but several names do not match what they hold.
     * navigator holds the third Map, scope the SurveyRecord, context the d2.w_2, theme the
     * Context, title the SignatureSubmitLambda and locked the FormConfig. Callers match by
     * position only.
     */
    public ProjectionPanel(boolean z, L.c0_2 mutableState, L.c0_2 mutableState2, L.c0_2 mutableState3, boolean z2, Map map, Map map2, Map map3, SurveyRecord surveyUtils, d2.w_2 coroutineScope, Context context, c.h_2 activityResultLauncher, L.c0_2 mutableState4, L.c0_2 mutableState5, L.c0_2 mutableState6, L.c0_2 mutableState7, L.h0_2 countState, L.h0_2 countState2, L.c0_2 mutableState8, L.c0_2 mutableState9, L.h0_2 countState3, L.h0_2 countState4, L.c0_2 mutableState10, L.c0_2 mutableState11, L.c0_2 mutableState12, SurveyPoint surveyPoint, V.y_2 floatArrayMap, File file, SignatureSubmitLambda function0, String str, String str2, L.c0_2 mutableState13, FormConfig fieldConfig, int i, L.c0_2 mutableState14, L.c0_2 mutableState15, L.c0_2 mutableState16, L.c0_2 mutableState17, L.c0_2 mutableState18, L.c0_2 mutableState19) {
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
    public final Object invoke(Object obj, Object obj2) {
        L.p_2 composer = (L.p_2) obj;
        // This is the same skip test as in ProjectionScreenContent. Bits 0, 1 and 3 are masked,
        // and a result of 2 with composer.C() true runs only composer.Q().
        if ((((Number) obj2).intValue() & 11) == 2 && composer.C()) {
            composer.Q();
        } else {
            // A value from composer.L() that is this marker forces a fresh callback to be built
            // and stored.
            L.W_2 emptyMarker = L.l_2.a;
            L.c0_2 mutableState = this.pageState;
            L.c0_2 mutableState2 = this.selectedZone;
            L.c0_2 mutableState3 = this.zoneInput;
            if (this.useTerrain) {
                composer.V(-1932048839);
                s.g_2 spacedBy = s.j_2.h(8);
                X.n_2 modifierCompanion = X.n_2.a;
                s.M_2 measurePolicyRowPolicy = s.L_2.a(spacedBy, X.b_2.m, composer, 6);
                // The hash read here is compared with composer.L() again at the hash check below.
                int compoundKeyHash = composer.P;
                L.o0_2 compositionLocalMapCurrentCompositionLocalMap = composer.n();
                X.q_2 modifierMaterialize = X.a_2.d(composer, modifierCompanion);
                w0.j_2.i.getClass();
                w0.n_2 nodeFactory = w0.i_2.b;
                composer.Z();
                // composer.O chooses between composer.m with nodeFactory and composer.i0(). The
                // same flag also forces the hash step below.
                if (composer.O) {
                    composer.m(nodeFactory);
                } else {
                    composer.i0();
                }
                L.d.W(composer, w0.i_2.e, measurePolicyRowPolicy);
                L.d.W(composer, w0.i_2.d, compositionLocalMapCurrentCompositionLocalMap);
                w0.h_2 nodeSetter = w0.i_2.f;
                // C.j_2.s runs only when composer.O is true or composer.L() differs from
                // compoundKeyHash.
                if (composer.O || !Intrinsics.areEqual(composer.L(), Integer.valueOf(compoundKeyHash))) {
                    C.j_2.s(compoundKeyHash, composer, compoundKeyHash, nodeSetter);
                }
                L.d.W(composer, w0.i_2.c, modifierMaterialize);
                L.c0_2 selectedZone1 = mutableState2;
                boolean showSuccess = this.showBanner;
                Map hasError = this.labelMap;
                Map getProgress = this.stateMap;
                Map getMaskTransform = this.navigator;
                SurveyRecord surveyUtils = this.scope;
                d2.w_2 coroutineScope = this.context;
                Context context = this.theme;
                c.h_2 checkPermission = this.isLoading;
                L.c0_2 takePhoto = this.errorMessage;
                L.c0_2 selectSurveyPoint = this.pickedUri;
                L.c0_2 cancel = this.selectedUri;
                L.c0_2 mutableState8 = this.onSave;
                L.h0_2 saveNow = this.onCancel;
                L.h0_2 showSaveDialog = this.dialogState;
                L.c0_2 showContactPicker = this.searchQuery;
                L.c0_2 showSignatureDialog = this.onSelect;
                L.h0_2 showPhotosPicker = this.onDismiss;
                L.h0_2 signatureGroup = this.statusText;
                L.c0_2 captureSignature = this.hintText;
                L.c0_2 saveSignature = this.zoneText;
                L.c0_2 removeFromTransform = this.settings;
                SurveyPoint photoItem = this.prefs;
                V.y_2 cloudTypes = this.cacheFile;
                File cloudMapType = this.mapType;
                SignatureSubmitLambda preserveBasemap = this.title;
                String getCloudTitle = this.subtitle;
                String url = this.coordText;
                L.c0_2 destination = this.layer;
                FormConfig savePreferredBasemap = this.locked;
                int signHandler = this.mode;
                L.c0_2 signToken = this.flagA;
                L.c0_2 flagB = this.flagB;
                L.c0_2 server = this.flagC;
                L.c0_2 flagD = this.flagD;
                L.c0_2 error = this.flagE;
                L.c0_2 success = this.validState;
                // IdCardInfo takes zoneInput, pageState and selectedZone first, which is not the
                // order ProjectionScreenAction uses. The remaining arguments follow field order.
                // The locals above are matched by position, not by name.
                IdCardInfo idCardInfo = new IdCardInfo(mutableState3, mutableState, mutableState2, showSuccess, hasError, getProgress, getMaskTransform, surveyUtils, coroutineScope, context, checkPermission, takePhoto, selectSurveyPoint, cancel, mutableState8, saveNow, showSaveDialog, showContactPicker, showSignatureDialog, showPhotosPicker, signatureGroup, captureSignature, saveSignature, removeFromTransform, photoItem, cloudTypes, cloudMapType, preserveBasemap, getCloudTitle, url, destination, savePreferredBasemap, signHandler, signToken, flagB, server, flagD, error, success);
                H.r0_2.h(idCardInfo, null, false, null, null, null, null, null, null, ProjectionButtonContents.confirmContent, composer, 805306368, 510);
                composer.V(1298946466);
                // The single | runs both composer.g calls every time. With ||, the second call
                // would be skipped whenever the first returned true.
                boolean changed = composer.g(mutableState) | composer.g(selectedZone1);
                Object value = composer.L();
                // A new kind-0 ZoneAction is built only when either check is true or the slot
                // holds the marker. Otherwise the stored one is reused. It clears zoneInput and
                // sets both flags in pageState and selectedZone to false.
                if (changed || value == emptyMarker) {
                    value = new ZoneAction(mutableState3, mutableState, selectedZone1, 0);
                    composer.f0(value);
                }
                Function0 callback = (Function0) value;
                composer.q(false);
                H.r0_2.h(callback, null, false, null, null, null, null, null, null, ProjectionButtonContents.cancelContent, composer, 805306368, 510);
                composer.q(true);
                composer.q(false);
            } else {
                composer.V(-1931251209);
                composer.V(1184628980);
                // Only pageState is checked here. The kind-0 ResetAction clears zoneInput and sets
                // the processing flag in pageState to false, leaving selectedZone untouched.
                boolean changed2 = composer.g(mutableState);
                Object value2 = composer.L();
                if (changed2 || value2 == emptyMarker) {
                    value2 = new ResetAction(mutableState3, mutableState, 0);
                    composer.f0(value2);
                }
                Function0 callback2 = (Function0) value2;
                composer.q(false);
                H.r0_2.h(callback2, null, false, null, null, null, null, null, null, ProjectionButtonContents.closeContent, composer, 805306368, 510);
                composer.q(false);
            }
        }
        return Unit.INSTANCE;
    }
}

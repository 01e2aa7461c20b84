package app.photo;

import app.dxf.SurveyPoint;

import android.content.Context;

import app.survey.AddressFieldCorrection;
import app.survey.FormConfig;
import app.survey.SignatureSubmitLambda;
import app.survey.SurveyRecord;

import java.io.File;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Arity-2 lambda whose invoke takes an L.p_2 composer and an int of change bits. It gathers its
 * captured values into a ProjectionScreenAction and passes that to H.r0_2.h, together with a
 * ButtonLabelLambda built from autoLocate. Every field is final and set once.
 */
public final class ProjectionScreenContent extends Lambda implements Function2 {
    public final AddressFieldCorrection repository;
    public final L.c0_2 pageState;
    public final Map cacheMap;
    public final L.c0_2 selectedZone;
    public final L.c0_2 zoneInput;
    public final boolean showBanner;
    public final Map labelMap;
    public final Map stateMap;
    public final SurveyRecord navigator;
    public final d2.w_2 scope;
    public final Context context;
    public final c.h_2 theme;
    public final L.c0_2 isLoading;
    public final L.c0_2 errorMessage;
    public final L.c0_2 pickedUri;
    public final L.c0_2 selectedUri;
    public final L.h0_2 onSave;
    public final L.h0_2 onCancel;
    public final L.c0_2 dialogState;
    public final L.c0_2 searchQuery;
    public final L.h0_2 onSelect;
    public final L.h0_2 onDismiss;
    public final L.c0_2 statusText;
    public final L.c0_2 hintText;
    public final L.c0_2 zoneText;
    public final SurveyPoint settings;
    public final V.y_2 prefs;
    public final File cacheFile;
    public final SignatureSubmitLambda mapType;
    public final String title;
    public final String subtitle;
    public final L.c0_2 coordText;
    public final FormConfig layer;
    public final int mode;
    public final L.c0_2 flagA;
    public final L.c0_2 flagB;
    public final L.c0_2 flagC;
    public final L.c0_2 flagD;
    public final L.c0_2 flagE;
    public final L.c0_2 validState;
    public final boolean autoLocate;

    /**
     * Parameters are stored in declaration order, one per field, so a caller's argument reaches a
     * field only by its position.
     */
    public ProjectionScreenContent(AddressFieldCorrection svgComposeKt, L.c0_2 mutableState, Map map, L.c0_2 mutableState2, L.c0_2 mutableState3, boolean z, Map map2, Map map3, SurveyRecord surveyUtils, d2.w_2 coroutineScope, Context context, c.h_2 activityResultLauncher, L.c0_2 mutableState4, L.c0_2 mutableState5, L.c0_2 mutableState6, L.c0_2 mutableState7, L.h0_2 countState, L.h0_2 countState2, L.c0_2 mutableState8, L.c0_2 mutableState9, L.h0_2 countState3, L.h0_2 countState4, L.c0_2 mutableState10, L.c0_2 mutableState11, L.c0_2 mutableState12, SurveyPoint surveyPoint, V.y_2 floatArrayMap, File file, SignatureSubmitLambda function0, String str, String str2, L.c0_2 mutableState13, FormConfig fieldConfig, int i, L.c0_2 mutableState14, L.c0_2 mutableState15, L.c0_2 mutableState16, L.c0_2 mutableState17, L.c0_2 mutableState18, L.c0_2 mutableState19, boolean z2) {
        // Arity 2 matches invoke(composer, change bits).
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
    public final Object invoke(Object obj, Object obj2) {
        L.p_2 composer = (L.p_2) obj;
        // 11 is binary 1011. The body is skipped only when bit 1 is set and bits 0 and 3 are
        // clear, as with 2 (but not 3 or 10), and composer.C() also returns true. In that case
        // only composer.Q() runs.
        if ((((Number) obj2).intValue() & 11) == 2 && composer.C()) {
            composer.Q();
        } else {
            // Several locals read a field with a different name: isLoading reads dialogState,
            // dialogState reads searchQuery, onSelect reads zoneInput, validState reads flagE and
            // onDismiss reads validState. The ProjectionScreenAction constructor is positional, so
            // keep each value in its slot when editing either list.
            AddressFieldCorrection repository = this.repository;
            L.c0_2 pageState = this.pageState;
            Map cacheMap = this.cacheMap;
            L.c0_2 selectedZone = this.selectedZone;
            L.c0_2 selectedUri = this.selectedUri;
            L.c0_2 isLoading = this.dialogState;
            SurveyPoint settings = this.settings;
            SignatureSubmitLambda mapType = this.mapType;
            String title = this.title;
            String subtitle = this.subtitle;
            FormConfig layer = this.layer;
            L.c0_2 validState = this.flagE;
            L.c0_2 onDismiss = this.validState;
            L.c0_2 onSelect = this.zoneInput;
            boolean showBanner = this.showBanner;
            Map labelMap = this.labelMap;
            Map stateMap = this.stateMap;
            SurveyRecord navigator = this.navigator;
            d2.w_2 scope = this.scope;
            Context context = this.context;
            c.h_2 theme = this.theme;
            L.c0_2 isLoading2 = this.isLoading;
            L.c0_2 errorMessage = this.errorMessage;
            L.c0_2 pickedUri = this.pickedUri;
            L.h0_2 onSave = this.onSave;
            L.h0_2 onCancel = this.onCancel;
            L.c0_2 dialogState = this.searchQuery;
            L.h0_2 onSelect2 = this.onSelect;
            L.h0_2 onDismiss2 = this.onDismiss;
            L.c0_2 statusText = this.statusText;
            L.c0_2 hintText = this.hintText;
            L.c0_2 zoneText = this.zoneText;
            V.y_2 prefs = this.prefs;
            File cacheFile = this.cacheFile;
            L.c0_2 coordText = this.coordText;
            int mode = this.mode;
            L.c0_2 flagA = this.flagA;
            L.c0_2 flagB = this.flagB;
            L.c0_2 flagC = this.flagC;
            L.c0_2 flagD = this.flagD;
            // A new ProjectionScreenAction is built on every pass that is not skipped. Nothing is
            // cached here.
            ProjectionScreenAction index2 = new ProjectionScreenAction(repository, pageState, cacheMap, selectedZone, onSelect, showBanner, labelMap, stateMap, navigator, scope, context, theme, isLoading2, errorMessage, pickedUri, selectedUri, onSave, onCancel, isLoading, dialogState, onSelect2, onDismiss2, statusText, hintText, zoneText, settings, prefs, cacheFile, mapType, title, subtitle, coordText, layer, mode, flagA, flagB, flagC, flagD, validState, onDismiss);
            // autoLocate is read only here, as the second ButtonLabelLambda argument after 0.
            boolean z = this.autoLocate;
            H.r0_2.h(index2, null, false, null, null, null, null, null, null, T.f_2.b(1519687633, new ButtonLabelLambda(0, z), composer), composer, 805306368, 510);
        }
        return Unit.INSTANCE;
    }
}

/*
 * Holds a fixed set of values captured at construction and, each time i runs, forwards all of them
 * in one fixed order into a new ScanSetupLambda, which it passes to H.r0_2.h together with
 * CollectPhotoSingletons.formButtonContent. Nothing is computed or changed here. Every field is
 * written once in the constructor and read only in i, so the class is purely a carrier between
 * whoever builds it and that one call.
 */
package app.photo;

import app.survey.FormConfig;
import app.survey.SignatureSubmitLambda;
import app.survey.SurveyRecord;

import android.content.Context;

import java.io.File;
import java.util.Map;

/**
 * Extends U1.j_2 and implements T1.e_2, and its only method is the two-argument i. The 39
 * constructor arguments map one-to-one onto fields with the same names.
 */
public final class CollectScreenContent extends U1.j_2 implements T1.e_2 {
    public final L.c0_2 keyword;
    public final L.c0_2 uriText;
    public final boolean placeholder;
    public final Map baseKeyword;
    public final Map thumbnailIndex;
    public final Map languageCode;
    public final SurveyRecord nextLine;
    public final d2.w_2 preview;
    public final Context label;
    public final c.h_2 display;
    public final L.c0_2 sizeValue;
    public final L.c0_2 temperatureUnit;
    public final L.c0_2 temperatureScale;
    public final L.c0_2 description;
    public final L.h0_2 cacheKey;
    public final L.h0_2 templateKey;
    public final L.c0_2 errorMessage;
    public final L.c0_2 temperatureValue;
    public final L.h0_2 searchQuery;
    public final L.h0_2 nextButton;
    public final L.c0_2 state;
    public final L.c0_2 errorState;
    public final L.c0_2 errorTitle;
    public final L.c0_2 exportHistoryTitle;
    public final B1.j3 chart;
    public final V.y_2 temperatures;
    public final File readExcelFile;
    public final SignatureSubmitLambda lightboxImages;
    public final String primaryText;
    public final String secondaryText;
    public final L.c0_2 exportCurrentDate;
    public final FormConfig formConfig;
    public final int itemIndex;
    public final L.c0_2 selectedDate;
    public final L.c0_2 expandedSessionId;
    public final L.c0_2 selectedSessionTitle;
    public final L.c0_2 selectedSessionId;
    public final L.c0_2 isEditingTemperature;
    public final L.c0_2 temperatureMap;

    /**
     * Stores each argument as given, with no null checks or copies. The three Map arguments are
     * kept by reference, so changes a caller later makes through its own map are seen when i runs.
     */
    public CollectScreenContent(L.c0_2 keyword, L.c0_2 uriText, boolean placeholder, Map baseKeyword, Map thumbnailIndex, Map languageCode, SurveyRecord nextLine, d2.w_2 preview, Context label,
    c.h_2 display, L.c0_2 sizeValue, L.c0_2 temperatureUnit, L.c0_2 temperatureScale, L.c0_2 description, L.h0_2 cacheKey, L.h0_2 templateKey, L.c0_2
    errorMessage, L.c0_2 temperatureValue, L.h0_2 searchQuery, L.h0_2 nextButton, L.c0_2 state, L.c0_2 errorState, L.c0_2 errorTitle, L.c0_2 exportHistoryTitle,
    B1.j3 chart, V.y_2 temperatures,
    File readExcelFile, SignatureSubmitLambda lightboxImages, String primaryText, String secondaryText, L.c0_2 exportCurrentDate, FormConfig formConfig, int itemIndex, L.c0_2 selectedDate, L.c0_2 expandedSessionId, L.c0_2 selectedSessionTitle, L.c0_2 selectedSessionId, L.c0_2 isEditingTemperature, L.c0_2 temperatureMap) {
        // Passes 2 to the superclass, the same count as the parameters of i.
        super(2);
        this.keyword = keyword;
        this.uriText = uriText;
        this.placeholder = placeholder;
        this.baseKeyword = baseKeyword;
        this.thumbnailIndex = thumbnailIndex;
        this.languageCode = languageCode;
        this.nextLine = nextLine;
        this.preview = preview;
        this.label = label;
        this.display = display;
        this.sizeValue = sizeValue;
        this.temperatureUnit = temperatureUnit;
        this.temperatureScale = temperatureScale;
        this.description = description;
        this.cacheKey = cacheKey;
        this.templateKey = templateKey;
        this.errorMessage = errorMessage;
        this.temperatureValue = temperatureValue;
        this.searchQuery = searchQuery;
        this.nextButton = nextButton;
        this.state = state;
        this.errorState = errorState;
        this.errorTitle = errorTitle;
        this.exportHistoryTitle = exportHistoryTitle;
        this.chart = chart;
        this.temperatures = temperatures;
        this.readExcelFile = readExcelFile;
        this.lightboxImages = lightboxImages;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.exportCurrentDate = exportCurrentDate;
        this.formConfig = formConfig;
        this.itemIndex = itemIndex;
        this.selectedDate = selectedDate;
        this.expandedSessionId = expandedSessionId;
        this.selectedSessionTitle = selectedSessionTitle;
        this.selectedSessionId = selectedSessionId;
        this.isEditingTemperature = isEditingTemperature;
        this.temperatureMap = temperatureMap;
    }

    @Override
    public final Object i(Object obj, Object obj2) {
        L.p_2 composer = (L.p_2) obj;
        // Masking the second argument with 11 keeps bits 0, 1 and 3. The content is skipped in
        // favour of Q() only when those bits read exactly 2 and composer.C() is true. For example,
        // 6 qualifies because 6 & 11 = 2, while 3 does not because 3 & 11 = 3.
        if ((((Number) obj2).intValue() & 11) == 2 && composer.C()) {
            composer.Q();
        } else {
            // Locals hold the same references as the fields. The argument order below must match
            // ScanSetupLambda's constructor position by position. Many neighbouring parameters
            // share the type L.c0_2, so a swapped pair would still compile.
            Map sessionList = this.thumbnailIndex;
            Map archivedDays = this.languageCode;

            V.y_2 refreshTimestamp = this.temperatures;
            L.c0_2 sizeValue = this.sizeValue;
            L.h0_2 templateKey = this.templateKey;
            L.h0_2 nextButton = this.nextButton;
            L.c0_2 state = this.state;
            L.c0_2 errorTitle = this.errorTitle;
            SignatureSubmitLambda lightboxImages = this.lightboxImages;
            ScanSetupLambda scanSetupLambda = new ScanSetupLambda(this.keyword, this.uriText, this.placeholder, this.baseKeyword, sessionList, archivedDays, this.nextLine, this.preview, this.label, this.display,
                    sizeValue, this.temperatureUnit, this.temperatureScale, this.description, this.cacheKey, templateKey, this.errorMessage, this.temperatureValue, this.searchQuery, nextButton,
                    state, this.errorState, errorTitle, this.exportHistoryTitle, this.chart, refreshTimestamp, this.readExcelFile, lightboxImages, this.primaryText, this.secondaryText,
                    this.exportCurrentDate, this.formConfig, this.itemIndex, this.selectedDate, this.expandedSessionId, this.selectedSessionTitle, this.selectedSessionId,
                    this.isEditingTemperature, this.temperatureMap);

            // Apart from the content lambda, the singleton, composer and the two trailing ints,
            // every slot is passed as null or false.
            H.r0_2.h(scanSetupLambda, null, false, null, null, null, null, null, null, CollectPhotoSingletons.formButtonContent, composer, 0x30000000, 510);
        }
        // Both branches return G1.n_2.a, so the result does not tell whether content was built or
        // skipped.
        return G1.n_2.a;
    }
}

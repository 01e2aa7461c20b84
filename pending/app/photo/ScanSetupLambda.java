package app.photo;

import app.dxf.SurveyPoint;

import android.content.Context;

import java.io.File;
import java.util.Map;

import app.survey.FormConfig;
import app.survey.BasemapStorage;
import app.survey.SignatureSubmitLambda;
import app.survey.SurveyRecord;

/**
 * Closes over one property form and runs one of three behaviours, chosen by variant. Each
 * constructor fixes the variant (1, 2 or 0). Every branch ends in
 * BasemapStorage.submitPropertyForm with the same captured values but in a different argument
 * order.
 */
public final class ScanSetupLambda extends U1.j_2 implements T1.a_2 {
    public final int variant;
    public final L.c0_2 keyState;
    public final L.c0_2 activeState;
    public final L.c0_2 visibleState;
    public final boolean editMode;
    public final Map valueMap;
    public final Map labelMap;
    public final Map photoMap;
    public final SurveyRecord surveyRecord;
    public final d2.w_2 scope;
    public final Context context;
    public final c.h_2 launcher;
    public final L.c0_2 titleState;
    public final L.c0_2 noteState;
    public final L.c0_2 statusState;
    public final L.c0_2 errorState;
    public final L.h0_2 indexState;
    public final L.h0_2 countState;
    public final L.c0_2 dialogState;
    public final L.c0_2 loadingState;
    public final L.h0_2 pageState;
    public final L.h0_2 sizeState;
    public final L.c0_2 progressState;
    public final L.c0_2 resultState;
    public final L.c0_2 selectionState;
    public final SurveyPoint surveyPoint;
    public final V.y_2 stateMap;
    public final File file;
    public final SignatureSubmitLambda signatureSubmit;
    public final String label;
    public final String description;
    public final L.c0_2 signatureState;
    public final FormConfig formConfig;
    public final int position;
    public final L.c0_2 ownerState;
    public final L.c0_2 addressState;
    public final L.c0_2 areaState;
    public final L.c0_2 photoState;
    public final L.c0_2 remarkState;
    public final L.c0_2 dateState;

    /**
     * Sets variant 1: clears the key, clears the active flag and raises the visible flag before
     * submitting. Its parameter order differs from the other two constructors. Most parameters
     * share the type L.c0_2, so swapped arguments still compile.
     */
    public ScanSetupLambda(L.c0_2 keyState, L.c0_2 activeState, L.c0_2 visibleState, boolean editMode, Map valueMap, Map labelMap, Map photoMap, SurveyRecord surveyRecord, d2.w_2 scope, Context context, c.h_2 launcher, L.c0_2 titleState, L.c0_2 noteState, L.c0_2 statusState, L.c0_2 errorState, L.h0_2 indexState, L.h0_2 countState, L.c0_2 dialogState, L.c0_2 loadingState, L.h0_2 pageState, L.h0_2 sizeState, L.c0_2 progressState, L.c0_2 resultState, L.c0_2 selectionState, SurveyPoint surveyPoint, V.y_2 stateMap, File file, SignatureSubmitLambda signatureSubmit, String label, String description, L.c0_2 signatureState, FormConfig formConfig, int position, L.c0_2 ownerState, L.c0_2 addressState, L.c0_2 areaState, L.c0_2 photoState, L.c0_2 remarkState, L.c0_2 dateState) {
        super(0);
        this.variant = 1;
        this.keyState = keyState;
        this.activeState = activeState;
        this.visibleState = visibleState;
        this.editMode = editMode;
        this.valueMap = valueMap;
        this.labelMap = labelMap;
        this.photoMap = photoMap;
        this.surveyRecord = surveyRecord;
        this.scope = scope;
        this.context = context;
        this.launcher = launcher;
        this.titleState = titleState;
        this.noteState = noteState;
        this.statusState = statusState;
        this.errorState = errorState;
        this.indexState = indexState;
        this.countState = countState;
        this.dialogState = dialogState;
        this.loadingState = loadingState;
        this.pageState = pageState;
        this.sizeState = sizeState;
        this.progressState = progressState;
        this.resultState = resultState;
        this.selectionState = selectionState;
        this.surveyPoint = surveyPoint;
        this.stateMap = stateMap;
        this.file = file;
        this.signatureSubmit = signatureSubmit;
        this.label = label;
        this.description = description;
        this.signatureState = signatureState;
        this.formConfig = formConfig;
        this.position = position;
        this.ownerState = ownerState;
        this.addressState = addressState;
        this.areaState = areaState;
        this.photoState = photoState;
        this.remarkState = remarkState;
        this.dateState = dateState;
    }

    /**
     * Sets variant 2: sets the key to an empty string and the active flag to true before
     * submitting.
     */
    public ScanSetupLambda(L.c0_2 keyState, L.c0_2 activeState, boolean editMode, Map valueMap, Map labelMap, Map photoMap, SurveyRecord surveyRecord, d2.w_2 scope, Context context, c.h_2 launcher, L.c0_2 visibleState, L.c0_2 titleState, L.c0_2 noteState, L.c0_2 statusState, L.h0_2 indexState, L.h0_2 countState, L.c0_2 errorState, L.c0_2 dialogState, L.h0_2 pageState, L.h0_2 sizeState, L.c0_2 loadingState, L.c0_2 progressState, L.c0_2 resultState, L.c0_2 selectionState, SurveyPoint surveyPoint, V.y_2 stateMap, File file, SignatureSubmitLambda signatureSubmit, String label, String description, L.c0_2 signatureState, FormConfig formConfig, int position, L.c0_2 ownerState, L.c0_2 addressState, L.c0_2 areaState, L.c0_2 photoState, L.c0_2 remarkState, L.c0_2 dateState) {
        super(0);
        this.variant = 2;
        this.keyState = keyState;
        this.activeState = activeState;
        this.editMode = editMode;
        this.valueMap = valueMap;
        this.labelMap = labelMap;
        this.photoMap = photoMap;
        this.surveyRecord = surveyRecord;
        this.scope = scope;
        this.context = context;
        this.launcher = launcher;
        this.visibleState = visibleState;
        this.titleState = titleState;
        this.noteState = noteState;
        this.statusState = statusState;
        this.indexState = indexState;
        this.countState = countState;
        this.errorState = errorState;
        this.dialogState = dialogState;
        this.pageState = pageState;
        this.sizeState = sizeState;
        this.loadingState = loadingState;
        this.progressState = progressState;
        this.resultState = resultState;
        this.selectionState = selectionState;
        this.surveyPoint = surveyPoint;
        this.stateMap = stateMap;
        this.file = file;
        this.signatureSubmit = signatureSubmit;
        this.label = label;
        this.description = description;
        this.signatureState = signatureState;
        this.formConfig = formConfig;
        this.position = position;
        this.ownerState = ownerState;
        this.addressState = addressState;
        this.areaState = areaState;
        this.photoState = photoState;
        this.remarkState = remarkState;
        this.dateState = dateState;
    }

    /**
     * Sets variant 0, which submits without changing any state first.
     */
    public ScanSetupLambda(boolean editMode, Map valueMap, Map labelMap, Map photoMap, SurveyRecord surveyRecord, d2.w_2 scope, Context context, c.h_2 launcher, L.c0_2 keyState, L.c0_2 activeState, L.c0_2 visibleState, L.c0_2 titleState, L.h0_2 indexState, L.h0_2 countState, L.c0_2 noteState, L.c0_2 statusState, L.h0_2 pageState, L.h0_2 sizeState, L.c0_2 errorState, L.c0_2 dialogState, L.c0_2 loadingState, L.c0_2 progressState, L.c0_2 resultState, L.c0_2 selectionState, SurveyPoint surveyPoint, V.y_2 stateMap, File file, SignatureSubmitLambda signatureSubmit, String label, String description, L.c0_2 signatureState, FormConfig formConfig, int position, L.c0_2 ownerState, L.c0_2 addressState, L.c0_2 areaState, L.c0_2 photoState, L.c0_2 remarkState, L.c0_2 dateState) {
        super(0);
        this.variant = 0;
        this.editMode = editMode;
        this.valueMap = valueMap;
        this.labelMap = labelMap;
        this.photoMap = photoMap;
        this.surveyRecord = surveyRecord;
        this.scope = scope;
        this.context = context;
        this.launcher = launcher;
        this.keyState = keyState;
        this.activeState = activeState;
        this.visibleState = visibleState;
        this.titleState = titleState;
        this.indexState = indexState;
        this.countState = countState;
        this.noteState = noteState;
        this.statusState = statusState;
        this.pageState = pageState;
        this.sizeState = sizeState;
        this.errorState = errorState;
        this.dialogState = dialogState;
        this.loadingState = loadingState;
        this.progressState = progressState;
        this.resultState = resultState;
        this.selectionState = selectionState;
        this.surveyPoint = surveyPoint;
        this.stateMap = stateMap;
        this.file = file;
        this.signatureSubmit = signatureSubmit;
        this.label = label;
        this.description = description;
        this.signatureState = signatureState;
        this.formConfig = formConfig;
        this.position = position;
        this.ownerState = ownerState;
        this.addressState = addressState;
        this.areaState = areaState;
        this.photoState = photoState;
        this.remarkState = remarkState;
        this.dateState = dateState;
    }

    @Override // T1.a_2
    public final Object a() {
        // Any variant other than 0 or 1 takes the default branch, which is the path variant 2
        // uses.
        switch (this.variant) {
            case 0:
                // The trailing four booleans and the final int are different in each branch. Keep
                // each set paired with its own argument order when editing one branch.
                BasemapStorage.submitPropertyForm(this.editMode, this.valueMap, this.labelMap, this.photoMap, this.surveyRecord, this.scope, this.context, this.launcher, this.keyState, this.activeState, this.visibleState, this.titleState, this.indexState, this.countState, this.noteState, this.statusState, this.pageState, this.sizeState, this.errorState, this.dialogState, this.loadingState, this.progressState, this.resultState, this.selectionState, this.surveyPoint, this.stateMap, this.file, this.signatureSubmit, this.label, this.description, this.signatureState, this.formConfig, this.position, this.ownerState, this.addressState, this.areaState, this.photoState, this.remarkState, this.dateState, false, false, false, false, 1920);
                return G1.n_2.a;
            case 1:
                // These writes come before submitPropertyForm, which receives the same state
                // holders. Moving them after the call would change the values it can read.
                this.keyState.setValue(null);
                this.activeState.setValue(Boolean.FALSE);
                BasemapStorage.setVisibleFlag(this.visibleState, true);
                // Unlike branch 0, this branch passes title, note and status where branch 0 passes
                // key, active and visible. The state holders are routed to different parameter
                // slots.
                BasemapStorage.submitPropertyForm(this.editMode, this.valueMap, this.labelMap, this.photoMap, this.surveyRecord, this.scope, this.context, this.launcher, this.titleState, this.noteState, this.statusState, this.errorState, this.indexState, this.countState, this.dialogState, this.loadingState, this.pageState, this.sizeState, this.visibleState, this.keyState, this.activeState, this.progressState, this.resultState, this.selectionState, this.surveyPoint, this.stateMap, this.file, this.signatureSubmit, this.label, this.description, this.signatureState, this.formConfig, this.position, this.ownerState, this.addressState, this.areaState, this.photoState, this.remarkState, this.dateState, false, false, false, true, 896);
                return G1.n_2.a;
            default:
                // Variant 2 stores an empty string where variant 1 stores null, so a null test on
                // the key tells the two apart.
                this.keyState.setValue("");
                this.activeState.setValue(Boolean.TRUE);
                BasemapStorage.submitPropertyForm(this.editMode, this.valueMap, this.labelMap, this.photoMap, this.surveyRecord, this.scope, this.context, this.launcher, this.visibleState, this.titleState, this.noteState, this.statusState, this.indexState, this.countState, this.errorState, this.dialogState, this.pageState, this.sizeState, this.loadingState, this.progressState, this.resultState, this.activeState, this.keyState, this.selectionState, this.surveyPoint, this.stateMap, this.file, this.signatureSubmit, this.label, this.description, this.signatureState, this.formConfig, this.position, this.ownerState, this.addressState, this.areaState, this.photoState, this.remarkState, this.dateState, false, false, true, false, 1408);
                return G1.n_2.a;
        }
    }
}

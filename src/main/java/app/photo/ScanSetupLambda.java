/*
 * Packages a property-form submission as a no-argument callback. Its forty fields hold the value,
 * label and photo maps, the survey record, a coroutine scope, a launcher and many Compose states.
 * invoke passes all of them to CollectScreenKt.submitPropertyForm. Variants 1 and 2 first write
 * keyState and activeState, and variant 1 also writes visibleState, so those writes happen before
 * the submission. The only literal values the calls add are the four trailing booleans, which are
 * fixed per variant.
 */
package app.photo;

import app.dxf.SurveyPoint;

import android.content.Context;

import java.io.File;
import java.util.Map;

import androidx.activity.compose.ManagedActivityResultLauncher;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.snapshots.SnapshotStateMap;
import app.survey.CollectScreenKt;
import app.survey.FormConfig;
import app.survey.SurveyRecord;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.CoroutineScope;

/**
 * Closes over one property form and runs one of three behaviours, chosen by variant. Each
 * constructor fixes the variant (1, 2 or 0). Every branch ends in
 * CollectScreenKt.submitPropertyForm with the same captured values but in a different argument
 * order.
 */
public final class ScanSetupLambda extends Lambda implements Function0 {
    /**
     * Chooses the branch in invoke. The default branch serves variant 2, the only value other than
     * 0 and 1 that any constructor sets.
     */
    public final int variant;
    /**
     * Variant 1 sets this to null and variant 2 to the empty string before submitting; variant 0
     * passes it on unchanged.
     */
    public final MutableState keyState;
    /**
     * Variant 1 sets this to false and variant 2 to true before submitting.
     */
    public final MutableState activeState;
    /**
     * Only variant 1 writes this state, setting it to true.
     */
    public final MutableState visibleState;
    /**
     * Always the first argument of submitPropertyForm.
     */
    public final boolean editMode;
    /**
     * With editMode, the fields from valueMap through launcher fill the first eight arguments in
     * every branch, always in this order.
     */
    public final Map valueMap;
    public final Map labelMap;
    public final Map photoMap;
    public final SurveyRecord surveyRecord;
    public final CoroutineScope scope;
    public final Context context;
    public final ManagedActivityResultLauncher launcher;
    /**
     * Counting arguments from one, this is slot 12 in variant 0, slot 9 in variant 1 and slot 10
     * in variant 2. The other MutableState fields from keyState to resultState also change slots
     * between variants.
     */
    public final MutableState titleState;
    public final MutableState noteState;
    public final MutableState statusState;
    public final MutableState errorState;
    /**
     * All four MutableIntState fields keep the same slots in every call: indexState 13, countState
     * 14, pageState 17 and sizeState 18. Only MutableState fields move between variants.
     */
    public final MutableIntState indexState;
    public final MutableIntState countState;
    public final MutableState dialogState;
    public final MutableState loadingState;
    public final MutableIntState pageState;
    public final MutableIntState sizeState;
    public final MutableState progressState;
    public final MutableState resultState;
    /**
     * Always argument 24, the last of the slots whose contents differ between variants.
     */
    public final MutableState selectionState;
    /**
     * From here to dateState, the fields follow selectionState in the same order in all three
     * calls, and the four literal booleans come after them.
     */
    public final SurveyPoint surveyPoint;
    public final SnapshotStateMap stateMap;
    public final File file;
    /**
     * A four-argument function that is handed to submitPropertyForm and never invoked in this
     * class.
     */
    public final Function4 signatureSubmit;
    public final String label;
    public final String description;
    public final MutableState signatureState;
    public final FormConfig formConfig;
    /**
     * Passed through in the same int slot in every branch.
     */
    public final int position;
    public final MutableState ownerState;
    public final MutableState addressState;
    public final MutableState areaState;
    public final MutableState photoState;
    public final MutableState remarkState;
    public final MutableState dateState;

    /**
     * Sets variant 1: clears the key, clears the active flag and raises the visible flag before
     * submitting. Its parameter order differs from the other two constructors. Most parameters
     * share the type MutableState, so swapped arguments still compile.
     */
    public ScanSetupLambda(MutableState keyState, MutableState activeState, MutableState visibleState, boolean editMode, Map valueMap, Map labelMap, Map photoMap, SurveyRecord surveyRecord, CoroutineScope scope, Context context, ManagedActivityResultLauncher launcher, MutableState titleState, MutableState noteState, MutableState statusState, MutableState errorState, MutableIntState indexState, MutableIntState countState, MutableState dialogState, MutableState loadingState, MutableIntState pageState, MutableIntState sizeState, MutableState progressState, MutableState resultState, MutableState selectionState, SurveyPoint surveyPoint, SnapshotStateMap stateMap, File file, Function4 signatureSubmit, String label, String description, MutableState signatureState, FormConfig formConfig, int position, MutableState ownerState, MutableState addressState, MutableState areaState, MutableState photoState, MutableState remarkState, MutableState dateState) {
        // Arity 0 matches Function0, so invoke takes no arguments.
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
     * Sets variant 2. keyState and activeState, the two states this variant writes before
     * submitting, come first. The remaining states follow the order in which variant 2 passes them
     * to submitPropertyForm.
     */
    public ScanSetupLambda(MutableState keyState, MutableState activeState, boolean editMode, Map valueMap, Map labelMap, Map photoMap, SurveyRecord surveyRecord, CoroutineScope scope, Context context, ManagedActivityResultLauncher launcher, MutableState visibleState, MutableState titleState, MutableState noteState, MutableState statusState, MutableIntState indexState, MutableIntState countState, MutableState errorState, MutableState dialogState, MutableIntState pageState, MutableIntState sizeState, MutableState loadingState, MutableState progressState, MutableState resultState, MutableState selectionState, SurveyPoint surveyPoint, SnapshotStateMap stateMap, File file, Function4 signatureSubmit, String label, String description, MutableState signatureState, FormConfig formConfig, int position, MutableState ownerState, MutableState addressState, MutableState areaState, MutableState photoState, MutableState remarkState, MutableState dateState) {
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
     * Sets variant 0. Its states appear in exactly the order invoke passes them to
     * submitPropertyForm, and invoke writes none of them beforehand.
     */
    public ScanSetupLambda(boolean editMode, Map valueMap, Map labelMap, Map photoMap, SurveyRecord surveyRecord, CoroutineScope scope, Context context, ManagedActivityResultLauncher launcher, MutableState keyState, MutableState activeState, MutableState visibleState, MutableState titleState, MutableIntState indexState, MutableIntState countState, MutableState noteState, MutableState statusState, MutableIntState pageState, MutableIntState sizeState, MutableState errorState, MutableState dialogState, MutableState loadingState, MutableState progressState, MutableState resultState, MutableState selectionState, SurveyPoint surveyPoint, SnapshotStateMap stateMap, File file, Function4 signatureSubmit, String label, String description, MutableState signatureState, FormConfig formConfig, int position, MutableState ownerState, MutableState addressState, MutableState areaState, MutableState photoState, MutableState remarkState, MutableState dateState) {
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

    @Override // Function0
    public final Object invoke() {
        // Each branch returns Unit once submitPropertyForm returns, so nothing that call produces
        // reaches the caller.
        switch (this.variant) {
            case 0:
                // Variant 0 writes no state of its own and passes all four trailing flags as
                // false.
                CollectScreenKt.submitPropertyForm(this.editMode, this.valueMap, this.labelMap, this.photoMap, this.surveyRecord, this.scope, this.context, this.launcher, this.keyState, this.activeState, this.visibleState, this.titleState, this.indexState, this.countState, this.noteState, this.statusState, this.pageState, this.sizeState, this.errorState, this.dialogState, this.loadingState, this.progressState, this.resultState, this.selectionState, this.surveyPoint, this.stateMap, this.file, this.signatureSubmit, this.label, this.description, this.signatureState, this.formConfig, this.position, this.ownerState, this.addressState, this.areaState, this.photoState, this.remarkState, this.dateState, false, false, false, false);
                return Unit.INSTANCE;
            case 1:
                // These three writes happen before the call, so any read of these states inside
                // submitPropertyForm sees null, false and true.
                this.keyState.setValue(null);
                this.activeState.setValue(Boolean.FALSE);
                this.visibleState.setValue(Boolean.TRUE);
                // visibleState, keyState and activeState follow the ten other moved states here,
                // in slots 19 to 21, and the trailing flags end with true.
                CollectScreenKt.submitPropertyForm(this.editMode, this.valueMap, this.labelMap, this.photoMap, this.surveyRecord, this.scope, this.context, this.launcher, this.titleState, this.noteState, this.statusState, this.errorState, this.indexState, this.countState, this.dialogState, this.loadingState, this.pageState, this.sizeState, this.visibleState, this.keyState, this.activeState, this.progressState, this.resultState, this.selectionState, this.surveyPoint, this.stateMap, this.file, this.signatureSubmit, this.label, this.description, this.signatureState, this.formConfig, this.position, this.ownerState, this.addressState, this.areaState, this.photoState, this.remarkState, this.dateState, false, false, false, true);
                return Unit.INSTANCE;
            default:
                // Here the key is the empty string, where variant 1 uses null. visibleState is
                // left as it was.
                this.keyState.setValue("");
                this.activeState.setValue(Boolean.TRUE);
                // activeState and keyState go in slots 22 and 23 here, just before selectionState.
                // The third trailing flag is the only true one.
                CollectScreenKt.submitPropertyForm(this.editMode, this.valueMap, this.labelMap, this.photoMap, this.surveyRecord, this.scope, this.context, this.launcher, this.visibleState, this.titleState, this.noteState, this.statusState, this.indexState, this.countState, this.errorState, this.dialogState, this.pageState, this.sizeState, this.loadingState, this.progressState, this.resultState, this.activeState, this.keyState, this.selectionState, this.surveyPoint, this.stateMap, this.file, this.signatureSubmit, this.label, this.description, this.signatureState, this.formConfig, this.position, this.ownerState, this.addressState, this.areaState, this.photoState, this.remarkState, this.dateState, false, false, true, false);
                return Unit.INSTANCE;
        }
    }
}

package app.settings;

import androidx.compose.runtime.MutableState;

import app.storage.StorageUtilsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * onClick of the "切换用户" button on the surveyor summary card (SettingsPanelLambda variant 0): copies the shown
 * surveyor code, surveyor, phone, survey unit and reviewer into the five field states of the edit dialog, in that
 * order, and opens the dialog through the sixth state. The card shows the phone in groups ("136 2222 3333"); its
 * field gets the digits, as the field keeps what is typed (ValueSetter 8), so the phone is saved as digits either way.
 */
public final class SurveyInfoEditAction extends Lambda<Unit> implements Function0<Unit> {
    public final String surveyorCode;
    public final String surveyor;
    public final String phone;
    public final String surveyUnit;
    public final String reviewer;
    public final MutableState codeState;
    public final MutableState surveyorState;
    public final MutableState phoneState;
    public final MutableState unitState;
    public final MutableState reviewerState;
    public final MutableState dialogState;

    public SurveyInfoEditAction(String surveyorCode, String surveyor, String phone, String surveyUnit, String reviewer,
            MutableState codeState, MutableState surveyorState, MutableState phoneState, MutableState unitState,
            MutableState reviewerState, MutableState dialogState) {
        super(0);
        this.surveyorCode = surveyorCode;
        this.surveyor = surveyor;
        this.phone = phone;
        this.surveyUnit = surveyUnit;
        this.reviewer = reviewer;
        this.codeState = codeState;
        this.surveyorState = surveyorState;
        this.phoneState = phoneState;
        this.unitState = unitState;
        this.reviewerState = reviewerState;
        this.dialogState = dialogState;
    }

    @Override
    public final Unit invoke() {
        this.codeState.setValue(this.surveyorCode);
        this.surveyorState.setValue(this.surveyor);
        this.phoneState.setValue(StorageUtilsKt.normalizePhoneDigits(this.phone));
        this.unitState.setValue(this.surveyUnit);
        this.reviewerState.setValue(this.reviewer);
        this.dialogState.setValue(Boolean.TRUE);
        return Unit.INSTANCE;
    }
}

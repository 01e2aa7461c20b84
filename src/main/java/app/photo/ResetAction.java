package app.photo;

import androidx.compose.runtime.MutableState;

import app.survey.NavTab;
import app.survey.SurveyRecord;

import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Small reset and toggle actions selected by kind. What primary and secondary hold differs by
 * kind. Kind 3 is AppScreen's back action; kind 4 the MANAGEMENT toolbar's "导入", the default (5) hands the verified
 * selection to the delete confirmation, kind 0 is "保持原文" of the collect form's address check.
 */
public final class ResetAction extends Lambda implements Function0 {
    public final int kind;
    public final MutableState primary;
    public final MutableState secondary;

    public ResetAction(MutableState mutableState, MutableState mutableState2, int i) {
        super(0);
        this.kind = i;
        this.primary = mutableState;
        this.secondary = mutableState2;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // "保持原文" of the address check after an ID card recognition: the correction is
                // dropped and no save follows.
                this.primary.setValue(null);
                this.secondary.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 1:
                // Kinds 1 and 2 are identical: they empty primary and set secondary to false.
                this.primary.setValue("");
                this.secondary.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 2:
                this.primary.setValue("");
                this.secondary.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 3:
                MutableState mutableState = this.primary;
                // From MANAGEMENT or SETTINGS, kind 3 returns to MAP. On any other tab it clears
                // the SurveyRecord in secondary if one is set, and leaves the tab unchanged.
                if (mutableState.getValue() == NavTab.MANAGEMENT) {
                    mutableState.setValue(NavTab.MAP);
                } else if (mutableState.getValue() == NavTab.SETTINGS) {
                    mutableState.setValue(NavTab.MAP);
                } else {
                    MutableState mutableState2 = this.secondary;
                    if (((SurveyRecord) mutableState2.getValue()) != null) {
                        mutableState2.setValue(null);
                    }
                }
                return Unit.INSTANCE;
            case 4:
                MutableState mutableState3 = this.primary;
                // After the flip, a true primary forces secondary to false, so the two are never
                // both on.
                mutableState3.setValue(Boolean.valueOf(!((Boolean) mutableState3.getValue()).booleanValue()));
                if (((Boolean) mutableState3.getValue()).booleanValue()) {
                    this.secondary.setValue(Boolean.FALSE);
                }
                return Unit.INSTANCE;
            default:
                MutableState mutableState4 = this.primary;
                // An empty Set leaves secondary as it was. Only a non-empty one is copied.
                if (!((Set) mutableState4.getValue()).isEmpty()) {
                    this.secondary.setValue((Set) mutableState4.getValue());
                }
                return Unit.INSTANCE;
        }
    }
}

package app.photo;

import app.survey.BasemapStorage;
import app.survey.NavTab;
import app.survey.SurveyRecord;

import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Small reset and toggle actions selected by kind. What primary and secondary hold differs by
 * kind.
 */
public final class ResetAction extends Lambda implements Function0 {
    public final int kind;
    public final L.c0_2 primary;
    public final L.c0_2 secondary;

    public ResetAction(L.c0_2 mutableState, L.c0_2 mutableState2, int i) {
        super(0);
        this.kind = i;
        this.primary = mutableState;
        this.secondary = mutableState2;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.primary.setValue(null);
                BasemapStorage.setProcessingFlag(this.secondary, false);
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
                L.c0_2 mutableState = this.primary;
                // From MANAGEMENT or SETTINGS, kind 3 returns to MAP. On any other tab it clears
                // the SurveyRecord in secondary if one is set, and leaves the tab unchanged.
                if (mutableState.getValue() == NavTab.MANAGEMENT) {
                    mutableState.setValue(NavTab.MAP);
                } else if (mutableState.getValue() == NavTab.SETTINGS) {
                    mutableState.setValue(NavTab.MAP);
                } else {
                    L.c0_2 mutableState2 = this.secondary;
                    if (((SurveyRecord) mutableState2.getValue()) != null) {
                        mutableState2.setValue(null);
                    }
                }
                return Unit.INSTANCE;
            case 4:
                L.c0_2 mutableState3 = this.primary;
                // After the flip, a true primary forces secondary to false, so the two are never
                // both on.
                mutableState3.setValue(Boolean.valueOf(!((Boolean) mutableState3.getValue()).booleanValue()));
                if (((Boolean) mutableState3.getValue()).booleanValue()) {
                    this.secondary.setValue(Boolean.FALSE);
                }
                return Unit.INSTANCE;
            default:
                L.c0_2 mutableState4 = this.primary;
                // An empty Set leaves secondary as it was. Only a non-empty one is copied.
                if (!((Set) mutableState4.getValue()).isEmpty()) {
                    this.secondary.setValue((Set) mutableState4.getValue());
                }
                return Unit.INSTANCE;
        }
    }
}

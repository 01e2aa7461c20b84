package app.survey;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import survey.SurveyUtils;

/** 重组时再次调用带标签的操作项。*/
public final class ScreenContentLambda extends Lambda implements Function2 {
    public final T.a_2 state;
    public final String label;
    public final Function0 onClick;
    public final X.q_2 modifier;
    public final r.l_2 shape;
    public final int changed;
    public final int changedFlags;

    /**
     * Captures every argument so that each invocation repeats the same renderLabeledAction call.
     */
    public ScreenContentLambda(T.a_2 state, String label, Function0 onClick, X.q_2 modifier, r.l_2 shape, int changed, int changedFlags) {
        super(2);
        this.state = state;
        this.label = label;
        this.onClick = onClick;
        this.modifier = modifier;
        this.shape = shape;
        this.changed = changed;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        L.p_2 composer = (L.p_2) obj;
        ((Number) obj2).intValue();
        // Sets the lowest bit of changed before L.d.a0. changedFlags is passed on unchanged.
        int updatedFlags = L.d.a0(this.changed | 1);
        SurveyUtils.renderLabeledAction(this.state, this.label, this.onClick, this.modifier, this.shape, composer, updatedFlags, this.changedFlags);
        return Unit.INSTANCE;
    }
}

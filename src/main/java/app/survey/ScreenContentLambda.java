/*
 * Recomposition callback that draws a labeled action again by handing its captured content lambda,
 * label, click handler, modifier, interaction source and flag words to
 * SurveyUtils.renderLabeledAction. The constructor stores these once; each invoke takes the
 * Composer from its first argument, recomputes the changed flags and makes one render call.
 */
package app.survey;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import survey.SurveyUtils;

/** 重组时再次调用带标签的操作项。*/
public final class ScreenContentLambda extends Lambda implements Function2 {
    public final ComposableLambda state;
    public final String label;
    public final Function0 onClick;
    public final Modifier modifier;
    public final MutableInteractionSource shape;
    /**
     * changed is the base flag word that invoke adjusts; changedFlags is forwarded as is.
     */
    public final int changed;
    public final int changedFlags;

    public ScreenContentLambda(ComposableLambda state, String label, Function0 onClick, Modifier modifier, MutableInteractionSource shape, int changed, int changedFlags) {
        // super(2) declares the two-argument arity that invoke implements.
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
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Sets the lowest bit of changed before RecomposeScopeImplKt.updateChangedFlags. changedFlags is passed on unchanged.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        // state is cast to Function2 for the call, so it must implement that interface or a
        // ClassCastException is thrown.
        SurveyUtils.renderLabeledAction((Function2) this.state, this.label, this.onClick, this.modifier, this.shape, composer, updatedFlags, this.changedFlags);
        return Unit.INSTANCE;
    }
}

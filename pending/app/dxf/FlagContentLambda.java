/*
 * Recomposition callback for a status dot. Compose calls it with a composer and a change mask, and
 * it repeats SurveyRecordUtils.drawStatusDot with the captured visibility flag.
 */
package app.dxf;

import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.survey.SurveyRecordUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class FlagContentLambda extends Lambda implements Function2 {

    public final int changedFlags;
    public final boolean visible;

    public FlagContentLambda(int i, boolean z) {
        super(2);
        this.visible = z;
        this.changedFlags = i;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        ComposerImpl composer = (ComposerImpl) obj;
        ((Number) obj2).intValue();
        // The incoming mask is unboxed and then dropped. Bit 0 is ORed into the captured flags
        // before updateChangedFlags, so the replay is built from the saved flags alone.
        SurveyRecordUtils.drawStatusDot(RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), composer, this.visible);
        return Unit.INSTANCE;
    }
}

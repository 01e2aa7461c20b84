/*
 * Restart lambda for a toggle row. It stores every argument of SurveyRecordUtils.renderToggleRow
 * when it is built. When Compose calls it with a composer, it replays that call with the same
 * label, duration, enabled flag, maxLines and both callbacks.
 */
package app.dxf;

import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.survey.SurveyRecordUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class LabelLambda extends Lambda implements Function2 {

    public final int changedFlags;
    /**
     * Passed through unchanged as the last argument of renderToggleRow, whereas changedFlags is
     * adjusted before use.
     */
    public final int defaultFlags;
    public final long duration;
    public final boolean enabled;
    public final Function0 leading;
    public final String label;
    public final int maxLines;
    public final Function0 trailing;

    public LabelLambda(String str, long j, boolean z, int i, Function0 callback, Function0 callback2, int i2, int i3) {
        super(2);
        this.label = str;
        this.duration = j;
        this.enabled = z;
        this.maxLines = i;
        this.leading = callback;
        this.trailing = callback2;
        this.changedFlags = i2;
        this.defaultFlags = i3;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        ComposerImpl composer = (ComposerImpl) obj;
        ((Number) obj2).intValue();
        // The second invoke argument is unboxed and ignored. Only changedFlags, with bit 0 set and
        // run through updateChangedFlags, carries change information into the replay.
        SurveyRecordUtils.renderToggleRow(this.label, this.duration, this.enabled, this.maxLines, this.leading, this.trailing, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
        return Unit.INSTANCE;
    }
}

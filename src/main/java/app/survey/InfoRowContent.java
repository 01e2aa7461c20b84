/*
 * Restartable composable body that redraws one count chip. Each run passes the label, count, start
 * and end colours, highlight flag and stored flag ints captured at construction to
 * SurveyUtils.countChip.
 */
package app.survey;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import survey.SurveyUtils;

/**
 * 数量标签组件（标签 + 数字）的重组入口。
 */
public final class InfoRowContent extends Lambda implements Function2 {
    public final String label;
    public final int count;
    public final long startColor;
    public final long endColor;
    public final boolean highlighted;
    /**
     * Change bits of the original call. Bit 1 is ORed in and the result goes through
     * updateChangedFlags before being passed on.
     */
    public final int changedBits;
    public final int defaultBits;

    public InfoRowContent(String label, int count, long startColor, long endColor,
                   boolean highlighted, int changedBits, int defaultBits) {
        super(2);
        this.label = label;
        this.count = count;
        this.startColor = startColor;
        this.endColor = endColor;
        this.highlighted = highlighted;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        Composer composer = (Composer) o1;
        ((Number) o2).intValue();
        SurveyUtils.countChip(label, count, startColor, endColor, highlighted, composer,
            RecomposeScopeImplKt.updateChangedFlags(changedBits | 1), defaultBits);
        return Unit.INSTANCE;
    }
}

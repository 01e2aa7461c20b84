/*
 * Replays one opacity-bar render. The constructor stores every argument, and i takes the composer
 * as its first argument and forwards it with the stored values to
 * SurveyRecordUtils.renderOpacityBar, returning G1.n_2.a.
 */
package app.dxf;

import app.survey.SurveyRecordUtils;

public final class ComposeUpdateScope extends U1.j_2 implements T1.e_2 {
    public final int value;
    public final int maxValue;
    public final boolean enabled;
    public final float weight;
    public final T1.a_2 onClick;
    public final T1.c_2 colors;
    public final int changed;

    public ComposeUpdateScope(int value, int maxValue, boolean enabled, float weight, T1.a_2 onClick, T1.c_2 colors, int changed) {
        super(2);
        this.value = value;
        this.maxValue = maxValue;
        this.enabled = enabled;
        this.weight = weight;
        this.onClick = onClick;
        this.colors = colors;
        this.changed = changed;
    }

    @Override
    public final Object i(Object obj, Object obj2) {
        L.p_2 composer = (L.p_2) obj;
        ((Number) obj2).intValue();
        // Sets the lowest bit of the stored changed value before passing it through L.d.a0, so 4
        // becomes 5.
        int updatedChanged = L.d.a0(this.changed | 1);
        SurveyRecordUtils.renderOpacityBar(this.value, this.maxValue, this.enabled, this.weight, this.onClick, this.colors, composer, updatedChanged);
        return G1.n_2.a;
    }
}

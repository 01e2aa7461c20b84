/*
 * Captures six values and an int when built, then on each call to i forwards them unchanged to
 * BasemapStorage.PackageLabel, together with the first argument cast to L.p_2 and a number derived
 * from iconRes, and returns G1.n_2.a.
 */
package app.dxf;

import app.survey.BasemapStorage;

public final class ContentLambda extends U1.j_2 implements T1.e_2 {
    public final String label;
    public final String hint;
    public final boolean weight;
    public final float state;
    public final X.q_2 onChange;
    public final T1.a_2 padding;
    public final int iconRes;

    public ContentLambda(String label, String titleRes, boolean descriptionRes, float iconRes, X.q_2 enabled, T1.a_2 modifier, int onValueChange) {
        super(2);
        this.label = label;
        this.hint = titleRes;
        this.weight = descriptionRes;
        this.state = iconRes;
        this.onChange = enabled;
        this.padding = modifier;
        this.iconRes = onValueChange;
    }

    @Override
    public final Object i(Object obj, Object obj2) {
        L.p_2 composer = (L.p_2) obj;
        ((Number) obj2).intValue();
        // OR with 1 forces the lowest bit on: iconRes 6 becomes 7, while 7 stays 7.
        int invalidationId = L.d.a0(this.iconRes | 1);
        BasemapStorage.PackageLabel(this.label, this.hint, this.weight, this.state, this.onChange, this.padding, composer, invalidationId);
        return G1.n_2.a;
    }
}

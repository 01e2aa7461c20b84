/*
 * Stores ten constructor arguments. When i is called, it forwards all of them to a.a_2.e, together
 * with the first argument cast to L.p_2 and a value derived from changed, then returns G1.n_2.a.
 */
package app.dxf;

import java.util.List;

import app.photo.MapSelectPointAction;
import app.survey.FormConfig;

public final class DxfScreenContent extends U1.j_2 implements T1.e_2 {
    public final FormConfig formConfig;
    public final T1.a_2 onPrimary;
    public final MapSelectPointAction mapSelectPointAction;
    public final T1.a_2 onSecondary;
    public final Long selection;
    public final int firstIndex;
    public final int secondIndex;
    public final List items;
    public final boolean flag;
    public final int changed;

    public DxfScreenContent(FormConfig formConfig, T1.a_2 onPrimary, MapSelectPointAction mapSelectPointAction, T1.a_2 onSecondary, Long selection, int firstIndex, int secondIndex, List items, boolean flag, int changed) {
        super(2);
        this.formConfig = formConfig;
        this.onPrimary = onPrimary;
        this.mapSelectPointAction = mapSelectPointAction;
        this.onSecondary = onSecondary;
        this.selection = selection;
        this.firstIndex = firstIndex;
        this.secondIndex = secondIndex;
        this.items = items;
        this.flag = flag;
        this.changed = changed;
    }

    @Override
    public final Object i(Object obj, Object obj2) {
        // The first argument must be an L.p_2, or the cast throws ClassCastException.
        L.p_2 composer = (L.p_2) obj;
        ((Number) obj2).intValue();
        // changed is ORed with 1 before going through L.d.a0, so its lowest bit is set whatever
        // the stored value; e.g. 6 becomes 7 and 7 stays 7.
        int updatedChanged = L.d.a0(this.changed | 1);
        a.a_2.e(this.formConfig, this.onPrimary, this.mapSelectPointAction, this.onSecondary, this.selection, this.firstIndex, this.secondIndex, this.items, this.flag, composer, updatedChanged);
        return G1.n_2.a;
    }
}

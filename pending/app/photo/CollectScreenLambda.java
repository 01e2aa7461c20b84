/*
 * Packs the arguments for one of three calls into shared untyped fields, then casts them back
 * according to variant when i runs and makes that call. Each constructor fixes variant (0 for the
 * String/List form, 1 for the FormGroupConfig form, 2 for the modifier/shape form) and decides
 * which field holds which argument. The casts in i are correct only while each constructor and its
 * matching case agree on that slot layout. Every case ignores the second argument's value and
 * returns G1.n_2.a.
 */
package app.photo;

import app.survey.FormGroupConfig;
import app.survey.PhotoUtils;

import java.util.List;
import java.util.Map;

public final class CollectScreenLambda extends U1.j_2 implements T1.e_2 {
    // Chooses which composable i calls: 0 the list field, 1 the group field, otherwise H.r0_2.c
    public final int variant;
    /**
     * These slots change meaning with variant. For example, subject is the label String in variant
     * 0, the FormGroupConfig in variant 1 and the X.q_2 modifier in variant 2.
     */
    public final Object subject;
    public final Object items;
    public final Object primary;
    public final Object secondary;
    public final Object callback;
    public final G1.c_2 content;
    /**
     * In variants 0 and 1, changed is the index and flags the changed flags. Variant 2 reverses
     * this: changed holds the changed flags and flags the defaults.
     */
    public final int changed;
    public final int flags;

    /**
     * This is the variant 2 constructor. The case default branch reads changed and flags in the
     * roles this constructor gives them.
     */
    public CollectScreenLambda(X.q_2 modifier, e0.P_2 shape, H.x_2 colors, H.y_2 elevation, n.v_2 border, T.a_2 body, int changed, int defaults) {
        super(2);
        this.variant = 2;
        this.subject = modifier;
        this.items = shape;
        this.primary = colors;
        this.secondary = elevation;
        this.callback = border;
        this.content = body;
        this.changed = changed;
        this.flags = defaults;
    }

    @Override
    public final Object i(Object obj, Object obj2) {
        int flags = this.flags;
        G1.n_2 unit = G1.n_2.a;
        Object callback = this.callback;
        Object primary = this.primary;
        Object items = this.items;
        Object subject = this.subject;
        Object secondary = this.secondary;
        G1.c_2 content = this.content;
        switch (variant) {
            case 0:
                {
                    L.p_2 composer = (L.p_2) obj;
                    ((Number) obj2).intValue();
                    // Bit 0 is forced on before L.d.a0; for example, flags 4 becomes 5. The result
                    // goes last to validateOrThrow, and changed goes in as the index.
                    int updateChangedFlags = L.d.a0(flags | 1);
                    U1.j_2 onSecondChange = (U1.j_2) content;
                    List list = (List) items;
                    T1.a_2 onFirst = (T1.a_2) primary;
                    T1.a_2 onSecond = (T1.a_2) secondary;
                    PhotoUtils.validateOrThrow((String) subject, changed, list, onFirst, onSecond, (T1.c_2) callback, (T1.c_2) onSecondChange, composer, updateChangedFlags);
                    return unit;
                }
            case 1:
                {
                    L.p_2 composer = (L.p_2) obj;
                    ((Number) obj2).intValue();
                    int updateChangedFlags = L.d.a0(flags | 1);
                    GroupFieldCallback onGroupChange = (GroupFieldCallback) content;
                    FormGroupConfig group = (FormGroupConfig) subject;
                    GroupFieldMode mode = GroupFieldMode.DEFAULT;
                    GroupFieldState state = (GroupFieldState) primary;
                    GroupFieldLayout layout = (GroupFieldLayout) secondary;
                    PhotoUtils.renderGroupField(group, changed, (Map) items, state, layout, onGroupChange, (T1.c_2) callback, composer, updateChangedFlags);
                    return unit;
                }
            default:
                {
                    L.p_2 composer = (L.p_2) obj;
                    ((Number) obj2).intValue();
                    // Here it is changed, not flags, that gets bit 0 before L.d.a0, while flags is
                    // passed unmodified as the final argument.
                    int updateChangedFlags = L.d.a0(changed | 1);
                    T.a_2 body = (T.a_2) content;
                    H.y_2 elevation = (H.y_2) secondary;
                    int defaults = this.flags;
                    H.r0_2.c((X.q_2) subject, (e0.P_2) items, (H.x_2) primary, elevation, (n.v_2) callback, body, composer, updateChangedFlags, defaults);
                    return unit;
                }
        }
    }

    /**
     * onSecondChange is cast to U1.j_2 when stored. A T1.c_2 that is not also a U1.j_2 therefore
     * throws ClassCastException here rather than later in i.
     */
    public CollectScreenLambda(String label, int index, List list, T1.a_2 onFirst, T1.a_2 onSecond, T1.c_2 onChange, T1.c_2 onSecondChange, int flags) {
        super(2);
        this.variant = 0;
        this.subject = label;
        this.changed = index;
        this.items = list;
        this.primary = onFirst;
        this.secondary = onSecond;
        this.callback = onChange;
        this.content = (U1.j_2) onSecondChange;
        this.flags = flags;
    }

    /**
     * The variant 1 constructor puts onGroupChange in content and onChange in callback, matching
     * the casts in case 1.
     */
    public CollectScreenLambda(FormGroupConfig group, int index, Map map, GroupFieldState state, GroupFieldLayout layout, GroupFieldCallback onGroupChange, T1.c_2 onChange, int flags) {
        super(2);
        this.variant = 1;
        GroupFieldMode mode = GroupFieldMode.DEFAULT;
        this.subject = group;
        this.changed = index;
        this.items = map;
        this.primary = state;
        this.secondary = layout;
        this.content = onGroupChange;
        this.callback = onChange;
        this.flags = flags;
    }
}

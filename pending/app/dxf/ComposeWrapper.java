/*
 * Holds three Object slots, an int kind and flags, and on each call of i(composer, changed) casts
 * the slots to the types that kind expects and forwards them, with the composer and a changed
 * value built from flags, to one static composable function. The changedArg passed in is unboxed
 * but otherwise unused, so each call works from the stored flags alone. The kind is fixed at
 * construction. The two typed constructors cover kinds 2 and 9, and the five-argument constructor
 * accepts any kind without a check. Every branch returns the same G1.n_2.a value.
 */
package app.dxf;

import android.view.View;

public final class ComposeWrapper extends U1.j_2 implements T1.e_2 {
    // Selects which composable this instance restarts.
    public final int kind;
    /**
     * Slot types depend on kind: kinds 2 and 9 expect a T1.a_2 in third, while the default branch
     * expects a T.a_2 there. A value of the wrong type fails with ClassCastException only when i
     * runs.
     */
    public final Object third;
    public final Object second;
    public final Object first;
    /**
     * Fourteen of the fifteen branches pass L.d.a0(flags | 1) on as the changed argument.
     */
    public final int flags;

    /**
     * Builds kind 2: callback goes to third, content to second and text to first, matching the
     * casts in case 2.
     */
    public ComposeWrapper(T1.a_2 callback, app.dxf.ContentLambda2 content, String text, int flags) {
        super(2);
        kind = 2;
        third = callback;
        second = content;
        first = text;
        this.flags = flags;
    }

    @Override
    public final Object i(Object composerArg, Object changedArg) {
        // A kind outside 0 to 13 falls to default, which casts first to X.q_2, second to D.U_2 and
        // third to T.a_2.
        switch (kind) {
            case 0:
                {
                    L.p_2 composer = (L.p_2) composerArg;
                    ((Number) changedArg).intValue();
                    // changedArg is unboxed and discarded. The value passed on comes from the
                    // stored flags with bit 0 forced on, so flags 0x30 becomes L.d.a0(0x31).
                    int changed = L.d.a0(flags | 1);
                    B.a_2 state = (B.a_2) this.second;
                    T1.a_2 callback = (T1.a_2) this.third;
                    o0.c_2.e((String) this.first, state, callback, composer, changed);
                    return G1.n_2.a;
                }
            case 1:
                {
                    L.p_2 composer = (L.p_2) composerArg;
                    ((Number) changedArg).intValue();
                    int changed = L.d.a0(flags | 1);
                    X.d alignment = (X.d) this.second;
                    T.a_2 content = (T.a_2) this.third;
                    // Argument order differs per kind: here first leads, while cases 2 and 9 lead
                    // with the callback from third.
                    y1.z1_2.C((D.m_2) this.first, alignment, content, composer, changed);
                    return G1.n_2.a;
                }
            case 2:
                {
                    L.p_2 composer = (L.p_2) composerArg;
                    ((Number) changedArg).intValue();
                    int changed = L.d.a0(flags | 1);
                    app.dxf.ContentLambda2 content = (app.dxf.ContentLambda2) this.second;
                    String text = (String) this.first;
                    o0.c_2.a((T1.a_2) this.third, content, text, composer, changed);
                    return G1.n_2.a;
                }
            case 3:
                {
                    L.p_2 composer = (L.p_2) composerArg;
                    ((Number) changedArg).intValue();
                    int changed = L.d.a0(flags | 1);
                    a.a_2.P((String) this.first, (String) this.second, (X.q_2) this.third, composer, changed);
                    return G1.n_2.a;
                }
            case 4:
                {
                    L.p_2 composer = (L.p_2) composerArg;
                    ((Number) changedArg).intValue();
                    int changed = L.d.a0(flags | 1);
                    R0.b_2 info = (R0.b_2) this.second;
                    T1.a_2 callback = (T1.a_2) this.third;
                    H.a0_2.b((View) this.first, info, callback, composer, changed);
                    return G1.n_2.a;
                }
            case 5:
                {
                    L.p_2 composer = (L.p_2) composerArg;
                    ((Number) changedArg).intValue();
                    int changed = L.d.a0(flags | 1);
                    I.y_2.a((androidx.lifecycle.s_2) this.first, (T1.c_2) this.second, (T1.a_2) this.third, composer, changed);
                    return G1.n_2.a;
                }
            case 6:
                {
                    L.p_2 composer = (L.p_2) composerArg;
                    ((Number) changedArg).intValue();
                    // Unlike the other branches, bit 0 is set on the result of L.d.a0(flags)
                    // rather than on flags before the call.
                    int i = L.d.a0(flags) | 1;
                    // Here first is itself the callee, and second and third become its first two
                    // arguments.
                    Object value = this.second;
                    Object extra = this.third;
                    ((T.a_2) this.first).d(value, extra, composer, i);
                    return G1.n_2.a;
                }
            case 7:
                {
                    L.p_2 composer = (L.p_2) composerArg;
                    ((Number) changedArg).intValue();
                    int changed = L.d.a0(flags | 1);
                    // As in case 11, first is the receiver and second is passed untyped ahead of
                    // the content from third.
                    T.a_2 content = (T.a_2) this.third;
                    ((U.f_2) this.first).b(this.second, content, composer, changed);
                    return G1.n_2.a;
                }
            case 8:
                {
                    L.p_2 composer = (L.p_2) composerArg;
                    ((Number) changedArg).intValue();
                    int changed = L.d.a0(flags | 1);
                    androidx.compose.ui.viewinterop.a_2.a((B.I_2) this.first, (X.q_2) this.second, (T1.c_2) this.third, composer, changed);
                    return G1.n_2.a;
                }
            case 9:
                {
                    L.p_2 composer = (L.p_2) composerArg;
                    ((Number) changedArg).intValue();
                    int changed = L.d.a0(flags | 1);
                    T.a_2 content = (T.a_2) this.second;
                    a.a_2.d((T1.a_2) this.third, (V0.o_2) this.first, content, composer, changed);
                    return G1.n_2.a;
                }
            case 10:
                {
                    L.p_2 composer = (L.p_2) composerArg;
                    ((Number) changedArg).intValue();
                    int changed = L.d.a0(flags | 1);
                    T.a_2 content = (T.a_2) this.third;
                    o.o_2.a((o.b_2) this.first, (X.q_2) this.second, content, composer, changed);
                    return G1.n_2.a;
                }
            case 11:
                {
                    L.p_2 composer = (L.p_2) composerArg;
                    ((Number) changedArg).intValue();
                    int changed = L.d.a0(flags | 1);
                    T.a_2 content = (T.a_2) this.third;
                    ((u.S_2) this.first).b(this.second, content, composer, changed);
                    return G1.n_2.a;
                }
            case 12:
                {
                    L.p_2 composer = (L.p_2) composerArg;
                    ((Number) changedArg).intValue();
                    int changed = L.d.a0(flags | 1);
                    T1.e_2 block = (T1.e_2) this.third;
                    u0.T_2.c((u0.W_2) this.first, (X.q_2) this.second, block, composer, changed);
                    return G1.n_2.a;
                }
            case 13:
                {
                    L.p_2 composer = (L.p_2) composerArg;
                    ((Number) changedArg).intValue();
                    int changed = L.d.a0(flags | 1);
                    x0.j0_2.a((w0.h0_2) this.first, (x0.a0_2) this.second, (T.a_2) this.third, composer, changed);
                    return G1.n_2.a;
                }
            default:
                {
                    L.p_2 composer = (L.p_2) composerArg;
                    ((Number) changedArg).intValue();
                    int changed = L.d.a0(flags | 1);
                    D.U_2 info = (D.U_2) this.second;
                    T.a_2 content = (T.a_2) this.third;
                    app.auth2.I_2.d((X.q_2) this.first, info, content, composer, changed);
                    return G1.n_2.a;
                }
        }
    }

    /**
     * Builds kind 9, matching case 9, which reads the callback from third, the properties from
     * first and the content from second.
     */
    public ComposeWrapper(T1.a_2 callback, V0.o_2 properties, T.a_2 content, int flags) {
        super(2);
        kind = 9;
        third = callback;
        first = properties;
        second = content;
        this.flags = flags;
    }

    /**
     * Stores any kind unchecked, so each value must sit in the slot the matching case casts, or i
     * throws on its first run.
     */
    public ComposeWrapper(Object first, Object second, Object third, int flags, int kind) {
        super(2);
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.flags = flags;
    }
}

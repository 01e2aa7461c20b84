package app.photo;

import android.net.Uri;

import app.survey.PhotoUtils;

/**
 * size picks the call, and the runtime type of composition must fit that case's cast. Sizes of 10
 * and above, and negative ones, fall to the default.
 */
public final class ComposeSwitchLambda extends U1.j_2 implements T1.e_2 {
    // Chooses which call i makes
    public final int size;
    public final Object composition;
    // Changed flags, or the item index for variants 6 and 7
    public final int argument;

    /**
     * The argument order differs from the field order: argument comes first, then size.
     */
    public ComposeSwitchLambda(int argument, int size, Object composition) {
        super(2);
        this.size = size;
        this.composition = composition;
        this.argument = argument;
    }

    @Override
    public final Object i(Object obj, Object obj2) {
        // Cases other than 6 and 7 never skip. They always invoke their target with argument, bit
        // 0 set, passed through L.d.a0.
        switch (this.size) {
            case 0:
                {
                    L.p_2 composer = (L.p_2) obj;
                    ((Number) obj2).intValue();
                    int updateChangedFlags = L.d.a0(this.argument | 1);
                    PhotoUtils.drawThumbnail((Uri) this.composition, composer, updateChangedFlags);
                    return G1.n_2.a;
                }
            case 1:
                {
                    L.p_2 composer = (L.p_2) obj;
                    ((Number) obj2).intValue();
                    int updateChangedFlags = L.d.a0(this.argument | 1);
                    ((H.z0_2) this.composition).a(updateChangedFlags, composer);
                    return G1.n_2.a;
                }
            case 2:
                {
                    L.p_2 composer = (L.p_2) obj;
                    ((Number) obj2).intValue();
                    int updateChangedFlags = L.d.a0(this.argument | 1);
                    ((V0.n_2) this.composition).a(updateChangedFlags, composer);
                    return G1.n_2.a;
                }
            case 3:
                {
                    L.p_2 composer = (L.p_2) obj;
                    ((Number) obj2).intValue();
                    int updateChangedFlags = L.d.a0(this.argument | 1);
                    ((V0.s_2) this.composition).a(updateChangedFlags, composer);
                    return G1.n_2.a;
                }
            case 4:
                {
                    L.p_2 composer = (L.p_2) obj;
                    ((Number) obj2).intValue();
                    int updateChangedFlags = L.d.a0(this.argument | 1);
                    ((m.J_2) this.composition).a(updateChangedFlags, composer);
                    return G1.n_2.a;
                }
            case 5:
                {
                    L.p_2 composer = (L.p_2) obj;
                    ((Number) obj2).intValue();
                    int updateChangedFlags = L.d.a0(this.argument | 1);
                    s.n_2.a((X.q_2) this.composition, composer, updateChangedFlags);
                    return G1.n_2.a;
                }
            case 6:
                {
                    L.p_2 composer = (L.p_2) obj;
                    // Cases 6 and 7 mask obj2 with 3, not 11 as elsewhere in this package. They
                    // skip through Q() when the result is 2 and C() is true.
                    if ((((Number) obj2).intValue() & 3) == 2 && composer.C()) {
                        composer.Q();
                    } else {
                        t.k_2 provider = (t.k_2) this.composition;
                        D.k_2 intervals = provider.b.c;
                        // Here argument is an item position across all intervals, not flags.
                        int index = this.argument;
                        u.h_2 interval = intervals.e(index);
                        // Converts to a position within the interval found: with interval.a = 10
                        // and index 13, the item content receives 3.
                        int localIndex = index - interval.a;
                        T.a_2 itemContent = ((t.h_2) interval.c).c;
                        Integer boxedIndex = localIndex;
                        Integer zero = 0;
                        itemContent.e(provider.c, boxedIndex, composer, zero);
                    }
                    return G1.n_2.a;
                }
            case 7:
                {
                    L.p_2 composer = (L.p_2) obj;
                    if ((((Number) obj2).intValue() & 3) == 2 && composer.C()) {
                        composer.Q();
                    } else {
                        // Same lookup as case 6, but the content is item.b, and its first argument
                        // is the fixed v.z_2.a rather than a provider field.
                        D.k_2 intervals = ((v.w_2) this.composition).b.c;
                        int index = this.argument;
                        u.h_2 interval = intervals.e(index);
                        int localIndex = index - interval.a;
                        v.p_2 item = (v.p_2) interval.c;
                        v.z_2 itemScope = v.z_2.a;
                        Integer boxedIndex = localIndex;
                        Integer zero = 0;
                        item.b.e(itemScope, boxedIndex, composer, zero);
                    }
                    return G1.n_2.a;
                }
            case 8:
                {
                    L.p_2 composer = (L.p_2) obj;
                    ((Number) obj2).intValue();
                    int updateChangedFlags = L.d.a0(this.argument | 1);
                    ((x0.i0_2) this.composition).a(updateChangedFlags, composer);
                    return G1.n_2.a;
                }
            case 9:
                {
                    L.p_2 composer = (L.p_2) obj;
                    ((Number) obj2).intValue();
                    int updateChangedFlags = L.d.a0(this.argument | 1);
                    r.h_2.a((B1.u0_2) this.composition, composer, updateChangedFlags);
                    return G1.n_2.a;
                }
            default:
                {
                    L.p_2 composer = (L.p_2) obj;
                    ((Number) obj2).intValue();
                    int updateChangedFlags = L.d.a0(this.argument | 1);
                    app.auth2.I_2.e((D.U_2) this.composition, composer, updateChangedFlags);
                    return G1.n_2.a;
                }
        }
    }

}

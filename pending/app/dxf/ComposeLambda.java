package app.dxf;

import android.content.Context;

import androidx.compose.foundation.layout.FillElement;

import java.util.List;

/**
 * Two-argument composable body chosen by kind. The four Object fields are cast differently per
 * kind, so a constructor that stores the wrong type only fails when i runs.
 */
public final class ComposeLambda extends U1.j_2 implements T1.e_2 {
    // Selects which composable body this instance runs.
    public final int kind;
    public final Object third;
    public final Object first;
    public final Object second;
    public final Object fourth;

    /**
     * Builds kind 2. Callback goes to third and the three states to first, second and fourth, so
     * argument order does not match field order.
     */
    public ComposeLambda(T1.a_2 callback, L.c0_2 state, L.c0_2 content, L.c0_2 extra) {
        super(2);
        kind = 2;
        third = callback;
        first = state;
        second = content;
        fourth = extra;
    }

    @Override
    public final Object i(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0:
                {
                    L.p_2 composer = (L.p_2) composerArg;
                    // Mask 0xb is binary 1011 and keeps bits 0, 1 and 3 of the changed value. The
                    // body is replaced by composer.Q() only when those bits equal 2 and
                    // composer.C() also holds.
                    if ((((Number) changedArg).intValue() & 0xb) == 2 && composer.C()) {
                        composer.Q();
                    } else {
                        X.q_2 modifier = androidx.compose.foundation.layout.b_2.j(androidx.compose.foundation.layout.c_2.d(X.n_2.a, 1.0F), 24, 0.0F, 2);
                        y.d shape = y.e_2.a(12);
                        H.x_2 colors = H.r0_2.i(F1.a_2.g, composer, 6);
                        B.a_2 holder = (B.a_2) fourth;
                        L.c0_2 state = (L.c0_2) this.first;
                        c0.o_2 value = (c0.o_2) this.second;
                        T1.a_2 callback = (T1.a_2) this.third;
                        // FormLambda variant 0 receives state, value, callback and holder, taken
                        // from first, second, third and fourth in that order.
                        H.r0_2.c(modifier, shape, colors, null, null, T.f_2.b(513060610, new FormLambda(state, value, callback, holder, 0), composer), composer, 0x30006, 0x18);
                    }
                    return G1.n_2.a;
                }
            case 1:
                {
                    L.p_2 composer = (L.p_2) composerArg;
                    if ((((Number) changedArg).intValue() & 0xb) == 2 && composer.C()) {
                        composer.Q();
                    } else {
                        X.n_2 companion = X.n_2.a;
                        FillElement fill = androidx.compose.foundation.layout.c_2.c;
                        X.q_2 modifier = androidx.compose.foundation.a_2.a(fill, e0.u_2.b, e0.L_2.a);
                        u0.F policy = s.n_2.e(X.b_2.a, false);
                        int compoundKey = composer.P;
                        L.o0_2 density = composer.n();
                        X.q_2 materialized = X.a_2.d(composer, modifier);
                        w0.j_2.i.getClass();
                        w0.n_2 factory = w0.i_2.b;
                        composer.Z();
                        if (composer.O) {
                            composer.m(factory);
                        } else {
                            composer.i0();
                        }
                        L.d.W(composer, w0.i_2.e, policy);
                        L.d.W(composer, w0.i_2.d, density);
                        w0.h_2 setter = w0.i_2.f;
                        // The setter runs on the composer.O path or when the value read back
                        // differs from compoundKey, so an unchanged key is not written again.
                        if (composer.O || !U1.i_2.a(composer.L(), compoundKey)) {
                            C.j_2.s(compoundKey, composer, compoundKey, setter);
                        }
                        L.d.W(composer, w0.i_2.c, materialized);
                        androidx.compose.foundation.layout.a_2 column = androidx.compose.foundation.layout.a_2.a;
                        v.d pagerState = (v.d) this.second;
                        int page = pagerState.j();
                        V.y_2 map = (V.y_2) this.third;
                        // A scale up to 1.01 at the current page still counts as not zoomed, so
                        // slight rounding above 1.0 yields true. The result goes to the pager as a
                        // flag.
                        boolean notZoomed = y1.z1_2.O(map, page) <= 1.01F;
                        L.c0_2 list = (L.c0_2) this.first;
                        Context context = (Context) fourth;
                        p0.i_2.a(pagerState, fill, null, null, 1, 0.0F, null, null, notZoomed, false, null, null, null, T.f_2.b(1597792761, new ImagePagerLambda(list, map, context, 2), composer), composer, 0x6030, 0xC00, 7916);
                        // The group opened here is closed by composer.q(false) below, whichever
                        // way the size check goes.
                        composer.V(1299276103);
                        // The counter appears only with two or more images and is 1-based, so page
                        // index 0 of 3 reads "1 / 3".
                        if (((List) list.getValue()).size() > 1) {
                            String counter = pagerState.j() + 1 + " / " + ((List) list.getValue()).size();
                            long color = e0.u_2.b(0.6F, e0.u_2.d_2);
                            F0.J_2 textStyle = ((H.F2) composer.l(H.G2.a)).o;
                            H.z2.b(counter, androidx.compose.foundation.layout.b_2.l(column.a(companion, X.b_2.b), 0.0F, 16, 0.0F, 0.0F, 13), color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composer, 0x180, 0, 0xFFF8);
                        }
                        composer.q(false);
                        long color = e0.u_2.b(0.7F, e0.u_2.d_2);
                        long fontSize = app.survey.A_2.H(20);
                        X.q_2 aligned = column.a(companion, X.b_2.c);
                        float top;
                        float end = top = 14;
                        X.q_2 padded = androidx.compose.foundation.layout.b_2.l(aligned, 0.0F, top, end, 0.0F, 9);
                        composer.V(1299289205);
                        // The click action is created on first composition only and reused after
                        // that. It holds the list state object, not its current value.
                        Object cached = composer.L();
                        if (cached == L.l_2.a) {
                            cached = new StateUpdateAction(list, 19);
                            composer.f0(cached);
                        }
                        T1.a_2 onClick = (T1.a_2) cached;
                        composer.q(false);
                        H.z2.b("\u2715", androidx.compose.foundation.a_2.f(padded, false, null, onClick, 7), color, fontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0xD86, 0, 0x1FFF0);
                        composer.q(true);
                    }
                    return G1.n_2.a;
                }
            case 2:
                {
                    L.p_2 composer = (L.p_2) composerArg;
                    if ((((Number) changedArg).intValue() & 0xb) == 2 && composer.C()) {
                        composer.Q();
                    } else {
                        composer.V(1933762149);
                        T1.a_2 callback = (T1.a_2) this.third;
                        // The click action is rebuilt when composer.g reports a new callback or
                        // nothing is stored yet, so it never keeps an earlier callback.
                        boolean callbackChanged = composer.g(callback);
                        Object cached = composer.L();
                        if (callbackChanged || cached == L.l_2.a) {
                            L.c0_2 firstState = (L.c0_2) this.first;
                            L.c0_2 secondState = (L.c0_2) this.second;
                            L.c0_2 fourthState = (L.c0_2) fourth;
                            composer.f0(cached = new SuspendActionLambda(callback, firstState, secondState, fourthState, 5));
                        }
                        T1.a_2 onClick = (T1.a_2) cached;
                        composer.q(false);
                        H.r0_2.h(onClick, null, false, null, null, null, null, null, null, E1.c_2.m, composer, 0x30000000, 0x1FE);
                    }
                    return G1.n_2.a;
                }
            case 3:
                {
                    L.p_2 composer = (L.p_2) composerArg;
                    // This body masks with 3, not 0xb, so bit 3 of the changed value plays no part
                    // in the check.
                    if ((((Number) changedArg).intValue() & 3) == 2 && composer.C()) {
                        composer.Q();
                    } else {
                        m.n0_2 spec = m.o0_2.a;
                        m.i0_2 transition = (m.i0_2) this.first;
                        Object currentState = transition.c();
                        composer.V(-438678252);
                        Object target = this.third;
                        // Alpha is 1 when the transition state equals target and 0 otherwise.
                        // Doing this for both the current and the target state gives the animation
                        // its two end values.
                        float currentAlpha = U1.i_2.a(currentState, target) ? 1.0F : 0.0F;
                        composer.q(false);
                        Float currentAlphaBoxed = currentAlpha;
                        Object value = transition.d_2.getValue();
                        composer.V(-438678252);
                        float targetAlpha = U1.i_2.a(value, target) ? 1.0F : 0.0F;
                        composer.q(false);
                        Float targetAlphaBoxed = targetAlpha;
                        transition.f();
                        composer.V(438406499);
                        composer.q(false);
                        m.g0_2 alpha = m.l0_2.b(transition, currentAlphaBoxed, targetAlphaBoxed, (m.B_2) this.second, spec, composer, 0);
                        X.n_2 companion = X.n_2.a;
                        boolean alphaChanged = composer.g(alpha);
                        Object cached = composer.L();
                        // The graphics lambda is rebuilt whenever the animated alpha object
                        // changes, so the modifier never reads a replaced one.
                        if (alphaChanged || cached == L.l_2.a) {
                            cached = new I.S_2(alpha, 3);
                            composer.f0(cached);
                        }
                        X.q_2 modifier = androidx.compose.ui.graphics.a_2.a(companion, (T1.c_2) cached);
                        u0.F policy = s.n_2.e(X.b_2.a, false);
                        int compoundKey = composer.P;
                        L.o0_2 density = composer.n();
                        X.q_2 materialized = X.a_2.d(composer, modifier);
                        w0.j_2.i.getClass();
                        w0.n_2 factory = w0.i_2.b;
                        composer.Z();
                        if (composer.O) {
                            composer.m(factory);
                        } else {
                            composer.i0();
                        }
                        L.d.W(composer, w0.i_2.e, policy);
                        L.d.W(composer, w0.i_2.d, density);
                        w0.h_2 setter = w0.i_2.f;
                        if (composer.O || !U1.i_2.a(composer.L(), compoundKey)) {
                            C.j_2.s(compoundKey, composer, compoundKey, setter);
                        }
                        L.d.W(composer, w0.i_2.c, materialized);
                        Integer integer = 0;
                        ((T.a_2) fourth).g(target, composer, integer);
                        composer.q(true);
                    }
                    return G1.n_2.a;
                }
            case 4:
                {
                    L.p_2 composer = (L.p_2) composerArg;
                    if ((((Number) changedArg).intValue() & 0xb) == 2 && composer.C()) {
                        composer.Q();
                    } else {
                        L.c0_2 firstState = (L.c0_2) this.first;
                        L.c0_2 fourthState = (L.c0_2) fourth;
                        d2.w_2 scope = (d2.w_2) this.second;
                        L.c0_2 loading = (L.c0_2) this.third;
                        // The button is enabled only while loading holds false, and unboxing a
                        // null value throws. The click action is created anew on every pass,
                        // unlike the cached actions in other kinds.
                        H.r0_2.h(new SuspendActionLambda(scope, firstState, loading, fourthState, 11), null, !(Boolean) loading.getValue(), null, null, null, null, null, null, T.f_2.b(-200411605, new E1.ActionButtonContent(loading, 2), composer), composer, 0x30000000, 0x1FA);
                    }
                    return G1.n_2.a;
                }
            default:
                {
                    L.p_2 composer = (L.p_2) composerArg;
                    if ((((Number) changedArg).intValue() & 0xb) == 2 && composer.C()) {
                        composer.Q();
                    } else {
                        composer.V(-421514367);
                        // Built once and kept for this composition. Later value changes are read
                        // through the same four state objects.
                        Object cached = composer.L();
                        if (cached == L.l_2.a) {
                            L.c0_2 thirdState = (L.c0_2) this.third;
                            L.c0_2 fourthState = (L.c0_2) fourth;
                            L.c0_2 secondState = (L.c0_2) this.second;
                            L.c0_2 firstState = (L.c0_2) this.first;
                            cached = new SuspendActionLambda(firstState, secondState, thirdState, fourthState);
                            composer.f0(cached);
                        }
                        T1.a_2 onClick = (T1.a_2) cached;
                        composer.q(false);
                        H.r0_2.h(onClick, null, false, null, null, null, null, null, null, y1.w_2.q, composer, 0x30000006, 0x1FE);
                    }
                    return G1.n_2.a;
                }
        }
    }

    /**
     * Builds kind 4. Scope goes to second and loading to third, matching the casts in case 4.
     */
    public ComposeLambda(d2.w_2 scope, L.c0_2 state, L.c0_2 loading, L.c0_2 extra) {
        super(2);
        kind = 4;
        second = scope;
        first = state;
        third = loading;
        fourth = extra;
    }

    public ComposeLambda(Object first, Object second, Object third, Object fourth, int kind) {
        super(2);
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    /**
     * Builds kind 1: pagerState to second, scales to third, images to first and context to fourth,
     * matching the casts in case 1.
     */
    public ComposeLambda(v.d pagerState, V.y_2 scales, L.c0_2 images, Context context) {
        super(2);
        kind = 1;
        second = pagerState;
        third = scales;
        first = images;
        fourth = context;
    }
}

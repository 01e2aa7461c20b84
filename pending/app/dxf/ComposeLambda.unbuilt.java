// NOT BUILT YET: app.dxf.ComposeLambda kinds 0, 1 and 5 (default), with the kind 1 constructor, moved out of
// ComposeLambda.java unchanged (first-commit names); each goes back once it compiles. (Kind 4, J34's "开始补打", is back.)
// - kind 0 (the annotation text dialog's card, MAP issue): needs FormLambda case 0 (FormLambda.unbuilt.java).
// - kind 1 (full-screen photo pager of the collect form, point detail / collect form issue): needs ImagePagerLambda
//   (pending) and y1.z1_2.O (the pager's zoom scale, BasemapStorage.getFirstValue).
// - kind 5 (default): a TextButton whose onClick is SuspendActionLambda(state, state, state, state) and whose label is
//   y1.w_2.q, a singleton of a holder that exists nowhere; nothing in the tree shows which screen it belongs to.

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
    // i() branches:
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

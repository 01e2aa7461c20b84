// NOT BUILT YET: app.dxf.ComposeLambda kinds 0 and 5 (default), moved out of ComposeLambda.java unchanged (first-commit
// names); each goes back once it compiles. (Kind 4, J34's "开始补打", and kind 1, the photo preview pager, are back.)
// - kind 0 (the annotation text dialog's card, MAP issue): needs FormLambda case 0 (FormLambda.unbuilt.java).
// - kind 5 (default): a TextButton whose onClick is SuspendActionLambda(state, state, state, state) and whose label is
//   y1.w_2.q, a singleton of a holder that exists nowhere; nothing in the tree shows which screen it belongs to.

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

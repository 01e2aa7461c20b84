// NOT BUILT YET: app.dxf.ComposeLambda kind 5 (default), moved out of ComposeLambda.java unchanged (first-commit
// names); it goes back once it compiles. (Kind 0, the annotation text dialog's card, kind 4, J34's "开始补打", and
// kind 1, the photo preview pager, are back.)
// - kind 5 (default): a TextButton whose onClick is SuspendActionLambda(state, state, state, state) and whose label is
//   y1.w_2.q, a singleton of a holder that exists nowhere; nothing in the tree shows which screen it belongs to.

    // i() branches:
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

// Library branch of app.dxf.ComposeLambda, moved out unchanged (GUIDE "Mending a file" 4): kind 3 = animation
// Crossfade's per-state content (alpha from Transition.animateFloat, graphicsLayer, the state's content). Nothing in
// the app constructs it.

    // i() branch:
            case 3:
                {
                    L.p_2 composer = (L.p_2) composerArg;
                    // When changedArg masked with 3 equals 2 and composer.C() is true, only
                    // composer.Q() runs; any other flags, or C() false, emit the whole block
                    // below.
                    if ((((Number) changedArg).intValue() & 3) == 2 && composer.C()) {
                        composer.Q();
                    } else {
                        m.n0_2 spec = m.o0_2.a;
                        m.i0_2 transition = (m.i0_2) this.first;
                        Object currentState = transition.c();
                        composer.V(-438678252);
                        Object target = this.third;
                        // currentAlpha is 1.0 only when U1.i_2.a(currentState, target) holds, else
                        // 0.0; with current state "A" and this.third "B" it is 0.0.
                        float currentAlpha = U1.i_2.a(currentState, target) ? 1.0F : 0.0F;
                        composer.q(false);
                        Float currentAlphaBoxed = currentAlpha;
                        Object value = transition.d_2.getValue();
                        composer.V(-438678252);
                        // targetAlpha applies the same test to transition.d_2's value, so the pair
                        // gives the animation's ends: (0, 1) for content becoming the target, (1,
                        // 0) for content being left, (1, 1) when nothing changes.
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
                        // A new I.S_2 over alpha is built only when composer.g(alpha) reports a
                        // change or composer.L() returns the L.l_2.a marker; otherwise the stored
                        // instance is reused.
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
                        // The compound key is written only on the composer.O path or when the
                        // stored value no longer equals compoundKey.
                        if (composer.O || !U1.i_2.a(composer.L(), compoundKey)) {
                            C.j_2.s(compoundKey, composer, compoundKey, setter);
                        }
                        L.d.W(composer, w0.i_2.c, materialized);
                        // this.fourth gets the target state and flags 0, and composer.q(true)
                        // afterwards pairs with composer.Z() above.
                        Integer integer = 0;
                        ((T.a_2) fourth).g(target, composer, integer);
                        composer.q(true);
                    }
                    return G1.n_2.a;
                }

// Library branch of app.settings.SettingsActionLambda, moved out unchanged (GUIDE "Mending a file" 4): mode 1 (built
// with the (G1.c_2, ..., int mode) constructor) = material3 ModalBottomSheet's sheet content (window insets, the
// animatable's graphicsLayer, the drag handle with its three bottom-sheet accessibility strings 2131230736/37/39,
// then the content). Nothing in the app constructs it.

    // i() branch:
            case 1:
                {
                    L.p_2 composer = (L.p_2) composerObj;
                    // Mask 3 keeps bits 0 and 1. Only a changed value with bit 1 set and bit 0
                    // clear, such as 2 or 6, reaches composer.Q(), and only when composer.C() is
                    // also true. Values 1 or 3 always draw.
                    if ((((Number) changedObj).intValue() & 3) == 2 && composer.C()) {
                        composer.Q();
                    } else {
                        X.q_2 fillModifier = androidx.compose.foundation.layout.c_2.d(X.n_2.a, 1.0F);
                        Integer zero = 0;
                        // source is invoked with the composer and 0, and its result is cast to
                        // T_2. That result becomes the second argument of b0_2, which is wrapped
                        // around the full-width modifier.
                        T_2 insets = (T_2) ((T1.e_2) source).i(composer, zero);
                        v0.g_2 compositionLocal = s.W_2.a;
                        X.q_2 insetsModifier = X.a_2.b(fillModifier, new b0_2(5, insets));
                        m.c_2 animatable = (m.c_2) nameState;
                        boolean animatableChanged = composer.i(animatable);
                        Object layerBlock = composer.L();
                        // layerBlock is taken from composer.L(). It is rebuilt and handed to
                        // composer.f0 only when composer.i reports animatable as changed or the
                        // slot still holds empty.
                        if (animatableChanged || layerBlock == empty) {
                            layerBlock = new I_2(8, animatable);
                            composer.f0(layerBlock);
                        }
                        X.q_2 layerModifier = androidx.compose.ui.graphics.a_2.a(insetsModifier, (T1.c_2) layerBlock);
                        s.r_2 columnPolicy = s.q_2.a(s.j_2.c, X.b_2.p, composer, 0);
                        // columnHash, columnLocals and columnModifier are all read before
                        // composer.Z() is called.
                        int columnHash = composer.P;
                        o0_2 columnLocals = composer.n();
                        X.q_2 columnModifier = X.a_2.d(composer, layerModifier);
                        w0.j_2.i.getClass();
                        w0.n_2 nodeFactory = w0.i_2.b;
                        composer.Z();
                        // composer.O picks between composer.m(nodeFactory) and composer.i0(). The
                        // box below repeats the same choice with the same nodeFactory.
                        if (composer.O) {
                            composer.m(nodeFactory);
                        } else {
                            composer.i0();
                        }
                        w0.h_2 setMeasurePolicy = w0.i_2.e;
                        L.d.W(composer, setMeasurePolicy, columnPolicy);
                        w0.h_2 setLocals = w0.i_2.d;
                        L.d.W(composer, setLocals, columnLocals);
                        w0.h_2 setHash = w0.i_2.f;
                        if (composer.O || !U1.i_2.a(composer.L(), columnHash)) {
                            C.j_2.s(columnHash, composer, columnHash, setHash);
                        }
                        w0.h_2 setModifier = w0.i_2.c;
                        L.d.W(composer, setModifier, columnModifier);
                        s.s_2 columnScope = s.s_2.a;
                        // composer.q(false) further down runs on both paths, whether handle is
                        // null or not.
                        composer.V(-1636564008);
                        T1.e_2 handle = (T1.e_2) pathState;
                        if (handle != null) {
                            String firstLabel = I.y_2.c(2131230736, composer);
                            String secondLabel = I.y_2.c(2131230737, composer);
                            String thirdLabel = I.y_2.c(2131230739, composer);
                            X.g_2 alignment = X.b_2.q;
                            HorizontalAlignElement element = new HorizontalAlignElement(alignment);
                            B1_2 stateHolder = (B1_2) portState;
                            // The non-short-circuit | makes every composer.g and composer.i call
                            // run on each pass, even after one has already reported a change.
                            boolean changed = composer.g(stateHolder) | composer.g(secondLabel);
                            T1.a_2 action = (T1.a_2) extraState;
                            boolean changed1 = changed | composer.g(action) | composer.g(thirdLabel);
                            i2.d scope = (i2.d) formState;
                            boolean changed2 = changed1 | composer.i(scope) | composer.g(firstLabel);
                            Object semanticsBlock = composer.L();
                            if (changed2 || semanticsBlock == empty) {
                                // P0_2 takes the labels as second, third, first, not in the order
                                // they were fetched, followed by action, scope and 0.
                                semanticsBlock = new P0_2(stateHolder, secondLabel, thirdLabel, firstLabel, action, scope, 0);
                                composer.f0(semanticsBlock);
                            }
                            X.q_2 handleModifier = D0.j_2.a(element, true, (T1.c_2) semanticsBlock);
                            F boxPolicy = s.n_2.e(X.b_2.a, false);
                            int boxHash = composer.P;
                            o0_2 boxLocals = composer.n();
                            X.q_2 boxModifier = X.a_2.d(composer, handleModifier);
                            composer.Z();
                            if (composer.O) {
                                composer.m(nodeFactory);
                            } else {
                                composer.i0();
                            }
                            L.d.W(composer, setMeasurePolicy, boxPolicy);
                            L.d.W(composer, setLocals, boxLocals);
                            if (composer.O || !U1.i_2.a(composer.L(), boxHash)) {
                                C.j_2.s(boxHash, composer, boxHash, setHash);
                            }
                            L.d.W(composer, setModifier, boxModifier);
                            // handle draws inside the box, before the composer.q(true) that
                            // follows it within the null check.
                            handle.i(composer, 0);
                            composer.q(true);
                        }
                        composer.q(false);
                        Integer six = 6;
                        ((T.a_2) context).g(columnScope, composer, six);
                        composer.q(true);
                    }
                    return unit;
                }

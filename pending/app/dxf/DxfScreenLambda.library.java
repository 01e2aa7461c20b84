// Library code merged by R8 into app.dxf.DxfScreenLambda (ids 3 to 14, moved out unchanged, first-commit names); no
// app code constructs these ids. 3: a material3 box aligned by a nullable slot (ListItem / dialog layout); 4: a
// box described by a library string resource (2131230772, material3 tooltip / sheet semantics); 5: the Row of
// ButtonKt.Button's content (ButtonDefaults min size, content padding); 6: ProvideTextStyle; 7: a list-taking
// content slot; 8: material3 AnchoredDraggableState offset update; 9: ui Popup's content layout; 10: a drag
// pointer-input callback sending DragDelta to a channel; 11: foundation lazy layout item content (key lookup,
// SkippableItem, DisposableEffect); 12: LazyLayout's SubcomposeLayout measure; 13: SaveableStateHolder's
// rememberSaveable holder (LazySaveableStateHolderProvider); 14: runtime movable content / deactivate-to-end-group.

            case 3: {
                L.p_2 composer = (L.p_2) arg1;
                // The flags argument is masked to its low two bits; the value 2 together with
                // composer.C() sends control to composer.Q() alone, so none of the node-building
                // steps below run on that pass.
                if ((((Number) arg2).intValue() & 3) == 2 && composer.C()) {
                    composer.Q();
                } else {
                    X.q_2 modifier = androidx.compose.foundation.layout.b_2.g(X.n_2.a, H.j_2.g);
                    // The alignment is X.b_2.p when the first captured slot is null and X.b_2.q
                    // otherwise, so the presence of that slot alone decides the horizontal
                    // placement.
                    X.g_2 alignment = (T1.e_2) this.first == null ? X.b_2.p : X.b_2.q;
                    X.q_2 aligned = modifier.e(new HorizontalAlignElement(alignment));
                    u0.F measurePolicy = s.n_2.e(X.b_2.a, false);
                    // The composite key and the locals are read before composer.Z() and written
                    // into the node only after it, in the setter sequence below.
                    int compositeKey = composer.P;
                    L.o0_2 locals = composer.n();
                    X.q_2 materialized = X.a_2.d(composer, aligned);
                    w0.j_2.i.getClass();
                    w0.n_2 factory = w0.i_2.b;
                    composer.Z();
                    // composer.O selects the branch: when it is set the node is created from
                    // factory through m(), otherwise i0() runs instead; exactly one of them runs
                    // before the setters.
                    if (composer.O) {
                        composer.m(factory);
                    } else {
                        composer.i0();
                    }
                    // The setters keep a fixed order: measure policy, then locals, then the key
                    // when needed, then the materialized modifier. The slot content is composed
                    // only after all of them, and the later node-building cases repeat this
                    // sequence.
                    L.d.W(composer, w0.i_2.e, measurePolicy);
                    L.d.W(composer, w0.i_2.d, locals);
                    w0.h_2 setKey = w0.i_2.f;
                    // The key setter runs when composer.O is set or when U1.i_2.a returns false
                    // for the value read from composer.L() and compositeKey; otherwise the key is
                    // not sent again.
                    if (composer.O || !U1.i_2.a(composer.L(), compositeKey)) {
                        C.j_2.s(compositeKey, composer, compositeKey, setKey);
                    }
                    L.d.W(composer, w0.i_2.c, materialized);
                    ((T1.e_2) this.second).i(composer, 0);
                    // composer.q(true) ends the sequence that composer.Z() began; the two calls
                    // bracket both the setters and the slot content.
                    composer.q(true);
                }
                break;
            }
            case 4: {
                L.p_2 composer = (L.p_2) arg1;
                if ((((Number) arg2).intValue() & 3) == 2 && composer.C()) {
                    composer.Q();
                } else {
                    String description = I.y_2.c(2131230772, composer);
                    float startPadding = H.j_2.a_3;
                    float endPadding = H.j_2.b;
                    // The caller's modifier in this.first comes first, then the start and end
                    // padding, then the semantics element appended below, so the caller's modifier
                    // stays outside both.
                    X.q_2 padded = androidx.compose.foundation.layout.c_2.o((X.q_2) this.first, startPadding, 0.0F,
                            endPadding, 10);
                    X.n_2 base = X.n_2.a;
                    boolean changed = composer.g(description);
                    Object properties = composer.L();
                    // The cached properties object from composer.L() is replaced only when
                    // composer.g(description) reports a change or the slot holds the L.l_2.a
                    // marker; otherwise the earlier D0.k_2 instance is reused.
                    if (changed || properties == L.l_2.a) {
                        properties = new D0.k_2(description, 1);
                        composer.f0(properties);
                    }
                    X.q_2 modifier = padded.e(D0.j_2.a(base, false, (T1.c_2) properties));
                    // Unlike case 3, the second argument passed to s.n_2.e here is true.
                    u0.F measurePolicy = s.n_2.e(X.b_2.a, true);
                    int compositeKey = composer.P;
                    L.o0_2 locals = composer.n();
                    X.q_2 materialized = X.a_2.d(composer, modifier);
                    w0.j_2.i.getClass();
                    w0.n_2 factory = w0.i_2.b;
                    composer.Z();
                    if (composer.O) {
                        composer.m(factory);
                    } else {
                        composer.i0();
                    }
                    L.d.W(composer, w0.i_2.e, measurePolicy);
                    L.d.W(composer, w0.i_2.d, locals);
                    w0.h_2 setKey = w0.i_2.f;
                    if (composer.O || !U1.i_2.a(composer.L(), compositeKey)) {
                        C.j_2.s(compositeKey, composer, compositeKey, setKey);
                    }
                    L.d.W(composer, w0.i_2.c, materialized);
                    ((T.a_2) this.second).i(composer, 0);
                    composer.q(true);
                }
                break;
            }
            case 5: {
                L.p_2 composer = (L.p_2) arg1;
                if ((((Number) arg2).intValue() & 3) == 2 && composer.C()) {
                    composer.Q();
                } else {
                    X.q_2 modifier = androidx.compose.foundation.layout.b_2.g(
                            androidx.compose.foundation.layout.c_2.a(X.n_2.a, H.p_2.c, H.p_2.d), (s.H_2) this.first);
                    s.M_2 measurePolicy = s.L_2.a(s.j_2.d, X.b_2.n, composer, 54);
                    int compositeKey = composer.P;
                    L.o0_2 locals = composer.n();
                    X.q_2 materialized = X.a_2.d(composer, modifier);
                    w0.j_2.i.getClass();
                    w0.n_2 factory = w0.i_2.b;
                    composer.Z();
                    if (composer.O) {
                        composer.m(factory);
                    } else {
                        composer.i0();
                    }
                    L.d.W(composer, w0.i_2.e, measurePolicy);
                    L.d.W(composer, w0.i_2.d, locals);
                    w0.h_2 setKey = w0.i_2.f;
                    if (composer.O || !U1.i_2.a(composer.L(), compositeKey)) {
                        C.j_2.s(compositeKey, composer, compositeKey, setKey);
                    }
                    L.d.W(composer, w0.i_2.c, materialized);
                    ((T1.f_2) this.second).g(s.N_2.a, composer, 6);
                    // The content lambda in this.second receives s.N_2.a as its scope with flags 6
                    // before the sequence is closed.
                    composer.q(true);
                }
                break;
            }
            case 6: {
                L.p_2 composer = (L.p_2) arg1;
                if ((((Number) arg2).intValue() & 3) == 2 && composer.C()) {
                    composer.Q();
                } else {
                    // No node is built in this case: H.z2.a receives field j of the captured H.F2
                    // together with the content from this.second.
                    H.z2.a(((H.F2) this.first).j, (T.a_2) this.second, composer, 0);
                }
                break;
            }
            case 7: {
                L.p_2 composer = (L.p_2) arg1;
                // Same skip test as the other composable cases; otherwise the captured ArrayList
                // in this.second is handed unchanged to the content lambda in this.first, with
                // flags 0.
                if ((((Number) arg2).intValue() & 3) == 2 && composer.C()) {
                    composer.Q();
                } else {
                    ((T1.f_2) this.first).g((ArrayList) this.second, composer, 0);
                }
                break;
            }
            case 8: {
                // Not composable: both arguments are plain numbers.
                float firstValue = ((Number) arg1).floatValue();
                float secondValue = ((Number) arg2).floatValue();
                // The first value goes to field j and the second to field k of the state reached
                // through this.first; the first is also stored in the captured U1.r_2 box so the
                // creator can read it after the call.
                I.x_2 state = ((I.v_2) this.first).a;
                state.j.h(firstValue);
                state.k.h(secondValue);
                ((U1.r_2) this.second).a = firstValue;
                break;
            }
            case 9: {
                L.p_2 composer = (L.p_2) arg1;
                if ((((Number) arg2).intValue() & 3) == 2 && composer.C()) {
                    composer.Q();
                } else {
                    X.q_2 modifier = D0.j_2.a(X.n_2.a, false, V0.b_2.h);
                    V0.s_2 popupLayout = (V0.s_2) this.first;
                    // The placement callback is cached in the composer slot and rebuilt only when
                    // composer.i(popupLayout) reports a change or the slot holds the L.l_2.a
                    // marker.
                    boolean changed = composer.i(popupLayout);
                    Object onPlaced = composer.L();
                    if (changed || onPlaced == L.l_2.a) {
                        onPlaced = new V0.g_2(popupLayout, 1);
                        composer.f0(onPlaced);
                    }
                    X.q_2 placed = androidx.compose.ui.layout.a_2.e(modifier, (T1.c_2) onPlaced);
                    // alpha is 1 when the popup can calculate its position and 0 otherwise; only
                    // the 0 case wraps the modifier through graphics a_2.b, so a popup without a
                    // usable position gets alpha 0.
                    float alpha = popupLayout.getCanCalculatePosition() ? 1.0F : 0.0F;
                    X.q_2 faded = alpha != 1.0F
                            ? androidx.compose.ui.graphics.a_2.b(placed, alpha, 0.0F, 0.0F, null, true, 126971) : placed;
                    // The content lambda is created before the node is opened, but it is invoked
                    // with flags 6 only after the materialized modifier has been set.
                    T.a_2 content = T.f_2.b(606497925, new ComposeContentLambda((L.c0_2) this.second, 17), composer);
                    V0.d measurePolicy = V0.d.c;
                    int compositeKey = composer.P;
                    L.o0_2 locals = composer.n();
                    X.q_2 materialized = X.a_2.d(composer, faded);
                    w0.j_2.i.getClass();
                    w0.n_2 factory = w0.i_2.b;
                    composer.Z();
                    if (composer.O) {
                        composer.m(factory);
                    } else {
                        composer.i0();
                    }
                    L.d.W(composer, w0.i_2.e, measurePolicy);
                    L.d.W(composer, w0.i_2.d, locals);
                    w0.h_2 setKey = w0.i_2.f;
                    if (composer.O || !U1.i_2.a(composer.L(), compositeKey)) {
                        C.j_2.s(compositeKey, composer, compositeKey, setKey);
                    }
                    L.d.W(composer, w0.i_2.c, materialized);
                    content.i(composer, 6);
                    composer.q(true);
                }
                break;
            }
            case 10: {
                q0.r_2 change = (q0.r_2) arg1;
                long offset = ((d0.b_2) arg2).a;
                // r0.d.b receives the pointer change first; the offset is then wrapped in p.t_2
                // and passed to p() of the channel in field w of the captured survey.M_2, and when
                // w is null the delta is dropped.
                r0.d.b((r0.c_2) this.first, change);
                f2.r_2 channel = ((survey.M_2) this.second).w;
                if (channel != null) {
                    channel.p(new p.t_2(offset));
                }
                break;
            }
            case 11: {
                L.p_2 composer = (L.p_2) arg1;
                if ((((Number) arg2).intValue() & 3) == 2 && composer.C()) {
                    composer.Q();
                } else {
                    u.z_2 itemContent = (u.z_2) this.first;
                    u.A_2 provider = (u.A_2) itemContent.b.a();
                    u.y_2 item = (u.y_2) this.second;
                    // The cached index in item.c is kept only if it is below the provider's count
                    // and the provider's key at that index equals item.a. Otherwise provider.b
                    // searches by key: e.g. a cached index of 5 against 3 items forces the search,
                    // and a result of -1 leaves item.c unchanged.
                    int index = item.c;
                    int count = provider.a();
                    Object key = item.a;
                    if (index >= count || !provider.c(index).equals(key)) {
                        index = provider.b(key);
                        if (index != -1) {
                            item.c = index;
                        }
                    }
                    // Both branches call composer.V with different keys followed by q(false),
                    // keeping the two outcomes apart; only the found branch emits the item through
                    // p.g1_2.d.
                    if (index != -1) {
                        composer.V(-660479623);
                        p.g1_2.d(provider, itemContent.a, index, item.a, composer, 0);
                        composer.q(false);
                    } else {
                        composer.V(-660272047);
                        composer.q(false);
                    }
                    // The n.K0_2 object for item is cached like the other remembered values and
                    // passed with key to L.d.c, so it is rebuilt only when composer.i(item)
                    // reports a change.
                    boolean changed = composer.i(item);
                    Object effect = composer.L();
                    if (changed || effect == L.l_2.a) {
                        effect = new n.K0_2(7, item);
                        composer.f0(effect);
                    }
                    L.d.c(key, (T1.c_2) effect, composer);
                }
                break;
            }
            case 12: {
                u0.X_2 scope = (u0.X_2) arg1;
                long constraints = ((R0.a_2) arg2).a;
                // This case measures instead of composing. The scope and the captured u.z_2 are
                // combined into a u.C_2, the raw long constraints are boxed back into R0.a_2, and
                // the measure lambda's result is returned directly instead of Unit.
                u.C_2 measureScope = new u.C_2((u.z_2) this.first, scope);
                R0.a_2 boxedConstraints = new R0.a_2(constraints);
                return (u0.G_2) ((T1.e_2) this.second).i(measureScope, boxedConstraints);
            }
            case 13: {
                L.p_2 composer = (L.p_2) arg1;
                if ((((Number) arg2).intValue() & 3) == 2 && composer.C()) {
                    composer.Q();
                } else {
                    composer.V(-796080049);
                    // rememberSaveable is given an empty inputs array, so no input change forces a
                    // new holder; field c of the holder is still reassigned from
                    // composer.l(U.k_2.a) on every pass.
                    U.f_2 holder = (U.f_2) QdPackImport.rememberSaveable(new Object[0], U.f_2.d_2, U.g_2.c, composer,
                            3072, 4);
                    holder.c = (U.i_2) composer.l(U.k_2.a);
                    composer.q(false);
                    u.S_2 owner = (u.S_2) this.first;
                    // The holder is stored in owner.b before the content in this.second runs with
                    // owner, so the content always sees the current holder.
                    owner.b.setValue(holder);
                    ((T.a_2) this.second).g(owner, composer, 0);
                }
                break;
            }
            case 14: {
                L.p_2 composer = (L.p_2) arg1;
                if ((((Number) arg2).intValue() & 3) == 2 && composer.C()) {
                    composer.Q();
                } else {
                    // The Boolean in field f of the captured u0.t_2 decides the path: true
                    // composes the content in this.second, and false takes the deactivation path
                    // below.
                    Boolean value = (Boolean) ((u0.t_2) this.first).f.getValue();
                    boolean active = value;
                    composer.Y(value);
                    boolean changed = composer.h(active);
                    composer.V(-869707859);
                    if (active) {
                        ((T1.e_2) this.second).i(composer, 0);
                    } else {
                        // The deactivation path requires composer.k to be 0; otherwise L.d.v is
                        // called with the message and the branch ends in a throw.
                        if (composer.k != 0) {
                            L.d.v("No nodes can be emitted before calling dactivateToEndGroup");
                            throw null;
                        }
                        if (!composer.O) {
                            // When changed is false only composer.P() runs. When it is true, the
                            // reader's g and h bound a range that is recorded in the change list
                            // and passed with composer.r to L.d.r, after which the reader's m()
                            // runs.
                            if (!changed) {
                                composer.P();
                            } else {
                                L.E0_2 reader = composer.F_2;
                                int groupStart = reader.g;
                                int groupEnd = reader.h;
                                M.b_2 changeList = composer.L_3;
                                changeList.getClass();
                                changeList.d(false);
                                M.a_2 operations = changeList.b;
                                operations.getClass();
                                operations.g.M0(M.f_2.c);
                                L.d.r(composer.r, groupStart, groupEnd);
                                composer.F_2.m();
                            }
                        }
                    }
                    composer.q(false);
                    // Between the two q(false) calls, x and y are reset to false and -1 only when
                    // x is set and the reader's i equals y.
                    if (composer.x && composer.F_2.i == composer.y) {
                        composer.y = -1;
                        composer.x = false;
                    }
                    composer.q(false);
                }
                break;
            }

// Library branches of app.dxf.MultiCaseLambda (R8 merged them into the app's lambda group), moved out unchanged
// (GUIDE "Mending a file" 4); nothing in the app constructs them. Each is a lambda of the named library API:
// case 6 material3 ModalBottomSheet (SheetState.animateTo + hide completion), 7 a LifecycleOwner DisposableEffect
// observer, 8 material3 DraggableAnchorsNode placement, 9 runtime SaveableStateHolder RegistryHolder, 10 ui
// AndroidViewHolder drawBehind, 11 ui DragAndDropNode descendant search, 12 activity BackHandler DisposableEffect,
// 13 ui FocusOwnerImpl focus-search predicate (with its constructor), 14 kotlinx callUndeliveredElement, 15 animation
// EnterExitTransition graphics-layer block, 16 foundation ContentInViewNode scroll, 17-19 foundation Offset nodes'
// placement, 20 foundation PaddingValuesModifier placement, 21 foundation LazyList placement (with its constructor),
// 23 foundation BasicTextField(String) onValueChange, 24 foundation TextFieldDelegate.draw, default foundation
// TextFieldDelegate edit-command processing.

    public MultiCaseLambda(c0.s_2 source, androidx.compose.ui.focus.b_2 owner, T1.c_2 onFound) {
        // Case 13 constructor: source and owner fill valueB and valueC, the two nodes case 13
        // checks first, and onFound in valueA is the predicate asked about all other nodes.
        super(1);
        this.caseIndex = 13;
        this.valueB = source;
        this.valueC = owner;
        this.valueA = (U1.j_2) onFound;
    }

    /**
     * Case 21 constructor: entries and last drive the placement loop, and state is only read
     * there.
     */
    public MultiCaseLambda(ArrayList entries, t.s_2 last, boolean immediate, L.c0_2 state) {
        super(1);
        this.caseIndex = 21;
        this.valueB = entries;
        this.valueC = last;
        this.valueA = state;
    }

    // k() branches:
            case 6: {
                // The argument arrives as a boxed Number and is read as a float before it is
                // packed with the valueC state into the H.L0_2 block.
                float maxColumns = ((Number) obj).floatValue();

                H.B1_2 state = (H.B1_2) this.valueC;
                H.L0_2 anon = new H.L0_2(state, maxColumns, null);
                i2.d scope = (i2.d) this.valueB;
                // The scope from valueB and the block go to d2.y_2.r, and y is called on its
                // result with an H.K0_2 sharing the same state and the valueA callback.
                d2.y_2.r(scope, null, null, anon, 3).y(new H.K0_2(state, (T1.a_2) this.valueA, 1));
                return G1.n_2.a;
            }
            case 7: {
                // The listener is added to the owner's c() before the result is built, so the
                // returned I.b_2 (tag 0) holds the same listener instance and owner that were
                // registered.
                I.a_2 lifecycleListener = new I.a_2(0, (T1.c_2) this.valueC);
                androidx.lifecycle.s_2 lifecycleOwner = (androidx.lifecycle.s_2) this.valueB;
                lifecycleOwner.c().a(lifecycleListener);
                return new I.b_2((T1.a_2) this.valueA, lifecycleOwner, lifecycleListener, 0);
            }
            case 8: {
                u0.M_2 layout = (u0.M_2) obj;

                // One float is read from node.q and sent to a single axis: x for Horizontal, y for
                // Vertical, 0 on both for any other node.s. Example: 12.0 with Horizontal places
                // at (M(12.0), M(0.0)).
                float fRequestedHeight = 0.0f;
                float offset = 0.0f;
                float offset2 = offset;
                I.z_2 node = (I.z_2) this.valueC;
                // valueB.x() picks the source: when true, node.q.d() is queried with the current
                // node.q.h value, otherwise node.q.f() is used directly.
                if (((u0.H_2) this.valueB).x()) {
                    fRequestedHeight = node.q.d().d(node.q.h.getValue());
                } else {
                    fRequestedHeight = node.q.f();
                }
                offset2 = fRequestedHeight;
                if (node.s == survey.Y_2.Horizontal) {
                    fRequestedHeight = offset2;
                } else {
                    fRequestedHeight = 0.0f;
                }
                // From here offset holds the x part and fRequestedHeight the y part, whatever
                // their names say.
                offset = fRequestedHeight;
                if (node.s == survey.Y_2.Vertical) {
                    fRequestedHeight = offset2;
                } else {
                    fRequestedHeight = 0.0f;
                }
                int xOffset = W1.b_2.M(offset);
                int yOffset = W1.b_2.M(fRequestedHeight);
                u0.M_2.d(layout, (u0.N_2) this.valueA, xOffset, yOffset);
                return G1.n_2.a;
            }
            case 9: {
                U.f_2 boundaryRef = (U.f_2) this.valueB;
                Object key = this.valueC;
                // The duplicate check runs before any change, so a repeated key only throws and
                // leaves both maps as they were.
                if (boundaryRef.b.containsKey(key)) throw new IllegalArgumentException("Key " + key + " was used multiple times ");

                // The key leaves map a and the valueA entry goes into map b under it; the I.b_2
                // returned (tag 1) keeps that entry, holder and key together.
                boundaryRef.a.remove(key);
                boundaryRef.b.put(key, (U.e_2) this.valueA);
                return new I.b_2((U.e_2) this.valueA, boundaryRef, key, 1);
            }
            case 10: {
                e0.r_2 drawCanvas = ((g0.d) obj).U().f();
                U0.i_2 androidViewHolder = (U0.q_2) this.valueB;
                // Visibility 8 is View.GONE, so a gone view is skipped and its flag x is left
                // untouched.
                if (androidViewHolder.getView().getVisibility() != 8) {
                    // x is true only around the draw below; with a null owner nothing is drawn,
                    // but the flag is still set and cleared.
                    androidViewHolder.x = true;
                    x0.v_2 owner = ((w0.E) this.valueC).l;
                    if (owner == null) {
                        owner = null;
                    }
                    if (owner != null) {
                        Canvas canvas = e0.d.a(drawCanvas);
                        owner.getAndroidViewsHandler$ui_release().getClass();
                        ((U0.q_2) this.valueA).draw(canvas);
                    }
                    androidViewHolder.x = false;
                }
                return G1.n_2.a;
            }
            case 11: {
                w0.r0_2 visited = (w0.r0_2) obj;
                a0.e_2 candidate = (a0.e_2) visited;
                // A visited node qualifies only if the owner's drag-and-drop manager holds it in
                // set b and the drag point, packed from the event's x and y, lies in its bounds.
                x0.v_2 ownerView = (x0.v_2) w0.f_2.u((a0.e_2) this.valueC);
                boolean contains = ((x0.o0_2) ownerView.getDragAndDropManager()).b.contains(candidate);
                if (contains) {
                    DragEvent dragEvent = (DragEvent) ((B.F) this.valueA).b;
                    long position = W1.b_2.b(dragEvent.getX(), dragEvent.getY());
                    boolean inBounds = BasemapStorage.isPointInBounds(candidate, position);
                    if (inBounds) {
                        ((U1.u_2) this.valueB).a = visited;
                        return w0.q0_2.CancelTraversal;
                    }
                }
                return w0.q0_2.ContinueTraversal;
            }
            case 12: {
                b.F registryObj2 = (b.F) this.valueB;
                androidx.lifecycle.s_2 lifecycleOwner2 = (androidx.lifecycle.s_2) this.valueC;
                c.d launcher2 = (c.d) this.valueA;
                // The launcher is registered with the owner first; the CleanupRunnable returned
                // (kind 6) holds that same launcher.
                registryObj2.a(lifecycleOwner2, launcher2);

                return new CleanupRunnable(6, launcher2);
            }
            case 13: {
                c0.s_2 it = (c0.s_2) obj;

                // Order matters: the source node answers false, the root f throws, and only other
                // nodes reach the valueA predicate; a source equal to the root gives false.
                boolean bool = U1.i_2.a(it, (c0.s_2) this.valueB);
                if (bool) {
                    return false;
                }
                boolean sourceNodeEquals = U1.i_2.a(it, ((androidx.compose.ui.focus.b_2) this.valueC).f);
                if (sourceNodeEquals) {
                    throw new IllegalStateException("Focus search landed at the root.");
                }
                boolean booleanValue2 = (Boolean) ((T1.c_2) this.valueA).k(it);
                return booleanValue2;
            }
            case 14: {
                // Only a non-null result from i2.a_2.a is passed with the valueA context to
                // d2.y_2.m; otherwise nothing else happens.
                B0.e_2 result = i2.a_2.a((T1.c_2) this.valueB, this.valueC, null);
                if (result != null) {
                    d2.y_2.m((K1.i_2) this.valueA, result);
                }

                return G1.n_2.a;
            }
            case 15: {
                e0.N_2 layerScope = (e0.N_2) obj;
                m.d0_2 alphaState = (m.d0_2) this.valueB;
                // Null states fall back to 1.0 for alpha and both scale axes and to e0.T_2.b for
                // the origin. One scale state feeds g and i, so 0.8 scales both axes by 0.8.
                layerScope.c(alphaState != null ? ((Number) alphaState.getValue()).floatValue() : 1.0f);
                m.d0_2 scaleState = (m.d0_2) this.valueC;
                layerScope.g(scaleState != null ? ((Number) scaleState.getValue()).floatValue() : 1.0f);
                layerScope.i(scaleState != null ? ((Number) scaleState.getValue()).floatValue() : 1.0f);
                m.d0_2 originState = (m.d0_2) this.valueA;
                layerScope.o(originState != null ? ((e0.T_2) originState.getValue()).a : e0.T_2.b);
                return G1.n_2.a;
            }
            case 16: {
                float offset3 = ((Number) obj).floatValue();

                p.l_2 scrollNode = (p.l_2) this.valueB;
                // The sign is applied to the request and again to the consumed amount, keeping
                // both in one direction. Example: offset 10, s false: the state gets -10, and a
                // result of -6 becomes 6.
                float offsetWithSign = scrollNode.s ? 1.0f : -1.0f;
                float scaled = offsetWithSign * offset3;
                survey.E0_2 scrollState = scrollNode.r;
                long delta = scrollState.d(scrollState.g(scaled));
                survey.E0_2 target = ((survey.B0_2) this.valueA).a;
                float consumed = scrollState.f(scrollState.d(survey.E0_2.a(target, target.h, delta, 1))) * offsetWithSign;
                // With consumed 6 and offset 10 the scroll counts as not consumed, and the valueC
                // job is cancelled with a CancellationException naming both numbers.
                if (Math.abs(consumed) < Math.abs(offset3)) {
                    String message = "Scroll animation cancelled because scroll was not consumed (" + consumed + " < " + offset3 + ")";
                    d2.Z_2 job = (d2.Z_2) this.valueC;
                    CancellationException e2 = new CancellationException(message);
                    e2.initCause(null);
                    job.a(e2);
                }
                return G1.n_2.a;
            }
            case 17: {
                u0.M_2 placement = (u0.M_2) obj;
                s.E offsetNode = (s.E) this.valueB;
                boolean relative = offsetNode.s;
                R0.b_2 density = (u0.H_2) this.valueA;
                u0.N_2 placeable = (u0.N_2) this.valueC;
                // The node's flag chooses placement call f or d; both positions are converted by
                // density.f from q and r at placement time.
                if (relative) {
                    u0.M_2.f(placement, placeable, density.f(offsetNode.q), density.f(offsetNode.r));
                } else {
                    u0.M_2.d(placement, placeable, density.f(offsetNode.q), density.f(offsetNode.r));
                }
                return G1.n_2.a;
            }
            case 18: {
                u0.M_2 placement = (u0.M_2) obj;
                s.F offsetNode = (s.F) this.valueB;
                // q returns a packed offset: high 32 bits are x, low 32 bits y, e.g.
                // 0x0000000500000003 places at x 5, y 3; the int cast keeps a negative y's sign.
                long packedOffset = ((R0.h_2) offsetNode.q.k((u0.H_2) this.valueC)).a;
                boolean relative = offsetNode.r;
                u0.N_2 placeable = (u0.N_2) this.valueA;
                if (relative) {
                    u0.M_2.g(placement, placeable, (int) (packedOffset >> 32), (int) (0xFFFFFFFFL & packedOffset));
                } else {
                    u0.M_2.h(placement, placeable, (int) (packedOffset >> 32), (int) (0xFFFFFFFFL & packedOffset), null, 12);
                }
                return G1.n_2.a;
            }
            case 19: {
                u0.M_2 placement = (u0.M_2) obj;
                s.G_2 offsetNode = (s.G_2) this.valueB;
                boolean relative = offsetNode.u;
                R0.b_2 density = (u0.H_2) this.valueA;
                u0.N_2 placeable = (u0.N_2) this.valueC;
                // Same shape as case 17, but the flag is read from u on this node type.
                if (relative) {
                    u0.M_2.f(placement, placeable, density.f(offsetNode.q), density.f(offsetNode.r));
                } else {
                    u0.M_2.d(placement, placeable, density.f(offsetNode.q), density.f(offsetNode.r));
                }
                return G1.n_2.a;
            }
            case 20: {
                u0.M_2 placement = (u0.M_2) obj;
                s.I_2 paddingNode = (s.I_2) this.valueA;
                s.H_2 padding = paddingNode.q;
                u0.H_2 measureScope = (u0.H_2) this.valueC;
                // The horizontal offset comes from padding.a with the current layout direction, so
                // it can differ between left-to-right and right-to-left; both offsets become ints
                // via the measure scope.
                int xOffset = measureScope.f(padding.a(measureScope.getLayoutDirection()));
                int yOffset = measureScope.f(paddingNode.q.b);
                u0.M_2.d(placement, (u0.N_2) this.valueB, xOffset, yOffset);
                return G1.n_2.a;
            }
            case 21: {
                u0.M_2 placement = (u0.M_2) obj;
                ArrayList entries = (ArrayList) this.valueB;
                int size = entries.size();
                t.s_2 last = (t.s_2) this.valueC;
                for (int i = 0; i < size; i++) {
                    t.s_2 entry = (t.s_2) entries.get(i);
                    // Entries are compared by reference, so each occurrence of last is skipped
                    // here; when last is null, every non-null entry is placed in the loop.
                    if (entry != last) {
                        entry.b(placement);
                    }
                }
                // 最后一个单独放置，保证位于最上层
                if (last != null) {
                    last.b(placement);
                }
                // 读取状态以便在其变化时重新布局
                ((L.c0_2) this.valueA).getValue();
                return G1.n_2.a;
            }
            case 23: {
                L0.z_2 newValue = (L0.z_2) obj;

                ((L.c0_2) this.valueA).setValue(newValue);
                // 对比新旧文本，仅变化时通知外部
                L.c0_2 lastText = (L.c0_2) this.valueC;
                // Example: typing "a" after "ab" stores and reports "aba", while a cursor move
                // alone stores the value in valueA but reports nothing.
                boolean unchanged = U1.i_2.a((String) lastText.getValue(), newValue.a.a);
                F0.f_2 text = newValue.a;
                lastText.setValue(text.a);
                if (!unchanged) {
                    ((T1.c_2) this.valueB).k(text.a);
                }
                return G1.n_2.a;
            }
            case 24: {
                g0.d drawContext = (g0.d) obj;

                app.auth2.L_2 fieldState = (app.auth2.L_2) this.valueB;
                z.j0_2 layoutResult = fieldState.d();
                // Without a layout result neither highlight nor text is drawn.
                if (layoutResult == null) {
                    return G1.n_2.a;
                }
                e0.r_2 drawScope = drawContext.U().f();
                long selection = ((F0.I_2) fieldState.x.getValue()).a;
                long composition = ((F0.I_2) fieldState.y.getValue()).a;
                long selectionColor = fieldState.w;
                // At most one highlight is drawn: a non-collapsed selection, else a non-collapsed
                // composition, else valueC's range b; each is mapped through offsetMapping.j, and
                // equal mapped ends draw nothing.
                boolean isCollapsed = F0.I_2.b(selection);
                L0.t_2 offsetMapping = (L0.t_2) this.valueA;
                F0.G_2 textLayout = layoutResult.a;
                F0.F layoutInput = textLayout.a;
                e0.h_2 selectionPaint = fieldState.v;
                if (!isCollapsed) {
                    selectionPaint.e(selectionColor);
                    int start = offsetMapping.j(F0.I_2.e(selection));
                    int end = offsetMapping.j(F0.I_2.d(selection));
                    if (start != end) {
                        drawScope.f(textLayout.j(start, end), selectionPaint);
                    }
                } else if (!F0.I_2.b(composition)) {
                    // A text color of 16L is treated as absent and replaced by e0.u_2.b; the paint
                    // then uses e0.u_2.d of that color times 0.2.
                    long color = layoutInput.b.b();
                    e0.u_2 colorValue = new e0.u_2(color);
                    if (color == 16L) {
                        colorValue = null;
                    }
                    long baseColor = colorValue != null ? colorValue.a : e0.u_2.b;
                    selectionPaint.e(e0.u_2.b(e0.u_2.d(baseColor) * 0.2F, baseColor));
                    int start = offsetMapping.j(F0.I_2.e(composition));
                    int end = offsetMapping.j(F0.I_2.d(composition));
                    if (start != end) {
                        drawScope.f(textLayout.j(start, end), selectionPaint);
                    }
                } else {
                    long range = ((L0.z_2) this.valueC).b;
                    if (!F0.I_2.b(range)) {
                        selectionPaint.e(selectionColor);
                        int start = offsetMapping.j(F0.I_2.e(range));
                        int end = offsetMapping.j(F0.I_2.d(range));
                        if (start != end) {
                            drawScope.f(textLayout.j(start, end), selectionPaint);
                        }
                    }
                }

                long layoutSize = textLayout.c;
                F0.n_2 paragraphs = textLayout.b;
                // Width and height are the high and low halves of layoutSize; overflow means width
                // below paragraphs.d, paragraphs.c set, or height below paragraphs.e.
                boolean overflows = (int) (layoutSize >> 32) < paragraphs.d
                        || paragraphs.c
                        || (int) (layoutSize & 0xFFFFFFFFL) < paragraphs.e;
                // When layoutInput.f equals 3 no clip is applied even on overflow; otherwise the
                // canvas is saved by e() and clipped from the origin to the layout size.
                boolean clipped = overflows && !MapHelpers.sameValue(layoutInput.f, 3);
                if (clipped) {
                    d0.c_2 clipRect = a.a_2.C(0L, SurveyRecordUtils.packIntSize((int) (layoutSize >> 32), (int) (0xFFFFFFFFL & layoutSize)));
                    drawScope.e();
                    e0.r_2.q(drawScope, clipRect);
                }
                F0.C_2 textStyle = layoutInput.b.a;
                Q0.j_2 decoration = textStyle.m;
                Q0.m_2 foreground = textStyle.a;
                Q0.j_2 textDecoration = decoration == null ? Q0.j_2.b : decoration;
                e0.O_2 shadowValue = textStyle.n;
                e0.O_2 shadow = shadowValue == null ? e0.O_2.d : shadowValue;
                g0.e_2 drawStyleValue = textStyle.p;
                g0.e_2 drawStyle = drawStyleValue == null ? g0.g_2.a : drawStyleValue;
                try {
                    e0.p_2 brush = foreground.c();
                    Q0.l_2 unspecified = Q0.l_2.a;
                    // A brush foreground paints through h with its alpha, or 1.0 if unspecified;
                    // otherwise g paints a plain color, e0.u_2.b when unspecified.
                    if (brush != null) {
                        float alpha = foreground != unspecified ? foreground.a() : 1.0F;
                        F0.n_2.h(paragraphs, drawScope, brush, alpha, shadow, textDecoration, drawStyle);
                    } else {
                        long color = foreground != unspecified ? foreground.b() : e0.u_2.b;
                        F0.n_2.g(paragraphs, drawScope, color, shadow, textDecoration, drawStyle);
                    }
                } finally {
                    // Restoring in finally pairs with the save, so a throwing paragraph draw still
                    // undoes the clip.
                    if (clipped) {
                        drawScope.a();
                    }
                }
                return G1.n_2.a;
            }
            default: {
                List commands = (List) obj;

                // The listener is read from valueA.a on each call; a null one is skipped.
                L0.F listener = (L0.F) ((U1.u_2) this.valueA).a;
                // valueB.q applies the whole command list at once; the listener gets null and the
                // result, and valueC.k always receives it after.
                L0.z_2 newValue = ((B.z_2) this.valueB).q(commands);
                if (listener != null) {
                    listener.a(null, newValue);
                }
                ((z.o_2) this.valueC).k(newValue);
                return G1.n_2.a;
            }

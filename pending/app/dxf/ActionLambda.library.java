// LIBRARY BRANCHES of app.dxf.ActionLambda, moved out unchanged (R8 merged these library Function0 lambdas into the
// app's (Object, Object, Object, int) group; nothing in the app constructs them, the app calls the library instead):
// - the (w.i_2, w0.b0_2, T1.a_2) constructor + case 8: foundation BringIntoViewResponderNode / ContentInViewNode
//   localRect lambda ("Expected BringIntoViewRequester to not be used before parents are placed.").
// - case 1: material3 ExposedDropdownMenuBox menuAnchor focus lambda (focusRequester.requestFocus(), then
//   keyboardController.show() for MenuAnchorType.PrimaryEditable).
// - cases 2, 3: material3 ModalBottomSheet confirmValueChange/hide and expand lambdas (SheetState, launch hide/expand).
// - case 4: foundation BackgroundNode outline lambda (shape.createOutline(size, layoutDirection, density)).
// - case 5: foundation ContentInViewNode bring-into-view request queue.
// - case 6: foundation lazy list item provider lambda (LazyLayoutKeyIndexMap / LazyListItemProviderImpl).
// - case 7: foundation pager PagerLayoutIntervalContent lambda (v.v_2).
// - case 9: ui LayoutNode MeasurePassDelegate placeOuterCoordinator / child placement-order passes.
// - case 10: ui NodeCoordinator drawBlock (drawContainedDrawModifiers with the shared graphics layer scope).
// - case 11: ui AndroidViewHolder / ViewTree attach-listener removal (onDispose).

    public ActionLambda(w.i_2 node, w0.b0_2 parentCoordinates, T1.a_2 localRect) {
        super(0);
        // Case id 8 makes a() read these three fields as node, coordinates and rect source. The
        // rect source is stored as U1.j_2 and cast back to T1.a_2 when read.
        this.caseId = 8;
        this.firstArg = node;
        this.secondArg = parentCoordinates;
        this.thirdArg = (U1.j_2) localRect;
    }

    // a() branches:
            case 1: {
                ((D1.p0_2) this.firstArg).a();
                // firstArg's a() has already run unconditionally. The keyboard step needs
                // secondArg to be a non-null String equal to "PrimaryEditable" and a non-null
                // thirdArg.
                if (((String) this.secondArg).equals("PrimaryEditable")) {
                    x0.N0_2 keyboardController = (x0.N0_2) this.thirdArg;
                    if (keyboardController != null) {
                        ((x0.k0_2) keyboardController).b();
                    }
                }
                return Boolean.TRUE;
            }
            case 2: {
                H.B1_2 sheetState = (H.B1_2) this.firstArg;
                i2.d scope = (i2.d) this.secondArg;
                T1.a_2 onDismissFinished = (T1.a_2) this.thirdArg;
                // The hide block is launched only when k(Hidden) returns true. The K0_2 callback,
                // holding the dismiss callback, is attached to the launched job through y.
                if (((Boolean) sheetState.c.d_2.k(H.C1_2.Hidden)).booleanValue()) {
                    H.J0_2 hideBlock = new H.J0_2(sheetState, null);
                    H.K0_2 onCompletion = new H.K0_2(sheetState, onDismissFinished, 0);
                    d2.y_2.r(scope, null, null, hideBlock, 3).y(onCompletion);
                }
                return G1.n_2.a;
            }
            case 3: {
                ActionLambda actionLambda = this;
                H.B1_2 sheetState = (H.B1_2) actionLambda.firstArg;
                i2.d scope = (i2.d) actionLambda.secondArg;
                // Unlike case 2, no completion callback is attached, and the expand block takes
                // its sheet from thirdArg, not firstArg.
                if (((Boolean) sheetState.c.d_2.k(H.C1_2.Expanded)).booleanValue()) {
                    H.N0_2 expandBlock = new H.N0_2((H.B1_2) actionLambda.thirdArg, null);
                    d2.y_2.r(scope, null, null, expandBlock, 3);
                }
                return Boolean.TRUE;
            }
            case 4: {
                e0.P_2 shape = ((n.p_2) this.secondArg).t;
                w0.G_2 modifier = (w0.G_2) this.thirdArg;
                // The shape receives modifier.a.b(), the layout direction and the modifier itself.
                // The outline is stored in firstArg.a, where the caller reads it after invoking
                // this lambda.
                e0.J_2 outline = shape.g(modifier.a.b(), modifier.getLayoutDirection(), modifier);
                ((U1.u_2) this.firstArg).a = outline;
                return G1.n_2.a;
            }
            case 5: {
                p.l_2 node = (p.l_2) this.firstArg;
                p.b_2 content = node.u;
                G1.n_2 unit;
                while (true) {
                    boolean hasRequests = content.a.l();
                    unit = G1.n_2.a;
                    if (!hasRequests) {
                        break;
                    }
                    N.d requests = content.a;
                    if (requests.k()) {
                        throw new NoSuchElementException("MutableVector is empty.");
                    }
                    // Requests are taken from the end of the vector. A request with null bounds
                    // counts as handled, so it is removed and its b.s(unit) is called.
                    int last = requests.c - 1;
                    d0.c_2 bounds = (d0.c_2) ((p.i_2) requests.a[last]).a.a();
                    // Stop at the first request whose bounds are not fully visible
                    if (bounds == null ? false : !node.J0(bounds, node.y)) {
                        break;
                    }
                    ((p.i_2) requests.n(requests.c - 1)).b.s(unit);
                }
                // The x flag is cleared only when I0() returns non-null bounds that J0 accepts
                // against y; otherwise it stays set.
                if (node.x) {
                    d0.c_2 focused = node.I0();
                    boolean z = false;
                    if (focused != null && node.J0(focused, node.y)) {
                        z = true;
                    }
                    if (z) {
                        node.x = false;
                    }
                }
                // The value computed by H0 from thirdArg is written into secondArg.e.
                float fH0 = p.l_2.H0(node, (p.e_2) this.thirdArg);
                ((p.i1_2) this.secondArg).e = fH0;
                return unit;
            }
            case 6: {
                ActionLambda actionLambda2 = this;
                t.i_2 stableKey = (t.i_2) ((L.F) actionLambda2.firstArg).getValue();
                t.z_2 state = (t.z_2) actionLambda2.secondArg;
                // The key index map is built from the current range value in state.d_2.e and the
                // current stable key, so it reflects this moment only.
                D.k_2 keyIndexMap = new D.k_2((Z1.d) ((u.D_2) state.d_2.e).getValue(), stableKey);
                return new t.k_2(state, stableKey, (t.d) actionLambda2.thirdArg, keyIndexMap);
            }
            case 7:
                /**
                 * Takes the current values of both holders and an int from thirdArg each time it
                 * is called.
                 */
                return new v.v_2((T1.g_2) ((L.c0_2) this.firstArg).getValue(), (T1.c_2) ((L.c0_2) this.secondArg).getValue(), ((Number) ((T1.a_2) this.thirdArg).a()).intValue());
            case 8: {
                Object screenCoordinate = null;
                w0.b0_2 coordinates = (w0.b0_2) this.secondArg;
                U1.j_2 localRect = (U1.j_2) this.thirdArg;
                w.i_2 node = (w.i_2) this.firstArg;
                d0.c_2 focusedBounds = w.i_2.H0(node, coordinates, (T1.a_2) localRect);
                if (focusedBounds != null) {
                    p.l_2 contentNode = node.q;
                    // A 0L size means the content node is not yet laid out, so the request cannot
                    // be resolved.
                    if (R0.j_2.a(contentNode.y, 0L)) {
                        throw new IllegalStateException("Expected BringIntoViewRequester to not be used before parents are placed.");
                    }
                    // XOR with 0x8000000080000000 flips the sign bit of both 32-bit halves, which
                    // negates the two floats packed in the long returned by L0. That negated pair
                    // is passed to focusedBounds.i.
                    screenCoordinate = focusedBounds.i(contentNode.L0(focusedBounds, contentNode.y) ^ 0x8000000080000000L);
                }
                return screenCoordinate;
            }
            /**
             * Records each child's previous k in j and sets k to Integer.MAX_VALUE before the
             * pass. For example, a child with k = 3 gets j = 3; if the pass leaves k at MAX_VALUE,
             * j != k, so p0() is called. A child already at MAX_VALUE keeps j == k and is left
             * alone.
             */
            case 9: {
                w0.J_2 owner = (w0.J_2) this.firstArg;
                w0.M_2 node = owner.A;
                node.j = 0;
                N.d children = node.a.v();
                int count = children.c;
                if (count > 0) {
                    Object[] content = children.a;
                    int i = 0;
                    do {
                        w0.J_2 s = ((w0.E) content[i]).A.s;
                        U1.i_2.b(s);
                        s.j = s.k;
                        s.k = Integer.MAX_VALUE;
                        if (s.l == 2) {
                            s.l = 3;
                        }
                    } while (++i < count);
                }
                w0.M_2 node2 = owner.A;
                N.d children2 = node2.a.v();
                int count2 = children2.c;
                if (count2 > 0) {
                    Object[] content = children2.a;
                    int i = 0;
                    do {
                        w0.J_2 s2 = ((w0.E) content[i]).A.s;
                        U1.i_2.b(s2);
                        // d is cleared before the pass and copied into e at the end, so e records
                        // whether d was set during the pass.
                        s2.t.d = false;
                    } while (++i < count2);
                }
                w0.P_2 lookahead = owner.R().N;
                w0.M_2 nodeChildren = (w0.M_2) this.thirdArg;
                // The lookahead k flag is copied onto each child's lookahead before
                // secondArg.y0().j() runs. Afterwards it is reset to false, but only if
                // owner.R().N is still non-null.
                if (lookahead != null) {
                    boolean isPlacedStroke = lookahead.k;
                    N.a_2 childList = (N.a_2) nodeChildren.a.n();
                    int size2 = childList.a.c;
                    for (int i4 = 0; i4 < size2; i4++) {
                        w0.P_2 childLookahead = ((w0.b0_2) ((w0.E) childList.get(i4)).z.d).N0();
                        if (childLookahead != null) {
                            childLookahead.k = isPlacedStroke;
                        }
                    }
                }
                ((w0.s_2) this.secondArg).y0().j();
                if (owner.R().N != null) {
                    N.a_2 childList2 = (N.a_2) nodeChildren.a.n();
                    int size3 = childList2.a.c;
                    for (int i5 = 0; i5 < size3; i5++) {
                        w0.P_2 childLookahead2 = ((w0.b0_2) ((w0.E) childList2.get(i5)).z.d).N0();
                        if (childLookahead2 != null) {
                            childLookahead2.k = false;
                        }
                    }
                }
                w0.E layoutNode = node2.a;
                N.d children3 = layoutNode.v();
                int count3 = children3.c;
                if (count3 > 0) {
                    Object[] content = children3.a;
                    int i = 0;
                    do {
                        w0.J_2 s3 = ((w0.E) content[i]).A.s;
                        U1.i_2.b(s3);
                        if (s3.j != s3.k && s3.k == Integer.MAX_VALUE) {
                            s3.p0();
                        }
                    } while (++i < count3);
                }
                N.d children4 = layoutNode.v();
                int count4 = children4.c;
                if (count4 > 0) {
                    Object[] content = children4.a;
                    int i = 0;
                    do {
                        w0.J_2 s4 = ((w0.E) content[i]).A.s;
                        U1.i_2.b(s4);
                        w0.F f = s4.t;
                        f.e = f.d;
                    } while (++i < count4);
                }
                return G1.n_2.a;
            }
            case 10: {
                e0.N_2 sharedScope = w0.b0_2.H;
                e0.r_2 canvas = (e0.r_2) this.secondArg;
                h0.b_2 paint = (h0.b_2) this.thirdArg;
                ((w0.b0_2) this.firstArg).J0(canvas, paint);
                return G1.n_2.a;
            }
            case 11: {
                View view = (x0.a_2) this.firstArg;
                // The attach-state listener is removed from the view first, and then the D.q_2
                // listener is removed from the collection W1.b_2.v(view).a.
                view.removeOnAttachStateChangeListener((x0.y_2) this.secondArg);
                D.q_2 listener = (D.q_2) this.thirdArg;
                U1.i_2.e(listener, "listener");
                W1.b_2.v(view).a.remove(listener);
                return G1.n_2.a;
            }

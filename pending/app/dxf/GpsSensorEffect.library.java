// LIBRARY: GpsSensorEffect's stateIndex 1 (the first constructor and the default branch of k), moved out of
// app/dxf/GpsSensorEffect.java unchanged: foundation text CoreTextField's semantics block (setText, insertTextAtCursor,
// setSelection, ImeAction, onClick / onLongClick, copy / cut / paste). Nothing in the app constructs it; the library's
// own copy is the one built.

    public GpsSensorEffect(L0.G_2 fieldValue, L0.z_2 fieldSelection, boolean enabled, boolean readOnly, L0.m_2 options, app.auth2.L_2 fieldState, L0.t_2 mapping, D.U_2 manager, c0.o_2 requester) {
        // Each argument lands in a field whose name does not match its type. k reads them back by
        // cast: onPosition as L0.G_2, onBearing as L0.z_2, onAltitude as L0.m_2, context as
        // app.auth2.L_2, projections as L0.t_2, onProjectionSet as D.U_2 and onFirstFix as c0.o_2.
        super(1);
        this.stateIndex = 1;
        this.onPosition = fieldValue;
        this.onBearing = fieldSelection;
        this.flagA = enabled;
        this.flagB = readOnly;
        this.onAltitude = options;
        this.context = fieldState;
        this.projections = mapping;
        this.onProjectionSet = manager;
        this.onFirstFix = requester;
    }

    // k(Object) branch:
            default:
                D0.i_2 receiver = (D0.i_2) obj;
                L0.G_2 selectedPoint = (L0.G_2) this.onPosition;
                a2.d[] properties = D0.s_2.a_3;
                D0.q_2.x.a(receiver, selectedPoint.a);
                L0.z_2 srid = (L0.z_2) this.onBearing;
                long selection = srid.b;
                D0.q_2.y.a(receiver, new F0.I_2(selection));
                G1.n_2 unit = G1.n_2.a;
                /**
                 * When flagA is false, D0.q_2.i is set to the unit value; flagA also feeds
                 * editable below.
                 */
                if (!this.flagA) {
                    receiver.d(D0.q_2.i, unit);
                }
                /**
                 * editable is flagA && !flagB. For example, flagA true and flagB true give false,
                 * so no set-text, insert, cut or paste action is registered, while the selection,
                 * IME, click, long-click and copy actions still are.
                 */
                boolean editable = this.flagA && !this.flagB;
                D0.q_2.F.a(receiver, Boolean.valueOf(editable));
                app.auth2.L_2 fieldState = (app.auth2.L_2) this.context;
                D0.s_2.c(receiver, new z.o_2(fieldState, 2));
                /**
                 * Set-text and insert actions are attached only when editable; the insert action
                 * also captures both flags and the selection value.
                 */
                if (editable) {
                    z.o_2 setTextAction = new z.o_2(fieldState, receiver);
                    receiver.d(D0.h_2.i, new D0.a_2(null, setTextAction));
                    H.A1_2 insertTextAction = new H.A1_2(this.flagB, this.flagA, fieldState, receiver, srid);
                    receiver.d(D0.h_2.m, new D0.a_2(null, insertTextAction));
                }
                L0.t_2 mapping = (L0.t_2) this.projections;
                D.U_2 manager = (D.U_2) this.onProjectionSet;
                o.h_2 selectionAction = new o.h_2(mapping, this.flagA, srid, manager, fieldState);
                receiver.d(D0.h_2.h, new D0.a_2(null, selectionAction));
                L0.m_2 options = (L0.m_2) this.onAltitude;
                L0.l_2 imeAction = new L0.l_2(options.e);
                FormGroup formGroup = new FormGroup(fieldState, 25, options);
                receiver.d(D0.q_2.z, imeAction);
                receiver.d(D0.h_2.n, new D0.a_2(null, formGroup));
                x0.n0_2 clickAction = new x0.n0_2(fieldState, (c0.o_2) this.onFirstFix, this.flagB);
                receiver.d(D0.h_2.b, new D0.a_2(null, clickAction));
                D.T_2 longClickAction = new D.T_2(manager, 5);
                receiver.d(D0.h_2.c, new D0.a_2(null, longClickAction));
                /**
                 * Copy needs only that F0.I_2.b(selection) is false. Cut adds the editable
                 * condition, recomputed inline from the flags. Paste, below, depends only on the
                 * flags and is registered whatever the selection.
                 */
                if (!F0.I_2.b(selection)) {
                    D.T_2 copyAction = new D.T_2(manager, 6);
                    receiver.d(D0.h_2.o, new D0.a_2(null, copyAction));
                    if (this.flagA && !this.flagB) {
                        D.T_2 cutAction = new D.T_2(manager, 7);
                        receiver.d(D0.h_2.p, new D0.a_2(null, cutAction));
                    }
                }
                if (this.flagA && !this.flagB) {
                    D.T_2 pasteAction = new D.T_2(manager, 4);
                    receiver.d(D0.h_2.q, new D0.a_2(null, pasteAction));
                }
                return unit;

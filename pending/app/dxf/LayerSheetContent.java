package app.dxf;

import androidx.compose.foundation.layout.LayoutWeightElement;

import java.util.Map;

/**
 * Bottom sheet body for managing layers: a header row with a title, a base map load/unload toggle
 * and a close button, above a list that fills the remaining height. All shared state is passed in
 * and only forwarded to the actions and the list.
 */
public final class LayerSheetContent extends U1.j_2 implements T1.f_2 {

    public final d2.w_2 scope;

    public final L.c0_2 sourceState;

    public final L.c0_2 selectionState;

    public final L.c0_2 labelState;

    public final L.g0_2 itemState;

    public final DxfHost config;

    public final L.c0_2 cacheState;

    public final L.c0_2 pinState;

    public final L.g0_2 flagState;

    public final L.g0_2 countState;

    public final L.g0_2 pageState;

    public final L.c0_2 detailState;

    public final L.c0_2 layerState;

    public final Map tileMap;

    public final L.c0_2 legendState;

    public final DxfLoaderHolder holder;

    public final L.c0_2 overlayState;

    public final G1.g_2 onDismiss;

    public final L.c0_2 menuState;

    public final L.c0_2 zoomState;

    public final CadView sheetState;

    public final L.c0_2 baseMapState;

    public final L.c0_2 dataState;

    public final L.c0_2 tileState;

    public LayerSheetContent(L.c0_2 baseMapState, CadView sheetState, L.c0_2 overlayState,
                             L.c0_2 layerState, L.c0_2 tileState, L.c0_2 dataState,
                             d2.w_2 scope, L.c0_2 selectionState, L.c0_2 sourceState,
                             DxfHost config, L.c0_2 cacheState, DxfLoaderHolder holder,
                             L.c0_2 pinState, L.c0_2 zoomState, L.g0_2 flagState,
                             L.g0_2 countState, L.g0_2 pageState, L.c0_2 detailState,
                             G1.g_2 onDismiss, L.c0_2 labelState, L.g0_2 itemState,
                             L.c0_2 menuState, Map tileMap, L.c0_2 legendState) {
        super(3);
        this.baseMapState = baseMapState;
        this.sheetState = sheetState;
        this.overlayState = overlayState;
        this.layerState = layerState;
        this.tileState = tileState;
        this.dataState = dataState;
        this.scope = scope;
        this.selectionState = selectionState;
        this.sourceState = sourceState;
        this.config = config;
        this.cacheState = cacheState;
        this.holder = holder;
        this.pinState = pinState;
        this.zoomState = zoomState;
        this.flagState = flagState;
        this.countState = countState;
        this.pageState = pageState;
        this.detailState = detailState;
        this.onDismiss = onDismiss;
        this.labelState = labelState;
        this.itemState = itemState;
        this.menuState = menuState;
        this.tileMap = tileMap;
        this.legendState = legendState;
    }

    @Override
    public final Object g(Object obj, Object obj2, Object obj3) {
        L.p_2 composer = (L.p_2) obj2;
        int changed = ((Number) obj3).intValue();
        // Skips the whole body when nothing changed and the composer permits skipping.
        if ((changed & 0x51) == 16 && composer.C()) {
            composer.Q();
        } else {
            X.n_2 modifier = X.n_2.a;
            X.q_2 sheetModifier = androidx.compose.foundation.layout.c_2.h(androidx.compose.foundation.layout.b_2.j(androidx.compose.foundation.layout.c_2.d(modifier, 1.0F), 16, 0.0F, 2), 0.0F, 520, 1);
            s.r_2 columnPolicy = s.q_2.a(s.j_2.c, X.b_2.p, composer, 0);
            int columnKey = composer.P;
            L.o0_2 columnLocals = composer.n();
            X.q_2 columnModifier = X.a_2.d(composer, sheetModifier);
            w0.n_2 nodeFactory = w0.i_2.b;
            composer.Z();
            if (composer.O) {
                composer.m(nodeFactory);
            } else {
                composer.i0();
            }
            w0.h_2 setPolicy = w0.i_2.e;
            L.d.W(composer, setPolicy, columnPolicy);
            w0.h_2 setLocals = w0.i_2.d;
            L.d.W(composer, setLocals, columnLocals);
            w0.h_2 setKey = w0.i_2.f;
            // The key is set only when inserting or when the remembered key differs.
            if (composer.O || !U1.i_2.a(composer.L(), columnKey)) {
                C.j_2.s(columnKey, composer, columnKey, setKey);
            }
            w0.h_2 setModifier = w0.i_2.c;
            L.d.W(composer, setModifier, columnModifier);
            X.q_2 headerModifier = androidx.compose.foundation.layout.b_2.l(androidx.compose.foundation.layout.c_2.d(modifier, 1.0F), 0.0F, 0.0F, 0.0F, 12, 7);
            s.b_2 horizontalArrangement = s.j_2.a;
            s.M_2 rowPolicy = s.L_2.a(horizontalArrangement, X.b_2.n, composer, 48);
            int rowKey = composer.P;
            L.o0_2 rowLocals = composer.n();
            X.q_2 rowModifier = X.a_2.d(composer, headerModifier);
            composer.Z();
            if (composer.O) {
                composer.m(nodeFactory);
            } else {
                composer.i0();
            }
            L.d.W(composer, setPolicy, rowPolicy);
            L.d.W(composer, setLocals, rowLocals);
            if (composer.O || !U1.i_2.a(composer.L(), rowKey)) {
                C.j_2.s(rowKey, composer, rowKey, setKey);
            }
            L.d.W(composer, setModifier, rowModifier);
            H.z2.b("图层管理", s.N_2.a(1.0F), e0.u_2.d_2, app.survey.A_2.H(17), null, K0.k_2.f, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 200070, 0, 131024);
            // Label and color both depend on whether baseMapState holds a value. The click action
            // receives every state it may reset, so toggling the base map can update them
            // together.
            H.z2.b(this.baseMapState.getValue() != null ? "卸载底图" : "加载底图", androidx.compose.foundation.a_2.f(modifier, false, null, new BaseMapToggleAction(this.sheetState, this.holder, this.config, this.baseMapState, this.overlayState, this.layerState, this.tileState, this.dataState, this.selectionState, this.sourceState, this.cacheState, this.pinState, this.zoomState, this.detailState, this.flagState, this.countState, this.pageState, this.scope), 7), this.baseMapState.getValue() != null ? e0.L_2.d(4293870660L) : e0.L_2.d(4282223615L), app.survey.A_2.H(13), null, K0.k_2.e, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199680, 0, 131024);
            s.c_2.a(composer, androidx.compose.foundation.layout.c_2.p(modifier, 12));
            X.q_2 closeClip = a.a_2.a0(androidx.compose.foundation.layout.c_2.l(modifier, 36), y.e_2.a);
            X.q_2 closeBackground = androidx.compose.foundation.a_2.a(closeClip, e0.u_2.b(0.06F, e0.u_2.d_2), e0.L_2.a);
            L.c0_2 closeState = this.dataState;
            // The close action is remembered in its own group: it is created on first composition
            // and reused afterwards. It therefore keeps the dataState instance seen at that time
            // and writes code 4 to it.
            composer.V(-792176682);
            Object closeAction = composer.L();
            if (closeAction == L.l_2.a) {
                closeAction = new StateUpdateAction(closeState, 4);
                composer.f0(closeAction);
            }
            // Ends the remember group opened above. This must stay paired with the V call.
            composer.q(false);
            X.q_2 closeModifier = androidx.compose.foundation.a_2.f(closeBackground, false, null, (T1.a_2) closeAction, 7);
            u0.F boxPolicy = s.n_2.e(X.b_2.f, false);
            int boxKey = composer.P;
            L.o0_2 boxLocals = composer.n();
            X.q_2 boxModifier = X.a_2.d(composer, closeModifier);
            composer.Z();
            if (composer.O) {
                composer.m(nodeFactory);
            } else {
                composer.i0();
            }
            L.d.W(composer, setPolicy, boxPolicy);
            L.d.W(composer, setLocals, boxLocals);
            if (composer.O || !U1.i_2.a(composer.L(), boxKey)) {
                C.j_2.s(boxKey, composer, boxKey, setKey);
            }
            L.d.W(composer, setModifier, boxModifier);
            H.z2.b("✕", null, e0.L_2.d(4289377233L), app.survey.A_2.H(18), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3462, 0, 131058);
            // Closes the close-button box, then the header row.
            composer.q(true);
            composer.q(true);
            X.q_2 listBase = androidx.compose.foundation.layout.c_2.d(modifier, 1.0F);
            // The weight must be greater than zero. With the constant 1.0 this throw is never
            // reached.
            if (!(1.0F > 0.0)) {
                throw new IllegalArgumentException("invalid weight 1.0; must be greater than zero");
            }
            // Weight 1.0 lets the list take the height left after the header. onDismiss and the
            // shared states are passed to the list content.
            t.c_2.a(listBase.e(new LayoutWeightElement(app.survey.V_2.A(1.0F, Float.MAX_VALUE), false)), null, null, false, null, null, null, false, new LayerListContent(this.onDismiss, this.labelState, this.itemState, this.menuState, this.pinState, this.baseMapState, this.tileMap, this.layerState, this.sheetState, this.legendState, this.countState, this.pageState, this.flagState, this.dataState), composer, 0, 254);
            // Closes the outer column.
            composer.q(true);
        }
        return G1.n_2.a;
    }
}

package app.dxf;

/**
 * Card showing DOM data status: an accent icon, a title and a status line, an import button, and
 * an opacity slider with a percent readout. Every input is a constructor field read during
 * composition, so the card changes only when rebuilt with new values.
 */
public final class DomStatusCard extends U1.j_2 implements T1.f_2 {

    public final int loadedPackages;

    public final boolean hasPackages;

    public final int totalPackages;

    public final boolean animated;

    public final long color;

    public DomStatusCard(long color, T1.a_2 content, boolean hasData, boolean hasPackages, int totalPackages,
                         int loadedPackages, boolean animated, float opacity, T1.c_2 onOpacityChange) {
        super(3);
        this.color = color;
        this.content = content;
        this.hasData = hasData;
        this.hasPackages = hasPackages;
        this.totalPackages = totalPackages;
        this.loadedPackages = loadedPackages;
        this.animated = animated;
        this.opacity = opacity;
        this.onOpacityChange = onOpacityChange;
    }

    public final T1.a_2 content;

    public final float opacity;

    public final T1.c_2 onOpacityChange;

    public final boolean hasData;

    @Override
    public final Object g(Object obj, Object obj2, Object obj3) {
        L.p_2 composer = (L.p_2) obj2;
        int changed = ((Number) obj3).intValue();
        // When the change bits report nothing new and the composer allows skipping, the whole body
        // is skipped and the previous output is kept.
        if ((changed & 0x51) == 16 && composer.C()) {
            composer.Q();
        } else {
            X.n_2 modifier = X.n_2.a;
            float spacing = 12;
            X.q_2 paddedModifier = androidx.compose.foundation.layout.b_2.i(modifier, 14, spacing);
            s.d verticalArrangement = s.j_2.c;
            X.g_2 startAlignment = X.b_2.p;
            s.r_2 columnPolicy = s.q_2.a(verticalArrangement, startAlignment, composer, 0);
            int columnKey = composer.P;
            L.o0_2 columnLocals = composer.n();
            X.q_2 columnModifier = X.a_2.d(composer, paddedModifier);
            w0.n_2 nodeFactory = w0.i_2.b;
            // Each layout node below follows the same order: start the node, create it when
            // inserting or reuse it otherwise, then set policy, locals, key and modifier. Every
            // start must be matched by a later composer.q(true).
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
            // The key is written only on insertion or when it differs from the value already
            // remembered at this slot.
            if (composer.O || !U1.i_2.a(composer.L(), columnKey)) {
                C.j_2.s(columnKey, composer, columnKey, setKey);
            }
            w0.h_2 setModifier = w0.i_2.c;
            L.d.W(composer, setModifier, columnModifier);
            s.b_2 horizontalArrangement = s.j_2.a;
            s.M_2 rowPolicy = s.L_2.a(horizontalArrangement, X.b_2.n, composer, 48);
            int rowKey = composer.P;
            L.o0_2 rowLocals = composer.n();
            X.q_2 rowModifier = X.a_2.d(composer, modifier);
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
            X.q_2 iconBoxSize = androidx.compose.foundation.layout.c_2.l(modifier, 36);
            float smallSpacing = 8;
            X.q_2 iconBoxClip = a.a_2.a0(iconBoxSize, y.e_2.a(smallSpacing));
            long accent = this.color;
            // The icon box tint and the icon drawn at 109 both come from the same accent, so one
            // color field themes the icon area.
            X.q_2 iconBoxModifier = androidx.compose.foundation.a_2.a(iconBoxClip, e0.u_2.b(0.18F, accent), e0.L_2.a);
            u0.F boxPolicy = s.n_2.e(X.b_2.f, false);
            int boxKey = composer.P;
            L.o0_2 boxLocals = composer.n();
            X.q_2 boxModifier = X.a_2.d(composer, iconBoxModifier);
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
            H.f0_2.a(D1.o_2.p(), null, androidx.compose.foundation.layout.c_2.l(modifier, 20), accent, composer, 432, 0);
            // Closes the icon box. The spacer and the text column that follow are children of the
            // header row.
            composer.q(true);
            s.c_2.a(composer, androidx.compose.foundation.layout.c_2.p(modifier, spacing));
            X.q_2 textColumnWeight = s.N_2.a(1.0F);
            s.r_2 textColumnPolicy = s.q_2.a(verticalArrangement, startAlignment, composer, 0);
            int textColumnKey = composer.P;
            L.o0_2 textColumnLocals = composer.n();
            X.q_2 textColumnModifier = X.a_2.d(composer, textColumnWeight);
            composer.Z();
            if (composer.O) {
                composer.m(nodeFactory);
            } else {
                composer.i0();
            }
            L.d.W(composer, setPolicy, textColumnPolicy);
            L.d.W(composer, setLocals, textColumnLocals);
            if (composer.O || !U1.i_2.a(composer.L(), textColumnKey)) {
                C.j_2.s(textColumnKey, composer, textColumnKey, setKey);
            }
            L.d.W(composer, setModifier, textColumnModifier);
            // Captured here for the button at 135, after the title and status text are emitted.
            T1.a_2 callback = this.content;
            H.z2.b("DOM", null, e0.u_2.d_2, app.survey.A_2.H(15), null, K0.k_2.f, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 200070, 0, 131026);
            // Three cases in this order: no data, data without complete packages, fully loaded.
            // For example, hasData true, hasPackages false, 3 of 5 loaded gives a message ending
            // in "3/5". hasPackages is only consulted when hasData is true.
            H.z2.b(!this.hasData ? "\u672a\u5bfc\u5165 DOM \u6570\u636e" : !this.hasPackages ? "DOM \u6570\u636e\u4e0d\u5b8c\u6574\uff1a" + this.loadedPackages + "/" + this.totalPackages : C.j_2.h(this.totalPackages, "\u5df2\u52a0\u8f7d ", " \u4e2a\u6570\u636e\u5305"), null, e0.L_2.d(4289377999L), app.survey.A_2.H(12), null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null, null, composer, 3456, 3120, 120818);
            // Closes the text column.
            composer.q(true);
            X.q_2 buttonModifier = androidx.compose.foundation.layout.c_2.l(modifier, 40);
            // The button content captures animated, hasData and color, so it reflects the same
            // values as the rest of the card.
            T.a_2 buttonContent = T.f_2.b(714247366, new ImportType(this.animated, this.hasData, this.color), composer);
            H.r0_2.e(callback, buttonModifier, this.hasData, null, null, buttonContent, composer, 196656);
            // Closes the header row. The divider and slider row below are direct children of the
            // outer column.
            composer.q(true);
            H.r0_2.d(androidx.compose.foundation.layout.b_2.j(modifier, 0.0F, 10, 1), 0.0F, e0.u_2.b(0.08F, e0.u_2.d_2), composer, 390, 2);
            s.M_2 sliderRowPolicy = s.L_2.a(horizontalArrangement, X.b_2.n, composer, 48);
            int sliderRowKey = composer.P;
            L.o0_2 sliderRowLocals = composer.n();
            X.q_2 sliderRowModifier = X.a_2.d(composer, modifier);
            composer.Z();
            if (composer.O) {
                composer.m(nodeFactory);
            } else {
                composer.i0();
            }
            L.d.W(composer, setPolicy, sliderRowPolicy);
            L.d.W(composer, setLocals, sliderRowLocals);
            if (composer.O || !U1.i_2.a(composer.L(), sliderRowKey)) {
                C.j_2.s(sliderRowKey, composer, sliderRowKey, setKey);
            }
            L.d.W(composer, setModifier, sliderRowModifier);
            H.z2.b("透明度", null, e0.L_2.d(4291219168L), app.survey.A_2.H(13), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3462, 0, 131058);
            s.c_2.a(composer, androidx.compose.foundation.layout.c_2.p(modifier, spacing));
            X.q_2 sliderModifier = androidx.compose.foundation.layout.c_2.f(s.N_2.a(1.0F), 24);
            H.K1_2 sliderDefaults = H.K1_2.a_3;
            long inactiveTrack = e0.u_2.b(0.14F, e0.u_2.d_2);
            long disabledThumb = e0.L_2.d(4284245632L);
            long disabledActiveTrack = e0.L_2.d(4284245632L);
            long transparent = e0.u_2.h;
            H.D1_2 themeColors = H.K1_2.d((H.z_2) composer.l(H.B_2.a));
            // 16L marks an unspecified color; those fall back to the theme's slider colors
            long thumbColor = accent != 16L ? accent : themeColors.a;
            long activeTrackColor = accent != 16L ? accent : themeColors.b;
            long activeTickColor = transparent != 16L ? transparent : themeColors.c;
            // The reversed comparisons here and on the next lines mean the same thing: 16L selects
            // the theme color.
            long inactiveTrackColor = inactiveTrack == 16L ? themeColors.d : inactiveTrack;
            long inactiveTickColor = transparent != 16L ? transparent : themeColors.e;
            long disabledThumbColor = disabledThumb == 16L ? themeColors.f : disabledThumb;
            long disabledActiveTrackColor = disabledActiveTrack == 16L ? themeColors.g : disabledActiveTrack;
            long disabledActiveTickColor = transparent != 16L ? transparent : themeColors.h;
            long disabledInactiveTrackColor = transparent != 16L ? transparent : themeColors.i;
            long disabledInactiveTickColor = transparent == 16L ? themeColors.j : transparent;
            H.D1_2 sliderColors = new H.D1_2(thumbColor, activeTrackColor, activeTickColor, inactiveTrackColor,
                    inactiveTickColor, disabledThumbColor, disabledActiveTrackColor, disabledActiveTickColor,
                    disabledInactiveTrackColor, disabledInactiveTickColor);
            float currentOpacity = this.opacity;
            T1.c_2 itemListener = this.onOpacityChange;
            // The slider is enabled only when hasData is true. Moves are reported through
            // onOpacityChange, and the card shows the new value only once it is rebuilt with it.
            H.V1_2.b(currentOpacity, itemListener, sliderModifier, this.hasData, null, 0, null, sliderColors, null, composer, 0);
            s.c_2.a(composer, androidx.compose.foundation.layout.c_2.p(modifier, smallSpacing));
            // Truncates rather than rounds: 0.456 shows "45%" and 0.999 shows "99%". Without data
            // the text uses a separate fixed color.
            H.z2.b(((int) (currentOpacity * 100)) + "%", null, !this.hasData ? e0.L_2.d(4286483112L) : e0.u_2.d_2, app.survey.A_2.H(13), null, K0.k_2.e, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199680, 0, 131026);
            // Closes the slider row, then the outer column. This keeps the count of closes equal
            // to the count of starts.
            composer.q(true);
            composer.q(true);
        }
        return G1.n_2.a;
    }
}

/*
 * Turns minLines/maxLines into a min and max height. It measures the resolved style's height for
 * one line and for two lines, and takes their difference as the height of each further line. The
 * resolved style, the font state and both measurements are cached in composer slots. A slot is
 * recomputed when density, font resolver, style, layout direction or the loaded font value
 * changes.
 */
package app.auth2;

import L.T0;

import app.survey.z1_2;

public final class LinesHeightModifier extends U1.j_2 implements T1.f_2 {
    public final int minLines;
    public final int maxLines;
    public final F0.J_2 textState;

    public LinesHeightModifier(int minLines, int maxLines, F0.J_2 textStyle) {
        super(3);
        this.minLines = minLines;
        this.maxLines = maxLines;
        this.textState = textStyle;
    }

    /**
     * Every path calls composer.q(false) after the opening composer.V, so a new branch must keep
     * that pairing.
     */
    @Override
    public final Object g(Object receiverArg, Object composerArg, Object changedArg) {
        X.q_2 receiver = (X.q_2)receiverArg;
        L.p_2 composer = (L.p_2)composerArg;
        ((Number)changedArg).intValue();
        composer.V(408240218);
        int min = this.minLines;
        int i = this.maxLines;
        app.auth2.I_2.r(min, i);
        X.q_2 modifier = X.n_2.a;
        // With the default bounds 1 and Integer.MAX_VALUE nothing is measured, and the starting
        // X.n_2.a is returned unchanged.
        if (min == 1 && i == Integer.MAX_VALUE) {
            composer.q(false);
        } else {
            R0.b_2 density = (R0.b_2)composer.l(x0.j0_2.f);
            K0.d fontResolver = (K0.d)composer.l(x0.j0_2.i);
            R0.k_2 layoutDirection = (R0.k_2)composer.l(x0.j0_2.l);
            F0.J_2 textStyle = this.textState;
            boolean styleChanged = composer.g(textStyle) | composer.g(layoutDirection);
            L.W_2 empty = L.l_2.a;
            // Each cached value follows one pattern. composer.g reports changed inputs and
            // composer.L reads the slot. The value is recomputed and stored with f0 only on a
            // change or while the slot still holds the sentinel L.l_2.a.
            Object rememberedStyle = composer.L();
            if (styleChanged || rememberedStyle == empty) {
                rememberedStyle = z1_2.K0(textStyle, layoutDirection);
                composer.f0(rememberedStyle);
            }
            F0.J_2 resolvedStyle = (F0.J_2)rememberedStyle;
            boolean fontChanged = composer.g(fontResolver) | composer.g(resolvedStyle);
            Object rememberedFont = composer.L();
            if (fontChanged || rememberedFont == empty) {
                F0.C_2 spanStyle = resolvedStyle.a;
                K0.q_2 fontFamily = spanStyle.f;
                K0.k_2 fontWeight = spanStyle.c;
                // Missing font attributes fall back to K0.k_2.c for weight, 0 for style and 1 for
                // synthesis before the resolver's b is called.
                if (fontWeight == null) {
                    fontWeight = K0.k_2.c;
                }
                K0.i_2 fontStyle = spanStyle.d;
                int styleValue = fontStyle != null ? fontStyle.a : 0;
                K0.j_2 fontSynthesis = spanStyle.e;
                rememberedFont = ((K0.e_2)fontResolver).b(fontFamily, fontWeight, styleValue, fontSynthesis != null ? fontSynthesis.a : 1);
                composer.f0(rememberedFont);
            }
            T0 fontState = (T0)rememberedFont;
            // Reading the font state's value on each pass makes both height slots depend on it.
            // The two later checks therefore rerun when that value changes.
            Object value = fontState.getValue();
            boolean inputsChanged = composer.g(density) | composer.g(fontResolver) | composer.g(textStyle) | composer.g(layoutDirection);
            boolean singleChanged = composer.g(value) | inputsChanged;
            Object rememberedSingle = composer.L();
            if (singleChanged || rememberedSingle == empty) {
                // Measures the sample X_2.a as one line. Only the low 32 bits of the returned long
                // are kept as the int height.
                rememberedSingle = (int) (app.auth2.X_2.a(resolvedStyle, density, fontResolver, app.auth2.X_2.a, 1) & 0xffffffffL);
                composer.f0(rememberedSingle);
            }
            int firstLineHeight = ((Number)rememberedSingle).intValue();
            Object value2 = fontState.getValue();
            boolean inputsChanged2 = composer.g(density) | composer.g(fontResolver) | composer.g(textStyle) | composer.g(layoutDirection);
            boolean doubleChanged = composer.g(value2) | inputsChanged2;
            Object rememberedDouble = composer.L();
            if (doubleChanged || rememberedDouble == empty) {
                // Measures the sample twice, joined by a newline, as two lines. The extra height
                // is what each further line adds.
                rememberedDouble = (int) (app.auth2.X_2.a(resolvedStyle, density, fontResolver, app.auth2.X_2.a + "\n" + app.auth2.X_2.a, 2) & 0xffffffffL);
                composer.f0(rememberedDouble);
            }
            // Example: a one-line height of 20 and a two-line height of 46 give 26 per extra line.
            // minLines 3 then yields (3-1)*26+20 = 72.
            int lineHeight = ((Number)rememberedDouble).intValue() - firstLineHeight;
            Integer minHeight = min == 1 ? null : Integer.valueOf(((min - 1) * lineHeight) + firstLineHeight);
            Integer maxHeight = i == Integer.MAX_VALUE ? null : Integer.valueOf(((i - 1) * lineHeight) + firstLineHeight);
            // A bound left at its default becomes null here, then Float.NaN. Otherwise the pixel
            // count goes through density.l0.
            float minHeightDp = minHeight != null ? density.l0(minHeight) : Float.NaN;
            float maxHeightDp = maxHeight != null ? density.l0(maxHeight) : Float.NaN;
            modifier = androidx.compose.foundation.layout.c_2.g(modifier, minHeightDp, maxHeightDp);
            composer.q(false);
        }
        return modifier;
    }
}

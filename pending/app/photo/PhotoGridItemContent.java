package app.photo;

import java.util.List;

import androidx.compose.ui.Modifier;
import app.common.ErrorMessages;
import app.survey.SurveyRecordUtils;
import app.theme.ThemeColors;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Content for one picker row. The label comes from items at the row index, while selection is
 * checked against values at the mapped index. The two lists must line up so the highlighted row
 * shows the selected value.
 */
public final class PhotoGridItemContent extends Lambda implements Function4 {
    public final List items;
    public final boolean looping;
    public final List values;
    public final int selectedValue;
    public final float itemHeight;
    public final Function1 onSelect;
    public final i2.d scope;
    public final L.h0_2 centerIndex;
    public final t.z_2 listState;
    public final Lambda labelFor;

    public PhotoGridItemContent(List items, boolean looping, List values, int selectedValue, float itemHeight, Function1 onSelect, i2.d scope, L.h0_2 centerIndex, t.z_2 listState, Function1 labelFor) {
        super(4);
        this.items = items;
        this.looping = looping;
        this.values = values;
        this.selectedValue = selectedValue;
        this.itemHeight = itemHeight;
        this.onSelect = onSelect;
        this.scope = scope;
        this.centerIndex = centerIndex;
        this.listState = listState;
        this.labelFor = (Lambda) labelFor;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        t.d itemScope = (t.d) obj;
        int index = ((Number) obj2).intValue();
        L.p_2 composer = (L.p_2) obj3;
        int changed = ((Number) obj4).intValue();
        Intrinsics.checkNotNullParameter(itemScope, "$this$items");
        // The index bits have to be merged into changed before the 721 mask test below. Otherwise
        // that test would not depend on the index at all.
        if ((changed & 112) == 0) {
            changed |= composer.e(index) ? 32 : 16;
        }
        if ((changed & 721) == 144 && composer.C()) {
            composer.Q();
        } else {
            int value = ((Number) this.items.get(index)).intValue();
            List values = this.values;
            int valueIndex;
            // When looping, map the row back to its value index.
            if (this.looping && values.size() > 1) {
                // Java % keeps the sign of the dividend, so n is added before the second %.
                // Example with 5 values: row 0 gives (-3 + 5) % 5 = 2, and row 3 gives 0.
                valueIndex = ((index - 3) % values.size() + values.size()) % values.size();
            } else {
                valueIndex = index;
            }
            // Without looping, a row beyond values.size() can never be selected.
            boolean selected = valueIndex >= 0 && valueIndex < values.size() && ((Number) values.get(valueIndex)).intValue() == this.selectedValue;
            X.n_2 companion = X.n_2.a;
            Modifier modifierF = androidx.compose.foundation.layout.c_2.d(androidx.compose.foundation.layout.c_2.f(companion, this.itemHeight), 1.0f);
            // The click action gets the raw row index, not valueIndex, because it repeats the
            // mapping itself.
            Modifier clickableModifier = androidx.compose.foundation.a_2.f(modifierF, false, null, new AutoScrollAction(index, this.looping, this.values, this.onSelect, this.scope, this.centerIndex, this.listState), 7);
            u0.F measurePolicy = s.n_2.e(X.b_2.f, false);
            int i = composer.P;
            L.o0_2 localMap = composer.n();
            Modifier modifierD = X.a_2.d(composer, clickableModifier);
            w0.j_2.i.getClass();
            w0.n_2 nodeFactory = w0.i_2.b;
            composer.Z();
            if (composer.O) {
                composer.m(nodeFactory);
            } else {
                composer.i0();
            }
            w0.h_2 nodeSetter = w0.i_2.e;
            L.d.W(composer, nodeSetter, measurePolicy);
            w0.h_2 nodeSetter2 = w0.i_2.d;
            L.d.W(composer, nodeSetter2, localMap);
            w0.h_2 nodeSetter3 = w0.i_2.f;
            if (composer.O || !Intrinsics.areEqual(composer.L(), Integer.valueOf(i))) {
                ErrorMessages.updateCompositeKeyHash(i, composer, i, nodeSetter3);
            }
            w0.h_2 nodeSetter4 = w0.i_2.c;
            L.d.W(composer, nodeSetter4, modifierD);
            // Selected rows take their background and text colours from ThemeColors. Other rows
            // use e0.u_2.g for the background and 0.45 of the unselected text colour.
            Modifier modifierJ = androidx.compose.foundation.layout.b_2.i(androidx.compose.foundation.a_2.a(androidx.compose.foundation.layout.b_2.j(companion, 6, 0.0f, 2), selected ? ThemeColors.selectedBackground : e0.u_2.g, y.e_2.a(8)), 14, 4);
            u0.F measurePolicy2 = s.n_2.e(X.b_2.a, false);
            int i2 = composer.P;
            L.o0_2 localMap2 = composer.n();
            Modifier modifierD2 = X.a_2.d(composer, modifierJ);
            composer.Z();
            if (composer.O) {
                composer.m(nodeFactory);
            } else {
                composer.i0();
            }
            L.d.W(composer, nodeSetter, measurePolicy2);
            L.d.W(composer, nodeSetter2, localMap2);
            if (composer.O || !Intrinsics.areEqual(composer.L(), Integer.valueOf(i2))) {
                ErrorMessages.updateCompositeKeyHash(i2, composer, i2, nodeSetter3);
            }
            L.d.W(composer, nodeSetter4, modifierD2);
            // labelFor is handed the row's own item value, not the value at valueIndex.
            String label = (String) ((Function1) this.labelFor).invoke(Integer.valueOf(value));
            long jPackIntBits = SurveyRecordUtils.packIntBits(selected ? 18 : 15);
            H.z2.b(label, null, selected ? ThemeColors.selectedText : e0.u_2.b(0.45f, ThemeColors.unselectedText), jPackIntBits, null, selected ? K0.k_2.h : K0.k_2.c, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131026);
            composer.q(true);
            composer.q(true);
        }
        return Unit.INSTANCE;
    }
}

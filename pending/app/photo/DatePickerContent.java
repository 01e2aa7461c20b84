package app.photo;

import H.F2;
import H.G2;
import H.z2;

import androidx.compose.foundation.layout.FillElement;

import app.map.MapHelpers;
import app.survey.PhotoUtils;
import app.survey.SubmitRepository;
import app.theme.ThemeColors;

import java.util.List;

/**
 * One class serves two composables, and kind decides what the six Object fields and selectedIndex
 * hold. Kind 0 is the date picker: lists, then year, month and day states. Kind 1 is the form:
 * four strings, a SubmitRepository and a callback.
 */
public final class DatePickerContent extends U1.j_2 implements T1.e_2 {
    public final int kind;
    public final Object firstValue;
    public final Object secondValue;
    public final Object thirdValue;
    public final Object fourthValue;
    public final Object fifthValue;
    public final Object sixthValue;
    /**
     * For kind 0 this holds the day count used as the upper bound for the day column. For kind 1
     * it holds the caller's change flags.
     */
    public final int selectedIndex;

    public DatePickerContent(List years, List months, List days, int dayCount, L.h0_2 yearState,
            L.h0_2 monthState, L.h0_2 dayState) {
        super(2);
        this.kind = 0;
        this.firstValue = years;
        this.secondValue = months;
        this.thirdValue = days;
        this.selectedIndex = dayCount;
        this.fourthValue = yearState;
        this.fifthValue = monthState;
        this.sixthValue = dayState;
    }

    public DatePickerContent(String first, String second, String third, String fourth,
            SubmitRepository submitRepository, T1.a_2 callback, int changed) {
        super(2);
        this.kind = 1;
        this.firstValue = first;
        this.secondValue = second;
        this.thirdValue = third;
        this.fourthValue = fourth;
        this.fifthValue = submitRepository;
        this.sixthValue = callback;
        this.selectedIndex = changed;
    }

    /**
     * changedArg is used only by kind 0, for the skip test. Kind 1 reads the value and discards
     * it.
     */
    @Override
    public final Object i(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0: {
                L.p_2 composer = (L.p_2) composerArg;
                // The skip test needs bit 0x2 set and bits 0x1 and 0x8 clear. For example, 2 & 0xb
                // = 2 may skip, while 3 & 0xb = 3 always draws the picker.
                if ((((Number) changedArg).intValue() & 0xb) == 2 && composer.C()) {
                    composer.Q();
                } else {
                    X.n_2 base = X.n_2.a;
                    X.q_2 columnModifier = androidx.compose.foundation.layout.c_2.d(base, 1.0F);
                    s.r_2 columnPolicy = s.q_2.a(s.j_2.c, X.b_2.p, composer, 0);
                    int columnKeyHash = composer.P;
                    L.o0_2 columnLocals = composer.n();
                    X.q_2 columnMaterialized = X.a_2.d(composer, columnModifier);
                    w0.j_2.i.getClass();
                    w0.n_2 nodeFactory = w0.i_2.b;
                    composer.Z();
                    if (composer.O) {
                        composer.m(nodeFactory);
                    } else {
                        composer.i0();
                    }
                    w0.h_2 setMeasurePolicy = w0.i_2.e;
                    L.d.W(composer, setMeasurePolicy, columnPolicy);
                    w0.h_2 setLocals = w0.i_2.d;
                    L.d.W(composer, setLocals, columnLocals);
                    w0.h_2 setKeyHash = w0.i_2.f;
                    if (composer.O || !U1.i_2.a(composer.L(), columnKeyHash)) {
                        C.j_2.s(columnKeyHash, composer, columnKeyHash, setKeyHash);
                    }
                    w0.h_2 setModifier = w0.i_2.c;
                    L.d.W(composer, setModifier, columnMaterialized);

                    // Header row with the year, month and day labels
                    X.q_2 headerModifier = androidx.compose.foundation.layout.b_2.l(
                            androidx.compose.foundation.layout.c_2.d(base, 1.0F), 0.0F, 0.0F, 0.0F, 4, 7);
                    s.b_2 headerArrangement = s.j_2.a;
                    X.h_2 verticalAlignment = X.b_2.m;
                    s.M_2 headerPolicy = s.L_2.a(headerArrangement, verticalAlignment, composer, 0);
                    int headerKeyHash = composer.P;
                    L.o0_2 headerLocals = composer.n();
                    X.q_2 headerMaterialized = X.a_2.d(composer, headerModifier);
                    composer.Z();
                    if (composer.O) {
                        composer.m(nodeFactory);
                    } else {
                        composer.i0();
                    }
                    L.d.W(composer, setMeasurePolicy, headerPolicy);
                    L.d.W(composer, setLocals, headerLocals);
                    if (composer.O || !U1.i_2.a(composer.L(), headerKeyHash)) {
                        C.j_2.s(headerKeyHash, composer, headerKeyHash, setKeyHash);
                    }
                    L.d.W(composer, setModifier, headerMaterialized);
                    // Each V(...) group here is closed by q(false) and each Z() node by q(true).
                    // Both groups must stay paired, including the final two q(true) calls.
                    composer.V(-1127973172);
                    G1.g_2[] headers = new G1.g_2[3];
                    // The header weights 1.2, 0.8 and 0.8 must equal the column weights passed to
                    // s.N_2.a below. Otherwise the labels "年", "月" and "日" stop lining up over
                    // their columns.
                    Float yearWeight = 1.2F;
                    headers[0] = new G1.g_2("年", yearWeight);
                    Float monthWeight = 0.8F;
                    headers[1] = new G1.g_2("月", monthWeight);
                    Float dayWeight = 0.8F;
                    headers[2] = new G1.g_2("日", dayWeight);
                    for (G1.g_2 header : (List<G1.g_2>) H1.p_2.I0(headers)) {
                        String label = (String) header.a;
                        X.q_2 weightModifier = s.N_2.a(((Number) header.b).floatValue());
                        F0.J_2 labelStyle = ((F2) composer.l(G2.a)).o;
                        z2.b(label, weightModifier, ThemeColors.labelText, 0L, null, null, null, 0L, null,
                                new Q0.i_2(3), 0L, 0, false, 0, 0, null, labelStyle, composer, 384, 0, 65016);
                    }
                    composer.q(false);
                    composer.q(true);

                    // Rounded, bordered row holding the three picker columns
                    X.q_2 boxModifier = androidx.compose.foundation.layout.c_2.f(
                            androidx.compose.foundation.layout.c_2.d(base, 1.0F), 196);
                    // One radius is shared by the clip and the border shape so their corners
                    // match. The box height is 196.
                    float cornerRadius = 12;
                    X.q_2 clipped = a.a_2.a0(boxModifier, y.e_2.a(cornerRadius));
                    long background = ThemeColors.pickerBackground;
                    B1.E0_2 rectangle = e0.L_2.a;
                    X.q_2 withBackground = androidx.compose.foundation.a_2.a(clipped, background, rectangle);
                    float borderWidth = 1;
                    long borderColor = ThemeColors.outline;
                    X.q_2 bordered = BorderModifiers.withBorder(withBackground, borderWidth, borderColor,
                            y.e_2.a(cornerRadius));
                    // The columns sit with 0 spacing. Only the thin dividers between them separate
                    // the columns.
                    s.M_2 rowPolicy = s.L_2.a(s.j_2.h(0), verticalAlignment, composer, 6);
                    int rowKeyHash = composer.P;
                    L.o0_2 rowLocals = composer.n();
                    X.q_2 rowMaterialized = X.a_2.d(composer, bordered);
                    w0.j_2.i.getClass();
                    w0.n_2 rowFactory = w0.i_2.b;
                    composer.Z();
                    if (composer.O) {
                        composer.m(rowFactory);
                    } else {
                        composer.i0();
                    }
                    L.d.W(composer, w0.i_2.e, rowPolicy);
                    L.d.W(composer, w0.i_2.d, rowLocals);
                    w0.h_2 setRowKeyHash = w0.i_2.f;
                    if (composer.O || !U1.i_2.a(composer.L(), rowKeyHash)) {
                        C.j_2.s(rowKeyHash, composer, rowKeyHash, setRowKeyHash);
                    }
                    L.d.W(composer, w0.i_2.c, rowMaterialized);

                    L.h0_2 yearState = (L.h0_2) this.fourthValue;
                    int yearIndex = yearState.g();
                    composer.V(-1127955804);
                    Object yearCallback = composer.L();
                    L.W_2 empty = L.l_2.a;
                    // A new DxfDocument is built only when L() returns the L.l_2.a sentinel, and
                    // it is then stored with f0. Any other value from L() is used as is. The tags
                    // 0, 1 and 2 tie each callback to the year, month and day state.
                    if (yearCallback == empty) {
                        yearCallback = new DxfDocument(0, yearState);
                        composer.f0(yearCallback);
                    }
                    T1.c_2 onYearSelected = (T1.c_2) yearCallback;
                    composer.q(false);
                    LabelFormatter yearColumn = LabelFormatter.YEAR;
                    X.q_2 yearModifier = s.N_2.a(1.2F);
                    MapHelpers.pickerColumn((List) this.firstValue, yearIndex, onYearSelected, yearColumn,
                            yearModifier, true, composer, 200072);
                    // The divider has the same width as the border and uses borderColor with a 0.4
                    // factor. The same divider is repeated between month and day.
                    FillElement fillHeight = androidx.compose.foundation.layout.c_2.b;
                    s.n_2.a(androidx.compose.foundation.a_2.a(
                            androidx.compose.foundation.layout.c_2.p(fillHeight, borderWidth),
                            e0.u_2.b(0.4F, borderColor), rectangle), composer, 6);

                    L.h0_2 monthState = (L.h0_2) this.fifthValue;
                    int monthIndex = monthState.g();
                    composer.V(-1127947419);
                    Object monthCallback = composer.L();
                    if (monthCallback == empty) {
                        monthCallback = new DxfDocument(1, monthState);
                        composer.f0(monthCallback);
                    }
                    T1.c_2 onMonthSelected = (T1.c_2) monthCallback;
                    composer.q(false);
                    LabelFormatter monthColumn = LabelFormatter.MONTH;
                    X.q_2 monthModifier = s.N_2.a(0.8F);
                    MapHelpers.pickerColumn((List) this.secondValue, monthIndex, onMonthSelected, monthColumn,
                            monthModifier, true, composer, 200072);
                    s.n_2.a(androidx.compose.foundation.a_2.a(
                            androidx.compose.foundation.layout.c_2.p(fillHeight, borderWidth),
                            e0.u_2.b(0.4F, borderColor), rectangle), composer, 6);

                    L.h0_2 dayState = (L.h0_2) this.sixthValue;
                    // Keep the day index between 1 and the stored bound
                    int dayIndex = PhotoUtils.clamp(dayState.g(), 1, this.selectedIndex);
                    composer.V(-1127937501);
                    Object dayCallback = composer.L();
                    if (dayCallback == empty) {
                        dayCallback = new DxfDocument(2, dayState);
                        composer.f0(dayCallback);
                    }
                    T1.c_2 onDaySelected = (T1.c_2) dayCallback;
                    composer.q(false);
                    LabelFormatter dayColumn = LabelFormatter.DAY;
                    X.q_2 dayModifier = s.N_2.a(0.8F);
                    // Only the index passed to the day column is clamped, and dayState itself is
                    // not written here. For example, a stored 31 with a day count of 30 shows 30,
                    // while the state stays 31. Year and month indices are passed unclamped.
                    MapHelpers.pickerColumn((List) this.thirdValue, dayIndex, onDaySelected, dayColumn,
                            dayModifier, true, composer, 200072);
                    composer.q(true);
                    composer.q(true);
                }
                return G1.n_2.a;
            }
            // Kind 1 ignores its incoming flags and ORs 1 into the stored ones before a0. For
            // example, a stored 6 becomes 7. The stored fields are handed back to
            // MapHelpers.formContent unchanged.
            default: {
                L.p_2 composer = (L.p_2) composerArg;
                ((Number) changedArg).intValue();
                // Re-run the composable with updated change flags
                int changed = L.d.a0(this.selectedIndex | 1);
                SubmitRepository submitRepository = (SubmitRepository) this.fifthValue;
                String third = (String) thirdValue;
                String fourth = (String) this.fourthValue;
                MapHelpers.formContent((String) this.firstValue, (String) secondValue, third, fourth,
                        submitRepository, (T1.a_2) this.sixthValue, composer, changed);
                return G1.n_2.a;
            }
        }
    }
}

package app.photo;

import H.z2;

import app.survey.SurveyRecordUtils;
import app.theme.ThemeColors;

import java.util.List;

/**
 * The mode decides what the two states hold: for 1 a String and a Boolean, for 2 a Boolean and a
 * List.
 */
public final class NameFieldSection extends U1.j_2 implements T1.e_2 {
    // Chooses which content i draws
    public final int previewScale;
    public final L.c0_2 isRequired;
    public final L.c0_2 isNumericKeyboard;

    public NameFieldSection(L.c0_2 placeholder, L.c0_2 text, int mode) {
        super(2);
        this.previewScale = mode;
        this.isRequired = placeholder;
        this.isNumericKeyboard = text;
    }

    @Override
    public final Object i(Object obj, Object obj2) {
        L.p_2 composer = (L.p_2) obj;
        switch (this.previewScale) {
            case 0:
                if ((((Number) obj2).intValue() & 11) == 2 && composer.C()) {
                    composer.Q();
                } else {
                    // The group opened here must be closed by q(false) before the button is
                    // emitted.
                    composer.V(1184678713);
                    L.c0_2 mutableState = this.isRequired;
                    boolean changed = composer.g(mutableState);
                    L.c0_2 mutableState2 = this.isNumericKeyboard;
                    boolean changed2 = changed | composer.g(mutableState2);
                    Object rememberedValue = composer.L();
                    // A new ResetAction is created only when either state object changed or
                    // nothing is remembered yet. Otherwise the same onClick instance is reused.
                    if (changed2 || rememberedValue == L.l_2.a) {
                        Object resetAction = new ResetAction(mutableState, mutableState2, 2);
                        composer.f0(resetAction);
                        rememberedValue = resetAction;
                    }
                    T1.a_2 onClick = (T1.a_2) rememberedValue;
                    composer.q(false);
                    H.r0_2.h(onClick, null, false, null, null, null, null, null, null, CollectPhotoSingletons.fieldButtonContent, composer, 0x30000000, 510);
                }
                return G1.n_2.a;
            case 1:
                if ((((Number) obj2).intValue() & 11) == 2 && composer.C()) {
                    composer.Q();
                } else {
                    L.T0 isRequired = this.isRequired;
                    String value = (String) isRequired.getValue();
                    // Each branch opens exactly one group and q(false) closes it. The hidden-hint
                    // branch opens an empty group to keep that count.
                    if (value != null) {
                        composer.V(-1269789706);
                        String text = (String) isRequired.getValue();
                        U1.i_2.b(text);
                        z2.b(text, null, ThemeColors.primary, SurveyRecordUtils.packIntBits(11), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0xd80, 0, 131058);
                        composer.q(false);
                    } else {
                        // The state must hold a non-null Boolean here; true suppresses the hint.
                        Boolean hideHint = (Boolean) this.isNumericKeyboard.getValue();
                        if (hideHint) {
                            composer.V(-708602178);
                        } else {
                            composer.V(-1269786201);
                            z2.b("由姓名拼音自动生成，可手动修改", null, ThemeColors.hint, SurveyRecordUtils.packIntBits(11), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0xd86, 0, 131058);
                        }
                        composer.q(false);
                    }
                }
                return G1.n_2.a;
            default:
                if ((((Number) obj2).intValue() & 11) == 2 && composer.C()) {
                    composer.Q();
                } else {
                    // Shown only when the Boolean is true and the list has at least one element.
                    // An empty list hides it even when the Boolean is true.
                    boolean visible = (Boolean) this.isRequired.getValue() && !((List) this.isNumericKeyboard.getValue()).isEmpty();
                    H.N_2.a.a(visible, null, composer, 0);
                }
                return G1.n_2.a;
        }
    }

}

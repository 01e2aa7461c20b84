package app.photo;

import app.dxf.ValueSetter;
import app.settings.DialogLambdas;
import app.survey.AppComposableLambdas;
import java.util.List;

/**
 * Which of the three bodies invoke runs is fixed by the constructor through kind. state4 and
 * state5 are typed Object because each constructor stores different values in them.
 */
public final class FormFieldsContent extends U1.Lambda implements T1.Function2 {
        public final int kind;
        public final L.MutableState state1;
        public final L.MutableState state2;
        public final L.MutableState state3;
        public final Object state4;
        public final Object state5;

        public FormFieldsContent(L.MutableState state1, L.MutableState state2, L.MutableState state3, L.MutableState state4, L.MutableState state5) {
            super(2);
            this.kind = 1;
            this.state1 = state1;
            this.state2 = state2;
            this.state3 = state3;
            this.state4 = state4;
            this.state5 = state5;
        }

        public FormFieldsContent(List list, L.MutableState state1, d2.CoroutineScope coroutineScope, L.MutableState state2, L.MutableState state3) {
            super(2);
            this.kind = 2;
            // In this form state4 holds the list and state5 the coroutine scope. The default
            // branch casts them back to those types, so storing anything else throws
            // ClassCastException.
            this.state4 = list;
            this.state1 = state1;
            this.state5 = coroutineScope;
            this.state2 = state2;
            this.state3 = state3;
        }

        public FormFieldsContent(L.MutableState state1, c.h_2 action1, c.h_2 action2, L.MutableState state2, L.MutableState state3) {
            super(2);
            this.kind = 0;
            this.state1 = state1;
            // In this form state4 and state5 hold the two c.h_2 actions that case 0 casts back.
            this.state4 = action1;
            this.state5 = action2;
            this.state2 = state2;
            this.state3 = state3;
        }

        @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                L.ComposerImpl composer = (L.ComposerImpl) obj;
                // Mask 11 keeps bits 0, 1 and 3 of the second argument. The body is skipped and
                // Q() called only when those bits read exactly 2 and C() is true.
                if ((((Number) obj2).intValue() & 11) == 2 && composer.C()) {
                    composer.Q();
                } else {
                    H.r0_2.h(new MultiActionLambda(this.state1, (c.h_2) this.state4, (c.h_2) this.state5, this.state2, this.state3), null, false, null, null, null, null, null, null, PhotoComposableLambdas.contentLambda, composer, 805306368, 510);
                }
                return G1.Unit.INSTANCE;
            case 1:
                L.ComposerImpl composer2 = (L.ComposerImpl) obj;
                if ((((Number) obj2).intValue() & 11) == 2 && composer2.C()) {
                    composer2.Q();
                } else {
                    // Five full-width text fields are laid out with arrangement spacing 8. The Z()
                    // call here opens the node that the closing q(true) ends.
                    s.g_2 arrangement = s.j_2.h(8);
                    X.n_2 modifierCompanion = X.n_2.a;
                    s.r_2 measurePolicy = s.q_2.a(arrangement, X.b_2.p, composer2, 6);
                    int compositeKeyHash = composer2.P;
                    L.o0_2 localMap = composer2.n();
                    X.Modifier materializedModifier = X.a_2.d(composer2, modifierCompanion);
                    w0.j_2.i.getClass();
                    w0.n_2 factory = w0.i_2.b;
                    composer2.Z();
                    if (composer2.O) {
                        composer2.m(factory);
                    } else {
                        composer2.i0();
                    }
                    L.d.W(composer2, w0.i_2.e, measurePolicy);
                    L.d.W(composer2, w0.i_2.d, localMap);
                    w0.h_2 setCompositeKeyHash = w0.i_2.f;
                    // The key hash is written only for a new node (O set) or when the stored value
                    // differs from the current one.
                    if (composer2.O || !U1.Intrinsics.areEqual(composer2.L(), Integer.valueOf(compositeKeyHash))) {
                        C.ErrorMessages.applyCompositeKeyHash(compositeKeyHash, composer2, compositeKeyHash, setCompositeKeyHash);
                    }
                    L.d.W(composer2, w0.i_2.c, materializedModifier);
                    L.MutableState state = (L.MutableState) this.state1;
                    String value = (String) state.getValue();
                    X.Modifier fieldModifier = androidx.compose.foundation.layout.c_2.d(modifierCompanion, 1.0f);
                    // Each V(key) opens a group that the following q(false) must close. The keys
                    // must stay distinct so each remembered listener keeps its own slot.
                    composer2.V(1270249721);
                    Object remembered = composer2.L();
                    L.W_2 empty = L.l_2.a;
                    // The listener is built only while the slot is still empty. Later
                    // recompositions reuse the same ValueSetter instead of allocating a new one.
                    if (remembered == empty) {
                        // Each ValueSetter is tied to one state and its own number (6 to 10). Keep
                        // the state and number pairs together when reordering fields.
                        remembered = new ValueSetter(state, 6);
                        composer2.f0(remembered);
                    }
                    T1.Function1 listener = (T1.Function1) remembered;
                    composer2.q(false);
                    // All five fields pass the same trailing int arguments. Only the value, the
                    // listener and the label lambda differ between them.
                    H.f1_2.a(value, listener, fieldModifier, false, false, null, DialogLambdas.inspectorCodeTextLambda, null, null, null, null, null, null, false, null, null, null, true, 0, 0, null, null, null, composer2, 1573296, 12582912, 0, 8257464);
                    L.MutableState state2 = (L.MutableState) this.state2;
                    String value2 = (String) state2.getValue();
                    X.Modifier fieldModifier2 = androidx.compose.foundation.layout.c_2.d(modifierCompanion, 1.0f);
                    composer2.V(1270262780);
                    Object remembered2 = composer2.L();
                    if (remembered2 == empty) {
                        remembered2 = new ValueSetter(state2, 7);
                        composer2.f0(remembered2);
                    }
                    T1.Function1 listener2 = (T1.Function1) remembered2;
                    composer2.q(false);
                    H.f1_2.a(value2, listener2, fieldModifier2, false, false, null, DialogLambdas.inspectorTextLambda, null, null, null, null, null, null, false, null, null, null, true, 0, 0, null, null, null, composer2, 1573296, 12582912, 0, 8257464);
                    L.MutableState state3 = (L.MutableState) this.state3;
                    String value3 = (String) state3.getValue();
                    X.Modifier fieldModifier3 = androidx.compose.foundation.layout.c_2.d(modifierCompanion, 1.0f);
                    composer2.V(1270274927);
                    Object remembered3 = composer2.L();
                    if (remembered3 == empty) {
                        remembered3 = new ValueSetter(state3, 8);
                        composer2.f0(remembered3);
                    }
                    T1.Function1 listener3 = (T1.Function1) remembered3;
                    composer2.q(false);
                    H.f1_2.a(value3, listener3, fieldModifier3, false, false, null, DialogLambdas.phoneTextLambda, null, null, null, null, null, null, false, null, null, null, true, 0, 0, null, null, null, composer2, 1573296, 12582912, 0, 8257464);
                    L.MutableState state4 = (L.MutableState) this.state4;
                    String value4 = (String) state4.getValue();
                    X.Modifier fieldModifier4 = androidx.compose.foundation.layout.c_2.d(modifierCompanion, 1.0f);
                    composer2.V(1270287580);
                    Object remembered4 = composer2.L();
                    if (remembered4 == empty) {
                        remembered4 = new ValueSetter(state4, 9);
                        composer2.f0(remembered4);
                    }
                    T1.Function1 listener4 = (T1.Function1) remembered4;
                    composer2.q(false);
                    H.f1_2.a(value4, listener4, fieldModifier4, false, false, null, DialogLambdas.surveyUnitTextLambda, null, null, null, null, null, null, false, null, null, null, true, 0, 0, null, null, null, composer2, 1573296, 12582912, 0, 8257464);
                    L.MutableState state5 = (L.MutableState) this.state5;
                    String value5 = (String) state5.getValue();
                    X.Modifier fieldModifier5 = androidx.compose.foundation.layout.c_2.d(modifierCompanion, 1.0f);
                    composer2.V(1270299840);
                    Object remembered5 = composer2.L();
                    if (remembered5 == empty) {
                        remembered5 = new ValueSetter(state5, 10);
                        composer2.f0(remembered5);
                    }
                    T1.Function1 listener5 = (T1.Function1) remembered5;
                    composer2.q(false);
                    H.f1_2.a(value5, listener5, fieldModifier5, false, false, null, DialogLambdas.reviewerTextLambda, null, null, null, null, null, null, false, null, null, null, true, 0, 0, null, null, null, composer2, 1573296, 12582912, 0, 8257464);
                    // This closes the node opened before the measure policy was applied. It
                    // balances the earlier Z().
                    composer2.q(true);
                }
                return G1.Unit.INSTANCE;
            default:
                L.ComposerImpl composer3 = (L.ComposerImpl) obj;
                if ((((Number) obj2).intValue() & 11) == 2 && composer3.C()) {
                    composer3.Q();
                } else {
                    // The list and scope fields are cast back here. This branch is valid only for
                    // objects built by the list constructor.
                    H.r0_2.h(new MultiActionLambda((List) this.state4, this.state1, (d2.CoroutineScope) this.state5, this.state2, this.state3), null, false, null, null, null, null, null, null, AppComposableLambdas.APP_LAMBDA_7, composer3, 805306368, 510);
                }
                return G1.Unit.INSTANCE;
        }
    }
}

package app.settings;

import B.I_2;

import D.b0_2;

import H.B1_2;
import H.P0_2;
import H.r0_2;

import L.W_2;
import L.c0_2;
import L.o0_2;

import android.content.Context;

import androidx.compose.foundation.layout.HorizontalAlignElement;

import app.dxf.PermissionActionLambda;
import app.survey.ComposableLambdas;

import s.T_2;

import u0.F;

/* Several composable bodies share this class; mode selects the one that runs. */
public final class SettingsActionLambda extends U1.j_2 implements T1.e_2 {
    public final int mode;
    public final Object source;
    public final Object nameState;
    public final Object pathState;
    public final Object portState;
    public final Object extraState;
    public final Object formState;
    public final Object context;

    /**
     * Modes 0 and 1 come through this constructor. Mode 1 puts other types in the same slots:
     * source is a T1.e_2 that yields insets, nameState an m.c_2, pathState a T1.e_2 handle,
     * portState a B1_2, extraState a T1.a_2, formState an i2.d and context a T.a_2.
     */
    public SettingsActionLambda(G1.c_2 source, Object nameState, Object pathState, Object portState, Object extraState, Object formState, Object context, int mode) {
        super(2);
        this.mode = mode;
        this.source = source;
        this.nameState = nameState;
        this.pathState = pathState;
        this.portState = portState;
        this.extraState = extraState;
        this.formState = formState;
        this.context = context;
    }

    @Override
    public final Object i(Object composerObj, Object changedObj) {
        W_2 empty = L.l_2.a;
        G1.n_2 unit = G1.n_2.a;
        Object context = this.context;
        Object formState = this.formState;
        Object extraState = this.extraState;
        Object pathState = this.pathState;
        Object source = this.source;
        Object nameState = this.nameState;
        Object portState = this.portState;
        switch (this.mode) {
            case 0:
                {
                    L.p_2 composer = (L.p_2) composerObj;
                    // Mask 11 keeps bits 0, 1 and 3. Only values like 2 or 6, where just bit 1
                    // survives, can skip, and only when C() also holds. Values like 3 or 10 always
                    // draw.
                    if ((((Number) changedObj).intValue() & 11) == 2 && composer.C()) {
                        composer.Q();
                        return unit;
                    }
                    composer.V(1933609416);
                    boolean sourceChanged = composer.g((T1.h_2) source);
                    Object onClick = composer.L();
                    // Only source is compared here. The six state objects are not, so a new state
                    // object arriving with an unchanged source keeps the lambda that was read back
                    // from L().
                    if (sourceChanged || onClick == empty) {
                        c0_2 contextValue = (c0_2) context;
                        c0_2 portValue = (c0_2) portState;
                        c0_2 extraValue = (c0_2) extraState;
                        T1.h_2 callback = (T1.h_2) source;
                        c0_2 nameValue = (c0_2) nameState;
                        c0_2 pathValue = (c0_2) pathState;
                        c0_2 formValue = (c0_2) formState;
                        onClick = new PermissionActionLambda(callback, nameValue, pathValue, portValue, extraValue, formValue, contextValue, 2);
                        composer.f0(onClick);
                    }
                    T1.a_2 action = (T1.a_2) onClick;
                    // Closes the group opened by V(1933609416). Keep both calls around the caching
                    // block if it moves.
                    composer.q(false);
                    // Enabled only while all four fields hold non-blank text.
                    r0_2.h(action, null,
                            !c2.r_2.O0((String) ((c0_2) nameState).getValue()) && !c2.r_2.O0((String) ((c0_2) pathState).getValue())
                            && !c2.r_2.O0((String) ((c0_2) portState).getValue())
                            && !c2.r_2.O0((String) ((c0_2) extraState).getValue()), null, null, null, null, null, null,
                            BoundingBox.submitButtonContent, composer, 805306368, 506);
                    return unit;
                }
            case 1:
                {
                    L.p_2 composer = (L.p_2) composerObj;
                    // This mode masks with 3, not 11, so only bits 0 and 1 decide the skip.
                    if ((((Number) changedObj).intValue() & 3) == 2 && composer.C()) {
                        composer.Q();
                    } else {
                        X.q_2 fillModifier = androidx.compose.foundation.layout.c_2.d(X.n_2.a, 1.0F);
                        Integer zero = 0;
                        // The insets come from calling source with the composer and 0, before any
                        // modifier is built. The fill, insets and layer modifiers are then chained
                        // in that order.
                        T_2 insets = (T_2) ((T1.e_2) source).i(composer, zero);
                        v0.g_2 compositionLocal = s.W_2.a;
                        X.q_2 insetsModifier = X.a_2.b(fillModifier, new b0_2(5, insets));
                        m.c_2 animatable = (m.c_2) nameState;
                        boolean animatableChanged = composer.i(animatable);
                        Object layerBlock = composer.L();
                        // The layer block is rebuilt only when composer.i reports the animatable
                        // changed or the slot is still empty.
                        if (animatableChanged || layerBlock == empty) {
                            layerBlock = new I_2(8, animatable);
                            composer.f0(layerBlock);
                        }
                        X.q_2 layerModifier = androidx.compose.ui.graphics.a_2.a(insetsModifier, (T1.c_2) layerBlock);
                        s.r_2 columnPolicy = s.q_2.a(s.j_2.c, X.b_2.p, composer, 0);
                        int columnHash = composer.P;
                        o0_2 columnLocals = composer.n();
                        X.q_2 columnModifier = X.a_2.d(composer, layerModifier);
                        w0.j_2.i.getClass();
                        w0.n_2 nodeFactory = w0.i_2.b;
                        composer.Z();
                        // When composer.O is true a node is created from nodeFactory, otherwise
                        // i0() is called. The inner box repeats the same split.
                        if (composer.O) {
                            composer.m(nodeFactory);
                        } else {
                            composer.i0();
                        }
                        w0.h_2 setMeasurePolicy = w0.i_2.e;
                        L.d.W(composer, setMeasurePolicy, columnPolicy);
                        w0.h_2 setLocals = w0.i_2.d;
                        L.d.W(composer, setLocals, columnLocals);
                        w0.h_2 setHash = w0.i_2.f;
                        // The hash is written when O is true or the stored value differs from
                        // columnHash, so an equal hash skips the write.
                        if (composer.O || !U1.i_2.a(composer.L(), columnHash)) {
                            C.j_2.s(columnHash, composer, columnHash, setHash);
                        }
                        w0.h_2 setModifier = w0.i_2.c;
                        L.d.W(composer, setModifier, columnModifier);
                        s.s_2 columnScope = s.s_2.a;
                        composer.V(-1636564008);
                        T1.e_2 handle = (T1.e_2) pathState;
                        // A null handle drops the whole box and its semantics block. The
                        // V(-1636564008) group is closed by the q(false) below either way.
                        if (handle != null) {
                            String firstLabel = I.y_2.c(2131230736, composer);
                            String secondLabel = I.y_2.c(2131230737, composer);
                            String thirdLabel = I.y_2.c(2131230739, composer);
                            X.g_2 alignment = X.b_2.q;
                            HorizontalAlignElement element = new HorizontalAlignElement(alignment);
                            B1_2 stateHolder = (B1_2) portState;
                            // The semantics block depends on all six inputs, the three label
                            // strings included, so a change in any of them rebuilds it.
                            boolean changed = composer.g(stateHolder) | composer.g(secondLabel);
                            T1.a_2 action = (T1.a_2) extraState;
                            boolean changed1 = changed | composer.g(action) | composer.g(thirdLabel);
                            i2.d scope = (i2.d) formState;
                            boolean changed2 = changed1 | composer.i(scope) | composer.g(firstLabel);
                            Object semanticsBlock = composer.L();
                            if (changed2 || semanticsBlock == empty) {
                                // The labels go in as second, third, first. Keep that order if the
                                // resource ids are changed.
                                semanticsBlock = new P0_2(stateHolder, secondLabel, thirdLabel, firstLabel, action, scope, 0);
                                composer.f0(semanticsBlock);
                            }
                            X.q_2 handleModifier = D0.j_2.a(element, true, (T1.c_2) semanticsBlock);
                            F boxPolicy = s.n_2.e(X.b_2.a, false);
                            int boxHash = composer.P;
                            o0_2 boxLocals = composer.n();
                            X.q_2 boxModifier = X.a_2.d(composer, handleModifier);
                            composer.Z();
                            if (composer.O) {
                                composer.m(nodeFactory);
                            } else {
                                composer.i0();
                            }
                            L.d.W(composer, setMeasurePolicy, boxPolicy);
                            L.d.W(composer, setLocals, boxLocals);
                            if (composer.O || !U1.i_2.a(composer.L(), boxHash)) {
                                C.j_2.s(boxHash, composer, boxHash, setHash);
                            }
                            L.d.W(composer, setModifier, boxModifier);
                            // The handle draws inside the box, before q(true) closes it.
                            handle.i(composer, 0);
                            composer.q(true);
                        }
                        composer.q(false);
                        // The T.a_2 content runs after the optional handle box and receives the
                        // column scope with 6.
                        Integer six = 6;
                        ((T.a_2) context).g(columnScope, composer, six);
                        composer.q(true);
                    }
                    return unit;
                }
            default:
                {
                    L.p_2 composer = (L.p_2) composerObj;
                    // Same mask 11 rule as mode 0.
                    if ((((Number) changedObj).intValue() & 11) == 2 && composer.C()) {
                        composer.Q();
                        return unit;
                    }
                    c0_2 portValue = (c0_2) portState;
                    c0_2 nameValue = (c0_2) nameState;
                    c0_2 formValue = (c0_2) formState;
                    d2.w_2 scope = (d2.w_2) source;
                    c0_2 pathValue = (c0_2) pathState;
                    Context androidContext = (Context) context;
                    c0_2 extraValue = (c0_2) extraState;
                    // This action is built anew on every pass and never cached. Mode 4 takes the
                    // Android Context in fourth position, ahead of the port, extra and form
                    // states.
                    r0_2.h(new PermissionActionLambda(scope, nameValue, pathValue, androidContext, portValue, extraValue, formValue, 4), null, false, null, null, null,
                            null, null, null, ComposableLambdas.actionButtonContent, composer, 805306368, 510);
                    return unit;
                }
        }
    }

    /**
     * Used for mode 2, which runs the default branch. Any mode other than 0 and 1 also lands
     * there.
     */
    public SettingsActionLambda(d2.w_2 scope, c0_2 nameState, c0_2 pathState, Context context, c0_2 portState, c0_2 extraState, c0_2 formState) {
        super(2);
        this.mode = 2;
        this.source = scope;
        this.nameState = nameState;
        this.pathState = pathState;
        this.context = context;
        this.portState = portState;
        this.extraState = extraState;
        this.formState = formState;
    }
}

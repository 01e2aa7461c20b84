package app.dxf;

/**
 * Each shared instance is a three-argument content block chosen by variant: 0 to 6 have their own
 * case, and 7 or any other value falls to the last case.
 */
public final class ActionButtonLambda extends U1.Lambda implements T1.Function3 {
    public static final ActionButtonLambda cancelButton = new ActionButtonLambda(3, 0);
    public static final ActionButtonLambda confirmButton = new ActionButtonLambda(3, 1);
    public static final ActionButtonLambda loadingCard = new ActionButtonLambda(3, 2);
    public static final ActionButtonLambda itemCaption = new ActionButtonLambda(3, 3);
    public static final ActionButtonLambda placeholderItem = new ActionButtonLambda(3, 4);
    public static final ActionButtonLambda deleteButton = new ActionButtonLambda(3, 5);
    public static final ActionButtonLambda dismissButton = new ActionButtonLambda(3, 6);
    public static final ActionButtonLambda okButton = new ActionButtonLambda(3, 7);
    public final int variant;

    public ActionButtonLambda(int arity, int variant) {
        super(arity);
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object obj, Object p1, Object obj3) {
        // Each case casts obj to its own scope type and obj3 to Number. An instance used with a
        // different receiver throws ClassCastException, and a null receiver fails
        // checkNotNullParameter.
        switch (variant) {
            case 0: {
                s.RowScope TextButton = (s.RowScope) obj;
                L.p_2 $composer = (L.p_2) p1;
                int it = ((Number) obj3).intValue();
                U1.Intrinsics.checkNotNullParameter(TextButton, "$this$TextButton");
                // Text is emitted only unless the int passes (it & 81) == 16 and $composer.C() is
                // true. For example, it = 16 passes the mask, while 17 or 80 do not.
                if ((it & 81) == 16 && $composer.C()) {
                    $composer.Q();
                } else {
                    H.z2.b("取消", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 6, 0, 131070);
                }
                return G1.Unit.INSTANCE;
            }
            case 1: {
                s.RowScope Button = (s.RowScope) obj;
                L.p_2 $composer = (L.p_2) p1;
                int it = ((Number) obj3).intValue();
                U1.Intrinsics.checkNotNullParameter(Button, "$this$Button");
                if ((it & 81) == 16 && $composer.C()) {
                    $composer.Q();
                } else {
                    H.z2.b("确定", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 6, 0, 131070);
                }
                return G1.Unit.INSTANCE;
            }
            case 2: {
                s.ColumnScope Card = (s.ColumnScope) obj;
                L.p_2 $composer = (L.p_2) p1;
                int it = ((Number) obj3).intValue();
                U1.Intrinsics.checkNotNullParameter(Card, "$this$Card");
                if ((it & 81) == 16 && $composer.C()) {
                    $composer.Q();
                } else {
                    // The card shows a single text with padding values 20 and 14, the hint colour
                    // and size 14.
                    H.z2.b("正在加载底图，请稍候…", androidx.compose.foundation.layout.b_2.i(X.n_2.a, 20, 14), F1.ThemeColors.hintTextColor, app.survey.A_2.H(14), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 3126, 0, 131056);
                }
                return G1.Unit.INSTANCE;
            }
            case 3: {
                t.LazyItemScope item = (t.LazyItemScope) obj;
                L.p_2 $composer = (L.p_2) p1;
                int it = ((Number) obj3).intValue();
                U1.Intrinsics.checkNotNullParameter(item, "$this$item");
                if ((it & 81) == 16 && $composer.C()) {
                    $composer.Q();
                } else {
                    // A 0.1f alpha is applied to e0.u_2.d_2 for the middle element. The values 4
                    // and 8 place spacing before and after it.
                    X.n_2 modifierCompanion = X.n_2.a;
                    s.c_2.a($composer, androidx.compose.foundation.layout.c_2.f(modifierCompanion, 4));
                    H.r0_2.d(null, 0.0f, e0.u_2.b(0.1f, e0.u_2.d_2), $composer, 384, 3);
                    s.c_2.a($composer, androidx.compose.foundation.layout.c_2.f(modifierCompanion, 8));
                }
                return G1.Unit.INSTANCE;
            }
            case 4: {
                t.LazyItemScope item = (t.LazyItemScope) obj;
                L.p_2 $composer = (L.p_2) p1;
                int it = ((Number) obj3).intValue();
                U1.Intrinsics.checkNotNullParameter(item, "$this$item");
                if ((it & 81) == 16 && $composer.C()) {
                    $composer.Q();
                } else {
                    // The box modifier is built from 1.0f and 80, and its single child is the text
                    // below.
                    X.q_2 modifier = androidx.compose.foundation.layout.c_2.f(androidx.compose.foundation.layout.c_2.d(X.n_2.a, 1.0f), 80);
                    u0.F measurePolicy = s.n_2.e(X.b_2.f, false);
                    int compositeKeyHash = $composer.P;
                    L.o0_2 cur = $composer.n();
                    X.q_2 materialized = X.a_2.d($composer, modifier);
                    w0.j_2.i.getClass();
                    w0.n_2 CtorLambda = w0.i_2.b;
                    $composer.Z();
                    if ($composer.O) {
                        $composer.m(CtorLambda);
                    } else {
                        $composer.i0();
                    }
                    L.d.W($composer, w0.i_2.e, measurePolicy);
                    L.d.W($composer, w0.i_2.d, cur);
                    w0.h_2 setCompositeKeyHash = w0.i_2.f;
                    // The key hash is written only when $composer.O is true or the stored value
                    // differs from compositeKeyHash, so an unchanged hash is left alone.
                    if ($composer.O || !U1.Intrinsics.areEqual($composer.L(), compositeKeyHash)) {
                        C.ErrorMessages.updateCompositeKeyHash(compositeKeyHash, $composer, compositeKeyHash, setCompositeKeyHash);
                    }
                    L.d.W($composer, w0.i_2.c, materialized);
                    H.z2.b("未加载底图", null, e0.L_2.d(4289377233L), app.survey.A_2.H(13), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 3462, 0, 131058);
                    // This closes what $composer.Z() opened. The text call must stay between the
                    // two so it lands inside the box.
                    $composer.q(true);
                }
                return G1.Unit.INSTANCE;
            }
            case 5: {
                s.RowScope TextButton = (s.RowScope) obj;
                L.p_2 $composer = (L.p_2) p1;
                int it = ((Number) obj3).intValue();
                U1.Intrinsics.checkNotNullParameter(TextButton, "$this$TextButton");
                if ((it & 81) == 16 && $composer.C()) {
                    $composer.Q();
                } else {
                    H.z2.b("删除", null, F1.ThemeColors.deleteTextColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 6, 0, 131066);
                }
                return G1.Unit.INSTANCE;
            }
            case 6: {
                s.RowScope TextButton = (s.RowScope) obj;
                L.p_2 $composer = (L.p_2) p1;
                int it = ((Number) obj3).intValue();
                U1.Intrinsics.checkNotNullParameter(TextButton, "$this$TextButton");
                if ((it & 81) == 16 && $composer.C()) {
                    $composer.Q();
                } else {
                    // Same text as variant 0, but kept as a separate instance.
                    H.z2.b("取消", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 6, 0, 131070);
                }
                return G1.Unit.INSTANCE;
            }
            default: {
                s.RowScope TextButton = (s.RowScope) obj;
                L.p_2 $composer = (L.p_2) p1;
                int it = ((Number) obj3).intValue();
                U1.Intrinsics.checkNotNullParameter(TextButton, "$this$TextButton");
                if ((it & 81) == 16 && $composer.C()) {
                    $composer.Q();
                } else {
                    H.z2.b("知道了", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 6, 0, 131070);
                }
                return G1.Unit.INSTANCE;
            }
        }
    }
}

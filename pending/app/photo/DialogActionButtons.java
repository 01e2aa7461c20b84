package app.photo;

import H.F2;
import H.G2;
import H.z2;

import app.theme.ThemeColors;

/**
 * Each constant is one stateless, shared content lambda, and kind alone picks what it draws. Every
 * instance passes 3 to the superclass, matching the three parameters of g.
 */
public final class DialogActionButtons extends U1.j_2 implements T1.f_2 {
    public static final DialogActionButtons confirmDialogButton = new DialogActionButtons(3, 0);
    public static final DialogActionButtons cancelDialogButton = new DialogActionButtons(3, 1);
    public static final DialogActionButtons confirmOverlayButton = new DialogActionButtons(3, 2);
    public static final DialogActionButtons cancelOverlayButton = new DialogActionButtons(3, 3);
    public static final DialogActionButtons takePhotoButton = new DialogActionButtons(3, 4);
    public static final DialogActionButtons albumButton = new DialogActionButtons(3, 5);
    public static final DialogActionButtons deleteButton = new DialogActionButtons(3, 6);
    public static final DialogActionButtons cancelDeleteButton = new DialogActionButtons(3, 7);
    public static final DialogActionButtons cancelSheetButton = new DialogActionButtons(3, 8);
    public static final DialogActionButtons loadingCard = new DialogActionButtons(3, 9);
    public static final DialogActionButtons keepOriginalContinueButton = new DialogActionButtons(3, 10);
    public static final DialogActionButtons returnEditButton = new DialogActionButtons(3, 11);
    public static final DialogActionButtons keepOriginalButton = new DialogActionButtons(3, 12);
    public static final DialogActionButtons continueSaveButton = new DialogActionButtons(3, 13);
    public static final DialogActionButtons returnSupplementButton = new DialogActionButtons(3, 14);
    /**
     * Valid values are 0 to 14. Kind 14 and any value outside the switch's cases both fall into
     * the default branch, which draws "返回补充".
     */
    public final int kind;

    public DialogActionButtons(int arity, int kind) {
        super(arity);
        this.kind = kind;
    }

    /**
     * The casts below fix which caller each kind fits. Kinds 0–7 and 10–14 expect an s.N_2 scope
     * checked under "$this$TextButton", kind 8 under "$this$Button", and kind 9 an s.s_2 under
     * "$this$Card". Using a kind in the wrong slot fails at the cast.
     */
    @Override
    public final Object g(Object scopeArg, Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0: {
                s.N_2 scope = (s.N_2) scopeArg;
                L.p_2 composer = (L.p_2) composerArg;
                // The skip test needs bit 0x10 set and bits 0x01 and 0x40 clear. For example,
                // changed = 16 gives 16 & 0x51 = 16 and may skip, while changed = 17 gives 0x11
                // and always draws the label.
                int changed = ((Number) changedArg).intValue();
                U1.i_2.e(scope, "$this$TextButton");
                // Skip when nothing changed and the composer allows skipping
                if ((changed & 0x51) == 16 && composer.C()) {
                    composer.Q();
                } else {
                    z2.b("确定", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                            composer, 6, 0, 131070);
                }
                return G1.n_2.a;
            }
            case 1: {
                s.N_2 scope = (s.N_2) scopeArg;
                L.p_2 composer = (L.p_2) composerArg;
                int changed = ((Number) changedArg).intValue();
                U1.i_2.e(scope, "$this$TextButton");
                if ((changed & 0x51) == 16 && composer.C()) {
                    composer.Q();
                } else {
                    z2.b("取消", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                            composer, 6, 0, 131070);
                }
                return G1.n_2.a;
            }
            case 2: {
                s.N_2 scope = (s.N_2) scopeArg;
                L.p_2 composer = (L.p_2) composerArg;
                int changed = ((Number) changedArg).intValue();
                U1.i_2.e(scope, "$this$TextButton");
                if ((changed & 0x51) == 16 && composer.C()) {
                    composer.Q();
                } else {
                    z2.b("确定", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                            composer, 6, 0, 131070);
                }
                return G1.n_2.a;
            }
            case 3: {
                s.N_2 scope = (s.N_2) scopeArg;
                L.p_2 composer = (L.p_2) composerArg;
                int changed = ((Number) changedArg).intValue();
                U1.i_2.e(scope, "$this$TextButton");
                if ((changed & 0x51) == 16 && composer.C()) {
                    composer.Q();
                } else {
                    z2.b("取消", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                            composer, 6, 0, 131070);
                }
                return G1.n_2.a;
            }
            case 4: {
                s.N_2 scope = (s.N_2) scopeArg;
                L.p_2 composer = (L.p_2) composerArg;
                int changed = ((Number) changedArg).intValue();
                U1.i_2.e(scope, "$this$TextButton");
                if ((changed & 0x51) == 16 && composer.C()) {
                    composer.Q();
                } else {
                    z2.b("拍照", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                            composer, 6, 0, 131070);
                }
                return G1.n_2.a;
            }
            case 5: {
                s.N_2 scope = (s.N_2) scopeArg;
                L.p_2 composer = (L.p_2) composerArg;
                int changed = ((Number) changedArg).intValue();
                U1.i_2.e(scope, "$this$TextButton");
                if ((changed & 0x51) == 16 && composer.C()) {
                    composer.Q();
                } else {
                    z2.b("相册", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                            composer, 6, 0, 131070);
                }
                return G1.n_2.a;
            }
            case 6: {
                s.N_2 scope = (s.N_2) scopeArg;
                L.p_2 composer = (L.p_2) composerArg;
                int changed = ((Number) changedArg).intValue();
                U1.i_2.e(scope, "$this$TextButton");
                if ((changed & 0x51) == 16 && composer.C()) {
                    composer.Q();
                } else {
                    z2.b("删除", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                            composer, 6, 0, 131070);
                }
                return G1.n_2.a;
            }
            case 7: {
                s.N_2 scope = (s.N_2) scopeArg;
                L.p_2 composer = (L.p_2) composerArg;
                int changed = ((Number) changedArg).intValue();
                U1.i_2.e(scope, "$this$TextButton");
                if ((changed & 0x51) == 16 && composer.C()) {
                    composer.Q();
                } else {
                    z2.b("取消", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                            composer, 6, 0, 131070);
                }
                return G1.n_2.a;
            }
            case 8: {
                s.N_2 scope = (s.N_2) scopeArg;
                L.p_2 composer = (L.p_2) composerArg;
                int changed = ((Number) changedArg).intValue();
                // This is the only text kind checked as "$this$Button" rather than
                // "$this$TextButton". It still draws the same "取消" label as kinds 1, 3 and 7.
                U1.i_2.e(scope, "$this$Button");
                if ((changed & 0x51) == 16 && composer.C()) {
                    composer.Q();
                } else {
                    z2.b("取消", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                            composer, 6, 0, 131070);
                }
                return G1.n_2.a;
            }
            case 9: {
                // The card kind takes an s.s_2 scope, unlike every other kind here, so it cannot
                // be passed where a TextButton content is expected.
                s.s_2 scope = (s.s_2) scopeArg;
                L.p_2 composer = (L.p_2) composerArg;
                int changed = ((Number) changedArg).intValue();
                U1.i_2.e(scope, "$this$Card");
                if ((changed & 0x51) == 16 && composer.C()) {
                    composer.Q();
                } else {
                    // Padded column holding the indicator and the loading label
                    X.q_2 modifier = androidx.compose.foundation.layout.b_2.h(X.n_2.a, 24);
                    X.g_2 alignment = X.b_2.q;
                    // The children are spaced 12 apart inside the 24 padding. The alignment and
                    // the 54 flag are passed together with that spacing.
                    s.r_2 measurePolicy = s.q_2.a(s.j_2.h(12), alignment, composer, 54);
                    // keyHash is read before Z() and compared with composer.L() further down, so
                    // this read must stay ahead of the node calls.
                    int keyHash = composer.P;
                    L.o0_2 localMap = composer.n();
                    X.q_2 materialized = X.a_2.d(composer, modifier);
                    w0.j_2.i.getClass();
                    w0.n_2 nodeFactory = w0.i_2.b;
                    composer.Z();
                    // The node factory is passed to m only when composer.O is true. Otherwise i0()
                    // is called and no factory is used.
                    if (composer.O) {
                        composer.m(nodeFactory);
                    } else {
                        composer.i0();
                    }
                    L.d.W(composer, w0.i_2.e, measurePolicy);
                    L.d.W(composer, w0.i_2.d, localMap);
                    w0.h_2 setKeyHash = w0.i_2.f;
                    // The key hash is written when composer.O is set or when the stored value
                    // differs from keyHash, so an unchanged hash is not rewritten.
                    if (composer.O || !U1.i_2.a(composer.L(), keyHash)) {
                        C.j_2.s(keyHash, composer, keyHash, setKeyHash);
                    }
                    L.d.W(composer, w0.i_2.c, materialized);
                    // The indicator is tinted with ThemeColors.accent. The label below uses
                    // ThemeColors.labelText and the style read from G2.a, so a theme change alters
                    // both.
                    H.n1_2.a(null, ThemeColors.accent, 0.0F, 0L, 0, composer, 0, 29);
                    F0.J_2 textStyle = ((F2) composer.l(G2.a)).l;
                    z2.b("加载中...", null, ThemeColors.labelText, 0L, null, null, null, 0L, null, null, 0L, 0,
                            false, 0, 0, null, textStyle, composer, 6, 0, 65530);
                    // This q(true) closes the column started by Z() above, and every Z() in this
                    // file has exactly one.
                    composer.q(true);
                }
                return G1.n_2.a;
            }
            case 10: {
                s.N_2 scope = (s.N_2) scopeArg;
                L.p_2 composer = (L.p_2) composerArg;
                int changed = ((Number) changedArg).intValue();
                U1.i_2.e(scope, "$this$TextButton");
                if ((changed & 0x51) == 16 && composer.C()) {
                    composer.Q();
                } else {
                    z2.b("保持原文继续保存", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            null, composer, 6, 0, 131070);
                }
                return G1.n_2.a;
            }
            case 11: {
                s.N_2 scope = (s.N_2) scopeArg;
                L.p_2 composer = (L.p_2) composerArg;
                int changed = ((Number) changedArg).intValue();
                U1.i_2.e(scope, "$this$TextButton");
                if ((changed & 0x51) == 16 && composer.C()) {
                    composer.Q();
                } else {
                    z2.b("返回修改", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                            composer, 6, 0, 131070);
                }
                return G1.n_2.a;
            }
            case 12: {
                s.N_2 scope = (s.N_2) scopeArg;
                L.p_2 composer = (L.p_2) composerArg;
                int changed = ((Number) changedArg).intValue();
                U1.i_2.e(scope, "$this$TextButton");
                if ((changed & 0x51) == 16 && composer.C()) {
                    composer.Q();
                } else {
                    z2.b("保持原文", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                            composer, 6, 0, 131070);
                }
                return G1.n_2.a;
            }
            case 13: {
                s.N_2 scope = (s.N_2) scopeArg;
                L.p_2 composer = (L.p_2) composerArg;
                int changed = ((Number) changedArg).intValue();
                U1.i_2.e(scope, "$this$TextButton");
                if ((changed & 0x51) == 16 && composer.C()) {
                    composer.Q();
                } else {
                    z2.b("继续保存", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                            composer, 6, 0, 131070);
                }
                return G1.n_2.a;
            }
            // The default also serves kind 14, so adding a new kind needs its own case placed
            // before it, or it will show this label.
            default: {
                s.N_2 scope = (s.N_2) scopeArg;
                L.p_2 composer = (L.p_2) composerArg;
                int changed = ((Number) changedArg).intValue();
                U1.i_2.e(scope, "$this$TextButton");
                if ((changed & 0x51) == 16 && composer.C()) {
                    composer.Q();
                } else {
                    z2.b("返回补充", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                            composer, 6, 0, 131070);
                }
                return G1.n_2.a;
            }
        }
    }
}

package app.survey;

import B1.g2_2;
import H.z2;
import app.survey.A_2;

import java.util.ArrayList;

/**
 * One class serves all fifteen button contents; the index chosen at construction picks the case in
 * g, and the constants below are the only instances made here.
 */
public final class ActionButtonLambda extends U1.j_2 implements T1.f_2 {
    /**
     * Indexes 0 to 13 map one to one onto the switch cases. AUTHORIZE_BUTTON at 14 lands in
     * default, so any other index outside 0 to 13 would render that same authorize content.
     */
    public static final ActionButtonLambda UPDATE_BUTTON = new ActionButtonLambda(3, 0);
    public static final ActionButtonLambda RETRY_BUTTON = new ActionButtonLambda(3, 1);
    public static final ActionButtonLambda DELETE_ICON_BUTTON = new ActionButtonLambda(3, 2);
    public static final ActionButtonLambda START_COMPRESS_BUTTON = new ActionButtonLambda(3, 3);
    /**
     * The six CANCEL_BUTTON constants render identical text through separate cases. A change to
     * that label must be repeated in cases 4, 5, 7, 9, 11 and 13.
     */
    public static final ActionButtonLambda CANCEL_BUTTON_A = new ActionButtonLambda(3, 4);
    public static final ActionButtonLambda CANCEL_BUTTON_B = new ActionButtonLambda(3, 5);
    public static final ActionButtonLambda VERIFY_BUTTON = new ActionButtonLambda(3, 6);
    public static final ActionButtonLambda CANCEL_BUTTON_C = new ActionButtonLambda(3, 7);
    public static final ActionButtonLambda DELETE_BUTTON = new ActionButtonLambda(3, 8);
    public static final ActionButtonLambda CANCEL_BUTTON_D = new ActionButtonLambda(3, 9);
    public static final ActionButtonLambda CONTINUE_EXPORT_BUTTON = new ActionButtonLambda(3, 10);
    public static final ActionButtonLambda CANCEL_BUTTON_E = new ActionButtonLambda(3, 11);
    public static final ActionButtonLambda START_EXPORT_BUTTON = new ActionButtonLambda(3, 12);
    public static final ActionButtonLambda CANCEL_BUTTON_F = new ActionButtonLambda(3, 13);
    public static final ActionButtonLambda AUTHORIZE_BUTTON = new ActionButtonLambda(3, 14);
    public final int index;

    /**
     * The first argument goes to the superclass and is 3 for every constant, matching the three
     * parameters g receives.
     */
    public ActionButtonLambda(int i, int i2) {
        super(i);
        this.index = i2;
    }

    // Renders the content of one button, chosen by index; skips when the composer reports no change.
    @Override
    public final Object g(Object obj, Object obj2, Object obj3) {
        final s.N_2 Button = (s.N_2) obj;
        L.p_2 composer = (L.p_2) obj2;
        int intValue = ((Number) obj3).intValue();
        switch (this.index) {
            case 0:
                // The name string differs by case. Cases 0, 1 and default say Button, case 2 says
                // OutlinedButton, and the rest say TextButton.
                U1.i_2.e(Button, "$this$Button");
                // 81 is binary 1010001, so this holds only when bit 4 is set and bits 0 and 6 are
                // clear: 16 and 18 pass, 17 and 80 do not. Every case uses this same test.
                if ((intValue & 81) == 16 && composer.C()) {
                    composer.Q();
                } else {
                    z2.b("去更新", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                }
                return G1.n_2.a;
            case 1:
                U1.i_2.e(Button, "$this$Button");
                if ((intValue & 81) == 16 && composer.C()) {
                    composer.Q();
                } else {
                    z2.b("重试", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                }
                return G1.n_2.a;
            case 2:
                U1.i_2.e(Button, "$this$OutlinedButton");
                if ((intValue & 81) == 16 && composer.C()) {
                    composer.Q();
                } else {
                    // Builds the delete icon once and caches it.
                    k0.f_2 imageVector = W1.b_2.b;
                    // W1.b_2.b is static, so the vector is built only on the first render that
                    // finds it null, and every later render reuses it.
                    if (imageVector == null) {
                        k0.e_2 imageVectorBuilder = new k0.e_2("Outlined.Delete", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                        int fillType = k0.G_2.a;
                        e0.S_2 solidColor = new e0.S_2(e0.u_2.b);
                        g2_2 pathBuilder = new g2_2(2);
                        pathBuilder.h(16.0f, 9.0f);
                        pathBuilder.l(10.0f);
                        pathBuilder.d(8.0f);
                        pathBuilder.k(9.0f);
                        pathBuilder.e(8.0f);
                        ArrayList pathNodes = pathBuilder.a;
                        // This node is added straight to the node list rather than through a
                        // builder call, so it keeps its place in sequence between the calls around
                        // it.
                        pathNodes.add(new k0.v_2(-1.5f, -6.0f));
                        pathBuilder.e(-5.0f);
                        pathBuilder.g(-1.0f, 1.0f);
                        pathBuilder.d(5.0f);
                        pathBuilder.l(2.0f);
                        pathBuilder.e(14.0f);
                        pathBuilder.k(4.0f);
                        pathBuilder.e(-3.5f);
                        pathBuilder.g(-1.0f, -1.0f);
                        pathBuilder.a();
                        pathBuilder.h(18.0f, 7.0f);
                        pathBuilder.d(6.0f);
                        pathBuilder.l(12.0f);
                        pathBuilder.c(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f);
                        pathBuilder.e(8.0f);
                        pathBuilder.c(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f);
                        pathBuilder.k(7.0f);
                        pathBuilder.a();
                        // All nodes from both runs above go into a single path filled with
                        // solidColor.
                        k0.e_2.a(imageVectorBuilder, pathNodes, solidColor);
                        imageVector = imageVectorBuilder.b();
                        // Stored before drawing so later renders skip the build.
                        W1.b_2.b = imageVector;
                    }
                    X.n_2 modifier = X.n_2.a;
                    H.f0_2.a(imageVector, null, androidx.compose.foundation.layout.c_2.l(modifier, 16), 0L, composer, 432, 8);
                    s.c_2.a(composer, androidx.compose.foundation.layout.c_2.p(modifier, 4));
                    // Unlike the plain text cases, this label passes a size and a style, and it
                    // follows the icon and a spacer.
                    z2.b("删除", null, 0L, A_2.H(13), null, K0.k_2.e, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199686, 0, 131030);
                }
                return G1.n_2.a;
            case 3:
                U1.i_2.e(Button, "$this$TextButton");
                if ((intValue & 81) == 16 && composer.C()) {
                    composer.Q();
                } else {
                    z2.b("开始压缩", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                }
                return G1.n_2.a;
            case 4:
                U1.i_2.e(Button, "$this$TextButton");
                if ((intValue & 81) == 16 && composer.C()) {
                    composer.Q();
                } else {
                    z2.b("取消", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                }
                return G1.n_2.a;
            case 5:
                U1.i_2.e(Button, "$this$TextButton");
                if ((intValue & 81) == 16 && composer.C()) {
                    composer.Q();
                } else {
                    z2.b("取消", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                }
                return G1.n_2.a;
            case 6:
                U1.i_2.e(Button, "$this$TextButton");
                if ((intValue & 81) == 16 && composer.C()) {
                    composer.Q();
                } else {
                    z2.b("验证", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                }
                return G1.n_2.a;
            case 7:
                U1.i_2.e(Button, "$this$TextButton");
                if ((intValue & 81) == 16 && composer.C()) {
                    composer.Q();
                } else {
                    z2.b("取消", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                }
                return G1.n_2.a;
            case 8:
                U1.i_2.e(Button, "$this$TextButton");
                if ((intValue & 81) == 16 && composer.C()) {
                    composer.Q();
                } else {
                    z2.b("删除", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                }
                return G1.n_2.a;
            case 9:
                U1.i_2.e(Button, "$this$TextButton");
                if ((intValue & 81) == 16 && composer.C()) {
                    composer.Q();
                } else {
                    z2.b("取消", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                }
                return G1.n_2.a;
            case 10:
                U1.i_2.e(Button, "$this$TextButton");
                if ((intValue & 81) == 16 && composer.C()) {
                    composer.Q();
                } else {
                    z2.b("继续导出", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                }
                return G1.n_2.a;
            case 11:
                U1.i_2.e(Button, "$this$TextButton");
                if ((intValue & 81) == 16 && composer.C()) {
                    composer.Q();
                } else {
                    z2.b("取消", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                }
                return G1.n_2.a;
            case 12:
                U1.i_2.e(Button, "$this$TextButton");
                if ((intValue & 81) == 16 && composer.C()) {
                    composer.Q();
                } else {
                    z2.b("开始导出", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                }
                return G1.n_2.a;
            case 13:
                U1.i_2.e(Button, "$this$TextButton");
                if ((intValue & 81) == 16 && composer.C()) {
                    composer.Q();
                } else {
                    z2.b("取消", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                }
                return G1.n_2.a;
            default:
                U1.i_2.e(Button, "$this$Button");
                if ((intValue & 81) == 16 && composer.C()) {
                    composer.Q();
                } else {
                    // Default also passes a colour and a size to the label, unlike the plain
                    // cases.
                    z2.b("⚙  去授权", null, e0.u_2.d_2, A_2.H(22), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3462, 0, 131058);
                }
                return G1.n_2.a;
        }
    }
}

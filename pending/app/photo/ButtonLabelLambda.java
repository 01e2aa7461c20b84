package app.photo;

import H.z2;

/**
 * Variant 0 is the text-button label, worded by enabled. Any other variant draws a fixed label
 * whose colour depends on enabled.
 */
public final class ButtonLabelLambda extends U1.j_2 implements T1.f_2 {
    public final int variant;
    public final boolean enabled;

    public ButtonLabelLambda(int variant, boolean enabled) {
        super(3);
        this.variant = variant;
        this.enabled = enabled;
    }

    @Override
    public final Object g(Object object, Object object2, Object object3) {
        s.N_2 $this$TextButton;
        L.p_2 $composer;
        switch(this.variant) {
            case 0: {
                $this$TextButton = (s.N_2) object;
                $composer = (L.p_2) object2;
                int $changed = ((Number)object3).intValue();
                U1.i_2.e($this$TextButton, "$this$TextButton");
                // 81 keeps bits 0, 4 and 6 of $changed. A result of 16 means only bit 4 is set
                // among them. With C() also true, Q() is called instead of drawing the label.
                if (($changed & 81) == 16 && $composer.C()) {
                    $composer.Q();
                } else {
                    String text = this.enabled ? "\u4e00\u952e\u4fee\u6539\u5e76\u7ee7\u7eed\u4fdd\u5b58" : "\u4e00\u952e\u4fee\u6539";
                    z2.b(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 0, 0, 131070);
                }
                return G1.n_2.a;
            }
            default: {
                $this$TextButton = (s.N_2) object;
                $composer = (L.p_2) object2;
                int $changed = ((Number)object3).intValue();
                U1.i_2.e($this$TextButton, "$this$Button");
                if (($changed & 81) == 16 && $composer.C()) {
                    $composer.Q();
                } else {
                    long color = this.enabled ? F1.a_2.b : F1.a_2.i;
                    z2.b("\u63d0\u4ea4\u6ce8\u518c", null, color, app.survey.A_2.H(15), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 3078, 0, 131058);
                }
                return G1.n_2.a;
            }
        }
    }
}

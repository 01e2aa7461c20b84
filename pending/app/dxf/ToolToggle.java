package app.dxf;

/**
 * variant picks the tool: 0 is curve, 1 is line, 2 is text, and any other value is point.
 */
public final class ToolToggle extends U1.j_2 implements T1.a_2 {
    public final ToolController controller;
    public final Tool mode;

    public ToolToggle(ToolController file, Tool id, int i) {
        super(0);
        this.variant = i;
        this.controller = file;
        this.mode = id;
    }

    @Override
    public final Object a() {
        // Each case toggles its tool: if mode already is that tool, it requests NONE. mode is
        // fixed at construction, so the result depends on the tool active then.
        switch (this.variant) {
            case 0:
                Tool tool = this.mode;
                Tool next = tool == Tool.DRAW_CURVE ? Tool.NONE : Tool.DRAW_CURVE;
                this.controller.invoke(next);
                return G1.n_2.a;
            case 1:
                Tool tool2 = this.mode;
                Tool next2 = tool2 == Tool.DRAW_LINE ? Tool.NONE : Tool.DRAW_LINE;
                this.controller.invoke(next2);
                return G1.n_2.a;
            case 2:
                Tool tool3 = this.mode;
                Tool next3 = tool3 == Tool.DRAW_TEXT ? Tool.NONE : Tool.DRAW_TEXT;
                this.controller.invoke(next3);
                return G1.n_2.a;
            default:
                Tool toolPoint = this.mode;
                Tool nextPoint = toolPoint == Tool.DRAW_POINT ? Tool.NONE : Tool.DRAW_POINT;
                this.controller.invoke(nextPoint);
                return G1.n_2.a;
        }
    }

    public final int variant;
}

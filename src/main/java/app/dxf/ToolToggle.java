/*
 * A zero-argument callback that toggles one drawing tool on the controller. When run, it sends
 * NONE if the remembered mode already equals its tool, and that tool otherwise, so the same button
 * switches the tool on and off.
 */
package app.dxf;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ToolToggle extends Lambda implements Function0 {
    public final ToolController controller;
    public final DrawTool mode;

    /**
     * The mode is captured when the callback is built, so a later tool change is not seen until a
     * new instance is created with the current mode.
     */
    public ToolToggle(ToolController file, DrawTool id, int i) {
        super(0);
        this.variant = i;
        this.controller = file;
        this.mode = id;
    }

    @Override
    public final Object invoke() {
        // The variant picks the tool: 0 is curve, 1 is line, 2 is text, and any other value is
        // point.
        switch (this.variant) {
            case 0:
                DrawTool tool = this.mode;
                DrawTool next = tool == DrawTool.DRAW_CURVE ? DrawTool.NONE : DrawTool.DRAW_CURVE;
                this.controller.invoke(next);
                return Unit.INSTANCE;
            case 1:
                DrawTool tool2 = this.mode;
                DrawTool next2 = tool2 == DrawTool.DRAW_LINE ? DrawTool.NONE : DrawTool.DRAW_LINE;
                this.controller.invoke(next2);
                return Unit.INSTANCE;
            case 2:
                DrawTool tool3 = this.mode;
                DrawTool next3 = tool3 == DrawTool.DRAW_TEXT ? DrawTool.NONE : DrawTool.DRAW_TEXT;
                this.controller.invoke(next3);
                return Unit.INSTANCE;
            default:
                DrawTool toolPoint = this.mode;
                DrawTool nextPoint = toolPoint == DrawTool.DRAW_POINT ? DrawTool.NONE : DrawTool.DRAW_POINT;
                this.controller.invoke(nextPoint);
                return Unit.INSTANCE;
        }
    }

    public final int variant;
}

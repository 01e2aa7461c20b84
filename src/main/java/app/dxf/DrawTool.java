/*
 * Tool modes: NONE, four drawing tools for curves, lines, text and points, and EDIT.
 */
package app.dxf;

public enum DrawTool {
    NONE,
    DRAW_CURVE,
    DRAW_LINE,
    DRAW_TEXT,
    DRAW_POINT,
    EDIT
}

/*
 * Declares six constants, ROTATION through NONE, with no fields or methods.
 */
package app.dxf;

public enum DragMode {
    ROTATION,
    GRIP,
    CENTER_MOVE,
    DELETE,
    BODY,
    NONE
}

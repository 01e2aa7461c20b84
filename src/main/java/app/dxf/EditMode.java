/*
 * Enumerates five editor states; the constants carry no fields or behaviour.
 */
package app.dxf;

public enum EditMode {
    IDLE,
    DRAWING,
    MOVING,
    RESIZING,
    ROTATING
}

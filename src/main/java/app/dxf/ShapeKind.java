/*
 * Four shape kinds; ordinal() follows declaration order, CURVE first and POINT last.
 */
package app.dxf;

public enum ShapeKind {
    CURVE,
    LINE,
    TEXT,
    POINT
}

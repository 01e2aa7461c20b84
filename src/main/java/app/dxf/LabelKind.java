/*
 * Two label categories, static labels and dynamic objects, with no further data.
 */
package app.dxf;

public enum LabelKind {
    STATIC_LABELS,
    DYNAMIC_OBJECTS
}

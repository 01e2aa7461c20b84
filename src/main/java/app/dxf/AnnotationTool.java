/*
 * Lists the annotation modes: none, line, freehand, text and collect.
 */
package app.dxf;

public enum AnnotationTool {
    NONE,
    LINE,
    FREEHAND,
    TEXT,
    COLLECT;

    AnnotationTool(){}
}

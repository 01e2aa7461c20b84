/*
 * Three states: VISIBLE and two skip states, CACHEABLE_SKIP and TRANSIENT_SKIP.
 */
package app.dxf;

public enum VisibilityMode {
    VISIBLE,
    CACHEABLE_SKIP,
    TRANSIENT_SKIP
}

/*
 * Four tile states, in declaration order: unavailable, generating, ready, failed.
 */
package app.dxf;

public enum TileState {
    UNAVAILABLE,
    GENERATING,
    READY,
    FAILED
}

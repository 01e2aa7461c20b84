/*
 * Predicate over a tile's row, column and layer count.
 */
package app.dxf;

public interface TileFilter {
    boolean test(int row, int col, int layerCount);
}

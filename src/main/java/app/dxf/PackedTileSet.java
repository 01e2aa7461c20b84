package app.dxf;

import android.util.SparseArray;

import java.util.Arrays;

/**
 * Each zoom maps to a long array that must be sorted ascending for the binary search.
 */
public final class PackedTileSet implements app.dxf.TileFilter {
    public final SparseArray tilesByZoom;

    public PackedTileSet(SparseArray tiles) {
        this.tilesByZoom = tiles;
    }

    @Override
    public final boolean test(int zoom, int x, int y) {
        long[] sorted = (long[]) tilesByZoom.get(zoom);
        boolean found = false;
        // A zoom with no array counts as empty, so test returns false.
        if (sorted == null) {
            sorted = new long[0];
        }
        // Interleave the bits of x and y into a Morton code.
        long morton = 0L;
        // Only the low 24 bits of x and y are used. For x=3, y=1 the code is 0b111 = 7, and the
        // key is zoom << 48 | 7.
        for (int bit = 0; bit < 24; bit++) {
            int shift = bit * 2;
            morton = morton | (long) (x >> bit & 1) << shift | (long) (y >> bit & 1) << shift + 1;
        }
        return Arrays.binarySearch(sorted, (long) zoom << 48 | morton) >= 0 ? true : found;
    }
}

/*
 * Value key for one pyramid tile, made of document id, zoom, column and row. Equality compares
 * each field, and the hash is built from the same fields, so it can be used as a hash-map or set
 * key.
 */
package app.dxf;

import kotlin.jvm.internal.Intrinsics;

public final class PyramidTileKey {
    public final String docId;
    public final int zoom;
    public final int col;
    public final int row;

    public PyramidTileKey(String docId, int zoom, int col, int row) {
        this.docId = docId;
        this.zoom = zoom;
        this.col = col;
        this.row = row;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PyramidTileKey)) {
            return false;
        }
        PyramidTileKey pyramidTileKey = (PyramidTileKey) obj;
        String str = pyramidTileKey.docId;
        String str2 = this.docId;
        // docId is compared first, then zoom, column and row in turn, and the first mismatch
        // returns false.
        if (!Intrinsics.areEqual(str2, str)) {
            return false;
        }
        if (this.zoom != pyramidTileKey.zoom) {
            return false;
        }
        if (this.col != pyramidTileKey.col) {
            return false;
        }
        return this.row == pyramidTileKey.row;
    }

    public final int hashCode() {
        // Standard 31-multiplier chain over docId, zoom, col and row in declaration order. Keys
        // that are equal under equals always get the same hash.
        return Integer.hashCode(this.row) + ((((this.docId.hashCode() * 31) + Integer.hashCode(this.zoom)) * 31) + Integer.hashCode(this.col)) * 31;
    }

    public final String toString() {
        return "PyramidTileKey(docId=" + this.docId + ", zoom=" + this.zoom + ", col=" + this.col + ", row=" + this.row + ")";
    }
}
